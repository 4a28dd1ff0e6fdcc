package CalraVio;

import java.awt.Cursor;

/** SCAFFOLD: to be written. */
class MyCursor {
  static Cursor getCursor(int id) { throw new UnsupportedOperationException("TODO"); }
}
