package CalraVio;

import java.awt.Color;

/** SCAFFOLD: to be written. */
class myColor {
  boolean isDiscrete;
  Color[] getColor(double[] data, int n, int color_id) { throw new UnsupportedOperationException("TODO"); }
}
