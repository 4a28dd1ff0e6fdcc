package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;
import javax.swing.Timer;

/**
 * Row and column step toggles of a GAP window and their timers: a toggle starts or stops its
 * axis's timer; each tick moves that axis's order up one place (the first row or column goes
 * last) in every view. A timer whose window is gone stops; a tick waits while its window is not
 * the selected one.
 */
class jTB_GAP_timer_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  jTB_GAP_timer_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent evt) {
    Object src = evt.getSource();
    for (JInternalFrame f : adaptee.desk.getAllFrames()) {
      if (!(f instanceof GAPFrame))
        continue;
      GAPFrame g = (GAPFrame) f;
      if (src == g.jTB_row || src == g.jTB_col) {
        Timer t = src == g.jTB_row ? g.timer_row : g.timer_col;
        if (((JToggleButton) src).isSelected())
          t.start();
        else
          t.stop();
        return;
      }
      if (src == g.timer_row || src == g.timer_col) {
        if (g != adaptee.desk.getSelectedFrame())
          return;
        boolean row = src == g.timer_row;
        int[] o = (row ? g.getgap().given_row_ordering : g.getgap().given_col_ordering).clone();
        int first = o[0];
        System.arraycopy(o, 1, o, 0, o.length - 1);
        o[o.length - 1] = first;
        UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
        if (row)
          up.setINrow_odering(o);
        else
          up.setINcol_odering(o);
        return;
      }
    }
    if (src instanceof Timer)
      ((Timer) src).stop();
  }
}
