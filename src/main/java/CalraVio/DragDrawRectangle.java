package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JPanel;

/** Outline of the area being selected with the point tool, drawn over the main map. */
class DragDrawRectangle extends JPanel {
  int color_id, r_width, r_height;
  private static final Color[] COLORS = { Color.black, Color.red, Color.green, Color.blue, Color.magenta };

  DragDrawRectangle() {
    setOpaque(false);
  }

  void setParameter(int x0, int y0, int x1, int y1) {
    r_width = Math.abs(x1 - x0);
    r_height = Math.abs(y1 - y0);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(COLORS[color_id % COLORS.length]);
    g.drawRect(0, 0, r_width, r_height);
  }
}
