package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Export data of a map's popup: writes the data of the clicked panel (gapIF.object) in its current
 * display order, with row and column names, to a tab-separated file the user chooses.
 */
class export_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  GAPFrame gapIF;

  export_actionAdapter(CalraVio_2 adaptee, GAPFrame gapIF) {
    this.adaptee = adaptee;
    this.gapIF = gapIF;
  }

  public void actionPerformed(ActionEvent e) {
    File f = chooseFile(adaptee);
    if (f != null)
      write(adaptee, gapIF, gapIF.object, f);
  }

  /** Asks for the file to write, starting at the working directory; null when cancelled. */
  static File chooseFile(CalraVio_2 adaptee) {
    JFileChooser fc = new JFileChooser(adaptee.WorkingDir);
    if (fc.showSaveDialog(adaptee) != JFileChooser.APPROVE_OPTION)
      return null;
    adaptee.WorkingDir = fc.getSelectedFile().getAbsoluteFile().getParent();
    return fc.getSelectedFile();
  }

  /**
   * Writes panel object ('m' data, 'r' row proximity, 'c' column proximity, 'y' Yc, 'a' Yd,
   * 'x' Xc, 'd' Xd) of gapIF in display order: a header line of column names, then one line per
   * row starting with its name. Missing values are written as NA.
   */
  static void write(CalraVio_2 adaptee, GAPFrame gapIF, char object, File f) {
    DataFile file = adaptee.myfile[gapIF.DATA_ID];
    String[] rows = gapIF.ordered_row_name, cols = gapIF.ordered_col_name;
    GAPDisplay d = gapIF.getgap();
    switch (object) {
      case 'r': d = gapIF.getgaprow(); cols = rows; break;
      case 'c': d = gapIF.getgapcol(); rows = cols; break;
      case 'y': d = gapIF.getgapYc(); cols = file.Yc_name; break;
      case 'a': d = gapIF.getgapYd(); cols = file.Yd_name; break;
      case 'x': d = gapIF.getgapXc(); rows = file.Xc_name; break;
      case 'd': d = gapIF.getgapXd(); rows = file.Xd_name; break;
    }
    write(adaptee, d, rows, cols, f);
  }

  /** Writes the map d in display order with the given row and column names. */
  static void write(CalraVio_2 adaptee, GAPDisplay d, String[] rows, String[] cols, File f) {
    try {
      PrintWriter out = new PrintWriter(f);
      for (int j = 0; j < d.no_col; j++)
        out.print("\t" + cols[d.given_col_ordering[j]]);
      out.println();
      for (int i = 0; i < d.no_row; i++) {
        out.print(rows[d.given_row_ordering[i]]);
        for (int j = 0; j < d.no_col; j++) {
          double x = d.origdata[d.given_row_ordering[i]][d.given_col_ordering[j]];
          out.print("\t" + (x == GAPDisplay.missing_value ? "NA" : x == (long) x ? String.valueOf((long) x) : String.valueOf(x)));
        }
        out.println();
      }
      out.close();
    } catch (IOException ex) {
      JOptionPane.showMessageDialog(adaptee, "Cannot write " + f + ": " + ex.getMessage(), "Error Message", JOptionPane.ERROR_MESSAGE);
    }
  }
}
