package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** SCAFFOLD: to be written. */
class UpdatedOrdering implements ActionListener {
  boolean isremoveSplits_r = true, isremoveSplits_c = true;
  UpdatedOrdering(CalraVio_2 adaptee, int mode) {}
  UpdatedOrdering(CalraVio_2 adaptee, int mode, int stat) {}
  void setINrow_odering(int[] ordering) { throw new UnsupportedOperationException("TODO"); }
  void setINcol_odering(int[] ordering) { throw new UnsupportedOperationException("TODO"); }
  public void actionPerformed(ActionEvent e) { throw new UnsupportedOperationException("TODO"); }
}
