package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** SCAFFOLD: to be written. */
class gapDia_itemAdapter implements ItemListener {
  GAPDialog adaptee;
  gapDia_itemAdapter(GAPDialog adaptee) { this.adaptee = adaptee; }
  public void itemStateChanged(ItemEvent e) { throw new UnsupportedOperationException("TODO"); }
}
