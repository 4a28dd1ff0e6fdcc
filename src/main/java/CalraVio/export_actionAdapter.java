package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class export_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  GAPFrame gapIF;
  export_actionAdapter(CalraVio_2 adaptee, GAPFrame gapIF) { this.adaptee = adaptee; this.gapIF = gapIF; }
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
