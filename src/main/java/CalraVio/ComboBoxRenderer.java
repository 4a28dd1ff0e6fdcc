/*
 * Renders combo entries as opaque text labels, except the exact string SEPARATOR, which is drawn
 * as a horizontal line.
 */
package CalraVio;

import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

/** Combo box renderer that shows the "SEPARATOR" items as a separator line. */
class ComboBoxRenderer extends JLabel implements ListCellRenderer {
  private final JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);

  ComboBoxRenderer() {
    setOpaque(true);
    setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // The shared separator is returned as it is, so it never takes selection colours; index and
    // focus are ignored.
    if ("SEPARATOR".equals(value))
      return separator;
    setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
    setFont(list.getFont());
    // A null entry shows as empty text.
    setText(value == null ? "" : value.toString());
    return this;
  }
}
