package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** SCAFFOLD: to be written. */
class jToggleB_Kmeans_itemAdapter implements ItemListener {
  CalraVio_2 adaptee;
  jToggleB_Kmeans_itemAdapter(CalraVio_2 adaptee) { this.adaptee = adaptee; }
  public void itemStateChanged(ItemEvent e) { throw new UnsupportedOperationException("TODO"); }
}
