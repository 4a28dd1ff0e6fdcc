package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

/**
 * File > Export ordering ('o') and Export data ('d'): writes the selected GAP window's row and
 * column orderings, or its data matrix in the current order, to a tab-separated file the user
 * chooses.
 */
class item_export_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  char what;

  item_export_actionAdapter(CalraVio_2 adaptee, char what) {
    this.adaptee = adaptee;
    this.what = what;
  }

  public void actionPerformed(ActionEvent e) {
    if (!(adaptee.desk.getSelectedFrame() instanceof GAPFrame)) {
      JOptionPane.showMessageDialog(adaptee, "Please select a GAP result window first.", "Warning Message", JOptionPane.WARNING_MESSAGE);
      return;
    }
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    File f = export_actionAdapter.chooseFile(adaptee);
    if (f == null)
      return;
    if (what == 'd') {
      export_actionAdapter.write(adaptee, gapIF, 'm', f);
      return;
    }
    GAPDisplay gap = gapIF.getgap();
    try {
      PrintWriter out = new PrintWriter(f);
      print(out, "row order", gap.given_row_ordering, gapIF.ordered_row_name);
      out.println();
      print(out, "column order", gap.given_col_ordering, gapIF.ordered_col_name);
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
