package CalraVio;

import java.awt.image.BufferedImage;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;

/** SCAFFOLD: to be written. */
class ProximityModellingFrame extends JInternalFrame {
  int ColorSpectrum_Proximity, ColorSpectrum_Disparity, ColorSpectrum_Distance, ColorSpectrum_Stress;
  JRadioButton jRadioB_colorLegend_Proximity, jRadioB_colorLegend_Disparity, jRadioB_colorLegend_Distance, jRadioB_colorLegend_Stress;
  ColorLegend PMcolorLegend;
  double based_init_width, based_init_height;
  GAPDisplay getgapProximity() { throw new UnsupportedOperationException("TODO"); }
  GAPDisplay getgapDisparity() { throw new UnsupportedOperationException("TODO"); }
  GAPDisplay getgapDistance() { throw new UnsupportedOperationException("TODO"); }
  GAPDisplay getgapStress() { throw new UnsupportedOperationException("TODO"); }
  BufferedImage getGAPProximityimage() { throw new UnsupportedOperationException("TODO"); }
  BufferedImage getGAPDisparityimage() { throw new UnsupportedOperationException("TODO"); }
  BufferedImage getGAPModellingimage() { throw new UnsupportedOperationException("TODO"); }
  BufferedImage getGAPDistanceimage() { throw new UnsupportedOperationException("TODO"); }
  BufferedImage getGAPStressimage() { throw new UnsupportedOperationException("TODO"); }
}
