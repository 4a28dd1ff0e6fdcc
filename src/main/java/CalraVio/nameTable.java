package CalraVio;

import javax.swing.table.AbstractTableModel;

/** Name list model: table row r shows item ordering[r] as its 1-based ID and its name. */
class nameTable extends AbstractTableModel {
  private int[] ordering = new int[0];
  private String[] names = new String[0];

  nameTable() {}

  /** names are in original order; object ('r' or 'c') is not needed for the two columns. */
  void setData(int[] ordering, String[] names, int n, char object) {
    this.ordering = new int[n];
    System.arraycopy(ordering, 0, this.ordering, 0, n);
    this.names = new String[n];
    System.arraycopy(names, 0, this.names, 0, n);
    fireTableDataChanged();
  }

  public int getRowCount() {
    return ordering.length;
  }

  public int getColumnCount() {
    return 2;
  }

  public String getColumnName(int c) {
    return c == 0 ? "ID" : "Name";
  }

  public Object getValueAt(int r, int c) {
    int i = ordering[r];
    return c == 0 ? Integer.valueOf(i + 1) : String.valueOf(names[i]);
  }
}
