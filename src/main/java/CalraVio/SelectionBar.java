package CalraVio;

import javax.swing.JPanel;
import javax.swing.JTable;

/** SCAFFOLD: to be written. */
class SelectionBar extends JPanel {
  int r_width, r_height;
  SelectionBar() {}
  void makeBarData(int[] selected, int no_select, int n, boolean isVertical) { throw new UnsupportedOperationException("TODO"); }
  void saveID(JTable table) { throw new UnsupportedOperationException("TODO"); }
}
