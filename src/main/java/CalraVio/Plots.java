package CalraVio;

import java.awt.Color;
import javax.swing.JFrame;

/** SCAFFOLD: to be written. */
class Plots {
  JFrame ScatterPlot2D_PlotView, ScatterPlot3D_PlotView;
  Plots(CalraVio_2 adaptee) {}
  void UpdatedScatterPlot2D(double[][] data, String title, Color[] colors, int n) { throw new UnsupportedOperationException("TODO"); }
  void set2DLabel(String x, String y) { throw new UnsupportedOperationException("TODO"); }
  void UpdatedScatterPlot3D(double[][] data, String title, Color[] colors, int n) { throw new UnsupportedOperationException("TODO"); }
  void set3DLabel(String x, String y, String z) { throw new UnsupportedOperationException("TODO"); }
}
