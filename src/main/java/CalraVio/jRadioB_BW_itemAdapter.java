package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** SCAFFOLD: to be written. */
class jRadioB_BW_itemAdapter implements ItemListener {
  BWDialog adaptee;
  jRadioB_BW_itemAdapter(BWDialog adaptee) { this.adaptee = adaptee; }
  public void itemStateChanged(ItemEvent e) { throw new UnsupportedOperationException("TODO"); }
}
