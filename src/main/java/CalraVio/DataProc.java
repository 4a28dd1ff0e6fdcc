package CalraVio;

/** SCAFFOLD: to be written. */
class DataProc {
  double[][] ProxRow, ProxCol;
  boolean isRowSimilarity, isColSimilarity;
  int row_Scale_id, col_Scale_id;
  Dendrogram DendrogramRow, DendrogramCol;
  boolean is_3DPlot, is_d_isomap;
  int CL_id, color_variable;
  char object;
  int n_row, n_col;
  DataProc() {}
  DataProc(CalraVio_2 adaptee) {}
  void setRowCol(int n_row, int n_col) { this.n_row = n_row; this.n_col = n_col; }
  void getOrderingAndProxMatrix(double[][] data, int n_row, int n_col, boolean is_Row, boolean is_Col, String RowMeasure_ids, String RowSeriation_ids, String ColMeasure_ids, String ColSeriation_ids, int[] row_ordering, int[] col_ordering, boolean isOriginalNA, int DataType_id, int row_flip_id, int col_flip_id) { throw new UnsupportedOperationException("TODO"); }
  void getOrderingAndProxMatrix_nonlinear(double[][] data, int n_row, int n_col, boolean is_Row, boolean is_Col, String RowMeasure_ids, String RowSeriation_ids, String ColMeasure_ids, String ColSeriation_ids, int[] row_ordering, int[] col_ordering, int Nonlinear_id, int isomap_id, int isomap_k, double isomap_e, boolean isOriginalNA, int DataType_id) { throw new UnsupportedOperationException("TODO"); }
  void PartialData(double[][] data, int n_row, int n_col, double[][] Yc_data, double[][] fit, double[][] res) { throw new UnsupportedOperationException("TODO"); }
  void getOrdering(double[][] prox, int n, boolean isSimilarity, String Measure_ids, String Seriation_ids, int[] ordering, char object) { throw new UnsupportedOperationException("TODO"); }
}
