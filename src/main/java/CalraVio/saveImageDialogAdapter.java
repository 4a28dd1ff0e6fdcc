package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class saveImageDialogAdapter implements ActionListener {
  CalraVio_2 adaptee;
  saveImageDialogAdapter(CalraVio_2 adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
