package CalraVio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The star plot of a cGAP window: the first two HOMALS dimensions, in which each selected row's
 * object is joined to the points of its categories and each selected column's category points are
 * joined to the objects in them, all in their cGAP colours.
 */
class StarPlot extends JDialog {
  CalraVio_2 adaptee;
  private GAPFrame gapIF;
  private double scale;
  private int cx, cy;

  StarPlot(CalraVio_2 adaptee) {
    super(adaptee, "Star Plot", false);
    this.adaptee = adaptee;
    JPanel plot = new JPanel() {
      public void paintComponent(Graphics g) {
        super.paintComponent(g);
        paintStars((Graphics2D) g, getWidth(), getHeight());
      }
    };
    plot.setBackground(Color.white);
    plot.setPreferredSize(new Dimension(420, 420));
    getContentPane().add(plot);
    pack();
    ReDrawSceneGraph();
  }

  /** Reads the selected cGAP window (its coordinates, colours and selections) again and repaints. */
  void ReDrawSceneGraph() {
    if (adaptee.desk.getSelectedFrame() instanceof GAPFrame
        && ((GAPFrame) adaptee.desk.getSelectedFrame()).is_cGAP)
      gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    repaint();
  }

  private void paintStars(Graphics2D g2, int w, int h) {
    if (gapIF == null)
      return;
    GAPFrame f = gapIF;
    // one scale for every object and category point, so a star stays put whatever else is shown
    double max = 1e-12;
    for (int i = 1; i <= f.n_row; i++)
      max = Math.max(max, Math.max(Math.abs(f.albxx[i][1]), Math.abs(f.albxx[i][2])));
    for (int i = 1; i <= f.n_cat; i++)
      max = Math.max(max, Math.max(Math.abs(f.albcat[i][1]), Math.abs(f.albcat[i][2])));
    cx = w / 2;
    cy = h / 2;
    scale = (Math.min(w, h) / 2 - 30) / max;
    g2.setColor(Color.lightGray);
    g2.drawLine(0, cy, w, cy);
    g2.drawLine(cx, 0, cx, h);
    g2.setStroke(new BasicStroke(1.5f));
    if ((f.star_mode == 1 || f.star_mode == 3) && f.RowSelectedIndex != null)
      for (int r : f.RowSelectedIndex) {
        int i = f.gap.given_row_ordering[r] + 1;
        for (int j = 1; j <= f.n_col; j++)
          if (f.data[i][j] != -1) {
            int pt = category(f, i, j);
            line(g2, colour(f.albxx[i]), f.albxx[i], f.albcat[pt]);
            point(g2, colour(f.albcat[pt]), f.albcat[pt], 4, null);
          }
        point(g2, colour(f.albxx[i]), f.albxx[i], 6, f.ordered_row_name[i - 1]);
      }
    if ((f.star_mode == 2 || f.star_mode == 3) && f.ColSelectedIndex != null)
      for (int c : f.ColSelectedIndex) {
        int j = f.gap.given_col_ordering[c] + 1;
        for (int pt = f.catmap[j - 1] + 1; pt <= f.catmap[j - 1] + f.hml_acat[j - 1]; pt++) {
          boolean used = false;
          for (int i = 1; i <= f.n_row; i++)
            if (f.data[i][j] != -1 && category(f, i, j) == pt) {
              line(g2, colour(f.albcat[pt]), f.albcat[pt], f.albxx[i]);
              point(g2, colour(f.albxx[i]), f.albxx[i], 4, null);
              used = true;
            }
          if (used)
            point(g2, colour(f.albcat[pt]), f.albcat[pt], 6, f.ordered_col_name[j - 1] + ":" + f.cat_list[pt]);
        }
      }
  }

  /** Index in albcat of the category that row i has in column j (categories run consecutively). */
  private int category(GAPFrame f, int i, int j) {
    return f.catmap[j - 1] + f.data[i][j] - f.cat_list[f.catmap[j - 1] + 1] + 1;
  }

  private Color colour(double[] p) {
    GAPDisplay gap = gapIF.gap;
    return new Color(gap.colorT(p[1], gapIF.maxr), gap.colorT(p[2], gapIF.maxg), gap.colorT(p[3], gapIF.maxb));
  }

  private int x(double[] p) {
    return cx + (int) Math.round(p[1] * scale);
  }

  private int y(double[] p) {
    return cy - (int) Math.round(p[2] * scale);
  }

  private void line(Graphics2D g2, Color c, double[] a, double[] b) {
    g2.setColor(c);
    g2.drawLine(x(a), y(a), x(b), y(b));
  }

  private void point(Graphics2D g2, Color c, double[] p, int r, String label) {
    g2.setColor(c);
    g2.fillOval(x(p) - r, y(p) - r, 2 * r, 2 * r);
    g2.setColor(Color.black);
    g2.drawOval(x(p) - r, y(p) - r, 2 * r, 2 * r);
    if (label != null)
      g2.drawString(label, x(p) + r + 2, y(p) - r);
  }
}
