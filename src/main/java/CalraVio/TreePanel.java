package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel that paints a Dendrogram on white; a tree drawn on top of the map ('t') is turned so that
 * tree point (x, y) lands on (y, DenWidth - x), as the frame's mouse handlers invert it.
 */
class TreePanel extends JPanel {
  int width, height;
  Dendrogram tree;

  TreePanel(CalraVio_2 adaptee) {
    setBackground(Color.white);
  }

  void setTree(Dendrogram tree) {
    this.tree = tree;
    repaint();
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (tree == null)
      return;
    Graphics2D g2 = (Graphics2D) g.create();
    if (tree.drawLocation == 't') {
      g2.translate(0, tree.DenWidth);
      g2.rotate(-Math.PI / 2);
    }
    tree.draw(g2);
    g2.dispose();
  }
}
