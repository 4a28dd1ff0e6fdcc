package CalraVio;

import java.awt.image.BufferedImage;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/**
 * Window type of an "Array..." result: a data map, its plate view and their two colour legends.
 * No analysis of the program opens one; the colour, zoom and close handlers reach it by its title.
 */
class MAFrame extends JInternalFrame {

  private static final long serialVersionUID = 1L;

  GAPDisplay ma, maPlate, colorBar, colorBar_plate;
  BufferedImage MAimage;
  TextValue jP_textValue, jP_textValue_plate;
  JLabel jL_maxBar, jL_minBar, jL_maxBar_plate, jL_minBar_plate;
  int ColorSpectrum_M;

  GAPDisplay getma() {
    return ma;
  }

  GAPDisplay getmaPlate() {
    return maPlate;
  }

  GAPDisplay getcolorBar() {
    return colorBar;
  }

  BufferedImage getMAimage() {
    return MAimage;
  }

  /** Redraws the plate view after its data changed. */
  void runMAPlateImage() {
    maPlate.repaint();
  }
}
