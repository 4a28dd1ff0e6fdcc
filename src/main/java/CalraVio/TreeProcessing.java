package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class TreeProcessing implements ActionListener {
  TreeProcessing(CalraVio_2 adaptee, int mode) {}
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
