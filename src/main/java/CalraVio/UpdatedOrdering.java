package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Random;

/**
 * Reorders the rows and/or columns of the selected GAP window and applies the new order to every
 * map, name strip and name table. Modes: 0 restore the seriation result, 1 reverse, 2 randomize,
 * 3 sort by a statistic (stat 0 means, 1 medians, 2 stds, 3 CVs), 5 sort by the clicked covariate,
 * 6 sort the columns by the clicked row, 7 sort the rows by the clicked column, 8 and 9 apply a
 * given ordering (setINrow_odering / setINcol_odering). The axis follows gapIF.object, set by the
 * popup that was opened: 'm' both, 'r' rows, 'c' columns.
 */
class UpdatedOrdering implements ActionListener {
  CalraVio_2 adaptee;
  int mode, stat;
  boolean isremoveSplits_r = true;
  boolean isremoveSplits_c = true;

  UpdatedOrdering(CalraVio_2 adaptee, int mode) {
    this(adaptee, mode, 0);
  }

  UpdatedOrdering(CalraVio_2 adaptee, int mode, int stat) {
    this.adaptee = adaptee;
    this.mode = mode;
    this.stat = stat;
  }

  public void actionPerformed(ActionEvent e) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap();
    int n_row = gap.no_row, n_col = gap.no_col;
    boolean rows = gapIF.object != 'c', cols = gapIF.object != 'r';
    int[] row = gap.given_row_ordering.clone(), col = gap.given_col_ordering.clone();
    switch (mode) {
      case 0:
        row = gapIF.current_row_ordering.clone();
        col = gapIF.current_col_ordering.clone();
        break;
      case 1:
        reverse(row);
        reverse(col);
        break;
      case 2:
        shuffle(row);
        shuffle(col);
        break;
      case 3:
        row = sortBy(statistic(gap.origdata, n_row, n_col, true));
        col = sortBy(statistic(gap.origdata, n_row, n_col, false));
        break;
      case 5:
        rows = gapIF.object == 'y' || gapIF.object == 'a';
        cols = !rows;
        if (rows)
          row = sortBy(column((gapIF.object == 'y' ? gapIF.getgapYc() : gapIF.getgapYd()).origdata, n_row, gapIF.Xat));
        else
          col = sortBy((gapIF.object == 'x' ? gapIF.getgapXc() : gapIF.getgapXd()).origdata[gapIF.Yat]);
        break;
      case 6:
        rows = false;
        cols = true;
        col = sortBy(gap.origdata[row[gapIF.Yat]]);
        break;
      case 7:
        rows = true;
        cols = false;
        row = sortBy(column(gap.origdata, n_row, col[gapIF.Xat]));
        break;
    }
    if (rows)
      setINrow_odering(row);
    if (cols)
      setINcol_odering(col);
  }

  /** Shows the rows of the selected GAP window in the given order. */
  void setINrow_odering(int[] ordering) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap(), gaprow = gapIF.getgaprow();
    gap.orderingData(gapIF.getGAPimage(), ordering, gap.given_col_ordering);
    if (gaprow.image != null)
      gaprow.orderingData(gapIF.getGAProwimage(), ordering, ordering);
    if (gapIF.Yd_id == 1)
      gapIF.getgapYd().orderingXY(gapIF.getGAPYdimage(), ordering, 0);
    if (gapIF.Yc_id == 1)
      gapIF.getgapYc().orderingXY(gapIF.getGAPYcimage(), ordering, 0);
    if (gapIF.is_cGAP)
      gapIF.getcgap().orderingXY(gapIF.getcGAPimage(), ordering, 0);
    gapIF.getgapRowName().orderingName(ordering);
    gapIF.rowNameTable.setData(ordering, gapIF.ordered_row_name, gap.no_row, 'r');
    gapIF.Renderer_RowName.set_ordering(ordering);
    gapIF.setRowSelection();
    if (isremoveSplits_r) {
      gap.ClearRowAt();
      gaprow.ClearRowAt();
      gaprow.ClearColAt();
    }
    gapIF.repaint();
  }

  /** Shows the columns of the selected GAP window in the given order. */
  void setINcol_odering(int[] ordering) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap(), gapcol = gapIF.getgapcol();
    gap.orderingData(gapIF.getGAPimage(), gap.given_row_ordering, ordering);
    if (gapcol.image != null)
      gapcol.orderingData(gapIF.getGAPcolimage(), ordering, ordering);
    if (gapIF.Xd_id == 1)
      gapIF.getgapXd().orderingXY(gapIF.getGAPXdimage(), ordering, 1);
    if (gapIF.Xc_id == 1)
      gapIF.getgapXc().orderingXY(gapIF.getGAPXcimage(), ordering, 1);
    if (gapIF.is_cGAP)
      gapIF.getcgapX().orderingXY(gapIF.getcGAPXimage(), ordering, 1);
    gapIF.getgapColName().orderingName(ordering);
    gapIF.colNameTable.setData(ordering, gapIF.ordered_col_name, gap.no_col, 'c');
    gapIF.Renderer_ColName.set_ordering(ordering);
    gapIF.setColSelection();
    if (isremoveSplits_c) {
      gap.ClearColAt();
      gapcol.ClearRowAt();
      gapcol.ClearColAt();
    }
    gapIF.repaint();
  }

  private static void reverse(int[] o) {
    for (int i = 0, j = o.length - 1; i < j; i++, j--) {
      int t = o[i];
      o[i] = o[j];
      o[j] = t;
    }
  }

  private static void shuffle(int[] o) {
    Random r = new Random();
    for (int i = o.length - 1; i > 0; i--) {
      int j = r.nextInt(i + 1), t = o[i];
      o[i] = o[j];
      o[j] = t;
    }
  }

  private static double[] column(double[][] data, int n, int j) {
    double[] v = new double[n];
    for (int i = 0; i < n; i++)
      v[i] = data[i][j];
    return v;
  }

  /** Order of the values, ascending, missing values last. */
  private static int[] sortBy(double[] v) {
    double[] key = v.clone();
    for (int i = 0; i < key.length; i++)
      if (key[i] == GAPDisplay.missing_value)
        key[i] = Double.MAX_VALUE;
    return new StatMath().getSortIndex(key, key.length);
  }

  /** Mean, median, standard deviation or coefficient of variation of each row (or column). */
  private double[] statistic(double[][] data, int n_row, int n_col, boolean ofRows) {
    int n = ofRows ? n_row : n_col, m = ofRows ? n_col : n_row;
    double[] s = new double[n];
    for (int i = 0; i < n; i++) {
      double[] v = new double[m];
      int k = 0;
      for (int j = 0; j < m; j++) {
        double x = ofRows ? data[i][j] : data[j][i];
        if (x != GAPDisplay.missing_value)
          v[k++] = x;
      }
      double mean = 0, ss = 0;
      for (int j = 0; j < k; j++)
        mean += v[j] / k;
      for (int j = 0; j < k; j++)
        ss += (v[j] - mean) * (v[j] - mean);
      double sd = k > 1 ? Math.sqrt(ss / (k - 1)) : 0;
      double[] sorted = Arrays.copyOf(v, k);
      Arrays.sort(sorted);
      switch (stat) {
        case 0: s[i] = mean; break;
        case 1: s[i] = k == 0 ? 0 : (sorted[(k - 1) / 2] + sorted[k / 2]) / 2; break;
        case 2: s[i] = sd; break;
        default: s[i] = mean == 0 ? 0 : sd / mean;
      }
    }
    return s;
  }
}
