package CalraVio;

/** SCAFFOLD: to be written. */
class SIR {
  SIR(CalraVio_2 adaptee, boolean isConti) {}
  void SlicedMean(double[][] data, int n_row, int n_col, double[][] Yd_data, int no_slice, int variable_id, double[][] fit, double[][] res) { throw new UnsupportedOperationException("TODO"); }
}
