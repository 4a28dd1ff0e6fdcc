package CalraVio;

/**
 * "Drag the map": shifts the display order of the selected GAP window cyclically by the cells the
 * mouse moved. The main map ('m') moves its rows by v and its columns by h; the row proximity map
 * and the row covariates ('r', 'y', 'a') move the rows by v; the column proximity map and the
 * column covariates ('c', 'x', 'd') move the columns by h.
 */
class GAP_drag {
  CalraVio_2 adaptee;
  char object;

  GAP_drag(CalraVio_2 adaptee, char object) {
    this.adaptee = adaptee;
    this.object = object;
  }

  void run(int v, int h) {
    GAPDisplay gap = ((GAPFrame) adaptee.desk.getSelectedFrame()).getgap();
    UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
    if (v != 0 && "mrya".indexOf(object) >= 0)
      up.setINrow_odering(shift(gap.given_row_ordering, v));
    if (h != 0 && "mcxd".indexOf(object) >= 0)
      up.setINcol_odering(shift(gap.given_col_ordering, h));
  }

  /** The item at display position p moves to p + step, wrapping around at the ends. */
  private static int[] shift(int[] ordering, int step) {
    int n = ordering.length;
    int[] o = new int[n];
    for (int p = 0; p < n; p++)
      o[Math.floorMod(p + step, n)] = ordering[p];
    return o;
  }
}
