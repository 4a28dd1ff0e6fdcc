/*
 * Keeps at most one 2-D and one 3-D window, each created on the first update call and reused after
 * that; later calls only replace the points, colours and title. The label setters use the plot
 * objects that those first update calls create, so they must come after them. Each Scatter
 * rescales every axis to -1..1 from its data on each repaint, projects the point to the plane and
 * maps it to pixels around the panel centre.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Scatter plot windows: a 2-D plot and a 3-D plot seen in a fixed oblique projection, each a
 * plain window that later calls update in place. Points are drawn in the colours given.
 */
class Plots {
  JFrame ScatterPlot2D_PlotView, ScatterPlot3D_PlotView;
  CalraVio_2 adaptee;
  Scatter plot2D, plot3D;

  Plots(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  void UpdatedScatterPlot2D(double[][] data, String title, Color[] colors, int n) {
    // The window is built once; later calls only swap the data, colours and title.
    if (ScatterPlot2D_PlotView == null)
      ScatterPlot2D_PlotView = window(plot2D = new Scatter(2));
    plot2D.set(data, colors, n);
    ScatterPlot2D_PlotView.setTitle(title);
  }

  void set2DLabel(String x, String y) {
    plot2D.label = new String[] {x, y};
    plot2D.repaint();
  }

  void UpdatedScatterPlot3D(double[][] data, String title, Color[] colors, int n) {
    if (ScatterPlot3D_PlotView == null)
      ScatterPlot3D_PlotView = window(plot3D = new Scatter(3));
    plot3D.set(data, colors, n);
    ScatterPlot3D_PlotView.setTitle(title);
  }

  void set3DLabel(String x, String y, String z) {
    plot3D.label = new String[] {x, y, z};
    plot3D.repaint();
  }

  private JFrame window(Scatter s) {
    JFrame f = new JFrame();
    f.getContentPane().add(s);
    f.setSize(420, 420);
    // The 2-D window sits 60 px and the 3-D window 500 px right of the main frame, so the two open
    // side by side.
    f.setLocation(adaptee.getX() + (s.dim == 2 ? 60 : 500), adaptee.getY() + 120);
    f.setVisible(true);
    return f;
  }

  /** The plot: each axis scaled to the data's range; 3-D points turned 35 and tilted 25 degrees. */
  static class Scatter extends JPanel {
    private static final long serialVersionUID = 1L;
    int dim, n;
    double[][] data;
    Color[] colors;
    String[] label = {"", "", ""};

    Scatter(int dim) {
      this.dim = dim;
      setBackground(Color.white);
    }

    void set(double[][] data, Color[] colors, int n) {
      this.data = data;
      this.colors = colors;
      this.n = n;
      repaint();
    }

    /** Cube coordinates -1..1 of a point, turned into the plane: {x, y} in -1.5..1.5. */
    double[] project(double[] c) {
      if (dim == 2)
        return c;
      // A turn of 35 degrees about the vertical axis, then a tilt of 25 degrees, after which depth
      // is dropped. For the cube corner (1, -1, -1): x = 0.819 + 0.574 = 1.393, depth = 0.574 -
      // 0.819 = -0.245, y = -0.906 + 0.104 = -0.803.
      double a = Math.toRadians(35), t = Math.toRadians(25);
      double x = c[0] * Math.cos(a) - c[2] * Math.sin(a), depth = c[0] * Math.sin(a) + c[2] * Math.cos(a);
      return new double[] {x, c[1] * Math.cos(t) - depth * Math.sin(t)};
    }

    protected void paintComponent(Graphics g0) {
      super.paintComponent(g0);
      Graphics2D g = (Graphics2D) g0;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Ranges cover only the first n rows of data.
      double[] min = new double[dim], max = new double[dim];
      for (int k = 0; k < dim; k++) {
        min[k] = Double.MAX_VALUE;
        max[k] = -Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
          min[k] = Math.min(min[k], data[i][k]);
          max[k] = Math.max(max[k], data[i][k]);
        }
      }
      // Corner 0 is (-1, ..., -1); corner k sets axis k-1 to 1. Each axis is drawn from corner 0
      // to corner k, along one edge of the square or cube. In 2-D this gives (-1,-1), (1,-1) and
      // (-1,1).
      double[][] corner = new double[dim + 1][dim];
      for (int k = 0; k <= dim; k++)
        for (int m = 0; m < dim; m++)
          corner[k][m] = k == m + 1 ? 1 : -1;
      g.setColor(Color.gray);
      for (int k = 1; k <= dim; k++) {
        int[] a = pixel(project(corner[0])), b = pixel(project(corner[k]));
        g.drawLine(a[0], a[1], b[0], b[1]);
        // The first axis is labelled below its end and the others above.
        g.drawString(label[k - 1] + " " + round(min[k - 1]) + ".." + round(max[k - 1]), b[0] - 30, b[1] + (k == 1 ? 15 : -5));
      }
      double[] c = new double[dim];
      for (int i = 0; i < n; i++) {
        for (int k = 0; k < dim; k++)
          c[k] = max[k] > min[k] ? 2 * (data[i][k] - min[k]) / (max[k] - min[k]) - 1 : 0;
        int[] p = pixel(project(c));
        g.setColor(colors[i]);
        g.fillOval(p[0] - 3, p[1] - 3, 7, 7);
      }
    }

    int[] pixel(double[] q) {
      // Projected 3-D coordinates reach about 1.5, hence the larger divisor. On a 400 px side, 2-D
      // gives s of about 154, so -1..1 spans 308 px and leaves room for labels.
      double s = Math.min(getWidth(), getHeight()) / (dim == 2 ? 2.6 : 3.6);
      // Screen y grows downward, so the plot's y is subtracted.
      return new int[] {(int) (getWidth() / 2 + q[0] * s), (int) (getHeight() / 2 - q[1] * s)};
    }

    static double round(double v) {
      // Rounds to two decimals: 3.14159 becomes 314, then 3.14.
      return Math.round(v * 100) / 100.0;
    }
  }
}
