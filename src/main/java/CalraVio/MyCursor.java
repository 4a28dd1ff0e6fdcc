package CalraVio;

import java.awt.Cursor;

/** Cursors of the map tools: 1 drag (hover), 2 drag (pressed), 3 select / remove split, 4 tree flip. */
class MyCursor {
  private static final int[] TYPES = { Cursor.DEFAULT_CURSOR, Cursor.HAND_CURSOR, Cursor.MOVE_CURSOR,
      Cursor.CROSSHAIR_CURSOR, Cursor.W_RESIZE_CURSOR };

  static Cursor getCursor(int id) {
    return Cursor.getPredefinedCursor(TYPES[id]);
  }
}
