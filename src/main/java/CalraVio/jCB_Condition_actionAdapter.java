package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class jCB_Condition_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  jCB_Condition_actionAdapter(CalraVio_2 adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
