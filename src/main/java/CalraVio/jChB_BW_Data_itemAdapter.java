package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;

/**
 * Option > Standardize of a BW window: when checked, recolours the B, W, sB, sW, RI and Z maps
 * on their global z-scores (GAPDisplay scale 6, "global and std"); when unchecked, restores the
 * scale each map had.
 */
class jChB_BW_Data_itemAdapter implements ItemListener {
  CalraVio_2 adaptee;
  BWFrame bwIF;
  int[] scale = new int[6];
  jChB_BW_Data_itemAdapter(CalraVio_2 adaptee, BWFrame bwIF) {
    this.adaptee = adaptee;
    this.bwIF = bwIF;
  }
  public void itemStateChanged(ItemEvent e) {
    GAPDisplay[] maps = {bwIF.getgapB(), bwIF.getgapW(), bwIF.getgapsB(), bwIF.getgapsW(), bwIF.getgapRI(), bwIF.getgapZ()};
    BufferedImage[] images = {bwIF.getGAPBimage(), bwIF.getGAPWimage(), bwIF.getGAPsBimage(), bwIF.getGAPsWimage(),
      bwIF.getGAPRIimage(), bwIF.getGAPZimage()};
    boolean std = e.getStateChange() == ItemEvent.SELECTED;
    for (int i = 0; i < maps.length; i++) {
      if (std)
        scale[i] = maps[i].scale_id;
      maps[i].ChangeCondition(images[i], std ? 6 : scale[i]);
    }
    bwIF.repaint();
  }
}
