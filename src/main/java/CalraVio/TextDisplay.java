package CalraVio;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Item names beside a map, one per NameRatio pixels: 'r' right-aligned rows, 'l' left-aligned
 * rows, 't' columns rotated to read upwards from the lower edge, 'y' the same from the origin
 * (tr_x, tr_y), which the caller puts on the top-left corner of a covariate strip. name[] is in
 * original order and given_ordering[displayPosition] = originalIndex. Selected items (id[], original
 * indices) are drawn red; with CID set each name gets the box colour of its cluster.
 */
class TextDisplay extends JPanel {
  int NameWidth, length, fontsize, tr_x, tr_y, colorID, no_select;
  double NameRatio;
  String[] name;
  int[] given_ordering, CID, id = new int[0];
  char alignment;
  CalraVio_2 adaptee;
  // Its ColorList gives the same cluster colours as the name tables.
  private final AttributiveCellRenderer palette = new AttributiveCellRenderer();

  TextDisplay(char alignment) {
    this.alignment = alignment;
    if (alignment == 'y')
      tr_y = 390; // room above the strip for the rotated names
    setOpaque(false);
  }

  void setAdaptee(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  void givenOrdering(int[] ordering, int n) {
    given_ordering = new int[n];
    System.arraycopy(ordering, 0, given_ordering, 0, n);
  }

  void givenOrderingNOchange(int n) {
    given_ordering = new int[n];
    for (int i = 0; i < n; i++)
      given_ordering[i] = i;
  }

  /** Sizes computed from a hidden or crowded map can be 0 or less, so at least 1 is kept. */
  void setFontSize(int size) {
    fontsize = Math.max(1, size);
  }

  void setNameWidth(int width) {
    NameWidth = width;
  }

  void setNameRatio(double ratio) {
    NameRatio = ratio;
  }

  void setName(String[] names, int n) {
    name = new String[n];
    System.arraycopy(names, 0, name, 0, n);
    length = n;
  }

  void orderingName(int[] ordering) {
    System.arraycopy(ordering, 0, given_ordering, 0, given_ordering.length);
    repaint();
  }

  /** Always followed by saveID, which replaces id with the original indices. */
  void setSelection(int[] sel, int n) {
    id = new int[n];
    System.arraycopy(sel, 0, id, 0, n);
    no_select = n;
  }

  /** Table rows are display positions (the name table follows given_ordering). */
  void saveID(JTable table) {
    int[] rows = table.getSelectedRows();
    id = new int[rows.length];
    for (int k = 0; k < rows.length; k++)
      id[k] = given_ordering[rows[k]];
    no_select = rows.length;
    repaint();
  }

  void removeSelection() {
    id = new int[0];
    no_select = 0;
    repaint();
  }

  void setCID(int[] cid) {
    CID = cid.clone();
    repaint();
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (name == null || given_ordering == null)
      return;
    Graphics2D g2 = (Graphics2D) g;
    g2.setFont(new Font("SansSerif", Font.PLAIN, fontsize));
    FontMetrics fm = g2.getFontMetrics();
    if (alignment == 't' || alignment == 'y') {
      g2.translate(alignment == 't' ? 0 : tr_x, alignment == 't' ? getHeight() : tr_y);
      g2.rotate(-Math.PI / 2);
    }
    boolean[] selected = new boolean[length];
    for (int k = 0; k < no_select; k++)
      selected[id[k]] = true;
    palette.CID = CID;
    for (int i = 0; i < Math.min(length, given_ordering.length); i++) {
      int o = given_ordering[i];
      String s = String.valueOf(name[o]);
      int w = fm.stringWidth(s);
      int x = alignment == 'r' ? getWidth() - w - 2 : 2;
      Color fg = colorID == 1 ? Color.black : new Color(0, 0, 128);
      if (CID != null) {
        palette.ColorList(o);
        g2.setColor(palette.ColorB);
        g2.fillRect(x - 1, (int) (i * NameRatio), w + 2, (int) Math.ceil(NameRatio));
        fg = palette.ColorF;
      }
      g2.setColor(selected[o] ? Color.red : fg);
      g2.drawString(s, x, (int) ((i + 0.5) * NameRatio) + (fm.getAscent() - fm.getDescent()) / 2);
    }
  }

  /** Exports print into a new image that starts black. */
  public void printComponent(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, getWidth(), getHeight());
    super.printComponent(g);
  }
}
