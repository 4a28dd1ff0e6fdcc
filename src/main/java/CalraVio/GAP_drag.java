package CalraVio;

/** SCAFFOLD: to be written. */
class GAP_drag {
  GAP_drag(CalraVio_2 adaptee, char object) {}
  void run(int v, int h) { throw new UnsupportedOperationException("TODO"); }
}
