package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class item_export_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  char what;
  item_export_actionAdapter(CalraVio_2 adaptee, char what) { this.adaptee = adaptee; this.what = what; }
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
