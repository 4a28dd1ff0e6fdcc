package CalraVio;

import java.io.IOException;

/** SCAFFOLD: to be written. */
class StatMath {
  void setRowCol(int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  void arraycopy(double[][] src, int nr, int nc, double[][] dst) { throw new UnsupportedOperationException("TODO"); }
  double[][] correlation(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[] getMaxMinMatrix(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[][] getMaxMinRow(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[][] getMaxMinCol(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[] getMeanSDMatrix(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[][] getMeanSDCol(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[][] getMeanSDRow(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[] getMaxMinAbsMatrix(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[] getMaxMinSignSquareMatrix(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[] getRankMatrix_tie(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[][] getRankRow_tie(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[][] getRankCol_tie(double[][] x, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  double[] getRank_tie(double[] v, int n) { throw new UnsupportedOperationException("TODO"); }
  int[] getSortIndex(double[] v, int n) { throw new UnsupportedOperationException("TODO"); }
  int[] getSortIndex(int[] v, int n) { throw new UnsupportedOperationException("TODO"); }
  void Sort(double[] v, int n, int[] orderIndex) { throw new UnsupportedOperationException("TODO"); }
  double[] L2_distance_vector(double[] p, double[][] d, int nr, int nc, boolean f) { throw new UnsupportedOperationException("TODO"); }
  double[] corr_vector(double[] p, double[][] d, int nr, int nc, boolean f) { throw new UnsupportedOperationException("TODO"); }
  double[] kendallsTau_vector(double[] p, double[][] d, int nr, int nc) { throw new UnsupportedOperationException("TODO"); }
  void RBW(double[][] data, int nr, int nc, int[] group, int no_group, double[][] R, double[][] B, double[][] W, double[][] sB, double[][] sW, double[] eB, double[] eW, double[][] RI, double[][] Z, double[][] p) throws IOException { throw new UnsupportedOperationException("TODO"); }
  void Partial_RBW(double[][] data, int nr, int nc, double[] Y, double[][] R, double[][] B, double[][] W, double[][] sB, double[][] sW, double[] eB, double[] eW, double[][] RI, double[][] Z, double[][] p) { throw new UnsupportedOperationException("TODO"); }
  double[] Stress(double[][] R, double[][] B, int nc) { throw new UnsupportedOperationException("TODO"); }
}
