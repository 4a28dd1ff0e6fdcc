package CalraVio;

import javax.swing.JPanel;

/** SCAFFOLD: to be written. */
class TreePanel extends JPanel {
  int width, height;
  TreePanel(CalraVio_2 adaptee) {}
  void setTree(Dendrogram tree) { throw new UnsupportedOperationException("TODO"); }
}
