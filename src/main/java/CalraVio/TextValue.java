package CalraVio;

import javax.swing.JPanel;

/** SCAFFOLD: to be written. */
class TextValue extends JPanel {
  int set_id, r_width, r_height;
  TextValue(int mode) {}
  void setFontSize(int size) { throw new UnsupportedOperationException("TODO"); }
  void setColor_id(int color_id, CalraVio_2 adaptee) { throw new UnsupportedOperationException("TODO"); }
  void setValues(double[] values, int n, int scale_id) { throw new UnsupportedOperationException("TODO"); }
}
