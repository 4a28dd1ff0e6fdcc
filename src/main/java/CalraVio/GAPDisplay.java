package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Vector;
import javax.swing.JPanel;

public class GAPDisplay extends JPanel {

  private static final long serialVersionUID = 1L;

  CalraVio_2 adaptee;
  boolean firstTime = true;
  boolean isSymData;
  boolean isReverseColor = false;
  boolean addBox = false;
  boolean isNA = false;

  /**
   * Sentinel for absent cells, compared with == against the raw and scaled data.
   */
  static double missing_value = -10000000000.0;
  int MissingColor = 0;
  boolean isMatrixCondition = true;

  boolean ColorBar_id = false;
  boolean isHorizontal;

  boolean drawLineRow = false;
  boolean drawLineCol = false;
  int mouseAtRow;
  int mouseAtCol;

  boolean is_current_scale_data_converged = false;

  double barValue[];

  int p_loc[][] = null;
  int w_loc[][] = null;

  int in_row;
  int in_col;

  int MAPlateRGBdata[];

  int transform_id;
  int no_row, no_col;
  int ratio = 4;
  int width, height;
  int init_width, init_height;
  int r_width, r_height;
  double origdata[][];
  double RGBdata[][][];
  double scale_data[][];
  int given_row_ordering[];
  int given_col_ordering[];
  int back_row_ordering[] = null;
  int back_col_ordering[] = null;

  BufferedImage image;

  int no_color;
  int color_id;
  int scale_id;

  double dataMin, dataMax;

  void setdataMin(double datamin) {
    dataMin = datamin;
    isSetDataMin = true;
  }

  void setdataMax(double datamax) {
    dataMax = datamax;
    isSetDataMax = true;
  }

  int addVerticalLine = 0;
  int addHorizontalLine = 0;
  int current_id = 0;
  boolean isRunNeighbor = false;
  Plots pObj = null;

  public GAPDisplay() {
  }

  public GAPDisplay(boolean isSymData) {
    this.isSymData = isSymData;
  }

  public GAPDisplay(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public GAPDisplay(CalraVio_2 adaptee, boolean isSymData) {
    this.adaptee = adaptee;
    this.isSymData = isSymData;
  }

  /**
   * Reports the logical display size held in r_width and r_height, not the size assigned by
   * layout.
   */
  public int getWidth() {
    return r_width;
  }

  public int getHeight() {
    return r_height;
  }


  public void set_r_width(int w) {
    r_width = w;
  }

  public void set_r_height(int h) {
    r_height = h;
  }

  boolean addFixrowGrid = false;
  boolean addFixcolGrid = false;
  int no_rowLine;
  int no_colLine;

  public void setFixrowLine(int row) {
    no_rowLine = row;
  }

  public void setFixcolLine(int col) {
    no_colLine = col;
  }

  // add new grid lines
  boolean addVaryrowGrid = false;
  boolean addVarycolGrid = false;
  int obsRowAt[] = null;
  int obsColAt[] = null;
  boolean addVaryrowGrid_Manual = false;
  boolean addVarycolGrid_Manual = false;
  Vector<String> vRowAt = new Vector<String>();
  Vector<String> vColAt = new Vector<String>();

  /**
   * The array is copied, so later changes to the caller's array do not move the lines.
   */
  public void setRowsAt(int RowAt_id[]) {
    addVaryrowGrid = true;
    no_rowLine = RowAt_id.length;
    obsRowAt = new int[no_rowLine];
    System.arraycopy(RowAt_id, 0, obsRowAt, 0, no_rowLine);

    for (int i = 0; i < no_rowLine; i++) {
      vRowAt.add(String.valueOf(RowAt_id[i]));
    }

    repaint();
  }

  public void setColsAt(int ColAt_id[]) {
    addVarycolGrid = true;
    no_colLine = ColAt_id.length;
    obsColAt = new int[no_colLine];
    System.arraycopy(ColAt_id, 0, obsColAt, 0, no_colLine);
    for (int i = 0; i < no_colLine; i++) {
      vColAt.add(String.valueOf(ColAt_id[i]));
    }
    repaint();
  }

  public void setRowAt(Vector InputRowAt) {
    addVaryrowGrid = true;
    no_rowLine = InputRowAt.size();
    obsRowAt = new int[no_rowLine];
    for (int i = 0; i < no_rowLine; i++) {
      // Each element is parsed from its string form, so non-numeric entries throw
      // NumberFormatException.
      obsRowAt[i] = Integer.parseInt(String.valueOf(InputRowAt.get(i)));
      vRowAt.add(String.valueOf(InputRowAt.get(i)));
    }

    repaint();
  }

  public void setColAt(Vector InputColAt) {
    addVarycolGrid = true;
    no_colLine = InputColAt.size();
    obsColAt = new int[no_colLine];
    for (int i = 0; i < no_colLine; i++) {
      obsColAt[i] = Integer.parseInt(String.valueOf(InputColAt.get(i)));
      vColAt.add(String.valueOf(InputColAt.get(i)));
    }

    repaint();
  }


  /**
   * obsRowAt is rebuilt from vRowAt each time. Duplicates are kept, and so are values added
   * earlier by setRowsAt or setRowAt, since those append to vRowAt rather than replace it.
   */
  public void addRowAt(int value) {
    addVaryrowGrid = true;

    vRowAt.add(String.valueOf(value));
    no_rowLine = vRowAt.size();
    obsRowAt = new int[no_rowLine];
    for (int i = 0; i < no_rowLine; i++) {
      obsRowAt[i] = Integer.parseInt(String.valueOf(vRowAt.get(i)));
    }
    repaint();
  }

  public void addColAt(int value) {
    addVarycolGrid = true;

    vColAt.add(String.valueOf(value));
    no_colLine = vColAt.size();
    obsColAt = new int[no_colLine];
    for (int i = 0; i < no_colLine; i++) {
      obsColAt[i] = Integer.parseInt(String.valueOf(vColAt.get(i)));
    }
    repaint();
  }

  public void removeRowAt(int value) {
    int at = 0;
    addVaryrowGrid = true;

    no_rowLine = vRowAt.size();
    for (int i = 0; i < no_rowLine; i++) {
      at = Integer.parseInt(String.valueOf(vRowAt.get(i)));
      // Removes only the first stored line within 2 units of the value, so a nearby click also
      // matches.
      if (Math.abs(at - value) <= 2) {
        vRowAt.remove(i);
        break;
      }
    }

    no_rowLine = vRowAt.size();
    obsRowAt = new int[no_rowLine];
    for (int i = 0; i < no_rowLine; i++) {
      obsRowAt[i] = Integer.parseInt(String.valueOf(vRowAt.get(i)));
    }
    repaint();
  }

  public void removeColAt(int value) {
    int at = 0;
    addVaryrowGrid = true;

    no_colLine = vColAt.size();
    for (int i = 0; i < no_colLine; i++) {
      at = Integer.parseInt(String.valueOf(vColAt.get(i)));
      if (Math.abs(at - value) <= 2) {
        vColAt.remove(i);
        break;
      }
    }

    no_colLine = vColAt.size();
    obsColAt = new int[no_colLine];
    for (int i = 0; i < no_colLine; i++) {
      obsColAt[i] = Integer.parseInt(String.valueOf(vColAt.get(i)));
    }
    repaint();
  }

  public void ClearRowAt() {
    addVaryrowGrid = false;

    no_rowLine = 0;
    obsRowAt = null;
    vRowAt.clear();

    repaint();
  }

  public void ClearColAt() {
    addVarycolGrid = false;

    no_colLine = 0;
    obsColAt = null;
    vColAt.clear();

    repaint();
  }

  public void givenOrdering(int row_ordering[], int no_row, int col_ordering[], int no_col) {
    given_row_ordering = new int[no_row];
    given_col_ordering = new int[no_col];
    System.arraycopy(row_ordering, 0, given_row_ordering, 0, no_row);
    System.arraycopy(col_ordering, 0, given_col_ordering, 0, no_col);
  }

  /**
   * The axis that is not given receives the identity ordering 0..n-1.
   */
  public void givenOrderingXY(int[] ordering, int no_r, int no_c, boolean isRow) {
    given_row_ordering = new int[no_r];
    given_col_ordering = new int[no_c];

    if (isRow) {// ordering on row
      System.arraycopy(ordering, 0, given_row_ordering, 0, no_r);
      for (int i = 0; i < no_c; i++) {
        given_col_ordering[i] = i;
      }
    } else {// ordering on col
      System.arraycopy(ordering, 0, given_col_ordering, 0, no_c);
      for (int i = 0; i < no_r; i++) {
        given_row_ordering[i] = i;
      }
    }

  }

  /**
   * 'r' returns the row at display position at, across all columns. Any other character returns
   * the column at that position.
   */
  public double[] getOneColumnData(int at, char Row_or_Col) {
    double[] data;
    if (Row_or_Col == 'r') {
      data = new double[no_col];
      for (int i = 0; i < no_col; i++) {
        data[i] = origdata[given_row_ordering[at]][given_col_ordering[i]];
      }
    } else {
      data = new double[no_row];
      for (int i = 0; i < no_row; i++) {
        data[i] = origdata[given_row_ordering[i]][given_col_ordering[at]];
      }
    }
    return data;
  }

  @Override
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    // Nearest-neighbour scaling keeps every cell as a sharp block instead of blending it with its
    // neighbours.
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);

    if (!addBox) {
      g2.drawImage(image, 0, 0, r_width, r_height, null);
    } else { // with a box
      // The frame is drawn one pixel short so the stroke stays inside the panel. The image is then
      // inset by 2 pixels on each side.
      Rectangle2D frame = new Rectangle2D.Float(0, 0, r_width - 1, r_height - 1);
      g2.setPaint(Color.black);
      g2.draw(frame);
      g2.drawImage(image, 2, 2, r_width - 4, r_height - 4, null);
    }

    if (addFixrowGrid) {
      g2.setPaint(Color.white);
      // Lines are spaced r_height / (n + 1) apart. The first third is shifted down 1 pixel and the
      // last third up 1. With n = 3 and r_height = 120 the lines fall at 31, 60 and 89.
      double gridLength = (double) r_height / (no_rowLine + 1);
      for (int i = 0; i < no_rowLine; i++) {
        if (i < no_rowLine / 3)
          g2.drawLine(1, (int) ((i + 1) * gridLength + 1), r_width - 2, (int) ((i + 1) * gridLength + 1));
        if ((i >= no_rowLine / 3) && (i < 2 * no_rowLine / 3))
          g2.drawLine(1, (int) ((i + 1) * gridLength), r_width - 2, (int) ((i + 1) * gridLength));
        if (i >= 2 * no_rowLine / 3)
          g2.drawLine(1, (int) ((i + 1) * gridLength - 1), r_width - 2, (int) ((i + 1) * gridLength - 1));
      }
    }
    if (addFixcolGrid) {
      g2.setPaint(Color.white);
      double gridLength = (double) r_width / (no_colLine + 1);
      for (int i = 0; i < no_colLine; i++) {
        if (i < no_colLine / 3)
          g2.drawLine((int) ((i + 1) * gridLength + 1), 1, (int) ((i + 1) * gridLength + 1), r_height - 2);
        if ((i >= no_colLine / 3) && (i < 2 * no_colLine / 3))
          g2.drawLine((int) ((i + 1) * gridLength), 1, (int) ((i + 1) * gridLength), r_height - 2);
        if (i >= 2 * no_colLine / 3)
          g2.drawLine((int) ((i + 1) * gridLength - 1), 1, (int) ((i + 1) * gridLength - 1), r_height - 2);
      }
    }

    // varied pixels
    if (addVaryrowGrid) {
      g2.setPaint(adaptee.Color_split);
      // Line positions are stored in data row units, so they are scaled by the pixel height of one
      // row.
      double ratio = (double) r_height / no_row;
      for (int i = 0; i < no_rowLine; i++) {
        g2.drawLine(1, (int) (obsRowAt[i] * ratio), r_width - 2, (int) (obsRowAt[i] * ratio));
      }
    }

    if (addVarycolGrid) {
      g2.setPaint(adaptee.Color_split);
      double ratio = (double) r_width / no_col;
      for (int i = 0; i < no_colLine; i++) {
        g2.drawLine((int) (obsColAt[i] * ratio), 1, (int) (obsColAt[i] * ratio), r_height - 2);
      }
    }

    // vertical line(s)
    int loc;
    if (addVerticalLine > 0) {
      // Each line is a 2-pixel band centred on a multiple of loc. With r_width = 100 and 3 lines,
      // loc is 25 and the bands are centred at 25, 50 and 75. loc doubles when there is a single
      // column.
      if (no_col == 1)
        loc = 2 * r_width / (addVerticalLine + 1);
      else
        loc = r_width / (addVerticalLine + 1);
      g2.setPaint(Color.white);

      for (int i = 0; i < addVerticalLine; i++) {
        g2.fill(new Rectangle2D.Double((i + 1) * loc - 1, 0, 2, r_height));
      }
    }

    // horizontal line(s)
    if (addHorizontalLine > 0) {
      if (no_row == 1)
        loc = 2 * r_height / (addHorizontalLine + 1);
      else
        loc = r_height / (addHorizontalLine + 1);
      g2.setPaint(Color.white);
      for (int i = 0; i < addHorizontalLine; i++) {
        g2.fill(new Rectangle2D.Double(0, (i + 1) * loc - 1, r_width, 2));
      }
    }

    if (drawLineRow) {
      double ratio = (double) r_height / no_row;
      g2.setPaint(adaptee.Color_trace);
      g2.drawLine(0, (int) (mouseAtRow * ratio), r_width, (int) (mouseAtRow * ratio));

    }
    if (drawLineCol) {
      double ratio = (double) r_width / no_col;
      g2.setPaint(adaptee.Color_trace);
      g2.drawLine((int) (mouseAtCol * ratio), 0, (int) (mouseAtCol * ratio), r_height);
    }

  }

  /**
   * Packs the components as 0xRRGGBB with no alpha bits. Each component is masked to 8 bits, so
   * RGB(255, 128, 0) = 0xFF8000 and 256 wraps to 0.
   */
  public static int RGB(int r, int g, int b) {
    return (r << 16 & 0x00ff0000) | (g << 8 & 0x0000ff00) | (b & 0x000000ff);
  }

  /**
   * Maps display position (i, j) back to the source cell through the given orderings.
   * givenOrdering or givenOrderingXY must be called before makeGAPData.
   */
  void fillRGBdata(int i, int j, double plot_data[]) {
    RGBdata[given_row_ordering[i]][given_col_ordering[j]][0] = plot_data[0];
    RGBdata[given_row_ordering[i]][given_col_ordering[j]][1] = plot_data[1];
    RGBdata[given_row_ordering[i]][given_col_ordering[j]][2] = plot_data[2];
  }

  boolean isDiscrete;
  boolean isCov = false;
  boolean isSetDataMin = false;
  boolean isSetDataMax = false;

  int plot_type[] = { 13, 130, 10, 20, 40, 100, 200, 2, 10, 50, 100, 256, 38, 9,
      16, 15, 38, 100, 9, 256, 9, 3, 4, 10, 27 };

  public void makeGAPData(double[][] data, int no_row, int no_col, int color_id, int scale_id, BufferedImage InputImage) {
    this.no_row = no_row;
    this.no_col = no_col;
    this.color_id = color_id;
    this.scale_id = scale_id;

    image = InputImage;

    // The arrays and the display size are only set up while firstTime is true. Later calls reuse
    // them, so no_row and no_col must not grow.
    if (firstTime) {
      origdata = new double[no_row][no_col];
      RGBdata = new double[no_row][no_col][3];
      scale_data = new double[no_row][no_col];

      width = image.getWidth();
      height = image.getHeight();
      // The display is four times the image size, doubled again on an axis with fewer than 10
      // cells. For example, an 8 x 50 image becomes 64 wide and 200 high.
      init_width = width * ratio;
      init_height = height * ratio;
      if (no_col < 10)
        init_width = width * ratio * 2;
      if (no_row < 10)
        init_height = height * ratio * 2;
      r_width = init_width;
      r_height = init_height;
    }

    // color_id indexes plot_type, so it must lie in 0..24.
    no_color = plot_type[color_id];

    StatMath co = new StatMath();
    co.arraycopy(data, no_row, no_col, origdata);

    // Holds no_color RGB triples. Each component is multiplied by 255 when a pixel is painted.
    double RGB[] = new double[no_color * 3];
    double plot_data[] = new double[3];

    SelectColor(color_id, RGB, no_color, isReverseColor);

    // find missing color
    double missing_color[] = new double[3];
    // Cells equal to missing_value are painted with this colour instead of a palette entry.
    selectMissingColor(1, missing_color);

    if ((color_id == 14) && isDiscrete) {
      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
            // setRGB takes x first, so the column index j is passed before the row index i. The
            // image holds display order, while RGBdata is indexed by source position.
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
          } else {
            // In discrete mode the cell value is used directly as the palette index. With color_id
            // 14 the palette has plot_type[14] = 16 entries, so values must lie in 0..15.
            plot_data[0] = RGB[((int) data[given_row_ordering[i]][given_col_ordering[j]]) * 3 + 0] * 255.0;
            plot_data[1] = RGB[((int) data[given_row_ordering[i]][given_col_ordering[j]]) * 3 + 1] * 255.0;
            plot_data[2] = RGB[((int) data[given_row_ordering[i]][given_col_ordering[j]]) * 3 + 2] * 255.0;
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);// to save in RGBdata
          }
        }
      }
      ScaleCondition(scale_id, data, no_row, no_col, scale_data);
      // Discrete palettes label the bar with integer edges 0..no_color.
      barValue = new double[no_color + 1];
      for (int k = 0; k < no_color + 1; k++) {
        barValue[k] = k;
      }
      return;
    }

    if ((color_id == 24) && isDiscrete) {
      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
          } else {
            // The cell value is mirrored as 26 - value before it is used as a palette index. With
            // color_id 24 the palette has plot_type[24] = 27 entries, so values must lie in 0..26.
            plot_data[0] = RGB[((int) (26 - data[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 0] * 255.0;
            plot_data[1] = RGB[((int) (26 - data[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 1] * 255.0;
            plot_data[2] = RGB[((int) (26 - data[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 2] * 255.0;
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);// keep in RGBdata
          }
        }
      }
      ScaleCondition(scale_id, data, no_row, no_col, scale_data);
      barValue = new double[no_color + 1];
      for (int k = 0; k < no_color + 1; k++) {
        barValue[k] = k;
      }
      return;
    }

    long startTime1 = System.currentTimeMillis();
    ScaleCondition(scale_id, data, no_row, no_col, scale_data);
    long endTime1 = System.currentTimeMillis();
    System.out.println("       ScaleCondition: " + ((float) ((endTime1 - startTime1)) / 1000) + " seconds.");

    int k;
    barValue = new double[no_color + 1];

    for (k = 0; k < no_color + 1; k++) {
      // Gives no_color + 1 evenly spaced edges for the colour bar. With no_color = 10, dataMin = 0
      // and dataMax = 5, the edges are 0, 0.5, ..., 5.
      barValue[k] = (double) (k) / (no_color) * (dataMax - dataMin) + dataMin;
    }

    if (isSymData) {
      for (int i = 0; i < no_row; i++) {
        // Only the lower triangle (j <= i) is computed, and each colour is written to both (i, j)
        // and (j, i). The image must therefore be at least no_row pixels wide.
        for (int j = 0; j < i + 1; j++) {// compute lower triangle
          if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
          } else {
            // Maps a scaled cell to a palette index, then reverses it. With no_color = 10, a value
            // of 0.37 gives floor(3.7) = 3, reversed to 10 - 3 - 1 = 6. A value of exactly 1.0
            // gives 10, which is clamped to 9 and reversed to 0. Only that case and negative
            // values are clamped.
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k == no_color)
              k = k - 1;
            if (k < 0)
              k = 0;
            k = no_color - k - 1;
            plot_data[0] = RGB[k * 3 + 0] * 255.0;
            plot_data[1] = RGB[k * 3 + 1] * 255.0;
            plot_data[2] = RGB[k * 3 + 2] * 255.0;

          }

          image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
          fillRGBdata(i, j, plot_data);
          image.setRGB(i, j, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
          fillRGBdata(j, i, plot_data);

        }
      }
    } else {
      System.out.println("no_row: " + no_row);
      System.out.println("no_col: " + no_col);

      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
          } else {
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);

            if (k == no_color)
              k = k - 1;
            if (k < 0)
              k = 0;
            k = no_color - k - 1;
            plot_data[0] = RGB[k * 3 + 0] * 255.0;
            plot_data[1] = RGB[k * 3 + 1] * 255.0;
            plot_data[2] = RGB[k * 3 + 2] * 255.0;
          }

          image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
          fillRGBdata(i, j, plot_data);
        }
      }

    }

  }

}
