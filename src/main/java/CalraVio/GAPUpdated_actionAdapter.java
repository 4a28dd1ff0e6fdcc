package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class GAPUpdated_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  GAPUpdated_actionAdapter(CalraVio_2 adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
