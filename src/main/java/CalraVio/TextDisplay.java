package CalraVio;

import javax.swing.JPanel;
import javax.swing.JTable;

/** SCAFFOLD: to be written. */
class TextDisplay extends JPanel {
  int NameWidth, length, fontsize, tr_x, tr_y, colorID, no_select;
  double NameRatio;
  String[] name;
  int[] given_ordering, CID, id;
  char alignment;
  TextDisplay(char alignment) { this.alignment = alignment; }
  void setAdaptee(CalraVio_2 adaptee) { throw new UnsupportedOperationException("TODO"); }
  void givenOrdering(int[] ordering, int n) { throw new UnsupportedOperationException("TODO"); }
  void givenOrderingNOchange(int n) { throw new UnsupportedOperationException("TODO"); }
  void setFontSize(int size) { throw new UnsupportedOperationException("TODO"); }
  void setNameWidth(int width) { throw new UnsupportedOperationException("TODO"); }
  void setNameRatio(double ratio) { throw new UnsupportedOperationException("TODO"); }
  void setName(String[] names, int n) { throw new UnsupportedOperationException("TODO"); }
  void orderingName(int[] ordering) { throw new UnsupportedOperationException("TODO"); }
  void setSelection(int[] sel, int n) { throw new UnsupportedOperationException("TODO"); }
  void saveID(JTable table) { throw new UnsupportedOperationException("TODO"); }
  void removeSelection() { throw new UnsupportedOperationException("TODO"); }
  void setCID(int[] cid) { throw new UnsupportedOperationException("TODO"); }
}
