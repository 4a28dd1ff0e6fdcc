package CalraVio;

import javax.swing.text.PlainDocument;

/** SCAFFOLD: to be written. */
class NumOnlyDocument extends PlainDocument {

}
