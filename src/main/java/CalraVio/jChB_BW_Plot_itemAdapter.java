package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** SCAFFOLD: to be written. */
class jChB_BW_Plot_itemAdapter implements ItemListener {
  CalraVio_2 adaptee;
  BWFrame bwIF;
  jChB_BW_Plot_itemAdapter(CalraVio_2 adaptee, BWFrame bwIF) { this.adaptee = adaptee; this.bwIF = bwIF; }
  public void itemStateChanged(ItemEvent e) { throw new UnsupportedOperationException("TODO"); }
}
