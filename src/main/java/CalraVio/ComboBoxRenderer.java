package CalraVio;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** SCAFFOLD: to be written. */
class ComboBoxRenderer extends JLabel implements ListCellRenderer {
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) { throw new UnsupportedOperationException("TODO"); }
}
