package CalraVio;

import javax.swing.JDialog;

/** SCAFFOLD: to be written. */
class StarPlot extends JDialog {
  StarPlot(CalraVio_2 adaptee) { super(adaptee, "Star Plot", false); }
  void ReDrawSceneGraph() { throw new UnsupportedOperationException("TODO"); }
}
