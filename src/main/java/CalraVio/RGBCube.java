package CalraVio;

import java.awt.Dimension;

import javax.swing.JDialog;

/**
 * The RGB cube window of a cGAP window: one RGBCubeDisplay, whose arrowheads and balls choose the
 * sign and the colour channel of each HOMALS dimension.
 */
class RGBCube extends JDialog {

  RGBCube(CalraVio_2 adaptee) {
    super(adaptee, "RGB Cube", false);
    RGBCubeDisplay display = new RGBCubeDisplay(adaptee);
    // the display draws within 0..182 x 0..178 and has no size of its own
    display.setPreferredSize(new Dimension(195, 190));
    getContentPane().add(display);
    pack();
  }
}
