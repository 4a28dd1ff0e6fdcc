package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** SCAFFOLD: to be written. */
class Nonlinear_itemAdapter implements ItemListener {
  GAPDialog adaptee;
  Nonlinear_itemAdapter(GAPDialog adaptee) { this.adaptee = adaptee; }
  public void itemStateChanged(ItemEvent e) { throw new UnsupportedOperationException("TODO"); }
}
