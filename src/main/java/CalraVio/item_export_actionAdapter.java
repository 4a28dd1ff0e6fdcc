package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * File > Export ordering ('o') and Export data ('d'): writes the selected GAP or decomposition
 * window's row and column orderings, or its data matrix (a decomposition window: its correlation
 * matrix R) in the current order, to a tab-separated file the user chooses.
 */
class item_export_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  char what;

  item_export_actionAdapter(CalraVio_2 adaptee, char what) {
    this.adaptee = adaptee;
    this.what = what;
  }

  public void actionPerformed(ActionEvent e) {
    JInternalFrame frame = adaptee.desk.getSelectedFrame();
    if (!(frame instanceof GAPFrame || frame instanceof BWFrame)) {
      JOptionPane.showMessageDialog(adaptee, "Please select a result window first.", "Warning Message", JOptionPane.WARNING_MESSAGE);
      return;
    }
    File f = export_actionAdapter.chooseFile(adaptee);
    if (f == null)
      return;
    // a decomposition window orders its variables on both axes of its correlation maps
    GAPDisplay gap = frame instanceof GAPFrame ? ((GAPFrame) frame).getgap() : ((BWFrame) frame).getgapR();
    String[] rows = frame instanceof GAPFrame ? ((GAPFrame) frame).ordered_row_name : ((BWFrame) frame).name;
    String[] cols = frame instanceof GAPFrame ? ((GAPFrame) frame).ordered_col_name : rows;
    if (what == 'd') {
      export_actionAdapter.write(adaptee, gap, rows, cols, f);
      return;
    }
    try {
      PrintWriter out = new PrintWriter(f);
      print(out, "row order", gap.given_row_ordering, rows);
      out.println();
      print(out, "column order", gap.given_col_ordering, cols);
      out.close();
    } catch (IOException ex) {
      JOptionPane.showMessageDialog(adaptee, "Cannot write " + f + ": " + ex.getMessage(), "Error Message", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** One section: its title, then position, original index (from 1) and name in display order. */
  private static void print(PrintWriter out, String title, int[] ordering, String[] names) {
    out.println(title);
    out.println("position\tindex\tname");
    for (int p = 0; p < ordering.length; p++)
      out.println((p + 1) + "\t" + (ordering[p] + 1) + "\t" + names[ordering[p]]);
  }
}
