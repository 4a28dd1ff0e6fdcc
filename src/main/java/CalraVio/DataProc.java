package CalraVio;

import java.util.Arrays;

/**
 * Proximity matrices and seriation of rows and columns. getOrderingAndProxMatrix computes the row
 * and column proximities of a data matrix (ProxRow, ProxCol, their similarity flags and scale ids)
 * and orders both; getOrdering seriates an already computed square proximity matrix. The four
 * linkages and "GAP Tree" (average linkage joining only neighbours in the ellipse order) build a
 * tree (DendrogramRow / DendrogramCol) whose leaf order, after the flip, is the ordering;
 * "Ellipse Sorting" orders by the angle on the rank-two ellipse of the iterated correlations;
 * "Original Order" is the identity; "External" and "Customized" keep the ordering passed in.
 * Orderings map display position to original index.
 */
class DataProc {
  static final double missing_value = -1.0E10;
  static final String[] TREES = {"Average-linkage", "Centroid-linkage", "Complete-linkage", "Single-linkage", "GAP Tree"};
  double[][] ProxRow, ProxCol;
  boolean isRowSimilarity, isColSimilarity;
  int row_Scale_id, col_Scale_id;
  Dendrogram DendrogramRow, DendrogramCol;
  boolean is_3DPlot, is_d_isomap;
  int CL_id, color_variable;
  char object;
  /** Flip of getOrdering's tree: 0 none, 1 uncle, 2 grandpa, 3 external reference, 4 elliptical guide. */
  int flip_id;
  /** Reference order of flip 4 (the saved Ellipse Sorting order); the matrix's own when null. */
  int[] guide;
  CalraVio_2 adaptee;
  int n_row, n_col;

  DataProc() {}

  DataProc(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  void setRowCol(int n_row, int n_col) {
    this.n_row = n_row;
    this.n_col = n_col;
  }

  void getOrderingAndProxMatrix(double[][] data, int n_row, int n_col, boolean is_Row, boolean is_Col, String RowMeasure_ids, String RowSeriation_ids, String ColMeasure_ids, String ColSeriation_ids, int[] row_ordering, int[] col_ordering, boolean isOriginalNA, int DataType_id, int row_flip_id, int col_flip_id) {
    if (DataType_id != 0)
      throw new IllegalArgumentException("DataProc computes continuous data only, not data type " + DataType_id);
    identity(row_ordering);
    identity(col_ordering);
    if (is_Row) {
      isRowSimilarity = isSimilarity(RowMeasure_ids);
      row_Scale_id = isRowSimilarity ? 1 : 3;
      ProxRow = proximity(data, n_row, n_col, RowMeasure_ids);
      DendrogramRow = seriate(ProxRow, n_row, isRowSimilarity, RowSeriation_ids, row_ordering, row_flip_id);
    }
    if (is_Col) {
      double[][] t = new double[n_col][n_row];
      for (int i = 0; i < n_row; i++)
        for (int j = 0; j < n_col; j++)
          t[j][i] = data[i][j];
      isColSimilarity = isSimilarity(ColMeasure_ids);
      col_Scale_id = isColSimilarity ? 1 : 3;
      ProxCol = proximity(t, n_col, n_row, ColMeasure_ids);
      DendrogramCol = seriate(ProxCol, n_col, isColSimilarity, ColSeriation_ids, col_ordering, col_flip_id);
    }
  }

  /** Isomap: geodesic distances over the k-nearest (isomap_id 0) or epsilon graph of Euclidean distances. */
  void getOrderingAndProxMatrix_nonlinear(double[][] data, int n_row, int n_col, boolean is_Row, boolean is_Col, String RowMeasure_ids, String RowSeriation_ids, String ColMeasure_ids, String ColSeriation_ids, int[] row_ordering, int[] col_ordering, int Nonlinear_id, int isomap_id, int isomap_k, double isomap_e, boolean isOriginalNA, int DataType_id) {
    if (Nonlinear_id != 1)
      throw new IllegalArgumentException("DataProc computes the isomap only, not nonlinear method " + Nonlinear_id);
    String L2 = "Euclidean Distance (L2)";
    getOrderingAndProxMatrix(data, n_row, n_col, is_Row, is_Col, L2, null, L2, null, row_ordering, col_ordering, isOriginalNA, DataType_id, 0, 0);
    if (is_Row)
      DendrogramRow = seriate(ProxRow = geodesic(ProxRow, n_row, isomap_id, isomap_k, isomap_e), n_row, false, RowSeriation_ids, row_ordering, 0);
    if (is_Col)
      DendrogramCol = seriate(ProxCol = geodesic(ProxCol, n_col, isomap_id, isomap_k, isomap_e), n_col, false, ColSeriation_ids, col_ordering, 0);
  }

  /** Least-squares fit of each column on an intercept and the Yc columns; res = data - fit. */
  void PartialData(double[][] data, int n_row, int n_col, double[][] Yc_data, double[][] fit, double[][] res) {
    int p = Yc_data[0].length + 1;
    double[][] X = new double[n_row][];
    for (int i = 0; i < n_row; i++) {
      X[i] = new double[p];
      X[i][0] = 1;
      for (int c = 1; c < p; c++)
        X[i][c] = Yc_data[i][c - 1];
    }
    for (int j = 0; j < n_col; j++) {
      double[][] A = new double[p][p + 1];
      for (int i = 0; i < n_row; i++)
        if (present(X[i]) && data[i][j] != missing_value)
          for (int a = 0; a < p; a++) {
            for (int b = 0; b < p; b++)
              A[a][b] += X[i][a] * X[i][b];
            A[a][p] += X[i][a] * data[i][j];
          }
      double[] beta = solve(A, p);
      for (int i = 0; i < n_row; i++) {
        fit[i][j] = res[i][j] = missing_value;
        if (present(X[i]) && data[i][j] != missing_value) {
          fit[i][j] = 0;
          for (int a = 0; a < p; a++)
            fit[i][j] += X[i][a] * beta[a];
          res[i][j] = data[i][j] - fit[i][j];
        }
      }
    }
  }

  /** Seriates the square proximity matrix prox into ordering (which holds the current order). */
  void getOrdering(double[][] prox, int n, boolean isSimilarity, String Measure_ids, String Seriation_ids, int[] ordering, char object) {
    this.object = object;
    Dendrogram t = seriate(prox, n, isSimilarity, Seriation_ids, ordering, flip_id);
    if (object == 'r')
      DendrogramRow = t;
    else
      DendrogramCol = t;
  }

  private Dendrogram seriate(double[][] prox, int n, boolean isSimilarity, String s, int[] ordering, int flip) {
    int method = Arrays.asList(TREES).indexOf(s);
    boolean isEllipse = "Ellipse Sorting".equals(s);
    if ("Original Order".equals(s))
      identity(ordering);
    if (method < 0 && !isEllipse)
      return null;
    double[][] d = distances(prox, n, isSimilarity);
    int[] e = isEllipse || method == 4 || (flip == 4 && guide == null) ? ellipse(d, n) : null;
    if (isEllipse) {
      System.arraycopy(e, 0, ordering, 0, n);
      return null;
    }
    Dendrogram t = cluster(d, n, method, method == 4 ? e : null);
    if (flip > 0 && n > 1) {
      int[] ref = flip == 3 ? ordering : flip == 4 ? (guide != null ? guide : e) : null, pos = new int[n];
      for (int i = 0; ref != null && i < n; i++)
        pos[ref[i]] = i;
      orient(t, d, flip, pos, -(n - 1), n, false, n, false);
    }
    System.arraycopy(t.getOrdering(), 0, ordering, 0, n);
    return t;
  }

  /** Distances: similarities become max(s) - s; a missing cell becomes the largest distance. */
  private static double[][] distances(double[][] p, int n, boolean isSimilarity) {
    double max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
    for (int i = 0; i < n; i++)
      for (int j = 0; j < n; j++)
        if (p[i][j] != missing_value) {
          max = Math.max(max, p[i][j]);
          min = Math.min(min, p[i][j]);
        }
    double[][] d = new double[n][n];
    for (int i = 0; i < n; i++)
      for (int j = 0; j < n; j++) {
        double v = p[i][j] == missing_value ? (isSimilarity ? min : max) : p[i][j];
        d[i][j] = isSimilarity ? max - v : v;
      }
    return d;
  }

  /**
   * Agglomerative clustering by the Lance-Williams update (0 average, 1 centroid on squared
   * distances, 2 complete, 3 single); with chain, only clusters next to each other in that order
   * may merge (average linkage).
   */
  private static Dendrogram cluster(double[][] d0, int n, int method, int[] chain) {
    double[][] d = new double[n][n];
    int[] id = new int[n], size = new int[n], live = new int[n];
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n; j++)
        d[i][j] = method == 1 ? d0[i][j] * d0[i][j] : d0[i][j];
      id[i] = i;
      size[i] = 1;
      live[i] = chain == null ? i : chain[i];
    }
    Dendrogram t = new Dendrogram(n);
    for (int k = 1, m = n; k < n; k++, m--) {
      int ba = 0, bb = 1;
      for (int a = 0; a < m; a++)
        for (int b = a + 1; b < (chain == null ? m : Math.min(a + 2, m)); b++)
          if (d[live[a]][live[b]] < d[live[ba]][live[bb]]) {
            ba = a;
            bb = b;
          }
      int i = live[ba], j = live[bb];
      double dij = d[i][j];
      t.left[k] = id[i];
      t.right[k] = id[j];
      t.height[k] = method == 1 ? Math.sqrt(Math.max(0, dij)) : dij;
      for (int a = 0; a < m; a++) {
        int c = live[a], ni = size[i], nj = size[j];
        if (c == i || c == j)
          continue;
        switch (method) {
          case 1: d[i][c] = (ni * d[i][c] + nj * d[j][c]) / (ni + nj) - ni * nj * dij / ((double) (ni + nj) * (ni + nj)); break;
          case 2: d[i][c] = Math.max(d[i][c], d[j][c]); break;
          case 3: d[i][c] = Math.min(d[i][c], d[j][c]); break;
          default: d[i][c] = (ni * d[i][c] + nj * d[j][c]) / (ni + nj);
        }
        d[c][i] = d[i][c];
      }
      size[i] += size[j];
      id[i] = -k;
      System.arraycopy(live, bb + 1, live, bb, m - bb - 1);
    }
    return t;
  }

  /**
   * Rank-two ellipse: correlate the matrix repeatedly until its third eigenvalue is small against
   * the first (at most 10 times), order by the angle of the two leading eigenvectors and cut the
   * circle at the largest angular gap.
   */
  private static int[] ellipse(double[][] d, int n) {
    int[] o = new int[n];
    identity(o);
    if (n < 3)
      return o;
    StatMath ma = new StatMath();
    double[] val = new double[3], angle = new double[n];
    double[][] vec = new double[n][3], r = ma.correlation(d, n, n);
    for (int it = 0; ; it++) {
      new geneig().eigs(r, n, 3, val, vec, true);
      if (it == 10 || val[2] < 0.01 * val[0])
        break;
      r = ma.correlation(r, n, n);
    }
    for (int i = 0; i < n; i++)
      angle[i] = Math.atan2(vec[i][1], vec[i][0]);
    int[] s = ma.getSortIndex(angle, n);
    int cut = 0;
    double gap = angle[s[0]] + 2 * Math.PI - angle[s[n - 1]];
    for (int i = 1; i < n; i++)
      if (angle[s[i]] - angle[s[i - 1]] > gap) {
        gap = angle[s[i]] - angle[s[i - 1]];
        cut = i;
      }
    for (int i = 0; i < n; i++)
      o[i] = s[(cut + i) % n];
    return o;
  }

  /**
   * Orients the children of node and, top-down, of every node under it. uncle / great are the
   * node's sibling and its parent's sibling (t.n if none), on the left when the flag says so.
   * Flip 1 (2) puts on the uncle's (great-uncle's) side the child nearer to it on average; flips
   * 3 and 4 put first the child whose leaves come first in the reference positions pos.
   */
  private static void orient(Dendrogram t, double[][] d, int flip, int[] pos, int node, int uncle, boolean uncleLeft, int great, boolean greatLeft) {
    if (node >= 0)
      return;
    int k = -node, ref = flip == 1 ? uncle : great;
    boolean refLeft = flip == 1 ? uncleLeft : greatLeft, swap;
    int[] L = t.leaves(t.left[k]), R = t.leaves(t.right[k]);
    if (flip >= 3)
      swap = mean(pos, L) > mean(pos, R);
    else if (ref == t.n)
      swap = false;
    else {
      int[] U = t.leaves(ref);
      double dl = average(d, L, U), dr = average(d, R, U);
      swap = refLeft ? dr < dl : dl < dr;
    }
    if (swap) {
      int c = t.left[k];
      t.left[k] = t.right[k];
      t.right[k] = c;
    }
    orient(t, d, flip, pos, t.left[k], t.right[k], false, uncle, uncleLeft);
    orient(t, d, flip, pos, t.right[k], t.left[k], true, uncle, uncleLeft);
  }

  private static double mean(int[] pos, int[] leaves) {
    double s = 0;
    for (int l : leaves)
      s += pos[l];
    return s / leaves.length;
  }

  private static double average(double[][] d, int[] a, int[] b) {
    double s = 0;
    for (int i : a)
      for (int j : b)
        s += d[i][j];
    return s / (a.length * b.length);
  }

  /** Floyd-Warshall shortest paths over the k-nearest (isomap_id 0) or epsilon neighbour graph. */
  private static double[][] geodesic(double[][] d, int n, int isomap_id, int k, double e) {
    double[][] g = new double[n][n];
    double max = 0;
    for (int i = 0; i < n; i++) {
      Arrays.fill(g[i], Double.POSITIVE_INFINITY);
      g[i][i] = 0;
    }
    for (int i = 0; i < n; i++) {
      int[] near = new StatMath().getSortIndex(d[i], n);
      for (int r = 0, c = 0; r < n; r++)
        if (near[r] != i && (isomap_id == 0 ? c++ < k : d[i][near[r]] <= e))
          g[i][near[r]] = g[near[r]][i] = d[i][near[r]];
    }
    for (int m = 0; m < n; m++)
      for (int i = 0; i < n; i++)
        for (int j = 0; j < n; j++)
          g[i][j] = Math.min(g[i][j], g[i][m] + g[m][j]);
    for (double[] row : g)
      for (double v : row)
        if (v < Double.POSITIVE_INFINITY)
          max = Math.max(max, v);
    for (double[] row : g)
      for (int j = 0; j < n; j++)
        if (row[j] == Double.POSITIVE_INFINITY)
          row[j] = max;
    return g;
  }

  private static boolean isSimilarity(String measure) {
    return !(measure.startsWith("Euclidean") || measure.startsWith("City"));
  }

  /** n x n proximity between the rows of x (m values each), missing cells left out pairwise. */
  static double[][] proximity(double[][] x, int n, int m, String measure) {
    StatMath ma = new StatMath();
    if (measure.equals("Spearman's Rank")) {
      double[][] r = ma.getRankRow_tie(x, n, m);
      for (int i = 0; i < n; i++)
        for (int j = 0; j < m; j++)
          if (x[i][j] == missing_value)
            r[i][j] = missing_value;
      x = r;
    }
    double[][] p = new double[n][n];
    for (int i = 0; i < n; i++)
      for (int j = 0; j <= i; j++) {
        double[][] b = {x[j]};
        double v;
        if (measure.startsWith("Euclidean"))
          v = ma.L2_distance_vector(x[i], b, 1, m, true)[0];
        else if (measure.startsWith("City")) {
          v = 0;
          for (int c = 0; c < m; c++)
            if (x[i][c] != missing_value && x[j][c] != missing_value)
              v += Math.abs(x[i][c] - x[j][c]);
        } else if (measure.equals("Kendall's tau"))
          v = ma.kendallsTau_vector(x[i], b, 1, m)[0];
        else if (!measure.contains("Correlation") && !measure.equals("Spearman's Rank"))
          throw new IllegalArgumentException("DataProc does not compute the measure " + measure);
        else {
          v = StatMath.pearson(x[i], x[j], m, !measure.contains("Uncentered"));
          v = measure.startsWith("abs") ? Math.abs(v) : measure.startsWith("atan") ? Math.atan(v) : v;
        }
        p[i][j] = p[j][i] = v;
      }
    return p;
  }

  private static boolean present(double[] v) {
    for (double x : v)
      if (x == missing_value)
        return false;
    return true;
  }

  /** Solves the p x p system in the augmented A by elimination; a zero pivot gives 0. */
  private static double[] solve(double[][] A, int p) {
    for (int c = 0; c < p; c++) {
      int piv = c;
      for (int r = c + 1; r < p; r++)
        if (Math.abs(A[r][c]) > Math.abs(A[piv][c]))
          piv = r;
      double[] t = A[c];
      A[c] = A[piv];
      A[piv] = t;
      for (int r = 0; r < p; r++)
        if (r != c && A[c][c] != 0) {
          double f = A[r][c] / A[c][c];
          for (int j = c; j <= p; j++)
            A[r][j] -= f * A[c][j];
        }
    }
    double[] beta = new double[p];
    for (int c = 0; c < p; c++)
      beta[c] = A[c][c] != 0 ? A[c][p] / A[c][c] : 0;
    return beta;
  }

  private static void identity(int[] o) {
    for (int i = 0; i < o.length; i++)
      o[i] = i;
  }
}
