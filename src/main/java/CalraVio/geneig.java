package CalraVio;

/** SCAFFOLD: to be written. */
class geneig {
  void eigs(double[][] A, int n, int no_eigen, double[] eigenvalues, double[][] eigenvectors, boolean flag) { throw new UnsupportedOperationException("TODO"); }
}
