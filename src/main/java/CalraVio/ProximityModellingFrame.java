package CalraVio;

import java.awt.image.BufferedImage;

import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;

/**
 * Window type of a "Proximity..." result: the proximity, disparity, distance and stress maps of a
 * proximity model with one legend. No analysis of the program opens one; the colour, zoom and
 * legend handlers reach it by its title.
 */
class ProximityModellingFrame extends JInternalFrame {

  private static final long serialVersionUID = 1L;

  GAPDisplay gapProximity, gapDisparity, gapDistance, gapStress;
  BufferedImage GAPProximityimage, GAPDisparityimage, GAPModellingimage, GAPDistanceimage, GAPStressimage;
  int ColorSpectrum_Proximity, ColorSpectrum_Disparity, ColorSpectrum_Distance, ColorSpectrum_Stress;
  JRadioButton jRadioB_colorLegend_Proximity, jRadioB_colorLegend_Disparity, jRadioB_colorLegend_Distance,
      jRadioB_colorLegend_Stress;
  ColorLegend PMcolorLegend;
  double based_init_width, based_init_height;

  GAPDisplay getgapProximity() {
    return gapProximity;
  }

  GAPDisplay getgapDisparity() {
    return gapDisparity;
  }

  GAPDisplay getgapDistance() {
    return gapDistance;
  }

  GAPDisplay getgapStress() {
    return gapStress;
  }

  BufferedImage getGAPProximityimage() {
    return GAPProximityimage;
  }

  BufferedImage getGAPDisparityimage() {
    return GAPDisparityimage;
  }

  BufferedImage getGAPModellingimage() {
    return GAPModellingimage;
  }

  BufferedImage getGAPDistanceimage() {
    return GAPDistanceimage;
  }

  BufferedImage getGAPStressimage() {
    return GAPStressimage;
  }
}
