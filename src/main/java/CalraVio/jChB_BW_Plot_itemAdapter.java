package CalraVio;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Option > Plots of a BW window: when checked, plots the pairs of variables of StressData,
 * B against W (M against E for the regression) and R, sB, sW in 3-D, each point in the colour
 * of its cell of the R map; when unchecked, closes the plots.
 */
class jChB_BW_Plot_itemAdapter implements ItemListener {
  CalraVio_2 adaptee;
  BWFrame bwIF;
  Plots plots;

  jChB_BW_Plot_itemAdapter(CalraVio_2 adaptee, BWFrame bwIF) {
    this.adaptee = adaptee;
    this.bwIF = bwIF;
  }

  public void itemStateChanged(ItemEvent e) {
    if (plots == null)
      plots = new Plots(adaptee);
    if (e.getStateChange() == ItemEvent.SELECTED) {
      int n = bwIF.SD_row, k = 0;
      double[][] bw = new double[n][], rs = new double[n][];
      Color[] cl = new Color[n];
      for (int i = 0; i < bwIF.no_obs; i++)
        for (int j = 0; j <= i; j++, k++) {
          double[] s = bwIF.StressData[k], c = bwIF.getgapR().RGBdata[i][j];
          bw[k] = new double[] {s[1], s[2]};
          rs[k] = new double[] {s[0], s[3], s[4]};
          cl[k] = new Color((int) c[0], (int) c[1], (int) c[2]);
        }
      String b = bwIF.Method_id == 1 ? "B" : "M", w = bwIF.Method_id == 1 ? "W" : "E";
      plots.UpdatedScatterPlot2D(bw, "2D ScatterPlot: " + b + " and " + w + ", " + bwIF.getTitle(), cl, n);
      plots.set2DLabel(b, w);
      plots.UpdatedScatterPlot3D(rs, "3D ScatterPlot: R, s" + b + " and s" + w + ", " + bwIF.getTitle(), cl, n);
      plots.set3DLabel("R", "s" + b, "s" + w);
    } else {
      if (plots.ScatterPlot2D_PlotView != null)
        plots.ScatterPlot2D_PlotView.dispose();
      if (plots.ScatterPlot3D_PlotView != null)
        plots.ScatterPlot3D_PlotView.dispose();
      plots.ScatterPlot2D_PlotView = plots.ScatterPlot3D_PlotView = null;
    }
  }
}
