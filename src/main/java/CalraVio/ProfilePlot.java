/*
 * Computes column profiles of the selected GAP window's map and shows them as a line chart in a
 * non-modal dialog. actionPerformed turns the row split lines into block boundaries and picks one
 * or all blocks by mode. For each block and column it averages the present cells in display order,
 * and hands names, profiles and labels to Chart. Chart scales every profile to one shared value
 * range.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Profile plot items of the map popup: a window with a line chart over the columns in display
 * order. id 0 plots the clicked row, id 1 the mean of the block of rows (between the row split
 * lines) holding the clicked row, id 3 the mean of every block. Missing cells are left out.
 */
class ProfilePlot implements ActionListener {
  CalraVio_2 adaptee;
  int mode;

  ProfilePlot(CalraVio_2 adaptee, int mode) {
    this.adaptee = adaptee;
    this.mode = mode;
  }

  public void actionPerformed(ActionEvent e) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap();
    int n = gap.no_col, at = gapIF.Yat;
    // block bounds in display positions: 0, the split lines, no_row
    TreeSet<Integer> cut = new TreeSet<Integer>();
    // The TreeSet sorts the bounds and drops duplicates, so repeated split lines give no empty
    // block.
    cut.add(0);
    cut.add(gap.no_row);
    for (int i = 0; i < gap.no_rowLine; i++)
      if (gap.obsRowAt[i] > 0 && gap.obsRowAt[i] < gap.no_row)
        cut.add(gap.obsRowAt[i]);
    Integer[] b = cut.toArray(new Integer[0]);
    // Profile k covers display rows b[k] up to but not including b[k+1], giving last - first
    // profiles.
    int first = 0, last = b.length - 1;
    String title;
    if (mode == 0) {
      // A single-row block, so the mean below is just that row's values, with NaN where a cell is
      // missing.
      b = new Integer[] {at, at + 1};
      last = 1;
      title = "row " + gapIF.ordered_row_name[gap.given_row_ordering[at]];
    } else if (mode == 1) {
      // headSet counts the bounds at or below the clicked row, so this is the index of its block's
      // start. Example: bounds {0,5,12} and at=7 give size 2, so first=1 and rows 5..11, titled
      // "6-12".
      first = cut.headSet(at, true).size() - 1;
      last = first + 1;
      title = "block of rows " + (b[first] + 1) + "-" + b[last] + " (mean)";
    } else
      title = "all blocks (mean)";
    double[][] y = new double[last - first][n];
    String[] label = new String[last - first];
    for (int k = first; k < last; k++) {
      label[k - first] = mode == 0 ? title : "rows " + (b[k] + 1) + "-" + b[k + 1];
      for (int j = 0; j < n; j++) {
        double s = 0;
        int m = 0;
        for (int i = b[k]; i < b[k + 1]; i++) {
          // The given orderings map display positions to data indices, so profiles follow the
          // on-screen order.
          double v = gap.origdata[gap.given_row_ordering[i]][gap.given_col_ordering[j]];
          if (v != GAPDisplay.missing_value) {
            s += v;
            m++;
          }
        }
        // NaN marks a column with no present cell; Chart skips it and joins its neighbours.
        y[k - first][j] = m == 0 ? Double.NaN : s / m;
      }
    }
    String[] x = new String[n];
    for (int j = 0; j < n; j++)
      x[j] = gapIF.ordered_col_name[gap.given_col_ordering[j]];
    JDialog d = new JDialog(adaptee, "Profile plot: " + title);
    d.getContentPane().add(new Chart(x, y, label));
    d.pack();
    d.setLocationRelativeTo(adaptee);
    d.setVisible(true);
  }

  /** Line chart: one line per profile, column names under the x axis, a legend at the top. */
  private static class Chart extends JPanel {
    String[] x, label;
    double[][] y;

    Chart(String[] x, double[][] y, String[] label) {
      this.x = x;
      this.y = y;
      this.label = label;
      setBackground(Color.white);
      // At least 400 px wide, plus 40 px per column.
      setPreferredSize(new Dimension(Math.max(400, 40 * x.length + 100), 380));
    }

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      Graphics2D g2 = (Graphics2D) g;
      double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
      for (double[] l : y)
        for (double v : l)
          if (!Double.isNaN(v)) {
            lo = Math.min(lo, v);
            hi = Math.max(hi, v);
          }
      // No finite value means lo stays above hi; only the background is painted.
      if (lo > hi)
        return;
      if (lo == hi) {
        lo -= 1;
        hi += 1;
      }
      // Each legend line takes 15 px above the frame; 80 px below are left for the rotated column
      // names.
      int left = 60, top = 20 + 15 * y.length, w = getWidth() - left - 30, h = getHeight() - top - 80;
      g2.setColor(Color.black);
      g2.drawRect(left, top, w, h);
      g2.drawString(String.valueOf(Math.round(hi * 100) / 100.0), 5, top + 5);
      g2.drawString(String.valueOf(Math.round(lo * 100) / 100.0), 5, top + h);
      int[] px = new int[x.length];
      for (int j = 0; j < x.length; j++) {
        // A single column sits mid-frame, which also avoids dividing by zero.
        px[j] = left + (x.length == 1 ? w / 2 : j * w / (x.length - 1));
        g2.drawLine(px[j], top + h, px[j], top + h + 4);
        // Rotating about the tick's anchor draws the name upward, ending at the tick; the second
        // rotate restores the transform.
        g2.rotate(-Math.PI / 2, px[j] + 4, top + h + 8);
        g2.drawString(x[j], px[j] + 4 - g2.getFontMetrics().stringWidth(x[j]), top + h + 8);
        g2.rotate(Math.PI / 2, px[j] + 4, top + h + 8);
      }
      for (int k = 0; k < y.length; k++) {
        // Hues are spread evenly over the profiles.
        g2.setColor(Color.getHSBColor((float) k / y.length, 0.9f, 0.8f));
        g2.drawString(label[k], left, 15 + 15 * k);
        // The last plotted index lets the line bridge skipped NaN columns.
        int last = -1;
        for (int j = 0; j < x.length; j++) {
          if (Double.isNaN(y[k][j]))
            continue;
          int py = top + (int) ((hi - y[k][j]) / (hi - lo) * h);
          g2.fillOval(px[j] - 2, py - 2, 5, 5);
          if (last >= 0)
            g2.drawLine(px[last], top + (int) ((hi - y[k][last]) / (hi - lo) * h), px[j], py);
          last = j;
        }
      }
    }
  }
}
