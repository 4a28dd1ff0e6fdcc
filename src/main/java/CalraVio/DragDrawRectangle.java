package CalraVio;

import javax.swing.JPanel;

/** SCAFFOLD: to be written. */
class DragDrawRectangle extends JPanel {
  int color_id, r_width, r_height;
  DragDrawRectangle() {}
  void setParameter(int x0, int y0, int x1, int y1) { throw new UnsupportedOperationException("TODO"); }
}
