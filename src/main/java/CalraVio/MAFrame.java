package CalraVio;

import java.awt.image.BufferedImage;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/** SCAFFOLD: to be written. */
class MAFrame extends JInternalFrame {
  TextValue jP_textValue, jP_textValue_plate;
  JLabel jL_maxBar, jL_minBar, jL_maxBar_plate, jL_minBar_plate;
  GAPDisplay colorBar_plate;
  int ColorSpectrum_M;
  GAPDisplay getma() { throw new UnsupportedOperationException("TODO"); }
  GAPDisplay getmaPlate() { throw new UnsupportedOperationException("TODO"); }
  GAPDisplay getcolorBar() { throw new UnsupportedOperationException("TODO"); }
  BufferedImage getMAimage() { throw new UnsupportedOperationException("TODO"); }
  void runMAPlateImage() { throw new UnsupportedOperationException("TODO"); }
}
