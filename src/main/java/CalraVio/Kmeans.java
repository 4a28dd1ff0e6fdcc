package CalraVio;

/** SCAFFOLD: to be written. */
class Kmeans {
  double run(int k, int no_row, int no_col, double[][] data, char object, int max_iterations, int method_id, int measure_id, int init_id, int[] clusterid, double[][] centers, double[] withinss, int[] size, int seed) { throw new UnsupportedOperationException("TODO"); }
}
