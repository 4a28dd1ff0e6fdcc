package CalraVio;

/** SCAFFOLD: to be written. */
class mySorting {
  mySorting(double[] v, boolean flag) { throw new UnsupportedOperationException("TODO"); }
}
