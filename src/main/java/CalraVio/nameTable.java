package CalraVio;

import javax.swing.table.AbstractTableModel;

/** SCAFFOLD: to be written. */
class nameTable extends AbstractTableModel {
  nameTable() {}
  void setData(int[] ordering, String[] names, int n, char object) { throw new UnsupportedOperationException("TODO"); }
  public int getRowCount() { throw new UnsupportedOperationException("TODO"); }
  public int getColumnCount() { throw new UnsupportedOperationException("TODO"); }
  public Object getValueAt(int r, int c) { throw new UnsupportedOperationException("TODO"); }
}
