/*
 * Parses a tab-separated table into a data matrix, optional covariate blocks and summary values,
 * all computed once when the object is made. The constructor collects the non-empty lines and
 * sorts header cells and data lines into groups by prefix. It then fills names and values through
 * the static helpers and derives the missing flags, name lengths, covariate maxima and per-factor
 * group counts. Every format problem raises IOException, so a caller gets either a complete object
 * or none. getColumnData and getRowData copy values out and leave a whole-number flag for the
 * caller to read afterwards.
 */
package CalraVio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * One loaded data file. The file is tab-separated text: line 1 holds a corner cell and the column
 * names, every further non-empty line a row name and one value per column. An empty cell or NA is
 * missing and stored as -1.0E10. A column whose name starts with "Yd:" or "Yc:" is a discrete or
 * continuous row covariate; a line whose row name starts with "Xd:" or "Xc:" is a discrete or
 * continuous column covariate. The prefix is dropped from the name.
 */
class DataFile {

  /**
   * Compared with ==, so a cell that parses to exactly -1.0E10 also counts as missing.
   */
  static final double missing_value = -1.0E10;

  File file;
  String ShortFileName;
  int no_row, no_col;
  double[][] data;
  String[] row_name, col_name;
  int row_max_length, col_max_length;
  boolean isNA, isOriginalNA;

  int Yd_no_col, Yc_no_col, Xd_no_row, Xc_no_row;
  double[][] Yd_data, Yc_data, Xd_data, Xc_data;
  String[] Yd_name, Yc_name, Xd_name, Xc_name;
  double MaxYd, MaxXd;
  int Y_no_factor;
  String[] Y_factor_name;
  int[] Y_no_group;
  /** HOMALS measurement level of each column: 1, multiple nominal, for all columns. */
  int[] hml_alev;

  /**
   * Set by the last getColumnData or getRowData call; read them right after that call.
   */
  boolean getColumnData_isDiscrete, getRowData_isDiscrete;

  DataFile(File f) throws IOException {
    file = f;
    ShortFileName = f.getName();
    ArrayList<String[]> lines = new ArrayList<String[]>();
    BufferedReader in = new BufferedReader(new FileReader(f));
    try {
      // Whitespace-only lines are dropped before anything is counted, so blank lines may appear
      // anywhere.
      for (String line; (line = in.readLine()) != null; )
        if (line.trim().length() > 0)
          lines.add(line.split("\t", -1));
    } finally {
      in.close();
    }
    if (lines.size() < 2)
      throw new IOException("a header line and at least one data line are needed");
    String[] head = lines.get(0);
    int n = head.length;
    // columns: data, Yd, Yc
    ArrayList<Integer> dcol = new ArrayList<Integer>(), ydcol = new ArrayList<Integer>(), yccol = new ArrayList<Integer>();
    // Column 0 holds the corner and the row names. Example: a header of id, g1, Yd:sex, g2 gives
    // dcol [1, 3] and ydcol [2]; any other prefix, such as Xd:, stays a data column.
    for (int j = 1; j < n; j++)
      (head[j].startsWith("Yd:") ? ydcol : head[j].startsWith("Yc:") ? yccol : dcol).add(j);
    ArrayList<String[]> drow = new ArrayList<String[]>(), xdrow = new ArrayList<String[]>(), xcrow = new ArrayList<String[]>();
    for (int i = 1; i < lines.size(); i++) {
      String[] l = lines.get(i);
      if (l.length != n)
        throw new IOException("line " + (i + 1) + " has " + l.length + " cells, the header has " + n);
      (l[0].startsWith("Xd:") ? xdrow : l[0].startsWith("Xc:") ? xcrow : drow).add(l);
    }
    no_row = drow.size();
    no_col = dcol.size();
    if (no_row == 0 || no_col == 0)
      throw new IOException("no data rows or no data columns");
    row_name = new String[no_row];
    for (int i = 0; i < no_row; i++)
      row_name[i] = drow.get(i)[0];
    col_name = names(head, dcol);
    data = values(drow, dcol);
    Yd_no_col = ydcol.size();
    Yc_no_col = yccol.size();
    Yd_name = names(head, ydcol);
    Yc_name = names(head, yccol);
    Yd_data = values(drow, ydcol);
    Yc_data = values(drow, yccol);
    Xd_no_row = xdrow.size();
    Xc_no_row = xcrow.size();
    Xd_name = rowNames(xdrow);
    Xc_name = rowNames(xcrow);
    Xd_data = values(xdrow, dcol);
    Xc_data = values(xcrow, dcol);

    isNA = hasMissing(data) || hasMissing(Yd_data) || hasMissing(Yc_data) || hasMissing(Xd_data) || hasMissing(Xc_data);
    isOriginalNA = isNA;
    row_max_length = maxLength(row_name);
    col_max_length = maxLength(col_name);
    // Both maxima start at 0, so an empty Yd or Xd block, or one with only negative values, gives
    // 0.
    MaxYd = max(Yd_data);
    MaxXd = max(Xd_data);
    Y_no_factor = Yd_no_col;
    Y_factor_name = Yd_name;
    Y_no_group = new int[Yd_no_col];
    for (int k = 0; k < Yd_no_col; k++) {
      // Counts distinct non-missing values per Yd column: the values 1, 2, 2 and NA give 2 groups.
      HashSet<Double> groups = new HashSet<Double>();
      for (int i = 0; i < no_row; i++)
        if (Yd_data[i][k] != missing_value)
          groups.add(Yd_data[i][k]);
      Y_no_group[k] = groups.size();
    }
    hml_alev = new int[no_col];
    Arrays.fill(hml_alev, 1);
  }

  private static String[] names(String[] head, ArrayList<Integer> cols) {
    String[] s = new String[cols.size()];
    for (int j = 0; j < s.length; j++)
      s[j] = strip(head[cols.get(j)]);
    return s;
  }

  private static String[] rowNames(ArrayList<String[]> rows) {
    String[] s = new String[rows.size()];
    for (int i = 0; i < s.length; i++)
      s[i] = strip(rows.get(i)[0]);
    return s;
  }

  private static String strip(String name) {
    // Matches exactly X or Y, then d or c, then a colon, and drops just those three characters. A
    // data column headed Xd:g keeps its place but loses the prefix.
    return name.matches("[XY][dc]:.*") ? name.substring(3) : name;
  }

  private static double[][] values(ArrayList<String[]> rows, ArrayList<Integer> cols) throws IOException {
    double[][] v = new double[rows.size()][cols.size()];
    for (int i = 0; i < v.length; i++)
      for (int j = 0; j < cols.size(); j++) {
        String cell = rows.get(i)[cols.get(j)].trim();
        if (cell.length() == 0 || cell.equals("NA"))
          v[i][j] = missing_value;
        else
          try {
            v[i][j] = Double.parseDouble(cell);
          } catch (NumberFormatException e) {
            // The first bad cell aborts the load, and the message names its row.
            throw new IOException("row " + rows.get(i)[0] + ": \"" + cell + "\" is not a number");
          }
      }
    return v;
  }

  private static boolean hasMissing(double[][] v) {
    for (double[] r : v)
      for (double x : r)
        if (x == missing_value)
          return true;
    return false;
  }

  private static double max(double[][] v) {
    double m = 0;
    for (double[] r : v)
      for (double x : r)
        if (x != missing_value && x > m)
          m = x;
    return m;
  }

  private static int maxLength(String[] s) {
    int m = 0;
    for (String x : s)
      m = Math.max(m, x.length());
    return m;
  }

  /** Values of data column k, one per row. */
  double[] getColumnData(int k) {
    double[] v = new double[no_row];
    for (int i = 0; i < no_row; i++)
      v[i] = data[i][k];
    getColumnData_isDiscrete = isWhole(v);
    return v;
  }

  /** Values of data row k, one per column. */
  double[] getRowData(int k) {
    // Returns a copy, so changing the result leaves data untouched.
    double[] v = data[k].clone();
    getRowData_isDiscrete = isWhole(v);
    return v;
  }

  private static boolean isWhole(double[] v) {
    for (double x : v)
      if (x != missing_value && x != Math.rint(x))
        return false;
    return true;
  }
}
