package CalraVio;

/** SCAFFOLD: to be written. */
class SetBounds {
  SetBounds(CalraVio_2 adaptee) {}
  void Set() { }
}
