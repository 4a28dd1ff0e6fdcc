package CalraVio;

import java.awt.Color;

/**
 * Point colours from a GAPDisplay palette: a discrete value is the palette index, a continuous
 * one is scaled from min..max and reversed as GAPDisplay colours its maps; missing values are grey.
 */
class myColor {
  boolean isDiscrete;

  Color[] getColor(double[] data, int n, int color_id) {
    GAPDisplay gd = new GAPDisplay();
    int no_color = gd.plot_type[color_id];
    double[] rgb = new double[no_color * 3];
    gd.SelectColor(color_id, rgb, no_color, false);
    double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
    for (int i = 0; i < n; i++)
      if (data[i] != GAPDisplay.missing_value) {
        min = Math.min(min, data[i]);
        max = Math.max(max, data[i]);
      }
    Color[] CL = new Color[n];
    for (int i = 0; i < n; i++) {
      if (data[i] == GAPDisplay.missing_value) {
        CL[i] = Color.lightGray;
        continue;
      }
      int k = isDiscrete ? (int) data[i] : max > min ? (int) Math.floor((data[i] - min) / (max - min) * no_color) : 0;
      k = Math.max(0, Math.min(no_color - 1, k));
      if (!isDiscrete)
        k = no_color - k - 1;
      CL[i] = new Color((int) (rgb[k * 3] * 255), (int) (rgb[k * 3 + 1] * 255), (int) (rgb[k * 3 + 2] * 255));
    }
    return CL;
  }
}
