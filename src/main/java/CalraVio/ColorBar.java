package CalraVio;

import java.awt.Dimension;

/**
 * The horizontal colour bar of the main window's colour panel: it shows the spectrum of the map
 * whose colours were last changed.
 */
class ColorBar extends GAPDisplay {

  private static final long serialVersionUID = 1L;

  ColorBar(CalraVio_2 adaptee) {
    super(adaptee);
    r_width = 120;
    r_height = 14;
    setPreferredSize(new Dimension(r_width, r_height));
  }

  /** Shows spectrum bar_id, an index of adaptee.jCB_Gbar1. */
  void setBar_id(int bar_id) {
    makeBarData(true, adaptee.color_id[bar_id]);
    r_width = 120;
    r_height = 14;
    repaint();
  }
}
