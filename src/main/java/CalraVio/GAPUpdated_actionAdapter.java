package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLayeredPane;
import javax.swing.JToggleButton;
import javax.swing.Timer;

/**
 * Update button of a GAP window: seriates the rows and the columns of the selected window by the
 * seriation and flip chosen in its top bar, on the proximity matrices its maps hold, shows the new
 * orders in every view, draws the trees of tree seriations and removes them otherwise.
 */
class GAPUpdated_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  GAPUpdated_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    GAPFrame g = (GAPFrame) adaptee.desk.getSelectedFrame();
    if (g.getgaprow().origdata != null)
      update(g, true);
    if (g.getgapcol().origdata != null)
      update(g, false);
    new SetBounds(adaptee).Set();
  }

  private void update(GAPFrame g, boolean row) {
    String s = (String) (row ? g.jCB_GAP_Row_Seriation : g.jCB_GAP_Col_Seriation).getSelectedItem();
    if (s.equals(g.SEPARATOR))
      return;
    boolean ellipse = s.equals("Ellipse Sorting"), tree = Arrays.asList(DataProc.TREES).contains(s);
    int[] o = (row ? g.getgap().given_row_ordering : g.getgap().given_col_ordering).clone();
    DataProc dp = g.getDP();
    dp.flip_id = row ? g.row_flip_id : g.col_flip_id;
    dp.guide = row ? (g.isEllipse_row_ordering ? g.Ellipse_row_ordering : null) : (g.isEllipse_col_ordering ? g.Ellipse_col_ordering : null);
    dp.getOrdering((row ? g.getgaprow() : g.getgapcol()).origdata, o.length, row ? g.isRowSimilarity : g.isColSimilarity,
                   row ? g.RowMeasure_ids : g.ColMeasure_ids, s, o, row ? 'r' : 'c');
    if (ellipse && !(row ? g.isEllipse_row_ordering : g.isEllipse_col_ordering))
      (row ? g.jCB_Row_Flip : g.jCB_Col_Flip).addItem("Elliptical Guide");
    UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
    if (row) {
      g.RowSeriation_ids = s;
      System.arraycopy(o, 0, g.current_row_ordering, 0, o.length);
      if (ellipse) {
        g.Ellipse_row_ordering = o.clone();
        g.isEllipse_row_ordering = true;
      }
      g.isDendrogramRow = tree;
      g.DendrogramRow = tree ? dp.DendrogramRow : null;
      showTree(g, g.lTP_Row, g.TP_Row, g.DendrogramRow);
      up.setINrow_odering(o);
      step(g.jTB_row, g.timer_row, ellipse || s.equals("Original Order"));
    } else {
      g.ColSeriation_ids = s;
      System.arraycopy(o, 0, g.current_col_ordering, 0, o.length);
      if (ellipse) {
        g.Ellipse_col_ordering = o.clone();
        g.isEllipse_col_ordering = true;
      }
      g.isDendrogramCol = tree;
      g.DendrogramCol = tree ? dp.DendrogramCol : null;
      showTree(g, g.lTP_Col, g.TP_Col, g.DendrogramCol);
      up.setINcol_odering(o);
      step(g.jTB_col, g.timer_col, ellipse || s.equals("Original Order"));
    }
  }

  /** Puts the tree pane on the desk with the tree, or takes it away without one. */
  private void showTree(GAPFrame g, JLayeredPane pane, TreePanel panel, Dendrogram tree) {
    panel.setTree(tree);
    if (tree != null) {
      if (panel.getParent() != pane)
        pane.add(panel, JLayeredPane.DEFAULT_LAYER);
      g.jP_desk.add(pane);
    } else
      g.jP_desk.remove(pane);
  }

  /** The step toggle works only for Ellipse Sorting and Original Order; a disabled one stops. */
  private void step(JToggleButton b, Timer t, boolean on) {
    b.setEnabled(on);
    if (!on) {
      b.setSelected(false);
      t.stop();
    }
  }
}
