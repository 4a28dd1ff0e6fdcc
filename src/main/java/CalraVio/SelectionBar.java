package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Strip of one cell per map row (or column) with the selected cells red and the others white,
 * painted scaled to r_width x r_height so that its cells line up with the map.
 */
class SelectionBar extends JPanel {
  int r_width, r_height;
  private BufferedImage image;
  private int n;
  private boolean isVertical;

  SelectionBar() {}

  /** selected holds cell indices (display positions); isVertical gives an n x 1 strip. */
  void makeBarData(int[] selected, int no_select, int n, boolean isVertical) {
    this.n = n;
    this.isVertical = isVertical;
    image = new BufferedImage(isVertical ? 1 : n, isVertical ? n : 1, BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < n; i++)
      mark(i, Color.white);
    for (int k = 0; k < no_select; k++)
      mark(selected[k], Color.red);
    repaint();
  }

  private void mark(int i, Color c) {
    image.setRGB(isVertical ? 0 : i, isVertical ? i : 0, c.getRGB());
  }

  /** The table's selected rows (its rows follow the map's display order) become the selection. */
  void saveID(JTable table) {
    int[] rows = table.getSelectedRows();
    makeBarData(rows, rows.length, n, isVertical);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (image != null)
      g.drawImage(image, 0, 0, r_width, r_height, null);
  }
}
