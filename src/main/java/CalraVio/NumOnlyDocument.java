package CalraVio;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Text field document that accepts digits only; any other insert is refused as a whole. */
class NumOnlyDocument extends PlainDocument {
  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
    if (str != null && str.matches("[0-9]*"))
      super.insertString(offs, str, a);
  }
}
