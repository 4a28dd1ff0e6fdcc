package CalraVio;

import javax.swing.JDialog;

/** SCAFFOLD: to be written. */
class FindSimilarPatternDialog extends JDialog {
  FindSimilarPatternDialog(CalraVio_2 adaptee, GAPFrame gapIF, int n_col) { super(adaptee, "Find similar patterns"); }
}
