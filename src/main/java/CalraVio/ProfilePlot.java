package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class ProfilePlot implements ActionListener {
  CalraVio_2 adaptee;
  int mode;
  ProfilePlot(CalraVio_2 adaptee, int mode) { this.adaptee = adaptee; this.mode = mode; }
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
