package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

/**
 * Tree popup items of a GAP window, on the tree the pointer touched last (gapIF.treeObject 'r' or
 * 'c'): 0 clear the selection, 1 clear the cut, each with the split lines they drew; 2 flip random
 * nodes, 3 reverse (flip every node), each showing the new leaf order in every view.
 */
class TreeProcessing implements ActionListener {
  CalraVio_2 adaptee;
  int mode;

  TreeProcessing(CalraVio_2 adaptee, int mode) {
    this.adaptee = adaptee;
    this.mode = mode;
  }

  public void actionPerformed(ActionEvent e) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    boolean row = gapIF.treeObject != 'c';
    Dendrogram tree = row ? gapIF.getDendrogramRow() : gapIF.getDendrogramCol();
    if (tree == null)
      return;
    if (mode < 2) {
      if (mode == 0)
        tree.start_subject = tree.end_subject = -99;
      else {
        tree.isVerticalLine = false;
        tree.start_split.clear();
      }
      gapIF.removeAllSplits();
    } else {
      Random r = new Random();
      for (int k = 1; k < tree.n; k++)
        if (mode == 3 || r.nextBoolean())
          tree.flipSingle(-k);
      UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
      if (row)
        up.setINrow_odering(tree.getOrdering());
      else
        up.setINcol_odering(tree.getOrdering());
    }
    (row ? gapIF.getTP_Row() : gapIF.getTP_Col()).repaint();
  }
}
