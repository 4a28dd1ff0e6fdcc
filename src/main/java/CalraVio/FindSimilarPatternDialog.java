/*
 * Prefills a one-row editable table from a row of the GAP window's data, lets the user change it,
 * and on OK reads the cells back into a double array. That array and the index of the chosen
 * measure go to the GAP frame's FindSimilarPatternPerformed, which does the reordering, and the
 * dialog then closes. Cancel closes it without calling anything.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Find similar pattern: the user picks a measure and edits a pattern of one value per column (in
 * the data's original column order, prefilled from the first selected row, else the first row
 * shown); OK reorders the rows of the GAP window from the most to the least similar.
 */
class FindSimilarPatternDialog extends JDialog {
  CalraVio_2 adaptee;
  GAPFrame gapIF;
  JComboBox jCB_measure = new JComboBox(new String[] {"Euclidean distance", "Kendall's tau", "Correlation", "Rank correlation"});
  JTable jT_pattern;
  JButton jB_OK = new JButton("OK"), jB_Cancel = new JButton("Cancel");

  FindSimilarPatternDialog(CalraVio_2 adaptee, GAPFrame gapIF, int n_col) {
    super(adaptee, "Find similar pattern");
    this.adaptee = adaptee;
    this.gapIF = gapIF;
    GAPDisplay gap = gapIF.getgap();
    // getSelectedRow gives -1 when no row is selected, so the max falls back to display position
    // 0.
    int r = Math.max(gapIF.jT_RowName.getSelectedRow(), 0);
    // given_row_ordering maps the display position to the original row index, so the prefill is
    // the data row shown at that position.
    double[] row = gap.origdata[gap.given_row_ordering[r]];
    Object[][] cells = new Object[1][n_col];
    for (int j = 0; j < n_col; j++)
      cells[0][j] = row[j];
    jT_pattern = new JTable(new DefaultTableModel(cells, gapIF.ordered_col_name) {
      // Reporting Double makes JTable use its numeric editor and renderer, so an edited cell comes
      // back as a Number, which the cast in the OK handler relies on.
      public Class<?> getColumnClass(int c) {
        return Double.class;
      }
    });
    jT_pattern.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    JScrollPane jSP = new JScrollPane(jT_pattern);
    jSP.setPreferredSize(new Dimension(Math.min(600, 75 * n_col + 4), 60));
    JPanel top = new JPanel(), bottom = new JPanel();
    top.add(new JLabel("Measure:"));
    top.add(jCB_measure);
    bottom.add(jB_OK);
    bottom.add(jB_Cancel);
    getContentPane().add(top, BorderLayout.NORTH);
    getContentPane().add(jSP, BorderLayout.CENTER);
    getContentPane().add(bottom, BorderLayout.SOUTH);
    jB_OK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // A value still being typed is not yet in the model; stopping the edit commits it before
        // the cells are read.
        if (jT_pattern.isEditing())
          jT_pattern.getCellEditor().stopCellEditing();
        double[] pattern = new double[jT_pattern.getColumnCount()];
        for (int j = 0; j < pattern.length; j++) {
          Object v = jT_pattern.getModel().getValueAt(0, j);
          // An emptied cell becomes GAPDisplay.missing_value rather than zero.
          pattern[j] = v == null ? GAPDisplay.missing_value : ((Number) v).doubleValue();
        }
        // The measure index is the combo position 0..3, in the order of the list above.
        FindSimilarPatternDialog.this.gapIF.FindSimilarPatternPerformed(jCB_measure.getSelectedIndex(), pattern);
        dispose();
      }
    });
    jB_Cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
  }
}
