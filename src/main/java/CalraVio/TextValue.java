package CalraVio;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JPanel;

/**
 * Value labels of a colour bar with set_id decimals: values[n-1] at the top, values[0] at the
 * bottom, 5 px from the top and spread over r_height - 14 (the legend bar's span); mode 4 lays
 * them out left to right instead. Labels are thinned so that they do not overlap.
 */
class TextValue extends JPanel {
  int set_id, r_width, r_height;
  private final int mode;
  private int fontsize = 12;
  int color_id;
  CalraVio_2 adaptee;
  private double[] values = new double[0];

  TextValue(int mode) {
    this.mode = mode;
    setOpaque(false);
  }

  void setFontSize(int size) {
    fontsize = size;
    repaint();
  }

  void setColor_id(int color_id, CalraVio_2 adaptee) {
    this.color_id = color_id;
    this.adaptee = adaptee;
  }

  /** n may be less than values.length; scale_id does not change the labels. */
  void setValues(double[] values, int n, int scale_id) {
    this.values = new double[n];
    System.arraycopy(values, 0, this.values, 0, n);
    repaint();
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    int n = values.length;
    if (n == 0)
      return;
    g.setColor(Color.black);
    g.setFont(new Font("SansSerif", Font.PLAIN, fontsize));
    FontMetrics fm = g.getFontMetrics();
    String[] s = new String[n];
    int wmax = 0;
    for (int k = 0; k < n; k++) {
      s[k] = String.format("%." + set_id + "f", values[k]);
      wmax = Math.max(wmax, fm.stringWidth(s[k]));
    }
    boolean horizontal = mode == 4;
    double spacing = n > 1 ? ((horizontal ? r_width : r_height) - 14) / (double) (n - 1) : 0;
    int need = horizontal ? wmax + 4 : fontsize + 2;
    int step = spacing > 0 ? Math.max(1, (int) Math.ceil(need / spacing)) : 1;
    for (int k = n - 1; k >= 0; k -= step) {
      if (horizontal)
        g.drawString(s[k], 5 + (int) (k * spacing) - fm.stringWidth(s[k]) / 2, fontsize + 2);
      else
        g.drawString(s[k], 2, 5 + (int) ((n - 1 - k) * spacing) + (fm.getAscent() - fm.getDescent()) / 2);
    }
  }
}
