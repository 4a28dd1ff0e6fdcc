package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class jChB_BW_Data_itemAdapter implements ItemListener {
  CalraVio_2 adaptee;
  BWFrame bwIF;
  jChB_BW_Data_itemAdapter(CalraVio_2 adaptee, BWFrame bwIF) {
    this.adaptee = adaptee;
    this.bwIF = bwIF;
  }
  /**
   * Any state change, selected or deselected, ends in a repaint of the frame.
   */
  public void itemStateChanged(ItemEvent e) {
    bwIF.getgapB();
    bwIF.getgapW();
    bwIF.getgapsB();
    bwIF.getgapsW();
    bwIF.getgapRI();
    bwIF.getgapZ();
    bwIF.getjP_desk();

    e.getStateChange();
    bwIF.repaint();
  }
}
