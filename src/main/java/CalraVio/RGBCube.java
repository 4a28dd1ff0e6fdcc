package CalraVio;

import javax.swing.JDialog;

/** SCAFFOLD: to be written. */
class RGBCube extends JDialog {
  RGBCube(CalraVio_2 adaptee) { super(adaptee, "RGB Cube", false); }
}
