package CalraVio;

/** SCAFFOLD: to be written. */
class ColorBar extends GAPDisplay {
  ColorBar(CalraVio_2 adaptee) { super(adaptee); }
  void setBar_id(int id) { throw new UnsupportedOperationException("TODO"); }
}
