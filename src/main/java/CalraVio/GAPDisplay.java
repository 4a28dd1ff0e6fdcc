/*
 * Turns a numeric matrix into a BufferedImage with one pixel per cell, then paints it enlarged
 * with optional frame, grid, split and trace lines. The make and Change methods scale values to
 * 0..1 through ScaleCondition, which also sets dataMin and dataMax. They then pick a palette with
 * SelectColor and write each cell into image and, through fillRGBdata, into RGBdata. origdata,
 * scale_data and RGBdata stay in data order and the image in display order. given_row_ordering and
 * given_col_ordering map display to data, so they must be set before painting. Reordering,
 * sedimenting and range filters redraw from RGBdata without recolouring.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Vector;
import javax.swing.JPanel;
import java.awt.Image;
import java.net.URL;
import javax.swing.ImageIcon;

/**
 * Overrides getWidth and getHeight, so layout code and callers see the rendered size r_width by
 * r_height rather than the panel's bounds. The image itself holds one pixel per cell and is
 * stretched to that size when painted.
 */
public class GAPDisplay extends JPanel {

  private static final long serialVersionUID = 1L;

  /**
   * Owner window. It supplies Color_split and Color_trace to paintComponent, the desktop whose
   * selected frame is cast to GAPFrame, and the loaded files and colour ids read by
   * iteraiveGAPData. The first two constructors leave it null, so such instances must avoid the
   * methods that read it.
   */
  CalraVio_2 adaptee;
  /**
   * While true, makeGAPData and the makecGAPData variants allocate origdata, RGBdata and
   * scale_data and set the display size. When false they reuse the existing arrays, which must
   * then already match the new no_row and no_col.
   */
  boolean firstTime = true;
  // Symmetric data
  boolean isSymData;
  // Flag for using reverse color
  boolean isReverseColor = false;
  /**
   * When set, paintComponent draws a one-pixel black frame around the panel and insets the image
   * by two pixels on every side. For example, a 400 by 200 view shows the image at 396 by 196,
   * starting at (2,2).
   */
  boolean addBox = false;
  /**************************************************
     ** STATIC VARIABLE DEFINITION
     ***************************************************/
  boolean isNA = false;

  /**
   * Sentinel for a missing cell, always compared with ==. Most ScaleCondition modes copy it
   * unchanged into scale_data, so the painters can test scale_data for it and draw the missing
   * colour instead of a palette entry.
   */
  static double missing_value = -10000000000.0;
  // Color index for missing value
  int MissingColor = 0;
  /**************************************************
     ** DATA DEFINITION
     ***************************************************/
  boolean isMatrixCondition = true;

  boolean ColorBar_id = false;
  /**
   * Orientation chosen by makeBarData and kept by ChangeColorBar: true lays the palette out as one
   * row, false as one column.
   */
  boolean isHorizontal;

  /**
   * When set, paintComponent draws a trace line at data row mouseAtRow, and with drawLineCol one
   * at column mouseAtCol. Both are scaled from cells to pixels in the same way as the split lines.
   */
  boolean drawLineRow = false;
  boolean drawLineCol = false;
  int mouseAtRow;
  int mouseAtCol;

  /**
   * When true, SufficientData first rebuilds scale_data from origdata with the current scale_id,
   * then computes its block statistics.
   */
  boolean is_current_scale_data_converged = false;

  /**
   * Colour bar boundaries, no_color+1 values. For continuous data they are evenly spaced from
   * dataMin to dataMax; for the discrete palettes they are the integers 0..no_color.
   */
  double barValue[];

  /**
   * For plate layouts, each cell of the in_row by in_col source matrix has a plate column (p_loc)
   * and a plate row (w_loc) where it is drawn. A negative entry in either leaves that cell off the
   * plate.
   */
  int p_loc[][] = null;
  int w_loc[][] = null;

  /**
   * Size of the source matrix behind a plate layout, kept so changeMAPlateData and
   * changeMAPlateDataToCate can walk p_loc and w_loc again.
   */
  int in_row;
  int in_col;

  /**
   * Packed plate colours, row-major with no_col per row, so cell (row, col) is at row*no_col+col.
   * Plate sedimenting and reordering redraw from this array instead of RGBdata.
   */
  int MAPlateRGBdata[];

  /**
   * Sub-mode of ScaleCondition mode 101: 0 scales 1-r and 1 scales 1-r*r/2. Any other value leaves
   * scale_data unchanged in that mode.
   */
  int transform_id;
  // Sizes of the original data
  int no_row, no_col;
  //image enlarged ratio
  int ratio = 4;
  /**
   * Pixel size of image, which is no_col by no_row for the matrix views. init_width and
   * init_height are that size times ratio. r_width by r_height is what paintComponent actually
   * draws; set_r_width and set_r_height change it.
   */
  int width, height;
  int init_width, init_height;
  int r_width, r_height;
  // Original data matrix
  double origdata[][];
  // RGB data matrix
  double RGBdata[][][];
  // Scaled data
  double scale_data[][];
  /**
     * Display row i shows data row given_row_ordering[i], and likewise for columns; RGBdata and
     * scale_data are always read through these maps.
     */
  // Natural ordering only
  int given_row_ordering[];
  int given_col_ordering[];
  int back_row_ordering[] = null;
  int back_col_ordering[] = null;

  // image buffer
  BufferedImage image;

  //number of color (see plot_type)
  int no_color;
  /**
   * color_id indexes plot_type and chooses the SelectColor palette. scale_id chooses the
   * ScaleCondition mode used when recolouring.
   */
  int color_id;
  int scale_id;

  // range of the data cell
  double dataMin, dataMax;

  /**
   * Presets the lower display bound. ScaleCondition keeps a preset dataMin in modes 1, 2, 3, 9, 12
   * and 102. Modes 6 and 13 use it only to find the absolute maximum and then replace it. Modes 7,
   * 8, 10, 11, 14, 15, 101 and 103 overwrite it, and modes 4 and 5 do so for discrete data.
   */
  void setdataMin(double datamin) {
    dataMin = datamin;
    isSetDataMin = true;
  }

  /**
   * Presets the upper display bound, under the same rules as setdataMin.
   */
  void setdataMax(double datamax) {
    dataMax = datamax;
    isSetDataMax = true;
  }

  /**
   * Number of evenly spaced two-pixel white bars that paintComponent draws across the image,
   * vertical and horizontal.
   */
  int addVerticalLine = 0;
  int addHorizontalLine = 0;
  /**
   * Last sediment selection. SedimentedData and SedimentedMAPlateData both read and write it, and
   * choosing the same selection twice in a row leaves the image as it is.
   */
  int current_id = 0;
  boolean isRunNeighbor = false;
  /**
   * Holder of the scatter-plot windows. The first iteraiveGAPData call that asks for a 2D or 3D
   * plot creates it, and later calls reuse it.
   */
  Plots pObj = null;

  /**
   * Leaves adaptee null. paintComponent's split and trace lines, iteraiveGAPData's plots and the
   * methods that read the selected GAPFrame all dereference adaptee, so they need an instance
   * built with it.
   */
  public GAPDisplay() {
  }

  /**
   * With isSymData true the painters compute only the lower triangle and mirror it, so the data
   * must be square.
   */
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
   * Overrides JComponent.getWidth to return the rendered image width, which zooming changes
   * through set_r_width, instead of the panel's bounds.
   */
  public int getWidth() {
    return r_width;
  }

  /**
   * Returns the rendered image height, changed through set_r_height.
   */
  public int getHeight() {
    return r_height;
  }


  /**
   * Sets the width used by the next paint. The image keeps its cell resolution and is stretched to
   * this width.
   */
  public void set_r_width(int w) {
    r_width = w;
  }

  public void set_r_height(int h) {
    r_height = h;
  }

  /**
   * When set, paintComponent draws no_rowLine (or no_colLine) evenly spaced white lines,
   * independent of the data.
   */
  boolean addFixrowGrid = false;
  boolean addFixcolGrid = false;
  //*=================Sufficient data display===============//
  // Sizes of the row and column lines
  int no_rowLine;
  /**
   * Line counts shared by the fixed grids and the data-positioned splits. setFixrowLine sets them
   * directly; the setRowsAt and addRowAt family sets them to the number of stored positions.
   */
  int no_colLine;

  /**
   * Only stores the count. The lines appear once addFixrowGrid is true and the panel repaints.
   */
  public void setFixrowLine(int row) {
    no_rowLine = row;
  }

  public void setFixcolLine(int col) {
    no_colLine = col;
  }

  // add new grid lines
  boolean addVaryrowGrid = false;
  boolean addVarycolGrid = false;
  /**
   * Split positions in data rows and columns, drawn by paintComponent when addVaryrowGrid or
   * addVarycolGrid is set. A position p is drawn at p times the pixel height (or width) of one
   * cell.
   */
  int obsRowAt[] = null;
  int obsColAt[] = null;
  boolean addVaryrowGrid_Manual = false;
  boolean addVarycolGrid_Manual = false;
  /**
   * String copies of the split positions. addRowAt, removeRowAt and their column versions edit
   * these lists and rebuild obsRowAt and obsColAt from them.
   */
  Vector<String> vRowAt = new Vector<String>();
  Vector<String> vColAt = new Vector<String>();

  /**
   * Replaces obsRowAt with a copy of the given positions but appends them to vRowAt, which keeps
   * earlier entries until ClearRowAt. A later addRowAt or removeRowAt therefore rebuilds obsRowAt
   * from that longer list.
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

  /**
   * Column counterpart of setRowsAt, with the same appending into vColAt.
   */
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

  /**
   * Accepts a Vector of any element type, but String.valueOf of each element must parse as an int,
   * or Integer.parseInt throws NumberFormatException. As in setRowsAt, vRowAt keeps its earlier
   * entries.
   */
  public void setRowAt(Vector InputRowAt) {
    addVaryrowGrid = true;
    no_rowLine = InputRowAt.size();
    obsRowAt = new int[no_rowLine];
    for (int i = 0; i < no_rowLine; i++) {
      obsRowAt[i] = Integer.parseInt(String.valueOf(InputRowAt.get(i)));
      vRowAt.add(String.valueOf(InputRowAt.get(i)));
    }

    repaint();
  }

  /**
   * Column counterpart of setRowAt, with the same parsing rule.
   */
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
   * Appends one position and rebuilds obsRowAt from all of vRowAt, so no_rowLine and the drawn
   * lines always match the list.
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

  /**
   * Column counterpart of addRowAt.
   */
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

  /**
   * Removes the first stored position within 2 of value and rebuilds obsRowAt from the rest. For
   * example, with lines at 10 and 20, value 19 removes 20 and value 15 removes nothing.
   */
  public void removeRowAt(int value) {
    int at = 0;
    addVaryrowGrid = true;

    no_rowLine = vRowAt.size();
    for (int i = 0; i < no_rowLine; i++) {
      at = Integer.parseInt(String.valueOf(vRowAt.get(i)));
      // Only one entry is removed per call; if two lines fall inside the tolerance, the earlier
      // one in the list goes.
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

  /**
   * Column counterpart of removeRowAt, with the same tolerance of 2.
   */
  public void removeColAt(int value) {
    int at = 0;
    addVarycolGrid = true;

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

  /**
   * Turns the row splits off and empties both the array and the string list, so the next addRowAt
   * starts from nothing.
   */
  public void ClearRowAt() {
    addVaryrowGrid = false;

    no_rowLine = 0;
    obsRowAt = null;
    vRowAt.clear();

    repaint();
  }

  /**
   * Column counterpart of ClearRowAt.
   */
  public void ClearColAt() {
    addVarycolGrid = false;

    no_colLine = 0;
    obsColAt = null;
    vColAt.clear();

    repaint();
  }

  /**
   * Copies the first no_row and no_col entries into fresh arrays. Entry i gives the data row drawn
   * at display row i, and likewise for columns. makeGAPData and most painters read these maps, so
   * this method or givenOrderingXY must run before the first make call.
   */
  public void givenOrdering(int row_ordering[], int no_row, int col_ordering[], int no_col) {
    given_row_ordering = new int[no_row];
    given_col_ordering = new int[no_col];
    System.arraycopy(row_ordering, 0, given_row_ordering, 0, no_row);
    System.arraycopy(col_ordering, 0, given_col_ordering, 0, no_col);
  }

  /**
   * Sets one axis from ordering and the other to identity. For example, isRow true with no_c 3
   * gives given_col_ordering {0,1,2}.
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
   * Returns one display row for 'r', or one display column for any other character, read from
   * origdata with both indices mapped through the orderings. For example, 'r' with at 0 reads data
   * row given_row_ordering[0] in the displayed column order.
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
    // Paints in a fixed order: image, fixed grids, data-positioned splits, white bars, then trace
    // lines, so later layers cover earlier ones.
    Graphics2D g2 = (Graphics2D) g;
    // Nearest-neighbour interpolation keeps each cell a solid block when the image is stretched to
    // r_width by r_height.
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);

    if (!addBox) {
      g2.drawImage(image, 0, 0, r_width, r_height, null);
    } else { // with a box
      // The frame is r_width-1 by r_height-1, so its right and bottom edges stay inside the panel.
      Rectangle2D frame = new Rectangle2D.Float(0, 0, r_width - 1, r_height - 1);
      g2.setPaint(Color.black);
      g2.draw(frame);
      g2.drawImage(image, 2, 2, r_width - 4, r_height - 4, null);
    }

    if (addFixrowGrid) {
      g2.setPaint(Color.white);
      // The spacing divides the height into no_rowLine+1 equal bands; for example, r_height 400
      // with 3 lines gives 100 pixels.
      double gridLength = (double) r_height / (no_rowLine + 1);
      for (int i = 0; i < no_rowLine; i++) {
        // Lines in the first third move one pixel down and lines in the last third one pixel up.
        // In the example above the lines fall at y 101, 200 and 299.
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
      // Split lines are placed in cell units, with ratio as pixels per data row. For example,
      // r_height 400 over 50 rows gives 8, so a split at row 10 lands at y 80.
      g2.setPaint(adaptee.Color_split);
      double ratio = (double) r_height / no_row;
      for (int i = 0; i < no_rowLine; i++) {
        g2.drawLine(1, (int) (obsRowAt[i] * ratio), r_width - 2, (int) (obsRowAt[i] * ratio));
      }
    }

    if (addVarycolGrid) {
      g2.setPaint(adaptee.Color_split);
      // Same cell-to-pixel conversion for columns, using r_width over no_col.
      double ratio = (double) r_width / no_col;
      for (int i = 0; i < no_colLine; i++) {
        g2.drawLine((int) (obsColAt[i] * ratio), 1, (int) (obsColAt[i] * ratio), r_height - 2);
      }
    }

    // vertical line(s)
    int loc;
    if (addVerticalLine > 0) {
      // The spacing divides the width into addVerticalLine+1 bands and is doubled when there is
      // only one column. For example, r_width 400 and 3 lines give loc 100, with bars covering x
      // 99 to 100, 199 to 200 and 299 to 300.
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
      // Horizontal bars follow the same rule on the height, doubled when there is only one row.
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
      // Trace lines use the same cell-to-pixel ratio as the split lines and are drawn full width
      // or full height in adaptee's trace colour.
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
   * Packs three channels into a 0xRRGGBB int. Each channel is masked to 8 bits after shifting, so
   * RGB(255,128,0) is 0xFF8000 and a channel value of 256 contributes 0.
   */
  public static int RGB(int r, int g, int b) {
    return (r << 16 & 0x00ff0000) | (g << 8 & 0x0000ff00) | (b & 0x000000ff);
  }

  /**
   * Stores the colour of display cell (i, j) at its data position. RGBdata therefore stays in data
   * order, and a later reordering can redraw without recomputing colours.
   */
  void fillRGBdata(int i, int j, double plot_data[]) {
    RGBdata[given_row_ordering[i]][given_col_ordering[j]][0] = plot_data[0];
    RGBdata[given_row_ordering[i]][given_col_ordering[j]][1] = plot_data[1];
    RGBdata[given_row_ordering[i]][given_col_ordering[j]][2] = plot_data[2];
  }

  /**
   * isDiscrete makes palettes 14 and 24 take colours directly by value instead of by scaled
   * position. isCov switches ChangeColor's discrete indexing to 16 minus value and 26 minus value.
   */
  boolean isDiscrete;
  boolean isCov = false;
  /**
   * Set by setdataMin and setdataMax; they tell ScaleCondition to keep the preset bounds.
   */
  boolean isSetDataMin = false;
  boolean isSetDataMax = false;

  /**
   * Number of palette entries for each color_id, used as no_color. SelectColor fills this many
   * three-value entries for each palette; for example, id 2 has 10 entries and id 6 has 200.
   */
  int plot_type[] = { 13, 130, 10, 20, 40, 100, 200, 2, 10, 50, 100, 256, 38, 9,
      16, 15, 38, 100, 9, 256, 9, 3, 4, 10, 27 };

  /**
   * Colours a matrix. Sizes are set only while firstTime holds, and no_color comes from plot_type.
   * Discrete palettes 14 and 24 colour straight from the values and return early. Every other case
   * scales through ScaleCondition and maps each scaled value to a palette entry.
   */
  public void makeGAPData(double[][] data, int no_row, int no_col, int color_id, int scale_id, BufferedImage InputImage) {
    this.no_row = no_row;
    this.no_col = no_col;
    this.color_id = color_id;
    this.scale_id = scale_id;

    // The caller's image is drawn into directly. It must be no_col pixels wide and no_row tall,
    // because cell (i, j) is written at x j, y i.
    image = InputImage;

    if (firstTime) {
      origdata = new double[no_row][no_col];
      RGBdata = new double[no_row][no_col][3];
      scale_data = new double[no_row][no_col];

      width = image.getWidth();
      height = image.getHeight();
      // The view starts at four screen pixels per cell, or eight along an axis with fewer than 10
      // cells. For example, an 8 by 50 image gives 64 by 200.
      init_width = width * ratio;
      init_height = height * ratio;
      if (no_col < 10)
        init_width = width * ratio * 2;
      if (no_row < 10)
        init_height = height * ratio * 2;
      r_width = init_width;
      r_height = init_height;
    }

    // no_color must equal the palette size so that SelectColor and the index clamp below agree.
    no_color = plot_type[color_id];

    StatMath co = new StatMath();
    // origdata is the target handed to StatMath.arraycopy; the discrete branches below test it for
    // the missing sentinel.
    co.arraycopy(data, no_row, no_col, origdata);

    double RGB[] = new double[no_color * 3];
    double plot_data[] = new double[3];

    // The palette holds channels in 0..1, reversed when isReverseColor is set; colours are
    // multiplied by 255 before packing.
    SelectColor(color_id, RGB, no_color, isReverseColor);

    // find missing color
    double missing_color[] = new double[3];
    // Missing cells use colour 1, which selectMissingColor returns already scaled to 0..255 per
    // channel.
    selectMissingColor(1, missing_color);

    // Discrete palette 14: each value is its own palette index, so values must be whole numbers
    // from 0 to 15 (plot_type[14] is 16). For example, 3.0 takes entry 3.
    if ((color_id == 14) && isDiscrete) {
      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
          } else {
            plot_data[0] = RGB[((int) data[given_row_ordering[i]][given_col_ordering[j]]) * 3 + 0] * 255.0;
            plot_data[1] = RGB[((int) data[given_row_ordering[i]][given_col_ordering[j]]) * 3 + 1] * 255.0;
            plot_data[2] = RGB[((int) data[given_row_ordering[i]][given_col_ordering[j]]) * 3 + 2] * 255.0;
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);// to save in RGBdata
          }
        }
      }
      // scale_data is still filled so sedimenting and block searches have values to sort on.
      ScaleCondition(scale_id, data, no_row, no_col, scale_data);
      // The bar boundaries are the category indices 0..no_color rather than data values.
      barValue = new double[no_color + 1];
      for (int k = 0; k < no_color + 1; k++) {
        barValue[k] = k;
      }
      return;
    }

    // Discrete palette 24 counts down, using index 26 minus the value: 0 takes entry 26, 26 takes
    // entry 0 and 3 takes entry 23. Values must lie in 0..26.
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

    // Scaling sets scale_data, dataMin and dataMax, which the bar boundaries below depend on, so
    // it must run first. Its time is printed to standard output.
    long startTime1 = System.currentTimeMillis();
    ScaleCondition(scale_id, data, no_row, no_col, scale_data);
    long endTime1 = System.currentTimeMillis();
    System.out.println("       ScaleCondition: " + ((float) ((endTime1 - startTime1)) / 1000) + " seconds.");

    int k;
    barValue = new double[no_color + 1];

    for (k = 0; k < no_color + 1; k++) {
      // Evenly spaced boundaries; for example, no_color 10 with dataMin -1 and dataMax 1 gives -1,
      // -0.8, ..., 1.
      barValue[k] = (double) (k) / (no_color) * (dataMax - dataMin) + dataMin;
    }

    // For symmetric data only cells with j <= i are computed. Each colour is written to both (i,
    // j) and (j, i), so the matrix must be square.
    if (isSymData) {
      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < i + 1; j++) {// compute lower triangle
          if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
          } else {
            // Maps a scale value in 0..1 to a palette entry and flips it, so high values take
            // entry 0. With no_color 10: 0.37 gives floor 3, then entry 6; 1.0 gives 10, clamped
            // to 9, then entry 0; values below 0 clamp to entry 9.
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k >= no_color)
              k = no_color - 1;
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
      // Diagnostic output of the matrix size.
      System.out.println("no_row: " + no_row);
      System.out.println("no_col: " + no_col);

      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
          } else {
            // Same clamp-and-flip mapping as the symmetric branch, applied to every cell.
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);

            if (k >= no_color)
              k = no_color - 1;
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

	
/**
 * Colours a single-column view, one row per entry, directly from three signed values per row. rc 1
 * is the only case that paints; any other rc just sets the sizes and copies the data. no_color
 * comes from the color_id field, which this method does not change.
 */
public void makecGAPData_rc(double [][] data,int no_row,int no_col,int rc,int scale_id,BufferedImage InputImage,double maxr,double maxg,double maxb) {

		this.no_row=no_row;
		this.no_col=no_col;
		this.scale_id=scale_id;

        image=InputImage;

		if (firstTime) {
			origdata = new double [no_row][no_col];
			RGBdata = new double [no_row][no_col][3];
			scale_data= new double[no_row][no_col];

			width = image.getWidth();
			height =  image.getHeight();
			init_width = width * ratio;
			init_height = height * ratio;
			if (no_col < 10) init_width = width * ratio*2;
			if (no_row < 10) init_height = height * ratio*2;
			r_width = init_width;
			r_height = init_height;
		}

		no_color=plot_type[color_id];

		StatMath co=new StatMath();

        co.arraycopy(data,no_row,no_col,origdata);

		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		double[] missing_color=new double[3];

         if (rc==1){
         		for (int i=0;i<no_row;i++) {
						// data is read from row 1 onward, with columns 1 to 3 as red, green and
						// blue, so display row i uses data[i+1]. colorT maps each value from
						// -max..max to 0..255.
						plot_data[0]=colorT(data[i+1][1],maxr);   //r
						plot_data[1]=colorT(data[i+1][2],maxg);   //g
						plot_data[2]=colorT(data[i+1][3],maxb);   //b
	                    image.setRGB(0,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    // fillRGBdata maps i through given_row_ordering, so the orderings must
	                    // already exist.
	                    fillRGBdata(i,0,plot_data);
				}

						// The bar boundaries are plain indices here.
						barValue=new double[no_color+1];
							for (int j=0;j<no_color+1;j++) {
										barValue[j]=j;
							}
         }

	}
	
/**
 * Draws category colour columns. Each display column holds the categories of one variable, stacked
 * from the bottom and coloured from three signed values per category. rc 2 is the only case that
 * paints; the whole image is cleared to white first, so cells beyond a variable's category count
 * stay white.
 */
public void makecGAPData_cat(double [][] data,int no_row,int no_col,int rc,int scale_id,BufferedImage InputImage,double maxr,double maxg,double maxb,int[] catmap,int[] acat) {

		this.no_row=no_row;
		this.no_col=no_col;
		this.scale_id=scale_id;

        image=InputImage;

		if (firstTime) {
			origdata = new double [no_row][no_col];
			RGBdata = new double [no_row][no_col][3];
			scale_data= new double[no_row][no_col];
		// RGBdata starts white only on the first call. Later calls keep earlier colours in any
		// cell that is not repainted.
		for (int i=0;i<no_row;i++) {
			for (int j=0;j<no_col;j++) {
				RGBdata[i][j][0]=255;
				RGBdata[i][j][1]=255;
				RGBdata[i][j][2]=255;
			}
		}

			width = image.getWidth();
			height =  image.getHeight();
			init_width = width * ratio;
			init_height = height * ratio;
			if (no_col < 10) init_width = width * ratio*2;
			if (no_row < 10) init_height = height * ratio*2;
			r_width = init_width;
			r_height = init_height;
		}

		no_color=plot_type[color_id];

		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		double[] missing_color=new double[3];

                         int pt;
                         // Clears every image pixel to white before the category stacks are drawn.
                         for (int i=0;i<no_col;i++) {
                         	for (int j=0;j<no_row;j++) {
	                    		image.setRGB(i,j,RGB(255,255,255));
	                    	}
		         	}

         if (rc==2){
         	for (int i=1;i<=no_col;i++){
         			// catmap[i-1] is the data row just before this variable's first category, and
         			// acat[i-1] is its category count. pt is advanced before each read, so the
         			// first read is catmap+1; for example, catmap 0 and acat 3 read rows 1, 2 and
         			// 3.
         			pt=catmap[i-1];
			 	for (int j=1;j<=acat[i-1];j++) {
         		pt++;
					// A category whose three values are all zero is drawn white.
					if (data[pt][1]==0 && data[pt][2]==0 && data[pt][3]==0) {
						plot_data[0]=255;   //r
						plot_data[1]=255;   //g
						plot_data[2]=255;   //b
				    }else {
						plot_data[0]=colorT(data[pt][1],maxr);   //r
						plot_data[1]=colorT(data[pt][2],maxg);   //g
						plot_data[2]=colorT(data[pt][3],maxb);   //b
                    }
         	                    // Category j goes to image row no_row-j, so the first category
         	                    // sits in the bottom row. With no_row 5, the three categories of
         	                    // the example above fill rows 4, 3 and 2.
         	                    image.setRGB(i-1,no_row-j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(no_row-j,i-1,plot_data);
                    }
					}
						barValue=new double[no_color+1];
							for (int i=0;i<no_color+1;i++) {
										barValue[i]=i;
							}
         }

	}
	
/**
 * Colours a matrix from separate red, green and blue matrices. Global relative scaling (mode 3) is
 * used only to pick missing cells and set the bar range. Discrete palette 14 bypasses that and
 * colours from the values; symmetric data is coloured from the palette instead of RR, GG and BB.
 */
public void makecGAPData(double [][] data,int no_row,int no_col,BufferedImage InputImage,
	double RR[][],double GG[][],double BB[][],double maxr,double maxg,double maxb) {

		int scale_id=3;

		this.no_row=no_row;
		this.no_col=no_col;

        image=InputImage;

		if (firstTime) {
			origdata = new double [no_row][no_col];
			RGBdata = new double [no_row][no_col][3];
			scale_data= new double[no_row][no_col];

			width = image.getWidth();
			height =  image.getHeight();
			init_width = width * ratio;
			init_height = height * ratio;
			if (no_col < 10) init_width = width * ratio*2;
			if (no_row < 10) init_height = height * ratio*2;
			r_width = init_width;
			r_height = init_height;
		}

		no_color=plot_type[color_id];

		StatMath co=new StatMath();

        co.arraycopy(data,no_row,no_col,origdata);

		int k;
		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		SelectColor(color_id, RGB, no_color, isReverseColor);
		double[] missing_color=new double[3];
		selectMissingColor(1, missing_color);

		// Discrete palette 14: values are palette indices as in makeGAPData, but there is no
		// missing-value test.
		if (color_id==14) {
	  	if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for(int j=0;j<no_col;j++) {
									                    plot_data[0]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3+0]*255.0;   //r
						plot_data[1]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3+1]*255.0;   //g
						plot_data[2]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3+2]*255.0;   //b
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
			          }
		     }
		  ScaleCondition(scale_id,data, no_row, no_col, scale_data);
			barValue=new double[no_color+1];
				for (int i=0;i<no_color+1;i++) {
							barValue[i]=i;
				}
	  		return;
	  	}
	  }

		// Scaling runs first so scale_data, dataMin and dataMax are ready for the bar and for the
		// symmetric missing test.
		long startTime1 = System.currentTimeMillis();

		ScaleCondition(scale_id, data, no_row,no_col, scale_data);

		long endTime1 = System.currentTimeMillis();
		System.out.println("       ScaleCondition: " +(endTime1-startTime1)/1000f+" seconds.");

		barValue=new double[no_color+1];
			for (int i=0;i<no_color+1;i++) {
					barValue[i]=(double) i/no_color*(dataMax-dataMin)+dataMin;
			}

			// The symmetric branch uses the palette mapping and mirrors each cell, exactly as in
			// makeGAPData.
			if (isSymData) {
				for (int i=0;i<no_row;i++) {
					for (int j=0;j<i+1;j++) {
						if (scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
							plot_data[0]=missing_color[0];
							plot_data[1]=missing_color[1];
							plot_data[2]=missing_color[2];
						} else {
							k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
							if (k>=no_color) k=no_color-1;
							if (k<0) k=0;
							k=no_color-k-1;
							plot_data[0]=RGB[k*3+0]*255.0;   //r
							plot_data[1]=RGB[k*3+1]*255.0;   //g
							plot_data[2]=RGB[k*3+2]*255.0;   //b
						}
	                     image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(i,j,plot_data);
	                     image.setRGB(i,j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(j,i,plot_data);

					}
		        }
	   	} else {
				// Non-symmetric cells take their colour through colorT from RR, GG and BB at the
				// display position, indexed from 1. These reads ignore the orderings, so the
				// matrices must already be in display order.
				for (int i=0;i<no_row;i++) {
	   		   	for (int j=0;j<no_col;j++) {
						// Here missing cells are found in the raw data rather than in scale_data.
						if (data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
							plot_data[0]=missing_color[0];
							plot_data[1]=missing_color[1];
							plot_data[2]=missing_color[2];
						} else {
							k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
							if (k>=no_color) k=no_color-1;
							if (k<0) k=0;
							k=no_color-k-1;
							plot_data[0]=colorT(RR[i+1][j+1],maxr);   //r
							plot_data[1]=colorT(GG[i+1][j+1],maxg);   //g
							plot_data[2]=colorT(BB[i+1][j+1],maxb);   //b


						}
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
					}
		        }


	   	}
	}
	
/**
 * Maps a value in -|m|..|m| onto 0..255 for either sign of m: the value plus |m|, divided by 2|m|,
 * times 255. For example, with m 2, r 1 gives 3*255/4, truncated to 191, and r -2 gives 0. m 0
 * gives 0. Values outside the range fall outside 0..255, and RGB then masks them to 8 bits.
 */
public int colorT(double r, double _maxrgb) {
		int cl;

		if (_maxrgb>0){
				cl=(int) ((r+_maxrgb)*255.0/(2*_maxrgb));
		}else if (_maxrgb<0){
				cl=(int) ((r-_maxrgb)*255.0/(-2*_maxrgb));
		}else {
			    	cl=0;
				}

		return cl;

	}
	
/**
 * Builds the view from a flat row-major array in which cell (i, j) is Adata[i*no_col+j]; with
 * no_col 4, cell (2, 1) is Adata[9]. Unlike the 2D version it always allocates the arrays and
 * shows one screen pixel per cell. The orderings must already be set.
 */
public void makeGAPData(double [] Adata,int no_row, int no_col,int color_id,int scale_id,BufferedImage InputImage) {

		this.no_row=no_row;
		this.no_col=no_col;

		origdata = new double [no_row][no_col];
		RGBdata = new double [no_row][no_col][3];
		scale_data= new double[no_row][no_col];
		this.color_id=color_id;
		this.scale_id=scale_id;

        image=InputImage;

		width = image.getWidth();
		height =  image.getHeight();
		init_width = width;
		init_height = height;
		r_width = init_width;
		r_height = init_height;

		no_color=plot_type[color_id];

		int no_run;

		int k;
		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		SelectColor(color_id, RGB, no_color,isReverseColor);

		// Discrete palette 14 colours by value and returns without touching barValue.
		if (color_id==14) {
	  	if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for(int j=0;j<no_col;j++) {
						origdata[i][j]=Adata[i*no_col+j];
	                    plot_data[0]=RGB[(int)origdata[i][j]*3+0]*255.0;   //r
						plot_data[1]=RGB[(int)origdata[i][j]*3+1]*255.0;   //g
						plot_data[2]=RGB[(int)origdata[i][j]*3+2]*255.0;   //b
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
			          }
		     }
		  ScaleCondition(scale_id,origdata, no_row, no_col, scale_data);
	  		return;
	  	}
	  }

			// For continuous data the whole matrix is copied into origdata before scaling, because
			// ScaleCondition reads it.
			for (int i=0;i<no_row;i++) {
				for(int j=0;j<no_col;j++) {
						origdata[i][j]=Adata[i*no_col+j];
			          }
		     }


		ScaleCondition(scale_id,origdata, no_row,no_col, scale_data);

		barValue=new double[no_color+1];
			for (int i=0;i<no_color+1;i++) {
					barValue[i]=(double) i/no_color*(dataMax-dataMin)+dataMin;
			}

			// Symmetric data runs j only up to i and mirrors each cell. Every cell takes a palette
			// colour here; there is no separate missing colour.
			for (int i=0;i<no_row;i++) {
				if (isSymData) {
					no_run=i+1;
	    			} else {
					no_run=no_col;
				}
	   		   	for (int j=0;j<no_run;j++) {
					k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
					if (k>=no_color) k=no_color-1;
					if (k<0) k=0;
					k=no_color-k-1;
					plot_data[0]=RGB[k*3+0]*255.0;   //r
					plot_data[1]=RGB[k*3+1]*255.0;   //g
					plot_data[2]=RGB[k*3+2]*255.0;   //b
					origdata[i][j]=Adata[i*no_col+j];
	                image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                fillRGBdata(i,j,plot_data);
					if (isSymData) {
						// Also mirrors origdata, so the lower triangle of Adata ends up supplying
						// both halves.
						origdata[j][i]=Adata[i*no_col+j];
	                    image.setRGB(i,j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(j,i,plot_data);
					}
		        }
		    }
	}
	
/**
 * Builds a colour bar with one pixel per palette entry: one row when horizontal, one column
 * otherwise, with identity orderings. Setting ratio to 1 changes the shared field, so later sizes
 * computed from ratio in this instance are not enlarged. color_id 99 instead copies a bundled
 * image.
 */
public void makeBarData(boolean isHorizontal, int color_id) {
		this.isHorizontal=isHorizontal;
		this.color_id=color_id;

	if (color_id !=99) {
		no_color=plot_type[color_id];
		if (isHorizontal) {
			no_col=no_color;
			no_row=1;
		} else {
			no_row=no_color;
			no_col=1;
		}
		image=new BufferedImage(no_col,no_row,BufferedImage.TYPE_INT_RGB);
		width = image.getWidth();
		height =  image.getHeight();
		ratio=1;
		init_width = width*ratio;
		init_height = height*ratio;
		r_width = init_width;
		r_height = init_height;

		double[] RGBbar=new double[no_color*3];
		SelectColor(color_id,RGBbar, no_color,isReverseColor);

		given_row_ordering=new int[no_row];
		given_col_ordering=new int[no_col];


		if (isHorizontal) {
			for (int i=0;i<no_row;i++) {
				given_row_ordering[i]=i;
				for (int j=0;j<no_col;j++) {
					// Horizontal bar: column j shows entry j, so entry 0 is at the left.
					image.setRGB(j,i,RGB((int)(RGBbar[j*3+0]*255.0),(int)(RGBbar[j*3+1]*255.0), (int)(RGBbar[j*3+2]*255.0)));
				}
			}
		} else {
			for (int i=0;i<no_row;i++) {
				given_row_ordering[i]=i;
				for (int j=0;j<no_col;j++) {
					// Vertical bar: row i shows entry i, so entry 0, which the cell mapping gives
					// to the highest values, is at the top.
					image.setRGB(j,i,RGB((int)(RGBbar[i*3+0]*255.0),(int)(RGBbar[i*3+1]*255.0), (int)(RGBbar[i*3+2]*255.0)));
				}
			}
		}
		for (int i=0;i<no_col;i++) {
			given_col_ordering[i]=i;
		}
      } else 
        {
    // color_id 99: the bar is drawn from a bundled image
    URL im_cGAP_color = CalraVio_2.class.getResource("images/cgap_color_h.gif");
        // Any area the bundled image does not cover stays black, the initial colour of a new
        // TYPE_INT_RGB image. Width, height and r_width are not updated on this path.
        image=new BufferedImage(12,197,BufferedImage.TYPE_INT_RGB);
        ImageIcon icon = new ImageIcon(im_cGAP_color);
        Image image1=icon.getImage();
        Graphics g=image.getGraphics();
		g.drawImage(image1, 0, 0, null);
		g.dispose();
		
	}
	}
	// redraws the GAP image with a new coloring, using the current scale setting
	
public void restoreGAPData(int color_id)
	{
		// Recolours the existing data with another palette, keeping scale_id and the orderings.
		// origdata is rescaled first so scale_data and the bar range match.
		this.color_id=color_id;

		no_color=plot_type[color_id];
		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		SelectColor(color_id, RGB, no_color, isReverseColor);
		double[] missing_color=new double[3];

		selectMissingColor(1, missing_color);

		// The discrete palettes colour from origdata values as in makeGAPData, but without a
		// missing-value test and without updating barValue.
		if (color_id==14) {
		if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for (int j=0;j<no_col;j++) {
					 plot_data[0]=RGB[(int) origdata[given_row_ordering[i]][given_col_ordering[j]]*3+0]*255.0;   //r
					plot_data[1]=RGB[(int) origdata[given_row_ordering[i]][given_col_ordering[j]]*3+1]*255.0;   //g
					plot_data[2]=RGB[(int) origdata[given_row_ordering[i]][given_col_ordering[j]]*3+2]*255.0;   //b
					 image.setRGB(j,i,RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
					 fillRGBdata(i,j,plot_data);
				}
			}
	   		ScaleCondition(scale_id, origdata, no_row,no_col, scale_data);
			return;
		}
	  }

	  if (color_id==24) {
		if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for (int j=0;j<no_col;j++) {
					 plot_data[0]=RGB[(int) (26-origdata[given_row_ordering[i]][given_col_ordering[j]])*3+0]*255.0;   //r
					plot_data[1]=RGB[(int) (26-origdata[given_row_ordering[i]][given_col_ordering[j]])*3+1]*255.0;   //g
					plot_data[2]=RGB[(int) (26-origdata[given_row_ordering[i]][given_col_ordering[j]])*3+2]*255.0;   //b
					 image.setRGB(j,i,RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
					 fillRGBdata(i,j,plot_data);
				}
			}
	   		ScaleCondition(scale_id, origdata, no_row,no_col, scale_data);
			return;
		}
	  }

	  	// Continuous path: rescales origdata with the current scale_id, refreshes the bar and
	  	// recolours each cell as in makeGAPData.
	  	ScaleCondition(scale_id, origdata, no_row,no_col, scale_data);

		barValue=new double[no_color+1];
			for (int i=0;i<no_color+1;i++) {
					barValue[i]=(double) i/no_color*(dataMax-dataMin)+dataMin;
			}

		int k;

		// Symmetric case: missing cells are written only at (i, j), while palette cells are
		// written at both mirrored positions.
		if (isSymData) {
			for (int i=0;i<no_row;i++) {
				for (int j=0;j<i+1;j++) {
					if (scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
						plot_data[0]=missing_color[0];
						plot_data[1]=missing_color[1];
						plot_data[2]=missing_color[2];
	                     image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(i,j,plot_data);
					} else {
						k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
						if (k>=no_color) k=no_color-1;
						if (k<0) k=0;
						k=no_color-k-1;
						plot_data[0]=RGB[k*3+0]*255.0;   //r
						plot_data[1]=RGB[k*3+1]*255.0;   //g
						plot_data[2]=RGB[k*3+2]*255.0;   //b

	                     image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(i,j,plot_data);

	                     image.setRGB(i,j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(j,i,plot_data);
					}
				}
			}
		} else {

			for (int i=0;i<no_row;i++) {
				for (int j=0;j<no_col;j++) {
					if (scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
						plot_data[0]=missing_color[0];
						plot_data[1]=missing_color[1];
						plot_data[2]=missing_color[2];
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
					} else {
						k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
						if (k>=no_color) { k=no_color-1;}
						if (k<0) k=0;
						k=no_color-k-1;
						plot_data[0]=RGB[k*3+0]*255.0;   //r
						plot_data[1]=RGB[k*3+1]*255.0;   //g
						plot_data[2]=RGB[k*3+2]*255.0;   //b

	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
					}
				}
			}
		}
	}

/**
 * Optionally repeats a transform on the matrix and shows the result, then optionally projects rows
 * onto three vectors from geneig for 2D and 3D scatter plots. no_iter 0 redraws the current
 * scale_data once. A positive no_iter switches to palette 6 and on each pass replaces the matrix
 * with StatMath.correlation of the previous one. rowORcol 0 works on rows and 1 on columns, which
 * changes only no_obs and the captions.
 */
public void iteraiveGAPData(int no_iter, boolean show2D, boolean show3D, int rowORcol) {
    int no_obs;
    String caption;

    if (rowORcol == 0) {
      no_obs = no_row;
      caption = new String("Rows");
    } else {
      no_obs = no_col;
      caption = new String("Columns");
    }
    // Any positive no_iter forces palette 6 with its 200 entries (plot_type[6]), overriding the
    // current colour.
    if (no_iter > 0) {
      color_id = 6;
      no_color = 200;
    }
    int no_step;
    int iter;
    int k;
    double[] plot_data = new double[3];
    // RGB is sized from no_color, which the lines above may just have changed to 200.
    double[] RGB = new double[no_color * 3];
    SelectColor(color_id, RGB, no_color, isReverseColor);
    // Both work matrices are no_obs by no_col, so with rowORcol 1, where no_obs equals no_col, the
    // matrix must be square.
    double[][] iterData = new double[no_obs][no_col];
    double[][] data = new double[no_obs][no_col];
    StatMath co = new StatMath();
    co.arraycopy(origdata, no_obs, no_col, data);

    // no_step is the number of passes; no_iter 0 gives one pass that repaints the existing
    // scale_data.
    if (no_iter == 0) {
      no_step = 1;
    } else {
      no_step = no_iter;
    }

    for (iter = 0; iter < no_step; iter++) {
      if (no_iter != 0) {
        // Each pass feeds the previous result back in, because data is overwritten with iterData
        // after painting.
        iterData = co.correlation(data, no_obs, no_col);
      }
      if (isSymData) {
        for (int i = 0; i < no_obs; i++) {
          for (int j = 0; j < i + 1; j++) {
            if (no_iter != 0) {
              // The result is treated as lying in -1..1: (r+1)/2 maps it to 0..1, so -0.5 becomes
              // 0.25. The palette mapping then flips the entry as in makeGAPData.
              scale_data[given_row_ordering[i]][given_col_ordering[j]] = (iterData[given_row_ordering[i]][given_col_ordering[j]] + 1.0) / 2.0;
            }
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k >= no_color) {
              k = no_color - 1;
            }
            if (k < 0) {
              k = 0;
            }
            k = no_color - k - 1;
            plot_data[0] = RGB[k * 3 + 0] * 255.0;
            plot_data[1] = RGB[k * 3 + 1] * 255.0;
            plot_data[2] = RGB[k * 3 + 2] * 255.0;
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
            image.setRGB(i, j, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(j, i, plot_data);
          }// end of j
        }// end of i

        co.arraycopy(iterData, no_obs, no_col, data);
      } else {
        for (int i = 0; i < no_obs; i++) {
          // The non-symmetric mode also walks a no_obs by no_obs square.
          for (int j = 0; j < no_obs; j++) {
            if (no_iter != 0) {
              scale_data[given_row_ordering[i]][given_col_ordering[j]] = (iterData[given_row_ordering[i]][given_col_ordering[j]] + 1.0) / 2.0;
            }
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k >= no_color) {
              k = no_color - 1;
            }
            if (k < 0) {
              k = 0;
            }
            k = no_color - k - 1;
            plot_data[0] = RGB[k * 3 + 0] * 255.0;
            plot_data[1] = RGB[k * 3 + 1] * 255.0;
            plot_data[2] = RGB[k * 3 + 2] * 255.0;
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
          }// end of j
        }// end of i

        co.arraycopy(iterData, no_obs, no_col, data);
      }
      // repaint only queues a paint request, so Swing may merge the requests of several passes
      // into one paint.
      repaint();
    }
    if (show2D || show3D) {
      // eig.eigs fills eigenvectors with no_eigen columns, computed from iterData after iterating
      // or from origdata otherwise.
      int no_eigen = 3;

      double[] eigenvalues = new double[no_eigen];
      double[][] eigenvectors = new double[no_obs][no_eigen];
      geneig eig = new geneig();
      if (no_iter != 0)
        eig.eigs(iterData, no_obs, no_eigen, eigenvalues, eigenvectors, true);
      else
        eig.eigs(origdata, no_obs, no_eigen, eigenvalues, eigenvectors, true);
      double[][] ThreeColumnData = new double[no_obs][3];
      double[][] TwoColumnData = new double[no_obs][2];
      // Coordinate c of each observation is the dot product of its matrix row with column c of
      // eigenvectors. The 2D plot reuses the first two coordinates.
      for (int i = 0; i < no_obs; i++) {
        ThreeColumnData[i][0] = 0.0;
        ThreeColumnData[i][1] = 0.0;
        ThreeColumnData[i][2] = 0.0;
        for (int j = 0; j < no_obs; j++) {
          if (no_iter != 0) {
            ThreeColumnData[i][0] = ThreeColumnData[i][0] + iterData[i][j] * eigenvectors[j][0];
            ThreeColumnData[i][1] = ThreeColumnData[i][1] + iterData[i][j] * eigenvectors[j][1];
            ThreeColumnData[i][2] = ThreeColumnData[i][2] + iterData[i][j] * eigenvectors[j][2];
          } else {
            ThreeColumnData[i][0] = ThreeColumnData[i][0] + origdata[i][j] * eigenvectors[j][0];
            ThreeColumnData[i][1] = ThreeColumnData[i][1] + origdata[i][j] * eigenvectors[j][1];
            ThreeColumnData[i][2] = ThreeColumnData[i][2] + origdata[i][j] * eigenvectors[j][2];
          }
        }
        TwoColumnData[i][0] = ThreeColumnData[i][0];
        TwoColumnData[i][1] = ThreeColumnData[i][1];
      }

      Color[] CL = new Color[no_obs]; /* Colour of each plotted point */
      myColor myC = new myColor();
      double[] OneData = new double[no_obs];
      // Point colours come from the first column (for rows) or the first row (for columns) of the
      // active file, passed through myColor with adaptee's colour id 4.
      if (rowORcol == 0) {
        OneData = adaptee.myfile[adaptee.atfile].getColumnData(0);
        myC.isDiscrete = adaptee.myfile[adaptee.atfile].getColumnData_isDiscrete;
        CL = myC.getColor(OneData, no_obs, adaptee.color_id[4]);
      } else {
        OneData = adaptee.myfile[adaptee.atfile].getRowData(0);
        myC.isDiscrete = adaptee.myfile[adaptee.atfile].getRowData_isDiscrete;
        CL = myC.getColor(OneData, no_obs, adaptee.color_id[4]);
      }

      // The Plots holder is created once and reused, so repeated calls update the same windows.
      if (pObj == null)
        pObj = new Plots(adaptee);
      if (show2D) {
        pObj.UpdatedScatterPlot2D(TwoColumnData, "2D ScatterPlot: " + caption, CL, no_obs);
        pObj.set2DLabel("V1", "V2");
      }
      if (show3D) {
        pObj.UpdatedScatterPlot3D(ThreeColumnData, "3D ScatterPlot: " + caption, CL, no_obs);
        pObj.set3DLabel("V1", "V2", "V3");
      }
    }
    // The window of a plot that was not requested is disposed and its reference cleared, so no
    // stale window stays open between calls.
    if (!show2D) {
      if (pObj != null && pObj.ScatterPlot2D_PlotView != null) {
        pObj.ScatterPlot2D_PlotView.dispose();
        pObj.ScatterPlot2D_PlotView = null;
      }
    }
    if (!show3D) {
      if (pObj != null && pObj.ScatterPlot3D_PlotView != null) {
        pObj.ScatterPlot3D_PlotView.dispose();
        pObj.ScatterPlot3D_PlotView = null;
      }
    }
  }

/**
 * Redraws the colour bar for another palette. It keeps the orientation chosen by makeBarData and
 * recomputes barValue from the current dataMin and dataMax; the display size and orderings stay as
 * they were.
 */
public void ChangeColorBar(int color_id) {
    this.color_id = color_id;
    if (color_id != 99) {
      no_color = plot_type[color_id];
      if (isHorizontal) {
        no_col = no_color;
        no_row = 1;
      } else {
        no_row = no_color;
        no_col = 1;
      }
      // A new image replaces the old one, with one pixel per entry; r_width and r_height are not
      // updated to match.
      image = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);

      int k;
      double[] RGBbar = new double[no_color * 3];
      SelectColor(color_id, RGBbar, no_color, isReverseColor);
      int i, j;

      barValue = new double[no_color + 1];
      for (k = 0; k < no_color + 1; k++) {
        barValue[k] = (double) k / no_color * (dataMax - dataMin) + dataMin;
      }
      if (isHorizontal) {
        for (i = 0; i < no_row; i++) {
          for (j = 0; j < no_col; j++) {
            image.setRGB(j, i, RGB((int) (255.0 * RGBbar[j * 3 + 0]), (int) (255.0 * RGBbar[j * 3 + 1]), (int) (255.0 * RGBbar[j * 3 + 2])));
          }
        }
      } else {
        for (i = 0; i < no_row; i++) {
          for (j = 0; j < no_col; j++) {
            image.setRGB(j, i, RGB((int) (255.0 * RGBbar[i * 3 + 0]), (int) (255.0 * RGBbar[i * 3 + 1]), (int) (255.0 * RGBbar[i * 3 + 2])));
          }
        }
      }
    } else {
      URL im_cGAP_color = CalraVio_2.class.getResource("images/cgap_color_h.gif");
      image = new BufferedImage(12, 197, BufferedImage.TYPE_INT_RGB);
      ImageIcon icon;
      icon = new ImageIcon(im_cGAP_color);
      Image image1 = icon.getImage();
      Graphics g = image.getGraphics();
      g.drawImage(image1, 0, 0, null);
      g.dispose();
    }
  }

public void ChangeColor(BufferedImage InputImage, int color_id) {
    // gapIF is the selected frame whenever adaptee exists. The discrete non-covariance branches
    // below read its hml_amincat, so they need a frame.
    GAPFrame gapIF = adaptee == null ? null : (GAPFrame) adaptee.desk.getSelectedFrame();
    int k;
    image = InputImage;
    this.color_id = color_id;
    // cGAP frames with color_id 99 or 2 colour each cell through colorT from the frame's raw red,
    // green and blue matrices, indexed from 1 in data order. Neither the palette nor no_color is
    // used.
    if ((color_id == 99 || color_id == 2) && gapIF != null && gapIF.is_cGAP) {
      double[] plot_data = new double[3];
      double[] missing_color = new double[3];
      selectMissingColor(1, missing_color);
      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
          } else {
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k >= no_color) {
              k = no_color - 1;
            }
            if (k < 0) {
              k = 0;
            }
            k = no_color - k - 1;
            plot_data[0] = colorT(gapIF.cGAP_rawdata_color_R[given_row_ordering[i] + 1][given_col_ordering[j] + 1], gapIF.maxr);
            plot_data[1] = colorT(gapIF.cGAP_rawdata_color_G[given_row_ordering[i] + 1][given_col_ordering[j] + 1], gapIF.maxg);
            plot_data[2] = colorT(gapIF.cGAP_rawdata_color_B[given_row_ordering[i] + 1][given_col_ordering[j] + 1], gapIF.maxb);
          }
          image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
          fillRGBdata(i, j, plot_data);
        }
      }
    } else {
      // Palette path: barValue is refreshed from the current range without rescaling.
      no_color = plot_type[color_id];
      double[] RGB = new double[no_color * 3];
      double[] plot_data = new double[3];
      SelectColor(color_id, RGB, no_color, isReverseColor);
      double[] missing_color = new double[3];
      selectMissingColor(1, missing_color);

      barValue = new double[no_color + 1];
      for (k = 0; k < no_color + 1; k++) {
        barValue[k] = (double) k / no_color * (dataMax - dataMin) + dataMin;
      }
      int no_run;
      if (color_id == 14 && isDiscrete) {
        for (int i = 0; i < no_row; i++) {
          for (int j = 0; j < no_col; j++) {
            if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
              plot_data[0] = missing_color[0];
              plot_data[1] = missing_color[1];
              plot_data[2] = missing_color[2];
            } else {
              // With isCov, palette 14 is indexed by 16 minus the value. Otherwise the value is
              // shifted by its column's smallest category, so with hml_amincat[j] 2 a value of 3
              // takes entry 2. The shift uses display column j, not the data column.
              if (isCov) {
                plot_data[0] = 255.0
                        * RGB[((int) (16 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 0];
                plot_data[1] = 255.0
                        * RGB[((int) (16 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 1];
                plot_data[2] = 255.0
                        * RGB[((int) (16 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 2];
              } else {
                plot_data[0] = 255.0
                        * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                - gapIF.hml_amincat[j] + 1)) * 3 + 0];
                plot_data[1] = 255.0
                        * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                - gapIF.hml_amincat[j] + 1)) * 3 + 1];
                plot_data[2] = 255.0
                        * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                - gapIF.hml_amincat[j] + 1)) * 3 + 2];
              }
            }
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
          }
        }
      } else {
        if (color_id == 24 && isDiscrete) {
          for (int i = 0; i < no_row; i++) {
            for (int j = 0; j < no_col; j++) {
              if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
                plot_data[0] = missing_color[0];
                plot_data[1] = missing_color[1];
                plot_data[2] = missing_color[2];
              } else {
                // Palette 24 follows the same rule, with 26 minus the value under isCov.
                if (isCov) {
                  plot_data[0] = 255.0
                          * RGB[((int) (26 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 0];
                  plot_data[1] = 255.0
                          * RGB[((int) (26 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 1];
                  plot_data[2] = 255.0
                          * RGB[((int) (26 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 2];
                } else {
                  plot_data[0] = 255.0
                          * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                  - gapIF.hml_amincat[j] + 1)) * 3 + 0];
                  plot_data[1] = 255.0
                          * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                  - gapIF.hml_amincat[j] + 1)) * 3 + 1];
                  plot_data[2] = 255.0
                          * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                  - gapIF.hml_amincat[j] + 1)) * 3 + 2];
                }
              }
              image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
              fillRGBdata(i, j, plot_data);
            }
          }
        } else {
          // Continuous path as in makeGAPData. In symmetric mode only non-missing cells are
          // mirrored.
          for (int i = 0; i < no_row; i++) {
            if (isSymData) {
              no_run = i + 1;
            } else {
              no_run = no_col;
            }
            for (int j = 0; j < no_run; j++) {
              if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
                plot_data[0] = missing_color[0];
                plot_data[1] = missing_color[1];
                plot_data[2] = missing_color[2];
                image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
                fillRGBdata(i, j, plot_data);
              } else {
                k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
                if (k >= no_color) {
                  k = no_color - 1;
                }
                if (k < 0) {
                  k = 0;
                }
                k = no_color - k - 1;
                plot_data[0] = 255.0 * RGB[k * 3 + 0];
                plot_data[1] = 255.0 * RGB[k * 3 + 1];
                plot_data[2] = 255.0 * RGB[k * 3 + 2];
                image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
                fillRGBdata(i, j, plot_data);
                if (isSymData) {
                  image.setRGB(i, j, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
                  fillRGBdata(j, i, plot_data);
                }
              }
            }// j loop
          }
        }
      }
    }
    repaint();
  }
  
/**
 * Finds, for each channel, the signed value with the largest magnitude over albxx rows 1..no_row
 * and albcat rows 1..n_cat; colorT scales against it. The start value is the magnitude of row 1
 * and later winners keep their sign, which colorT handles the same. For example, red values 0.5
 * then -2 give maxr -2, so colorT spreads -2..2 over 0..255.
 */
public void initcolorprocess() {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    gapIF.maxr = Math.abs(gapIF.albxx[1][1]);
    gapIF.maxg = Math.abs(gapIF.albxx[1][2]);
    gapIF.maxb = Math.abs(gapIF.albxx[1][3]);
    for (int i = 2; i <= no_row; i++) {
      if (Math.abs(gapIF.albxx[i][1]) > Math.abs(gapIF.maxr)) {
        gapIF.maxr = gapIF.albxx[i][1];
      }
      if (Math.abs(gapIF.albxx[i][2]) > Math.abs(gapIF.maxg)) {
        gapIF.maxg = gapIF.albxx[i][2];
      }
      if (Math.abs(gapIF.albxx[i][3]) > Math.abs(gapIF.maxb)) {
        gapIF.maxb = gapIF.albxx[i][3];
      }
    }
    for (int i = 1; i <= gapIF.n_cat; i++) {
      if (Math.abs(gapIF.albcat[i][1]) > Math.abs(gapIF.maxr)) {
        gapIF.maxr = gapIF.albcat[i][1];
      }
      if (Math.abs(gapIF.albcat[i][2]) > Math.abs(gapIF.maxg)) {
        gapIF.maxg = gapIF.albcat[i][2];
      }
      if (Math.abs(gapIF.albcat[i][3]) > Math.abs(gapIF.maxb)) {
        gapIF.maxb = gapIF.albcat[i][3];
      }
    }
  }

/**
 * Single-column view: display row i takes, through colorT, the three values of albxx row
 * given_row_ordering[i]+1 (indexed from 1). initcolorprocess should already have set maxr, maxg
 * and maxb.
 */
public void ChangeColor_albxx(BufferedImage InputImage) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    image = InputImage;
    double[] plot_data = new double[3];
    for (int i = 0; i < no_row; i++) {
      plot_data[0] = colorT(gapIF.albxx[given_row_ordering[i] + 1][1], gapIF.maxr);
      plot_data[1] = colorT(gapIF.albxx[given_row_ordering[i] + 1][2], gapIF.maxg);
      plot_data[2] = colorT(gapIF.albxx[given_row_ordering[i] + 1][3], gapIF.maxb);
      image.setRGB(0, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
      fillRGBdata(i, 0, plot_data);
    }
    repaint();
  }

/**
 * Redraws the category stacks from albcat in the current column order. Cells and image are cleared
 * to white, then each display column j draws its variable's categories from bottom row
 * hml_maxcat-1 upward. hml_maxcat must not exceed the image height or the number of rows in
 * RGBdata.
 */
public void ChangeColor_albcat(BufferedImage InputImage) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    image = InputImage;
    double[] plot_data = new double[3];
    int j, pt;
    int i;
    for (i = 0; i < gapIF.hml_maxcat; i++) {
      for (j = 0; j < no_col; j++) {
        RGBdata[i][j][0] = 255;
        RGBdata[i][j][1] = 255;
        RGBdata[i][j][2] = 255;
      }
    }
    for (i = 0; i < no_col; i++) {
      for (j = 0; j < no_row; j++) {
        image.setRGB(i, j, RGB(255, 255, 255));
      }
    }
    for (j = 1; j <= no_col; j++) {
      // pt starts at the row before the variable's first category in albcat and is advanced before
      // each read, as in makecGAPData_cat.
      pt = gapIF.catmap[given_col_ordering[j - 1]];
      for (i = 1; i <= gapIF.hml_acat[given_col_ordering[j - 1]]; i++) {
        pt = pt + 1;
        // A category whose three values are all zero stays white.
        if (gapIF.albcat[pt][1] == 0 && gapIF.albcat[pt][2] == 0 && gapIF.albcat[pt][3] == 0) {
          plot_data[0] = 255;
          plot_data[1] = 255;
          plot_data[2] = 255;
        } else {
          plot_data[0] = colorT(gapIF.albcat[pt][1], gapIF.maxr);
          plot_data[1] = colorT(gapIF.albcat[pt][2], gapIF.maxg);
          plot_data[2] = colorT(gapIF.albcat[pt][3], gapIF.maxb);
        }
        image.setRGB(j - 1, gapIF.hml_maxcat - i, RGB((int) plot_data[0], (int) plot_data[1],
                (int) plot_data[2]));
        fillRGBdata(gapIF.hml_maxcat - i, j - 1, plot_data);
      }// for loop on i
    }// for loop on j
    repaint();
  }
    /**
     * ChangeColor_albcat_optionpanel: repaint the category plot of the selected frame with a new palette.
     *
     * @param  InputImage  image to paint into
     * @param  color_id    color ID
     * @param  scale_id    scale ID
     */
    
public void ChangeColor_albcat_optionpanel(BufferedImage InputImage, int color_id, int scale_id)
    {
        // The frame's category table is rescaled with scale_id into scale_data before colouring,
        // so scale_data must have at least hml_maxcat rows.
        GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
        image=InputImage;
        this.color_id=color_id;
        no_color=plot_type[color_id];
        double []RGB = new double[no_color*3];
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double []plot_data = new double[3];
        int i;
        // Clears the category area of RGBdata and the whole image to white first.
        for(i=0;i<gapIF.hml_maxcat;i++)
        {
            for(int j=0;j<no_col;j++)
            {
                RGBdata[i][j][0]=255.0;
                RGBdata[i][j][1]=255.0;
                RGBdata[i][j][2]=255.0;
            }
        }
        for(i=0;i<no_col;i++)
        {
            for(int j=0;j<no_row;j++)
            {
                image.setRGB(i, j, RGB(255,255,255));
            }
        }
        if(color_id!=14 && color_id!=24)
        {
            // Continuous palettes: cat_list_2, with hml_maxcat rows by no_col columns, is scaled
            // with scale_id. Category i of a column then takes the palette entry for its scaled
            // value.
            ScaleCondition(scale_id, gapIF.cat_list_2, gapIF.hml_maxcat, no_col, scale_data);
            for(int j=1;j<=no_col;j++)
            {
                int pt=gapIF.catmap[given_col_ordering[j-1]];
                for(i=1;i<=gapIF.hml_acat[given_col_ordering[j-1]];i++)
                {
                    pt++;
                    // an empty category is drawn white
                    if(gapIF.albcat[pt][1]==0.0 && gapIF.albcat[pt][2]==0.0 && gapIF.albcat[pt][3]==0.0)
                    {
                        plot_data[0]=255.0;
                        plot_data[1]=255.0;
                        plot_data[2]=255.0;
                    }
                    else
                    {
                        // Category i of display column j reads scale_data at category row i-1,
                        // mapped through given_row_ordering, then gets the usual flip; with
                        // no_color 10, 0.37 gives entry 6.
                        int k=(int)Math.floor(scale_data[given_row_ordering[i-1]][given_col_ordering[j-1]]*no_color);
                        if(k>=no_color) k=no_color-1;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                        // The chosen colour, already in 0..255, is stored under the albcat row so
                        // the legend shows the same colour.
                        gapIF.othercolor_legend[pt][1]=plot_data[0];
                        gapIF.othercolor_legend[pt][2]=plot_data[1];
                        gapIF.othercolor_legend[pt][3]=plot_data[2];
                    }
                    image.setRGB(j-1, gapIF.hml_maxcat-i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(gapIF.hml_maxcat-i, j-1, plot_data);
                }
            }
        }
        else
        {
            // discrete palettes: one colour per category index
            for(int j=1;j<=no_col;j++)
            {
                // Discrete branch: category i takes palette entry i, so the first category uses
                // entry 1 and entry 0 is skipped.
                int pt=gapIF.catmap[given_col_ordering[j-1]];
                for(i=1;i<=gapIF.hml_acat[given_col_ordering[j-1]];i++)
                {
                    pt++;
                    if(gapIF.albcat[pt][1]==0.0 && gapIF.albcat[pt][2]==0.0 && gapIF.albcat[pt][3]==0.0)
                    {
                        plot_data[0]=255.0;
                        plot_data[1]=255.0;
                        plot_data[2]=255.0;
                    }
                    else
                    {
                        plot_data[0]=RGB[i*3 + 0]*255.0;
                        plot_data[1]=RGB[i*3 + 1]*255.0;
                        plot_data[2]=RGB[i*3 + 2]*255.0;
                    }
                    // In this branch the legend is written even for empty categories drawn white.
                    gapIF.othercolor_legend[pt][1]=plot_data[0];
                    gapIF.othercolor_legend[pt][2]=plot_data[1];
                    gapIF.othercolor_legend[pt][3]=plot_data[2];
                    image.setRGB(j-1, gapIF.hml_maxcat-i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(gapIF.hml_maxcat-i, j-1, plot_data);
                }
            }
        }
        repaint();
    }
    /**
     * SectionalColor: show only the cells inside (or outside) the range [lower, upper], the rest white.
     *
     * @param  InputImage    image to paint into
     * @param  lower         lower bound on the [-1,1] scale
     * @param  upper         upper bound on the [-1,1] scale
     * @param  within_range  true to keep the cells inside the range
     */
    
public void SectionalColor(BufferedImage InputImage, double lower, double upper, boolean within_range)
    {
        // Rewrites only the image from RGBdata, never RGBdata itself, so calling again with
        // another range, or with the full range, brings hidden cells back. Missing cells are not
        // written and keep whatever the image held.
        image=InputImage;
        no_color=plot_type[color_id];
        double []plot_data = new double[3];
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        if(within_range)
        {
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else if(!(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0<lower)
                            && !(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0>upper))
                    {
                        // scale_data is in 0..1, and 2s-1 brings it onto the -1..1 scale of lower
                        // and upper; both bounds are inclusive. For example, lower -0.5, upper 0.5
                        // and s 0.8 give 0.6, outside the range, so in this mode the cell turns
                        // white.
                        image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    }
                    else
                    {
                        image.setRGB(j, i, RGB(255,255,255));
                    }
                }
            }
        }
        else
        {
            // Outside mode swaps the two outcomes: cells in the range turn white and the rest keep
            // their colour.
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else if(!(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0<lower)
                            && !(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0>upper))
                    {
                        image.setRGB(j, i, RGB(255,255,255));
                    }
                    else
                    {
                        image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    }
                }
            }
        }
        repaint();
    }
    /**
     * RangeColor: spread the whole palette over the range [lower, upper], clipping values outside it.
     *
     * @param  InputImage  image to paint into
     * @param  lower       lower bound on the [-1,1] scale
     * @param  upper       upper bound on the [-1,1] scale
     */
    
public void RangeColor(BufferedImage InputImage, double lower, double upper)
    {
        // map the bounds from [-1,1] to the [0,1] scale of scale_data
        lower=(lower+1.0)/2.0;
        upper=(upper+1.0)/2.0;
        image=InputImage;
        // Spreads the whole palette over [lower, upper] of scale_data; values below clip to the
        // first step and values above to the last. Unlike SectionalColor it recomputes the colours
        // and stores them in RGBdata, so later reorderings keep the stretched colours.
        no_color=plot_type[color_id];
        double []RGB = new double[no_color*3];
        double []plot_data = new double[3];
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double VaryScale_data=0.0;
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        barValue=new double[no_color+1];
        int k;
        for(k=0;k<no_color+1;k++)
        {
            // The bar labels follow the stretched range. With lower 0.25 and upper 0.75 (from -0.5
            // and 0.5), dataMin 0 and dataMax 10, the boundaries run from 2.5 to 7.5.
            barValue[k]=((double)k/no_color*(upper-lower)+lower)*(dataMax-dataMin)+dataMin;
        }
        if(isSymData)
        {
            // symmetric data: paint the lower triangle and mirror it
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<i+1;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else
                    {
                        // Clip, then stretch. Lower 0.25, upper 0.75 and s 0.6 give 0.7, which
                        // with no_color 10 gives floor 7, then entry 2. upper must differ from
                        // lower.
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]<lower) VaryScale_data=0.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>upper) VaryScale_data=1.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>=lower
                                && scale_data[given_row_ordering[i]][given_col_ordering[j]]<=upper)
                            VaryScale_data=(scale_data[given_row_ordering[i]][given_col_ordering[j]]-lower)/(upper-lower);
                        k=(int)Math.floor(VaryScale_data*no_color);
                        if(k>=no_color) k=no_color-1;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                    }
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                    image.setRGB(i, j, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(j, i, plot_data);
                }
            }
        }
        else
        {
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else
                    {
                        // Same clipping and stretching as in the symmetric branch, applied to
                        // every cell.
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]<lower) VaryScale_data=0.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>upper) VaryScale_data=1.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>=lower
                                && scale_data[given_row_ordering[i]][given_col_ordering[j]]<=upper)
                            VaryScale_data=(scale_data[given_row_ordering[i]][given_col_ordering[j]]-lower)/(upper-lower);
                        k=(int)Math.floor(VaryScale_data*no_color);
                        if(k>=no_color) k=no_color-1;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                    }
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
        }
        repaint();
    }
    /**
     * NeighborColor: keep the colour of cells linking near neighbours and paint the other cells white.
     *
     * @param  knn      number of nearest neighbours
     * @param  epsilon  distance threshold
     */
    
public void NeighborColor(int knn, double epsilon)
    {
        // Keeps the colours of cells that link near neighbours and turns the rest white; the
        // matrix must be square. scale_id 1 treats origdata as similarities and any other scale_id
        // as distances. A pair is first marked hidden (1) by a threshold on epsilon; each row then
        // also hides the pairs at the last no_row-knn-1 positions of its sorted order.
        boolean isDistance;
        if(scale_id==1) isDistance=false;
        else isDistance=true;
        // edge[i][j]==1 marks a pair that is not a neighbour
        int [][]edge = new int[no_row][no_col];
        StatMath SMObj = new StatMath();
        double []vector = new double[no_row];
        int []orderIndex = new int[no_row];
        int i;
        for(i=0;i<no_row;i++)
        {
            int j;
            for(j=0;j<no_row;j++)
            {
                if(isDistance)
                {
                    // For distances a pair is hidden when above epsilon. For similarities the test
                    // 1-r > 1-epsilon hides a pair when r is below epsilon.
                    if(origdata[i][j]>epsilon) edge[i][j]=1;
                    else edge[i][j]=0;
                }
                else if(1.0-origdata[i][j]>1.0-epsilon) edge[i][j]=1;
                else edge[i][j]=0;

                // The sort key is the distance itself or 1-r, so both cases sort on a
                // distance-like value.
                if(isDistance) vector[j]=origdata[i][j];
                else vector[j]=1.0-origdata[i][j];
            }
            SMObj.Sort(vector, no_row, orderIndex);
            if(isDistance)
            {
                // Marks orderIndex entries from the end. With no_row 10 and knn 3, the six entries
                // orderIndex[9] down to orderIndex[4] are marked, and the first four keep their
                // threshold result.
                for(j=0;j<no_row-knn-1;j++)
                {
                    edge[i][orderIndex[no_row-1-j]]=1;
                }
            }
            else
            {
                for(j=0;j<no_row-knn-1;j++)
                {
                    edge[i][orderIndex[no_row-1-j]]=1;
                }
            }
        }
        // Walks each unordered pair once (j >= i) in display order. After the symmetrizing step a
        // pair stays coloured when either direction is unmarked, and both mirrored pixels take the
        // same colour from RGBdata.
        for(i=0;i<no_row;i++)
        {
            for(int j=i;j<no_row;j++)
            {
                // make the relation symmetric, keeping the smaller mark
                if(edge[given_row_ordering[i]][given_col_ordering[j]]>edge[given_row_ordering[j]][given_col_ordering[i]])
                    edge[given_row_ordering[i]][given_col_ordering[j]]=edge[given_row_ordering[j]][given_col_ordering[i]];
                else
                    edge[given_row_ordering[j]][given_col_ordering[i]]=edge[given_row_ordering[i]][given_col_ordering[j]];

                if(edge[given_row_ordering[j]][given_col_ordering[i]]==1)
                {
                    image.setRGB(j, i, RGB(255,255,255));
                    image.setRGB(i, j, RGB(255,255,255));
                }
                else
                {
                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    image.setRGB(i, j, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                }
            }
        }
        repaint();
    }
    /**
     * ChangeCondition: rescale the data with a new scale and repaint it.
     *
     * @param  InputImage  image to paint into
     * @param  scale_id    scale ID
     */
    
public void ChangeCondition(BufferedImage InputImage, int scale_id)
    {
        // Rescales origdata with a new scale_id into a freshly allocated scale_data and recolours
        // every cell. Symmetric data is painted in full here rather than by mirroring.
        image=InputImage;
        this.scale_id=scale_id;
        no_color=plot_type[color_id];
        double []RGB = new double[no_color*3];
        double []plot_data = new double[3];
        scale_data=new double[no_row][no_col];
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        ScaleCondition(scale_id, origdata, no_row, no_col, scale_data);
        barValue=new double[no_color+1];
        int k;
        for(k=0;k<no_color+1;k++)
        {
            barValue[k]=(double)k/no_color*(dataMax-dataMin)+dataMin;
        }
        // Every cell takes either the missing colour or the clamped, flipped palette entry, as in
        // makeGAPData.
        for(int i=0;i<no_row;i++)
        {
            for(int j=0;j<no_col;j++)
            {
                if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                {
                    plot_data[0]=missing_color[0];
                    plot_data[1]=missing_color[1];
                    plot_data[2]=missing_color[2];
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
                else
                {
                    k=(int)Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
                    if(k>=no_color) k=no_color-1;
                    if(k<0) k=0;
                    k=no_color-k-1;
                    plot_data[0]=RGB[k*3 + 0]*255.0;
                    plot_data[1]=RGB[k*3 + 1]*255.0;
                    plot_data[2]=RGB[k*3 + 2]*255.0;
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
        }
        repaint();
    }
    /**
     * TransformData: transform the data (none, log2, log10, ln) and repaint it.
     *
     * @param  trans_id  transformation ID
     */
    
public void TransformData(int trans_id)
    {
        // Applies a log transform to a copy of origdata and recolours. origdata is never changed,
        // so transforms do not stack and trans_id 0 restores the original. The logs need positive
        // values: Math.log gives -Infinity at 0 and NaN below. The current no_color is used and no
        // repaint is requested.
        double [][]data = new double[no_row][no_col];
        double []RGB = new double[no_color*3];
        double []plot_data = new double[3];
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        if(color_id==14 && isDiscrete)
        {
            // Discrete values are shown as they are, untransformed.
            data=origdata;
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    plot_data[0]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3 + 0]*255.0;
                    plot_data[1]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3 + 1]*255.0;
                    plot_data[2]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3 + 2]*255.0;
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
            ScaleCondition(scale_id, data, no_row, no_col, scale_data);
        }
        else if(color_id==24 && isDiscrete)
        {
            // Palette 24 takes colours from raw values (index 26 minus value) exactly as in
            // makeGAPData; only scale_data is refreshed.
            data=origdata;
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    plot_data[0]=RGB[(int)(26.0-data[given_row_ordering[i]][given_col_ordering[j]])*3 + 0]*255.0;
                    plot_data[1]=RGB[(int)(26.0-data[given_row_ordering[i]][given_col_ordering[j]])*3 + 1]*255.0;
                    plot_data[2]=RGB[(int)(26.0-data[given_row_ordering[i]][given_col_ordering[j]])*3 + 2]*255.0;
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
            ScaleCondition(scale_id, data, no_row, no_col, scale_data);
        }
        else
        {
            // Every transform keeps missing cells at the sentinel. An id outside 0..3 leaves data
            // at its initial zeros.
            switch(trans_id)
            {
                case 0:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                case 1:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            // log2 is computed as ln(x)/ln(2), so 8 gives 3.
                            if(origdata[i][j]!=missing_value) data[i][j]=Math.log(origdata[i][j])/Math.log(2.0);
                            else data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                case 2:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            if(origdata[i][j]!=missing_value) data[i][j]=Math.log(origdata[i][j])/Math.log(10.0);
                            else data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                case 3:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            if(origdata[i][j]!=missing_value) data[i][j]=Math.log(origdata[i][j]);
                            else data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                default:
                    break;
            }
            // Scaling runs on the transformed copy. In modes that take the range from the data,
            // dataMin, dataMax and the bar are therefore in transformed units; with log10, a range
            // of 1..1000 becomes 0..3.
            ScaleCondition(scale_id, data, no_row, no_col, scale_data);
            barValue=new double[no_color+1];
            int k;
            for(k=0;k<no_color+1;k++)
            {
                barValue[k]=(double)k/no_color*(dataMax-dataMin)+dataMin;
            }
            // Symmetric data is computed on the lower triangle and mirrored, but only for
            // non-missing cells.
            for(int i=0;i<no_row;i++)
            {
                // symmetric data: paint the lower triangle and mirror it
                int no_run;
                if(isSymData) no_run=i+1;
                else no_run=no_col;
                for(int j=0;j<no_run;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                        image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                        fillRGBdata(i, j, plot_data);
                    }
                    else
                    {
                        k=(int)Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
                        if(k>=no_color) k=no_color-1;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                        image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                        fillRGBdata(i, j, plot_data);
                        if(isSymData)
                        {
                            image.setRGB(i, j, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                            fillRGBdata(j, i, plot_data);
                        }
                    }
                }
            }
        }
        data=null;
    }
    //------------------------------------------------------------------------//
    //                                                                        //
    //			Select color for missing value			      //
    //                                                                        //
    //------------------------------------------------------------------------//

    
public void  selectMissingColor(int selected_color, double plot_data[])
    {

        // Fills plot_data with a missing-cell colour in 0..255 per channel. Ids 0 to 3 set a fixed
        // colour in 0..1, and then every channel is multiplied by 255. Any other id leaves the
        // incoming values, which are zero in a fresh array, and so yields black.
        switch (selected_color)
        {

            case 0:					      // gray
                plot_data[0] = 0.75 ;
                plot_data[1] = 0.75 ;
                plot_data[2] = 0.75 ;
                break;

            case 1:                                     // white
                plot_data[0] = 1.0;
                plot_data[1] = 1.0;
                plot_data[2] = 1.0;
                break;

            case 2:                                     // red
                plot_data[0] = 1.0;
                plot_data[1] = 0.0;
                plot_data[2] = 0.0;
                break;

            case 3:					      // black
                plot_data[0] = 0.0;
                plot_data[1] = 0.0;
                plot_data[2] = 0.0;
                break;

        }

        plot_data[0] = plot_data[0]*255.0;
        plot_data[1] = plot_data[1]*255.0;
        plot_data[2] = plot_data[2]*255.0;

    }
    //------------------------------------------------------------------------//
    //                                                                        //
    //			Change Missing value color			      //
    //                                                                        //
    //------------------------------------------------------------------------//

    
public void ChangeMissingValueColor(int selected_color)
    {

        // Recolours only the missing cells, in both RGBdata and the image, and records the choice
        // in MissingColor. The other recolouring methods here always request colour 1, so they
        // bring missing cells back to that colour.
        double plot_data[] = new double[3];


        selectMissingColor(selected_color, plot_data);

        MissingColor=selected_color;

        for (int i=0; i<no_row; i++)
        {

            for (int j=0; j<no_col; j++)
            {

                // Missing cells are found in scale_data, which holds the sentinel wherever
                // ScaleCondition copied it there.
                if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value)
                {

                    RGBdata[given_row_ordering[i]][given_col_ordering[j]][0]=plot_data[0];
                    RGBdata[given_row_ordering[i]][given_col_ordering[j]][1]=plot_data[1];
                    RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]=plot_data[2];

                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                }

            }

        }

        repaint();

    }
    //------------------------------------------------------------------------//
    //									      //
    // Back ordering rows								      //
    //------------------------------------------------------------------------//

    
public void back_row_order()
    {

        // Builds the inverse of the row ordering, so back_row_ordering[d] is the display row of
        // data row d; ordering {2,0,1} gives {1,2,0}. The array is allocated on the first call
        // only and reused afterwards.
        if (back_row_ordering==null)
        {
            back_row_ordering = new int[no_row];
        } // Use after all ordering is determined


        for (int i=0; i<no_row; i++)
        { back_row_ordering[given_row_ordering[i]]=i; }

    }
    //------------------------------------------------------------------------//
    // Back ordering columns
    //------------------------------------------------------------------------//

    
public void back_col_order()
    {
        // Column inverse, built the same way and also allocated only once.
        if (back_col_ordering==null)
        {
            back_col_ordering = new int[no_col];
        }

        for (int i=0; i<no_col; i++)
        { back_col_ordering[given_col_ordering[i]]=i; }

    }
    //------------------------------------------------------------------------//
    //									      //
    // Update the display image with new ordering of rows and cols	      //
    //------------------------------------------------------------------------//
    
public void orderingData (BufferedImage InputImage, int[] row_ordering, int[] col_ordering)
    {
        // Copies the new orderings into the existing arrays, which must already hold no_row and
        // no_col entries, then redraws from RGBdata. Colours are stored in data order, so no
        // rescaling or palette lookup is needed.
        System.arraycopy(row_ordering, 0,given_row_ordering, 0, no_row);
        System.arraycopy(col_ordering, 0,given_col_ordering, 0, no_col);

        if (isSymData)
        {
            for (int i=0; i<no_row; i++) {
                for (int j=0; j<(i+1); j++) {
                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    // The mirrored pixel copies the one just written, so symmetric views stay
                    // symmetric under the new order.
                    image.setRGB(i, j, image.getRGB(j, i));
                }
            }
        }
        else
        {
            for (int i=0; i<no_row; i++) {
                for (int j=0; j<no_col; j++) {
                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));

                }

            }

        }

        repaint();


    }
    //------------------------------------------------------------------------//
    //---------------------orderXY--------------------------------------------//
    //------------------------------------------------------------------------//
    
public void orderingXY(BufferedImage InputImage, int[] ordering, int row_or_col)
    {
        // Reorders one axis: row_or_col 0 copies ordering into the row map and any other value
        // into the column map. The redraw reads RGBdata through ordering on that axis and in
        // natural order on the other, ignoring that axis's stored ordering.
        if (row_or_col==0)
        {
            System.arraycopy(ordering,0, given_row_ordering, 0, no_row);

            for (int i=0; i<no_row; i++)
                for (int j=0; j<no_col; j++ )

                    image.setRGB(j, i, RGB((int)RGBdata[ordering[i]][j][0], (int)RGBdata[ordering[i]][j][1],(int) RGBdata[ordering[i]][j][2]));
        }
        else
        {
            System.arraycopy(ordering,0, given_col_ordering, 0, no_col);

            for (int i=0; i<no_row; i++)
                for (int j=0; j<no_col; j++ )

                    image.setRGB(j, i, RGB((int)RGBdata[i][ordering[j]][0], (int)RGBdata[i][ordering[j]][1], (int)RGBdata[i][ordering[j]][2]));

        }

        repaint();

    }
    // Colors of the image at the given (x, y) positions
    
public Color[] getCL(int[][] at, int no)
    {


        // Returns the image colours at no positions, each given as {x, y} in image pixels, that is
        // {column, row}.
        Color[] CL = new Color[no];
        for (int i = 0; i < no; i++)
        {
            CL[i] = new Color(image.getRGB(at[i][0],at[i][1]));
        }
        return CL;
    }
    //-------------SedimentedData------------------------------------------//
    
public void SedimentedData(int selected_id)
    {
        // Sediments the image: each row or column is sorted by scale_data and its cells are
        // redrawn in that order from RGBdata, leaving the data and orderings unchanged.
        // selected_id 1 and 2 sort columns (top-down and bottom-up), 3 and 4 sort rows (left to
        // right and right to left), and 0 or any other id restores the current order. No repaint
        // is requested here.
        int Sedimented_id =0;
        switch (selected_id)
        {
            case 0:
                Sedimented_id =0;
                break;
            case 1:
                Sedimented_id =2; //  Descending
                break;
            case 2:
                Sedimented_id =2; //  Ascending
                break;
            case 3:
                Sedimented_id =1; //  Descending
                break;
            case 4:
                Sedimented_id =1; //  Ascending
                break;
        }

        StatMath sm = new StatMath();
        // Choosing the current selection again maps to 3, which no case handles, so the image is
        // left as it is.
        if(current_id==selected_id)Sedimented_id=3;
		current_id = selected_id;
        double[] vectorData = null;
        int[] Index = null;


        switch (Sedimented_id)
        {
            case 0:
                current_id=0;
                // Restoring clears current_id, so the next selection of any sort takes effect.
                for (int i=0; i<no_row; i++)
                {
                    for (int j=0; j<no_col ;j++)
                        image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                }
                break;
            case 1:
                // Row sedimented
                vectorData = new double[no_col];
                Index = new int[no_col];
                for (int i=0; i<no_row; i++)
                {
                    for (int j=0; j<no_col; j++)
                    { vectorData[j] = scale_data[given_row_ordering[i]][given_col_ordering[j]]; }
                    // getSortIndex gives the order of the row's scaled values. Index[j] is a
                    // display column, mapped through given_col_ordering to read RGBdata.
                    Index = sm.getSortIndex(vectorData,no_col);

                    if (selected_id ==4)
                    {
                        for (int j=0; j<no_col; j++) {
                            image.setRGB(no_col-1-j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][2]));
                        }
                    }
                    else
                    {
                        for (int j=0; j<no_col; j++)
                            image.setRGB(j, i, RGB((int) RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][2]));

                    }
                }
                break;
            case 2:
                // Col sedimented
                vectorData = new double[no_row];
                Index = new int[no_row];
                for (int j=0; j<no_col; j++)
                {
                    for (int i=0; i<no_row; i++)
                    { vectorData[i] = scale_data[given_row_ordering[i]][given_col_ordering[j]]; }
                    // Same approach per column; Index[i] is a display row, written downward for
                    // selection 1 and upward from the bottom row otherwise.
                    Index = sm.getSortIndex(vectorData,no_row);
                    if (selected_id ==1)
                    {
                        for (int i=0; i<no_row; i++)
                            image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][2]));
                    }
                    else
                    {
                        for (int i=0; i<no_row; i++)
                            image.setRGB(j, no_row-i-1, RGB((int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][2]));
                    }
                }
                break;
        }
	  
        vectorData=null;
        Index=null;
    }

/**
 * Returns suggested split positions as strings. Method 0 compares each row with the next, methods
 * 1 and 2 return fixed lists, and method 10 slides a window along the diagonal using Block_stat.
 * Any other id returns an empty Vector.
 */
public Vector BlockSearching(int method_id)
    {
        Vector<String> v_split=new Vector<String>();
	switch (method_id)
        {

            case 0:
            {
                int begin = 0;
                double mean1 = 0;
                double mean2 =0;
                double sdata1 =0;
                double sdata2 =0;
                double square1 =0;
                double square2 =0;
                int no =0;
                // Row index i runs from 5 to no_col-6 and also reads row i+1, so no_row must
                // exceed no_col-5.
                int start=5; // just begin 5 colums behind [0, no_col]
                int i=start;
                while (i<no_col-start){
                    mean1 = 0;
                    mean2 = 0;
                    no = 0;
                    // Averages display rows i and i+1 over columns begin..i-1. For example, with
                    // begin 0 and i 5 it reads columns 0 to 4 of rows 5 and 6. Means of 0.40 and
                    // 0.50 differ by 0.10, which exceeds 0.06, so "6" is recorded, begin becomes 6
                    // and i jumps to 10.
                    for (int j=begin; j<i; j++){
                        sdata1 = scale_data[given_row_ordering[i]][given_col_ordering[j]];
                        sdata2 = scale_data[given_row_ordering[i+1]][given_col_ordering[j]];
                        mean1 += sdata1;
                        mean2 += sdata2;
                        no ++;
                    }
                    mean1 = mean1/no;
                    mean2 = mean2/no;
                    if(Math.abs(mean1 -mean2) > 0.06)
                    {
                        v_split.add(String.valueOf(i+1));
                        begin = i+1;
                        i+=start; // just begin 5 colums behind [0, no_col]
                    }
                    else
                    {
                        i++;
                    }
                }

                break;
            }
                // for_human_splitting
            case 1:
                v_split.add("6");
                v_split.add("12");
                v_split.add("22");
                break;
                // score_module_splitting
            case 2:
                v_split.add("5");
                v_split.add("9");
                break;
            case 10:
            {
                // Method 10 keeps the last five window means in points and records a split at a
                // peak, two rises followed by two falls. Means 0.30, 0.35, 0.50, 0.45, 0.40 match,
                // so the split goes at end-2 and a new four-wide window starts there; otherwise
                // the window grows by one. The loop ends once Block_stat reports end >= no_row-1.
                boolean run = true;
                double[] stat =new double[3];
                double[] points = new double[5];
                int begin=0;
                int end =4;
                points[1]=0;
                points[2]=0;
                points[3]=0;
                points[4]=0;
                while(run){
                    points[0]=points[1];
                    points[1]=points[2];
                    points[2]=points[3];
                    points[3] = points[4];
                    run = Block_stat(begin,end,stat);
                    points[4]=stat[0];
                    if( points[1]- points[0] >=0 && points[2]- points[1] >0
                        && points[3]- points[2] <0 && points[4]- points[3]<=0)
                    {
                        begin =end-2 ;
                        System.out.println("begin: "+begin);
                        end = begin +4;
                        v_split.add(String.valueOf(begin));

                        continue;
                    }
                    end++;

                }
                break;
            }


        }
        return v_split;

    }
    
/**
 * Computes the mean, SD and coefficient of variation of scale_data over the pairs i < j inside
 * [begin, end), in display order, skipping missing values, and prints each value read. begin 0 and
 * end 4 cover 6 pairs. Returns false once end >= no_row-1.
 */
private boolean Block_stat(int begin, int end, double[] stat)
    {
        boolean isrun =true;
        int i,j;
        double mean = 0;
        double square = 0;
        double SD = 0;
        double CV = 0;
        int no = 0;
        for (i=begin; i<end; i++) {
            for (j=i+1; j<end; j++)
            {
                double sdata = scale_data[given_row_ordering[i]][given_col_ordering[j]];
                System.out.print(sdata+" ");

                if( sdata != missing_value)
                {
                    mean += sdata;
                    square += sdata * sdata;
                    no ++;
                }
            }
        }
        mean = mean/(no);
        // Sample variance from the sum of squares, (sum of x^2 - n*mean^2)/(n-1). With fewer than
        // two usable values this divides by zero and the statistics become NaN.
        square = (square - no*mean*mean) / (no-1);
        // calcalate varience de_standarlization, (because of the mis-presion) square = (sum(x(i)*x(i))-sum(X)*sum(X)/n)/(n-1)
        SD = Math.sqrt(square);
        CV = SD / mean;
        stat[0] =mean;
        stat[1]=SD;
        stat[2]=CV;
        if(end >= no_row-1) isrun = false;
        else
            isrun = true;

        return isrun;


    }
    //------------------------------------------------------------------------//
    //									      //
    //	select Sufficient data for /lines/depart		      //
    //------------------------------------------------------------------------//
    
public void SufficientData(int Suff_id)
    {

        // Paints each block between the split lines in one colour, chosen from a statistic of the
        // block's scale_data: the mean for Suff_id 0 or 1, the SD for 2 and the coefficient of
        // variation for 3. Blocks are bounded by 0, the line positions and no_row or no_col.
        // obsRowAt and obsColAt must hold no_rowLine and no_colLine positions.
        no_color = plot_type[color_id];
        double RGB[] = new double[no_color*3];
        double plot_data[] = new double[3];
        SelectColor(color_id, RGB,no_color,isReverseColor);

        int[] rowat = new int [no_rowLine+2];
        int[] colat = new int [no_colLine+2];
        // Get "sorted" row colum lines
        double[] vectorrow =new double[no_rowLine];
        double[] vectorcol =new double[no_colLine];
        int i;
        for (i=0; i<no_rowLine; i++)
            vectorrow[i] = obsRowAt[i];
        for(i=0; i<no_colLine; i++)
            vectorcol[i]= obsColAt[i];

        mySorting mySorting1 = new mySorting(vectorrow,false);
        mySorting mySorting2 = new mySorting(vectorcol,false);

        rowat[0] = 0;
        for(i=0; i<no_rowLine; i++)
            rowat[i+1]= (int)vectorrow[i];
        rowat[no_rowLine+1] =no_row;
        colat[0] = 0;
        for(i=0; i<no_colLine; i++)
            colat[i+1]= (int)vectorcol[i];
        colat[no_colLine+1] =no_col;

//============================ Calculate stat  for the block=======================

        double[][] reduced_data = new double[no_rowLine+1][no_colLine+1];
        if (is_current_scale_data_converged)
        { ScaleCondition(scale_id,origdata,no_row,no_col,scale_data); }

        for (int k=0; k< no_rowLine+1; k+=1)
        {
            for (int l = 0; l<no_colLine+1; l++)
            {
                double mean = 0;
                double square = 0;
                double SD = 0;
                double CV = 0;
                double no = 0;
                // Positions are display rows and columns, mapped through the orderings to read
                // scale_data.
                for (i = rowat[k]; i <rowat[k+1]; i++)
                {
                    for (int j=colat[l]; j<colat[l+1]; j++)
                    {
                        double sdata = scale_data[given_row_ordering[i]][given_col_ordering[j]];
                        if(sdata != missing_value)
                        {mean += sdata; // sum up scores for each block
                            square += sdata*sdata; // sum up square scores for each block

                            no++;} // number of datapoint in the block
                    }
                }
                // Same sample statistics as Block_stat. A block with fewer than two usable cells
                // gets NaN, which matches no colour, so the block is left unpainted.
                mean = mean/(no);
                square = (square - no*mean*mean) / (no-1);
                // calcalate varience de_standarlization, (because of the mis-presion) square = (sum(x(i)*x(i))-sum(X)*sum(X)/n)/(n-1)
                SD = Math.sqrt(square);
                CV = SD / mean;

                switch (Suff_id)
                {
                    case 0: reduced_data[k][l] = mean; break;
                    case 1: reduced_data[k][l] = mean; break;
                    case 2: reduced_data[k][l] = SD; break;
                    case 3: reduced_data[k][l] = CV; break;
                }

                // assign color from RGB

                for(int n=0; n<no_color; n++)
                {
                    // Entry n covers [1-(n+1)/no_color, 1-n/no_color], so high values take low
                    // entries, as elsewhere; with no_color 10, 0.37 falls in entry 6's range [0.3,
                    // 0.4]. A value on a boundary can match two neighbouring entries, and the
                    // higher n is painted last. Values outside 0..1 match none.
                    double range1 = 1 - (1.0/no_color) - (double)n/no_color;
                    double range2 = 1 - (double)n/no_color;

                    if (reduced_data[k][l] >= range1 && reduced_data[k][l] <=range2){

                        plot_data[0]=RGB[n*3+0]*255;
                        plot_data[1]=RGB[n*3+1]*255;
                        plot_data[2]=RGB[n*3+2]*255;

                        // The whole block, in display coordinates, gets the colour, and RGBdata
                        // keeps it so later reorderings show the block colour.
                        for (int p = rowat[k]; p <rowat[k+1]; p++)
                        {
                            for (int j=colat[l]; j<colat[l+1]; j++)
                            {

                                image.setRGB(j, p, RGB((int)plot_data[0],(int) plot_data[1],(int)plot_data[2]));
                                fillRGBdata(p, j, plot_data);
                            }
                        }
                    }
                }


            }
        }

        repaint();

    }
    /**************************************************
     ** METHOD DEFINITION
     ***************************************************/
    /**********************************************************
     *    ARRAY DATA FUNCTIONS
     ***********************************************************/
    
public void ScaleCondition(int scale_id, double[][] data, int no_row, int no_col, double[][] scale_data)
    {
        // Fills scale_data with each cell mapped to 0..1 by the chosen mode, and sets dataMin and
        // dataMax to the range the colour bar shows. Where a mode sets isMatrixCondition, true
        // means it scaled globally and false means per row or column. scale_data must be at least
        // no_row by no_col. An unknown scale_id changes nothing.
        int i, j;
        double max, min, absmax, absmaxM, absmaxR, absmaxC;
        int no_missing;
        StatMath ma = new StatMath();
        switch (scale_id)
        {
            case 1: // global, fixed range -1..1

                // Mode 1 assumes values in -1..1 and maps them by (x+1)/2, so 0.5 becomes 0.75.
                // Preset bounds only change the bar labels.
                if (!isSetDataMax)
                    dataMax = 1;
                if (!isSetDataMin)
                    dataMin = -1;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + 1) / 2.0;
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 2: // global absolute value

                double[] maxmin = new double[2];
                // Mode 2 centres zero: absmax is the larger of the maximum and |minimum|, and
                // (x+absmax)/(2*absmax) puts 0 at 0.5. Values -2..4 give absmax 4, so -2 maps to
                // 0.25. The bar range stays the actual minimum and maximum; presets replace them
                // and then also feed absmax.
                maxmin = ma.getMaxMinMatrix(data, no_row, no_col);
                if (!isSetDataMax)
                    dataMax = maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1];
                else
                    maxmin[1] = dataMin;
                absmax = Math.max(maxmin[0], Math.abs(maxmin[1]));
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + absmax) / (2 * absmax);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 3: // global and relative

                maxmin = new double[2];
                // Mode 3 stretches min..max to 0..1, so with 2..6 the value 5 maps to 0.75.
                // Presets replace the data's bounds in the formula, and a constant matrix maps to
                // 0.
                maxmin = ma.getMaxMinMatrix(data, no_row, no_col);
                if (!isSetDataMax)
                    dataMax = maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1];
                else
                    maxmin[1] = dataMin;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if ((maxmin[0] - maxmin[1] == 0))
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] - maxmin[1]) / (maxmin[0] - maxmin[1]);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 4: // row and relative

                double[][] maxminRow = new double[no_row][2];
                // Mode 4 stretches each row by its own minimum and maximum and maps a constant row
                // to 0. The bar range is reset to the whole matrix only for discrete data;
                // otherwise it keeps its previous values.
                maxminRow = ma.getMaxMinRow(data, no_row, no_col);
                if (isDiscrete)
                {
                    double[] tmpMaxMin = new double[2];
                    tmpMaxMin = ma.getMaxMinMatrix(data, no_row, no_col);
                    dataMax = tmpMaxMin[0];
                    dataMin = tmpMaxMin[1];
                }
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if ((maxminRow[i][0] - maxminRow[i][1]) == 0)
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] - maxminRow[i][1]) / (maxminRow[i][0] - maxminRow[i][1]);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = false;
                break;

            case 5: // col and relative

                double[][] maxminCol = new double[2][no_col];
                // Mode 5 does the same per column, under the same bar-range rule.
                maxminCol = ma.getMaxMinCol(data, no_row, no_col);
                if (isDiscrete)
                {
                    double[] tmpMaxMin = new double[2];
                    tmpMaxMin = ma.getMaxMinMatrix(data, no_row, no_col);
                    dataMax = tmpMaxMin[0];
                    dataMin = tmpMaxMin[1];
                }
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if ((maxminCol[0][j] - maxminCol[1][j]) == 0)
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] - maxminCol[1][j]) / (maxminCol[0][j] - maxminCol[1][j]);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = false;
                break;

            case 6: // global and std


                double[] MeanSD = new double[2];
                // Mode 6 standardizes with the matrix mean and SD, then centres by the largest
                // absolute z. z values -1.5..3 give absmaxM 3, so -1.5 maps to 0.25 and the bar
                // shows -3..3.
                MeanSD = ma.getMeanSDMatrix(data, no_row, no_col);
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] - MeanSD[0]) / (MeanSD[1]);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                double[] MaxMinM = new double[2];
                MaxMinM = ma.getMaxMinMatrix(scale_data, no_row, no_col);
                // Here preset bounds only feed absmaxM. The lines below always replace dataMax and
                // dataMin with plus and minus absmaxM.
                if (!isSetDataMax)
                    dataMax = MaxMinM[0];
                else
                    MaxMinM[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = MaxMinM[1];
                else
                    MaxMinM[1] = dataMin;

                absmaxM = Math.max(MaxMinM[0], Math.abs(MaxMinM[1]));
                dataMax = absmaxM;
                dataMin = -absmaxM;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (scale_data[i][j] + absmaxM) / (2 * absmaxM);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 7: // col and std


                double[][] MeanSDc = new double[2][no_col];
                // Mode 7 standardizes each column by its own mean and SD, then scales the column
                // by its own largest absolute z. The bar shows plus and minus the largest of these
                // over all columns. Missing cells already hold the sentinel from the first pass,
                // so the second pass leaves them.
                MeanSDc = ma.getMeanSDCol(data, no_row, no_col);
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] - MeanSDc[0][j]) / (MeanSDc[1][j]);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                double[][] MaxMinC = new double[2][no_col];
                MaxMinC = ma.getMaxMinCol(scale_data, no_row, no_col);
                double tmp_max = 0;
                for (j = 0; j < no_col; j++)
                {
                    absmaxC = Math.max(MaxMinC[0][j], Math.abs(MaxMinC[1][j]));
                    if (tmp_max < absmaxC)
                        tmp_max = absmaxC;
                    for (i = 0; i < no_row; i++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (scale_data[i][j] + absmaxC) / (2 * absmaxC);
                    }
                }
                dataMax = tmp_max;
                dataMin = -tmp_max;
                isMatrixCondition = false;
                break;

            case 8: // row and std


                double[][] MeanSDr = new double[no_row][2];
                // Mode 8 does the same per row, with the bar at plus and minus the largest row
                // maximum.
                MeanSDr = ma.getMeanSDRow(data, no_row, no_col);
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] - MeanSDr[i][0]) / (MeanSDr[i][1]);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                double[][] MaxMinR = new double[no_row][2];
                MaxMinR = ma.getMaxMinRow(scale_data, no_row, no_col);
                tmp_max = 0;
                for (i = 0; i < no_row; i++)
                {
                    absmaxR = Math.max(MaxMinR[i][0], Math.abs(MaxMinR[i][1]));
                    if (tmp_max < absmaxR)
                        tmp_max = absmaxR;
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (scale_data[i][j] + absmaxR) / (2 * absmaxR);
                    }
                }
                dataMax = tmp_max;
                dataMin = -tmp_max;
                isMatrixCondition = false;
                break;

            case 9: // global rank

                no_missing = 0;
                if (isNA)
                {
                    for (i = 0; i < no_row; i++)
                    {
                        for (j = 0; j < no_col; j++)
                        {
                            if (data[i][j] == missing_value)
                                no_missing++;
                        }
                    }
                }
                double[] rankM = new double[no_row * no_col];
                // Mode 9 replaces values by ranks over the whole matrix, with ties handled by
                // getRankMatrix_tie and read row-major at i*no_col+j. The minimum to maximum rank
                // is stretched to 0..1, so ranks 1..10 map rank 4 to 1/3. Equal ranks everywhere
                // give 0.5, and presets replace the rank bounds.
                rankM = ma.getRankMatrix_tie(data, no_row, no_col);
                tmp_max = rankM[0];
                double tmp_min = rankM[0];
                for (i = 0; i < no_row * no_col; i++)
                {
                    if (tmp_max < rankM[i])
                        tmp_max = rankM[i];
                    if (tmp_min > rankM[i])
                        tmp_min = rankM[i];
                }
                max = tmp_max;
                min = tmp_min;
                if (!isSetDataMax)
                    dataMax = max;
                else
                    max = dataMax;
                if (!isSetDataMin)
                    dataMin = min;
                else
                    min = dataMin;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if (max != min)
                            {
                                scale_data[i][j] = (rankM[i * no_col + j] - min) / (max - min);
                            } else
                                scale_data[i][j] = 0.5;
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 10: // row rank

                int[] no_missing_row = new int[no_row];
                for (i = 0; i < no_row; i++)
                {
                    no_missing_row[i] = 0;
                    if (isNA)
                    {
                        for (j = 0; j < no_col; j++)
                        {
                            if (data[i][j] == missing_value)
                                no_missing_row[i]++;
                        }
                    }
                }
                double[][] rank = new double[no_row][no_col];
                // Mode 10 ranks within each row. The bar shows the overall rank range, and each
                // row is stretched by its own rank range: ranks 1..5 map 2 to 0.25, and a row of
                // equal ranks maps to 0.5.
                rank = ma.getRankRow_tie(data, no_row, no_col);
                tmp_max = 0;
                tmp_min = 0;
                max = rank[0][0];
                min = rank[0][0];
                for (j = 0; j < no_col; j++)
                {
                    for (i = 0; i < no_row; i++)
                    {
                        if (max < rank[i][j])
                            max = rank[i][j];
                        if (min > rank[i][j])
                            min = rank[i][j];
                    }
                }
                dataMax = max;
                dataMin = min;
                for (i = 0; i < no_row; i++)
                {
                    tmp_max = rank[i][0];
                    tmp_min = rank[i][0];
                    for (j = 0; j < no_col; j++)
                    {
                        if (tmp_max < rank[i][j])
                            tmp_max = rank[i][j];
                        if (tmp_min > rank[i][j])
                            tmp_min = rank[i][j];
                    }
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if (tmp_max != tmp_min)
                            {
                                scale_data[i][j] = (rank[i][j] - tmp_min) / (tmp_max - tmp_min);
                            } else
                                scale_data[i][j] = 0.5;
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = false;
                break;

            case 11: // col rank

                int[] no_missing_col = new int[no_col];
                for (j = 0; j < no_col; j++)
                {
                    no_missing_col[j] = 0;
                    if (isNA)
                    {
                        for (i = 0; i < no_row; i++)
                        {
                            if (data[i][j] == missing_value)
                                no_missing_col[j]++;
                        }
                    }
                }
                rank = new double[no_row][no_col];
                // Mode 11 is the column version of mode 10, with the bar again showing the overall
                // rank range.
                rank = ma.getRankCol_tie(data, no_row, no_col);
                tmp_max = 0;
                tmp_min = 0;
                max = rank[0][0];
                min = rank[0][0];
                for (j = 0; j < no_col; j++)
                {
                    for (i = 0; i < no_row; i++)
                    {
                        if (max < rank[i][j])
                            max = rank[i][j];
                        if (min > rank[i][j])
                            min = rank[i][j];
                    }
                }
                dataMax = max;
                dataMin = min;
                for (j = 0; j < no_col; j++)
                {
                    tmp_max = rank[0][j];
                    tmp_min = rank[0][j];
                    for (i = 0; i < no_row; i++)
                    {
                        if (tmp_max < rank[i][j])
                            tmp_max = rank[i][j];
                        if (tmp_min > rank[i][j])
                            tmp_min = rank[i][j];
                    }
                    for (i = 0; i < no_row; i++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if (tmp_max != tmp_min)
                            {
                                scale_data[i][j] = (rank[i][j] - tmp_min) / (tmp_max - tmp_min);
                            } else
                                scale_data[i][j] = 0.5;
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = false;
                break;

            case 12: // do not scale
                // Mode 12 passes values through unchanged, so they should already lie in 0..1;
                // otherwise they only reach the end entries through clamping. The bar defaults to
                // 0..1.
                if (!isSetDataMax)
                    dataMax = 1;
                if (!isSetDataMin)
                    dataMin = 0;
                ma.arraycopy(data, no_row, no_col, scale_data);
                isMatrixCondition = true;
                break;

            case 13: // global absolute and relative

                maxmin = new double[2];
                // Mode 13 uses mode 2's mapping but shows the bar as plus and minus absmax, so 0
                // sits in the middle of the bar.
                maxmin = ma.getMaxMinMatrix(data, no_row, no_col);
                if (!isSetDataMax)
                    dataMax = maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1];
                else
                    maxmin[1] = dataMin;
                absmax = Math.max(maxmin[0], Math.abs(maxmin[1]));
                dataMax = absmax;
                dataMin = -absmax;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + absmax) / (2 * absmax);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 14: // row absolute and relative

                maxminRow = new double[no_row][2];
                maxminRow = ma.getMaxMinRow(data, no_row, no_col);
                double tmp = 0;
                for (i = 0; i < no_row; i++)
                {
                    // Each row is mapped by its own absolute maximum, a row of zeros to 0.5. The
                    // display range is plus and minus the largest of these.
                    absmaxR = Math.max(maxminRow[i][0], Math.abs(maxminRow[i][1]));
                    if (tmp < absmaxR)
                        tmp = absmaxR;
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = absmaxR == 0 ? 0.5 : (data[i][j] + absmaxR) / (2 * absmaxR);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                dataMax = tmp;
                dataMin = -tmp;
                isMatrixCondition = false;
                break;

            case 15: // col absolute and relative

                maxminCol = new double[2][no_col];
                maxminCol = ma.getMaxMinCol(data, no_row, no_col);
                tmp = 0;
                for (j = 0; j < no_col; j++)
                {
                    // Each column is mapped by its own absolute maximum, a column of zeros to 0.5.
                    // The display range is plus and minus the largest of these.
                    absmaxC = Math.max(maxminCol[0][j], Math.abs(maxminCol[1][j]));
                    if (tmp < absmaxC)
                        tmp = absmaxC;
                    for (i = 0; i < no_row; i++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = absmaxC == 0 ? 0.5 : (data[i][j] + absmaxC) / (2 * absmaxC);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                dataMax = tmp;
                dataMin = -tmp;
                isMatrixCondition = false;
                break;
            case 21: // fixed range -2..2

                // Mode 21 assumes values in -2..2 and maps them by (x+2)/4, so 1 becomes 0.75. It
                // leaves missing cells, the bar range and isMatrixCondition as they were.
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + 2) / 4.0;
                    }
                }
                break;
            // Mode 101 reads only the upper triangle (j >= i) and mirrors it, so the matrix must
            // be square, and it has no missing test. With transform_id 0, r 0.6 gives 1-r = 0.4
            // and (0.4+1)/2 = 0.7. With transform_id 1, 1-0.36/2 = 0.82, scaled to 0.91.
            case 101: // 1-r or 1-r^2/2
                dataMax = 1;
                dataMin = -1;
                switch (transform_id)
                {
                    case 0:
                        for (i = 0; i < no_row; i++)
                            for (j = i; j < no_col; j++)
                            {
                                tmp = (1 - data[i][j]);
                                scale_data[i][j] = (tmp + 1) / 2.0;
                                scale_data[j][i] = scale_data[i][j];
                            }
                        break;
                    case 1:
                        for (i = 0; i < no_row; i++)
                            for (j = i; j < no_col; j++)
                            {
                                tmp = (1 - data[i][j] * data[i][j] / 2.0);
                                scale_data[i][j] = (tmp + 1) / 2.0;
                                scale_data[j][i] = scale_data[i][j];
                            }
                        break;
                }
                break;
            case 102: // r^2
                // Mode 102 scales squared values between the squared bounds from
                // getMaxMinAbsMatrix. Bounds 0.8 and 0.2 give 0.64 and 0.04, so 0.5 maps to
                // (0.25-0.04)/0.6 = 0.35. Presets replace dataMax or dataMin directly, in squared
                // units, and equal bounds map every value to 0.
                maxmin = ma.getMaxMinAbsMatrix(data, no_row, no_col);
                if (!isSetDataMax)
                    dataMax = maxmin[0] * maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1] * maxmin[1];
                else
                    maxmin[1] = dataMin;
                for (i = 0; i < no_row; i++)
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if ((dataMax - dataMin == 0))
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] * data[i][j] - dataMin) / (dataMax - dataMin);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                break;
            case 103: // signed square
                // Mode 103 reads only the upper triangle and mirrors it, with no missing test.
                // With absmax 0.64, the value -0.6 gives -0.36 and (-0.36+0.64)/1.28, about 0.22.
                maxmin = ma.getMaxMinSignSquareMatrix(data, no_row, no_col);
                // The scale is the largest absolute signed square, so x|x| maps onto 0..1.
                absmax = Math.max(maxmin[0], Math.abs(maxmin[1]));
                dataMax = absmax;
                dataMin = -absmax;
                for (i = 0; i < no_row; i++)
                    for (j = i; j < no_col; j++)
                    {
                        scale_data[i][j] = (data[i][j] * Math.abs(data[i][j]) + absmax) / (2 * absmax);
                        scale_data[j][i] = scale_data[i][j];
                    }
        }

        double[] simple = null;
        double[][] trans_data = null;
        double[] rank_data = null;
        ma = null;
        double[] maxmin = null;
        double[][] maxminRow = null;
        double[][] maxminCol = null;
        double[] rankM = null;
        double[][] rank = null;
    }
	// Copies the first no_color entries (three values each) of palette color_id into usedRGB,
	// in reverse order when isReverseColor is set.
	
public void SelectColor(int color_id, double usedRGB[], int no_color, boolean isReverseColor){
		// The local table holds no_color entries, so no_color must be at least the palette's own
		// size (plot_type[color_id]), or the assignments below run past its end. An unknown
		// color_id leaves every entry at 0, which is black.
		double RGB[] = new double[no_color*3];
		
		switch(color_id) {
			case (0):
				RGB[0] = 0.650; RGB[1] = 0.000; RGB[2] = 0.000; 
				RGB[3] = 0.850; RGB[4] = 0.000; RGB[5] = 0.000; 
				RGB[6] = 1.000; RGB[7] = 0.000; RGB[8] = 0.000;
				RGB[9] = 1.000; RGB[10] = 0.400; RGB[11] = 0.000;
				RGB[12] = 1.000; RGB[13] = 0.700; RGB[14] = 0.000;
				RGB[15] = 1.000; RGB[16] = 0.900; RGB[17] = 0.000;
				RGB[18] = 1.000; RGB[19] = 1.000; RGB[20] = 0.000;
				RGB[21] = 0.800; RGB[22] = 0.950; RGB[23] = 0.000;
				RGB[24] = 0.700; RGB[25] = 0.900; RGB[26] = 0.000;
				RGB[27] = 0.400; RGB[28] = 0.650; RGB[29] = 0.000;
				RGB[30] = 0.000; RGB[31] = 0.450; RGB[32] = 0.350;
				RGB[33] = 0.000; RGB[34] = 0.300; RGB[35] = 0.920;
				RGB[36] = 0.000; RGB[37] = 0.000; RGB[38] = 0.550;
				break;
			case (1): //spectrum
				RGB[0] = 0.570; RGB[1] = 0.000; RGB[2] = 0.000;
				RGB[3] = 0.590; RGB[4] = 0.000; RGB[5] = 0.000;
				RGB[6] = 0.610; RGB[7] = 0.000; RGB[8] = 0.000;
				RGB[9] = 0.630; RGB[10] = 0.000; RGB[11] = 0.000;
				RGB[12] = 0.650; RGB[13] = 0.000; RGB[14] = 0.000;
				RGB[15] = 0.670; RGB[16] = 0.000; RGB[17] = 0.000;
				RGB[18] = 0.690; RGB[19] = 0.000; RGB[20] = 0.000;
				RGB[21] = 0.710; RGB[22] = 0.000; RGB[23] = 0.000;
				RGB[24] = 0.730; RGB[25] = 0.000; RGB[26] = 0.000;
				RGB[27] = 0.750; RGB[28] = 0.000; RGB[29] = 0.000;
				RGB[30] = 0.770; RGB[31] = 0.000; RGB[32] = 0.000;
				RGB[33] = 0.790; RGB[34] = 0.000; RGB[35] = 0.000;
				RGB[36] = 0.810; RGB[37] = 0.000; RGB[38] = 0.000;
				RGB[39] = 0.830; RGB[40] = 0.000; RGB[41] = 0.000;
				RGB[42] = 0.850; RGB[43] = 0.000; RGB[44] = 0.000;
				RGB[45] = 0.865; RGB[46] = 0.000; RGB[47] = 0.000;
				RGB[48] = 0.880; RGB[49] = 0.000; RGB[50] = 0.000;
				RGB[51] = 0.895; RGB[52] = 0.000; RGB[53] = 0.000;
				RGB[54] = 0.910; RGB[55] = 0.000; RGB[56] = 0.000;
				RGB[57] = 0.925; RGB[58] = 0.000; RGB[59] = 0.000;
				RGB[60] = 0.940; RGB[61] = 0.000; RGB[62] = 0.000;
				RGB[63] = 0.955; RGB[64] = 0.000; RGB[65] = 0.000;
				RGB[66] = 0.970; RGB[67] = 0.000; RGB[68] = 0.000;
				RGB[69] = 0.985; RGB[70] = 0.000; RGB[71] = 0.000;
				RGB[72] = 1.000; RGB[73] = 0.000; RGB[74] = 0.000;
				RGB[75] = 1.000; RGB[76] = 0.040; RGB[77] = 0.000;
				RGB[78] = 1.000; RGB[79] = 0.080; RGB[80] = 0.000;
				RGB[81] = 1.000; RGB[82] = 0.120; RGB[83] = 0.000;
				RGB[84] = 1.000; RGB[85] = 0.160; RGB[86] = 0.000;
				RGB[87] = 1.000; RGB[88] = 0.200; RGB[89] = 0.000;
				RGB[90] = 1.000; RGB[91] = 0.240; RGB[92] = 0.000;
				RGB[93] = 1.000; RGB[94] = 0.280; RGB[95] = 0.000;
				RGB[96] = 1.000; RGB[97] = 0.320; RGB[98] = 0.000;
				RGB[99] = 1.000; RGB[100] = 0.360; RGB[101] = 0.000;
				RGB[102] = 1.000; RGB[103] = 0.400; RGB[104] = 0.000;
				RGB[105] = 1.000; RGB[106] = 0.430; RGB[107] = 0.000;
				RGB[108] = 1.000; RGB[109] = 0.460; RGB[110] = 0.000;
				RGB[111] = 1.000; RGB[112] = 0.490; RGB[113] = 0.000;
				RGB[114] = 1.000; RGB[115] = 0.520; RGB[116] = 0.000;
				RGB[117] = 1.000; RGB[118] = 0.550; RGB[119] = 0.000;
				RGB[120] = 1.000; RGB[121] = 0.580; RGB[122] = 0.000;
				RGB[123] = 1.000; RGB[124] = 0.610; RGB[125] = 0.000;
				RGB[126] = 1.000; RGB[127] = 0.640; RGB[128] = 0.000;
				RGB[129] = 1.000; RGB[130] = 0.670; RGB[131] = 0.000;
				RGB[132] = 1.000; RGB[133] = 0.700; RGB[134] = 0.000;
				RGB[135] = 1.000; RGB[136] = 0.720; RGB[137] = 0.000;
				RGB[138] = 1.000; RGB[139] = 0.740; RGB[140] = 0.000;
				RGB[141] = 1.000; RGB[142] = 0.760; RGB[143] = 0.000;
				RGB[144] = 1.000; RGB[145] = 0.780; RGB[146] = 0.000;
				RGB[147] = 1.000; RGB[148] = 0.800; RGB[149] = 0.000;
				RGB[150] = 1.000; RGB[151] = 0.820; RGB[152] = 0.000;
				RGB[153] = 1.000; RGB[154] = 0.840; RGB[155] = 0.000;
				RGB[156] = 1.000; RGB[157] = 0.860; RGB[158] = 0.000;
				RGB[159] = 1.000; RGB[160] = 0.880; RGB[161] = 0.000;
				RGB[162] = 1.000; RGB[163] = 0.900; RGB[164] = 0.000;
				RGB[165] = 1.000; RGB[166] = 0.910; RGB[167] = 0.000;
				RGB[168] = 1.000; RGB[169] = 0.920; RGB[170] = 0.000;
				RGB[171] = 1.000; RGB[172] = 0.930; RGB[173] = 0.000;
				RGB[174] = 1.000; RGB[175] = 0.940; RGB[176] = 0.000;
				RGB[177] = 1.000; RGB[178] = 0.950; RGB[179] = 0.000;
				RGB[180] = 1.000; RGB[181] = 0.960; RGB[182] = 0.000;
				RGB[183] = 1.000; RGB[184] = 0.970; RGB[185] = 0.000;
				RGB[186] = 1.000; RGB[187] = 0.980; RGB[188] = 0.000;
				RGB[189] = 1.000; RGB[190] = 0.990; RGB[191] = 0.000;
				RGB[192] = 1.000; RGB[193] = 1.000; RGB[194] = 0.000;
				RGB[195] = 0.980; RGB[196] = 0.995; RGB[197] = 0.000;
				RGB[198] = 0.960; RGB[199] = 0.990; RGB[200] = 0.000;
				RGB[201] = 0.940; RGB[202] = 0.985; RGB[203] = 0.000;
				RGB[204] = 0.920; RGB[205] = 0.980; RGB[206] = 0.000;
				RGB[207] = 0.900; RGB[208] = 0.975; RGB[209] = 0.000;
				RGB[210] = 0.880; RGB[211] = 0.970; RGB[212] = 0.000;
				RGB[213] = 0.860; RGB[214] = 0.965; RGB[215] = 0.000;
				RGB[216] = 0.840; RGB[217] = 0.960; RGB[218] = 0.000;
				RGB[219] = 0.820; RGB[220] = 0.955; RGB[221] = 0.000;
				RGB[222] = 0.800; RGB[223] = 0.950; RGB[224] = 0.000;
				RGB[225] = 0.790; RGB[226] = 0.945; RGB[227] = 0.000;
				RGB[228] = 0.780; RGB[229] = 0.940; RGB[230] = 0.000;
				RGB[231] = 0.770; RGB[232] = 0.935; RGB[233] = 0.000;
				RGB[234] = 0.760; RGB[235] = 0.930; RGB[236] = 0.000;
				RGB[237] = 0.750; RGB[238] = 0.925; RGB[239] = 0.000;
				RGB[240] = 0.740; RGB[241] = 0.920; RGB[242] = 0.000;
				RGB[243] = 0.730; RGB[244] = 0.915; RGB[245] = 0.000;
				RGB[246] = 0.720; RGB[247] = 0.910; RGB[248] = 0.000;
				RGB[249] = 0.710; RGB[250] = 0.905; RGB[251] = 0.000;
				RGB[252] = 0.700; RGB[253] = 0.900; RGB[254] = 0.000;
				RGB[255] = 0.670; RGB[256] = 0.875; RGB[257] = 0.000;
				RGB[258] = 0.640; RGB[259] = 0.850; RGB[260] = 0.000;
				RGB[261] = 0.610; RGB[262] = 0.825; RGB[263] = 0.000;
				RGB[264] = 0.580; RGB[265] = 0.800; RGB[266] = 0.000;
				RGB[267] = 0.550; RGB[268] = 0.775; RGB[269] = 0.000;
				RGB[270] = 0.520; RGB[271] = 0.750; RGB[272] = 0.000;
				RGB[273] = 0.490; RGB[274] = 0.725; RGB[275] = 0.000;
				RGB[276] = 0.460; RGB[277] = 0.700; RGB[278] = 0.000;
				RGB[279] = 0.430; RGB[280] = 0.675; RGB[281] = 0.000;
				RGB[282] = 0.400; RGB[283] = 0.650; RGB[284] = 0.000;
				RGB[285] = 0.360; RGB[286] = 0.630; RGB[287] = 0.035;
				RGB[288] = 0.320; RGB[289] = 0.610; RGB[290] = 0.070;
				RGB[291] = 0.280; RGB[292] = 0.590; RGB[293] = 0.105;
				RGB[294] = 0.240; RGB[295] = 0.570; RGB[296] = 0.140;
				RGB[297] = 0.200; RGB[298] = 0.550; RGB[299] = 0.175;
				RGB[300] = 0.160; RGB[301] = 0.530; RGB[302] = 0.210;
				RGB[303] = 0.120; RGB[304] = 0.510; RGB[305] = 0.245;
				RGB[306] = 0.080; RGB[307] = 0.490; RGB[308] = 0.280;
				RGB[309] = 0.040; RGB[310] = 0.470; RGB[311] = 0.315;
				RGB[312] = 0.000; RGB[313] = 0.450; RGB[314] = 0.350;
				RGB[315] = 0.000; RGB[316] = 0.435; RGB[317] = 0.407;
				RGB[318] = 0.000; RGB[319] = 0.420; RGB[320] = 0.464;
				RGB[321] = 0.000; RGB[322] = 0.405; RGB[323] = 0.521;
				RGB[324] = 0.000; RGB[325] = 0.390; RGB[326] = 0.578;
				RGB[327] = 0.000; RGB[328] = 0.375; RGB[329] = 0.635;
				RGB[330] = 0.000; RGB[331] = 0.360; RGB[332] = 0.692;
				RGB[333] = 0.000; RGB[334] = 0.345; RGB[335] = 0.749;
				RGB[336] = 0.000; RGB[337] = 0.330; RGB[338] = 0.806;
				RGB[339] = 0.000; RGB[340] = 0.315; RGB[341] = 0.863;
				RGB[342] = 0.000; RGB[343] = 0.300; RGB[344] = 0.920;
				RGB[345] = 0.000; RGB[346] = 0.270; RGB[347] = 0.883;
				RGB[348] = 0.000; RGB[349] = 0.240; RGB[350] = 0.846;
				RGB[351] = 0.000; RGB[352] = 0.210; RGB[353] = 0.809;
				RGB[354] = 0.000; RGB[355] = 0.180; RGB[356] = 0.772;
				RGB[357] = 0.000; RGB[358] = 0.150; RGB[359] = 0.735;
				RGB[360] = 0.000; RGB[361] = 0.120; RGB[362] = 0.698;
				RGB[363] = 0.000; RGB[364] = 0.090; RGB[365] = 0.661;
				RGB[366] = 0.000; RGB[367] = 0.060; RGB[368] = 0.624;
				RGB[369] = 0.000; RGB[370] = 0.030; RGB[371] = 0.587;
				RGB[372] = 0.000; RGB[373] = 0.000; RGB[374] = 0.550;
				RGB[375] = 0.000; RGB[376] = 0.000; RGB[377] = 0.560;
				RGB[378] = 0.000; RGB[379] = 0.000; RGB[380] = 0.570;
				RGB[381] = 0.000; RGB[382] = 0.000; RGB[383] = 0.580;
				RGB[384] = 0.000; RGB[385] = 0.000; RGB[386] = 0.590;
				RGB[387] = 0.000; RGB[388] = 0.000; RGB[389] = 0.600;
				break;
			case (2): //redblue
				RGB[0] = 0.550; RGB[1] = 0.000; RGB[2] = 0.000; 
				RGB[3] = 0.750; RGB[4] = 0.000; RGB[5] = 0.000; 
				RGB[6] = 1.000; RGB[7] = 0.300; RGB[8] = 0.300;
				RGB[9] = 1.000; RGB[10] = 0.550; RGB[11] = 0.550;
				RGB[12] = 1.000; RGB[13] = 0.910; RGB[14] = 0.910;
				RGB[15] = 0.910; RGB[16] = 0.910; RGB[17] = 1.000;
				RGB[18] = 0.550; RGB[19] = 0.550; RGB[20] = 1.000;
				RGB[21] = 0.350; RGB[22] = 0.350; RGB[23] = 1.000;
				RGB[24] = 0.000; RGB[25] = 0.000; RGB[26] = 1.000;
				RGB[27] = 0.000; RGB[28] = 0.000; RGB[29] = 0.500;
				break;

			case (3): //dark-blue-white-darkred
				RGB[0] = 0.320; RGB[1] = 0.000; RGB[2] = 0.000; 
				RGB[3] = 0.520; RGB[4] = 0.000; RGB[5] = 0.000; 
				RGB[6] = 0.680; RGB[7] = 0.000; RGB[8] = 0.000;
				RGB[9] = 0.810; RGB[10] = 0.000; RGB[11] = 0.000;
				RGB[12] = 1.000; RGB[13] = 0.000; RGB[14] = 0.000;
				RGB[15] = 1.000; RGB[16] = 0.220; RGB[17] = 0.220;
				RGB[18] = 1.000; RGB[19] = 0.380; RGB[20] = 0.380;
				RGB[21] = 1.000; RGB[22] = 0.580; RGB[23] = 0.580;
				RGB[24] = 1.000; RGB[25] = 0.780; RGB[26] = 0.780;
				RGB[27] = 1.000; RGB[28] = 0.940; RGB[29] = 0.940;
				RGB[30] = 0.980; RGB[31] = 0.980; RGB[32] = 1.000;
				RGB[33] = 0.880; RGB[34] = 0.880; RGB[35] = 1.000;
				RGB[36] = 0.680; RGB[37] = 0.680; RGB[38] = 1.000;
				RGB[39] = 0.480; RGB[40] = 0.480; RGB[41] = 1.000;
				RGB[42] = 0.290; RGB[43] = 0.290; RGB[44] = 1.000;
				RGB[45] = 0.130; RGB[46] = 0.130; RGB[47] = 1.000;
				RGB[48] = 0.000; RGB[49] = 0.000; RGB[50] = 0.910;
				RGB[51] = 0.000; RGB[52] = 0.000; RGB[53] = 0.750;
				RGB[54] = 0.000; RGB[55] = 0.000; RGB[56] = 0.620;
				RGB[57] = 0.000; RGB[58] = 0.000; RGB[59] = 0.420;
				break;

			case (4): //blackbluewhitered
				RGB[0] = 0.320; RGB[1] = 0.000; RGB[2] = 0.000; 
				RGB[3] = 0.420; RGB[4] = 0.000; RGB[5] = 0.000; 
				RGB[6] = 0.520; RGB[7] = 0.000; RGB[8] = 0.000;
				RGB[9] = 0.620; RGB[10] = 0.000; RGB[11] = 0.000;
				RGB[12] = 0.680; RGB[13] = 0.000; RGB[14] = 0.000;
				RGB[15] = 0.750; RGB[16] = 0.000; RGB[17] = 0.000;
				RGB[18] = 0.810; RGB[19] = 0.000; RGB[20] = 0.000;
				RGB[21] = 0.910; RGB[22] = 0.000; RGB[23] = 0.000;
				RGB[24] = 1.000; RGB[25] = 0.000; RGB[26] = 0.000;
				RGB[27] = 1.000; RGB[28] = 0.130; RGB[29] = 0.130;
				RGB[30] = 1.000; RGB[31] = 0.220; RGB[32] = 0.220;
				RGB[33] = 1.000; RGB[34] = 0.290; RGB[35] = 0.290;
				RGB[36] = 1.000; RGB[37] = 0.380; RGB[38] = 0.380;
				RGB[39] = 1.000; RGB[40] = 0.480; RGB[41] = 0.480;
				RGB[42] = 1.000; RGB[43] = 0.580; RGB[44] = 0.580;
				RGB[45] = 1.000; RGB[46] = 0.680; RGB[47] = 0.680;
				RGB[48] = 1.000; RGB[49] = 0.780; RGB[50] = 0.780;
				RGB[51] = 1.000; RGB[52] = 0.880; RGB[53] = 0.880;
				RGB[54] = 1.000; RGB[55] = 0.940; RGB[56] = 0.940;
				RGB[57] = 1.000; RGB[58] = 0.980; RGB[59] = 0.980;
				RGB[60] = 0.980; RGB[61] = 0.980; RGB[62] = 1.000;
				RGB[63] = 0.940; RGB[64] = 0.940; RGB[65] = 1.000;
				RGB[66] = 0.880; RGB[67] = 0.880; RGB[68] = 1.000;
				RGB[69] = 0.780; RGB[70] = 0.780; RGB[71] = 1.000;
				RGB[72] = 0.680; RGB[73] = 0.680; RGB[74] = 1.000;
				RGB[75] = 0.580; RGB[76] = 0.580; RGB[77] = 1.000;
				RGB[78] = 0.480; RGB[79] = 0.480; RGB[80] = 1.000;
				RGB[81] = 0.380; RGB[82] = 0.380; RGB[83] = 1.000;
				RGB[84] = 0.290; RGB[85] = 0.290; RGB[86] = 1.000;
				RGB[87] = 0.220; RGB[88] = 0.220; RGB[89] = 1.000;
				RGB[90] = 0.130; RGB[91] = 0.130; RGB[92] = 1.000;
				RGB[93] = 0.000; RGB[94] = 0.000; RGB[95] = 1.000;
				RGB[96] = 0.000; RGB[97] = 0.000; RGB[98] = 0.910;
				RGB[99] = 0.000; RGB[100] = 0.000; RGB[101] = 0.810;
				RGB[102] = 0.000; RGB[103] = 0.000; RGB[104] = 0.750;
				RGB[105] = 0.000; RGB[106] = 0.000; RGB[107] = 0.680;
				RGB[108] = 0.000; RGB[109] = 0.000; RGB[110] = 0.620;
				RGB[111] = 0.000; RGB[112] = 0.000; RGB[113] = 0.520;
				RGB[114] = 0.000; RGB[115] = 0.000; RGB[116] = 0.420;
				RGB[117] = 0.000; RGB[118] = 0.000; RGB[119] = 0.320;
				break;

			case (5): //blue-white-red
				RGB[0] = 0.320; RGB[1] = 0.000; RGB[2] = 0.000; 
				RGB[3] = 0.380; RGB[4] = 0.000; RGB[5] = 0.000; 
				RGB[6] = 0.440; RGB[7] = 0.000; RGB[8] = 0.000;
				RGB[9] = 0.480; RGB[10] = 0.000; RGB[11] = 0.000;
				RGB[12] = 0.520; RGB[13] = 0.000; RGB[14] = 0.000;
				RGB[15] = 0.560; RGB[16] = 0.000; RGB[17] = 0.000;
				RGB[18] = 0.600; RGB[19] = 0.000; RGB[20] = 0.000;
				RGB[21] = 0.640; RGB[22] = 0.000; RGB[23] = 0.000;
				RGB[24] = 0.680; RGB[25] = 0.000; RGB[26] = 0.000;
				RGB[27] = 0.720; RGB[28] = 0.000; RGB[29] = 0.000;
				RGB[30] = 0.760; RGB[31] = 0.000; RGB[32] = 0.000;
				RGB[33] = 0.800; RGB[34] = 0.000; RGB[35] = 0.000;
				RGB[36] = 0.840; RGB[37] = 0.000; RGB[38] = 0.000;
				RGB[39] = 0.880; RGB[40] = 0.000; RGB[41] = 0.000;
				RGB[42] = 0.920; RGB[43] = 0.000; RGB[44] = 0.000;
				RGB[45] = 0.960; RGB[46] = 0.000; RGB[47] = 0.000;
				RGB[48] = 1.000; RGB[49] = 0.000; RGB[50] = 0.000;
				RGB[51] = 1.000; RGB[52] = 0.040; RGB[53] = 0.040;
				RGB[54] = 1.000; RGB[55] = 0.070; RGB[56] = 0.070;
				RGB[57] = 1.000; RGB[58] = 0.100; RGB[59] = 0.100;
				RGB[60] = 1.000; RGB[61] = 0.130; RGB[62] = 0.130;
				RGB[63] = 1.000; RGB[64] = 0.160; RGB[65] = 0.160;
				RGB[66] = 1.000; RGB[67] = 0.190; RGB[68] = 0.190;
				RGB[69] = 1.000; RGB[70] = 0.220; RGB[71] = 0.220;
				RGB[72] = 1.000; RGB[73] = 0.250; RGB[74] = 0.250;
				RGB[75] = 1.000; RGB[76] = 0.280; RGB[77] = 0.280;
				RGB[78] = 1.000; RGB[79] = 0.310; RGB[80] = 0.310;
				RGB[81] = 1.000; RGB[82] = 0.340; RGB[83] = 0.340;
				RGB[84] = 1.000; RGB[85] = 0.370; RGB[86] = 0.370;
				RGB[87] = 1.000; RGB[88] = 0.400; RGB[89] = 0.400;
				RGB[90] = 1.000; RGB[91] = 0.430; RGB[92] = 0.430;
				RGB[93] = 1.000; RGB[94] = 0.460; RGB[95] = 0.460;
				RGB[96] = 1.000; RGB[97] = 0.490; RGB[98] = 0.490;
				RGB[99] = 1.000; RGB[100] = 0.520; RGB[101] = 0.520;
				RGB[102] = 1.000; RGB[103] = 0.550; RGB[104] = 0.550;
				RGB[105] = 1.000; RGB[106] = 0.580; RGB[107] = 0.580;
				RGB[108] = 1.000; RGB[109] = 0.610; RGB[110] = 0.610;
				RGB[111] = 1.000; RGB[112] = 0.640; RGB[113] = 0.640;
				RGB[114] = 1.000; RGB[115] = 0.670; RGB[116] = 0.670;
				RGB[117] = 1.000; RGB[118] = 0.700; RGB[119] = 0.700;
				RGB[120] = 1.000; RGB[121] = 0.730; RGB[122] = 0.730;
				RGB[123] = 1.000; RGB[124] = 0.760; RGB[125] = 0.760;
				RGB[126] = 1.000; RGB[127] = 0.790; RGB[128] = 0.790;
				RGB[129] = 1.000; RGB[130] = 0.820; RGB[131] = 0.820;
				RGB[132] = 1.000; RGB[133] = 0.850; RGB[134] = 0.850;
				RGB[135] = 1.000; RGB[136] = 0.880; RGB[137] = 0.880;
				RGB[138] = 1.000; RGB[139] = 0.910; RGB[140] = 0.910;
				RGB[141] = 1.000; RGB[142] = 0.940; RGB[143] = 0.940;
				RGB[144] = 1.000; RGB[145] = 0.970; RGB[146] = 0.970;
				RGB[147] = 1.000; RGB[148] = 0.990; RGB[149] = 0.990;
				RGB[150] = 0.990; RGB[151] = 0.990; RGB[152] = 1.000;
				RGB[153] = 0.970; RGB[154] = 0.970; RGB[155] = 1.000;
				RGB[156] = 0.940; RGB[157] = 0.940; RGB[158] = 1.000;
				RGB[159] = 0.910; RGB[160] = 0.910; RGB[161] = 1.000;
				RGB[162] = 0.880; RGB[163] = 0.880; RGB[164] = 1.000;
				RGB[165] = 0.850; RGB[166] = 0.850; RGB[167] = 1.000;
				RGB[168] = 0.820; RGB[169] = 0.820; RGB[170] = 1.000;
				RGB[171] = 0.790; RGB[172] = 0.790; RGB[173] = 1.000;
				RGB[174] = 0.760; RGB[175] = 0.760; RGB[176] = 1.000;
				RGB[177] = 0.730; RGB[178] = 0.730; RGB[179] = 1.000;
				RGB[180] = 0.700; RGB[181] = 0.700; RGB[182] = 1.000;
				RGB[183] = 0.670; RGB[184] = 0.670; RGB[185] = 1.000;
				RGB[186] = 0.640; RGB[187] = 0.640; RGB[188] = 1.000;
				RGB[189] = 0.610; RGB[190] = 0.610; RGB[191] = 1.000;
				RGB[192] = 0.580; RGB[193] = 0.580; RGB[194] = 1.000;
				RGB[195] = 0.550; RGB[196] = 0.550; RGB[197] = 1.000;
				RGB[198] = 0.520; RGB[199] = 0.520; RGB[200] = 1.000;
				RGB[201] = 0.490; RGB[202] = 0.490; RGB[203] = 1.000;
				RGB[204] = 0.460; RGB[205] = 0.460; RGB[206] = 1.000;
				RGB[207] = 0.430; RGB[208] = 0.430; RGB[209] = 1.000;
				RGB[210] = 0.400; RGB[211] = 0.400; RGB[212] = 1.000;
				RGB[213] = 0.370; RGB[214] = 0.370; RGB[215] = 1.000;
				RGB[216] = 0.340; RGB[217] = 0.340; RGB[218] = 1.000;
				RGB[219] = 0.310; RGB[220] = 0.310; RGB[221] = 1.000;
				RGB[222] = 0.280; RGB[223] = 0.280; RGB[224] = 1.000;
				RGB[225] = 0.250; RGB[226] = 0.250; RGB[227] = 1.000;
				RGB[228] = 0.220; RGB[229] = 0.220; RGB[230] = 1.000;
				RGB[231] = 0.190; RGB[232] = 0.190; RGB[233] = 1.000;
				RGB[234] = 0.160; RGB[235] = 0.160; RGB[236] = 1.000;
				RGB[237] = 0.130; RGB[238] = 0.130; RGB[239] = 1.000;
				RGB[240] = 0.100; RGB[241] = 0.100; RGB[242] = 1.000;
				RGB[243] = 0.070; RGB[244] = 0.070; RGB[245] = 1.000;
				RGB[246] = 0.040; RGB[247] = 0.040; RGB[248] = 1.000;
				RGB[249] = 0.000; RGB[250] = 0.000; RGB[251] = 1.000;
				RGB[252] = 0.000; RGB[253] = 0.000; RGB[254] = 0.960;
				RGB[255] = 0.000; RGB[256] = 0.000; RGB[257] = 0.920;
				RGB[258] = 0.000; RGB[259] = 0.000; RGB[260] = 0.880;
				RGB[261] = 0.000; RGB[262] = 0.000; RGB[263] = 0.840;
				RGB[264] = 0.000; RGB[265] = 0.000; RGB[266] = 0.800;
				RGB[267] = 0.000; RGB[268] = 0.000; RGB[269] = 0.760;
				RGB[270] = 0.000; RGB[271] = 0.000; RGB[272] = 0.720;
				RGB[273] = 0.000; RGB[274] = 0.000; RGB[275] = 0.680;
				RGB[276] = 0.000; RGB[277] = 0.000; RGB[278] = 0.640;
				RGB[279] = 0.000; RGB[280] = 0.000; RGB[281] = 0.600;
				RGB[282] = 0.000; RGB[283] = 0.000; RGB[284] = 0.560;
				RGB[285] = 0.000; RGB[286] = 0.000; RGB[287] = 0.520;
				RGB[288] = 0.000; RGB[289] = 0.000; RGB[290] = 0.480;
				RGB[291] = 0.000; RGB[292] = 0.000; RGB[293] = 0.440;
				RGB[294] = 0.000; RGB[295] = 0.000; RGB[296] = 0.380;
				RGB[297] = 0.000; RGB[298] = 0.000; RGB[299] = 0.340;
				break;

			case (6):
				RGB[0] = 0.320; RGB[1] = 0.000; RGB[2] = 0.000; 
				RGB[3] = 0.340; RGB[4] = 0.000; RGB[5] = 0.000;
				RGB[6] = 0.360; RGB[7] = 0.000; RGB[8] = 0.000;
				RGB[9] = 0.380; RGB[10] = 0.000; RGB[11] = 0.000;
				RGB[12] = 0.400; RGB[13] = 0.000; RGB[14] = 0.000;
				RGB[15] = 0.420; RGB[16] = 0.000; RGB[17] = 0.000;
				RGB[18] = 0.440; RGB[19] = 0.000; RGB[20] = 0.000;
				RGB[21] = 0.460; RGB[22] = 0.000; RGB[23] = 0.000;
				RGB[24] = 0.480; RGB[25] = 0.000; RGB[26] = 0.000;
				RGB[27] = 0.500; RGB[28] = 0.000; RGB[29] = 0.000;
				RGB[30] = 0.520; RGB[31] = 0.000; RGB[32] = 0.000;
				RGB[33] = 0.540; RGB[34] = 0.000; RGB[35] = 0.000;
				RGB[36] = 0.560; RGB[37] = 0.000; RGB[38] = 0.000;
				RGB[39] = 0.580; RGB[40] = 0.000; RGB[41] = 0.000;
				RGB[42] = 0.600; RGB[43] = 0.000; RGB[44] = 0.000;
				RGB[45] = 0.620; RGB[46] = 0.000; RGB[47] = 0.000;
				RGB[48] = 0.640; RGB[49] = 0.000; RGB[50] = 0.000;
				RGB[51] = 0.660; RGB[52] = 0.000; RGB[53] = 0.000;
				RGB[54] = 0.680; RGB[55] = 0.000; RGB[56] = 0.000;
				RGB[57] = 0.700; RGB[58] = 0.000; RGB[59] = 0.000;
				RGB[60] = 0.720; RGB[61] = 0.000; RGB[62] = 0.000;
				RGB[63] = 0.740; RGB[64] = 0.000; RGB[65] = 0.000;
				RGB[66] = 0.760; RGB[67] = 0.000; RGB[68] = 0.000;
				RGB[69] = 0.780; RGB[70] = 0.000; RGB[71] = 0.000;
				RGB[72] = 0.800; RGB[73] = 0.000; RGB[74] = 0.000;
				RGB[75] = 0.820; RGB[76] = 0.000; RGB[77] = 0.000;
				RGB[78] = 0.840; RGB[79] = 0.000; RGB[80] = 0.000;
				RGB[81] = 0.860; RGB[82] = 0.000; RGB[83] = 0.000;
				RGB[84] = 0.880; RGB[85] = 0.000; RGB[86] = 0.000;
				RGB[87] = 0.900; RGB[88] = 0.000; RGB[89] = 0.000;
				RGB[90] = 0.920; RGB[91] = 0.000; RGB[92] = 0.000;
				RGB[93] = 0.940; RGB[94] = 0.000; RGB[95] = 0.000;
				RGB[96] = 0.960; RGB[97] = 0.000; RGB[98] = 0.000;
				RGB[99] = 0.980; RGB[100] = 0.000; RGB[101] = 0.000;
				RGB[102] = 1.000; RGB[103] = 0.000; RGB[104] = 0.000;
				RGB[105] = 1.000; RGB[106] = 0.025; RGB[107] = 0.025;
				RGB[108] = 1.000; RGB[109] = 0.040; RGB[110] = 0.040;
				RGB[111] = 1.000; RGB[112] = 0.055; RGB[113] = 0.055;
				RGB[114] = 1.000; RGB[115] = 0.070; RGB[116] = 0.070;
				RGB[117] = 1.000; RGB[118] = 0.085; RGB[119] = 0.085;
				RGB[120] = 1.000; RGB[121] = 0.100; RGB[122] = 0.100;
				RGB[123] = 1.000; RGB[124] = 0.115; RGB[125] = 0.115;
				RGB[126] = 1.000; RGB[127] = 0.130; RGB[128] = 0.130;
				RGB[129] = 1.000; RGB[130] = 0.145; RGB[131] = 0.145;
				RGB[132] = 1.000; RGB[133] = 0.160; RGB[134] = 0.160;
				RGB[135] = 1.000; RGB[136] = 0.175; RGB[137] = 0.175;
				RGB[138] = 1.000; RGB[139] = 0.190; RGB[140] = 0.190;
				RGB[141] = 1.000; RGB[142] = 0.205; RGB[143] = 0.205;
				RGB[144] = 1.000; RGB[145] = 0.220; RGB[146] = 0.220;
				RGB[147] = 1.000; RGB[148] = 0.235; RGB[149] = 0.235;
				RGB[150] = 1.000; RGB[151] = 0.250; RGB[152] = 0.250;
				RGB[153] = 1.000; RGB[154] = 0.265; RGB[155] = 0.265;
				RGB[156] = 1.000; RGB[157] = 0.280; RGB[158] = 0.280;
				RGB[159] = 1.000; RGB[160] = 0.295; RGB[161] = 0.295;
				RGB[162] = 1.000; RGB[163] = 0.310; RGB[164] = 0.310;
				RGB[165] = 1.000; RGB[166] = 0.325; RGB[167] = 0.325;
				RGB[168] = 1.000; RGB[169] = 0.340; RGB[170] = 0.340;
				RGB[171] = 1.000; RGB[172] = 0.355; RGB[173] = 0.355;
				RGB[174] = 1.000; RGB[175] = 0.370; RGB[176] = 0.370;
				RGB[177] = 1.000; RGB[178] = 0.385; RGB[179] = 0.385;
				RGB[180] = 1.000; RGB[181] = 0.400; RGB[182] = 0.400;
				RGB[183] = 1.000; RGB[184] = 0.415; RGB[185] = 0.415;
				RGB[186] = 1.000; RGB[187] = 0.430; RGB[188] = 0.430;
				RGB[189] = 1.000; RGB[190] = 0.445; RGB[191] = 0.445;
				RGB[192] = 1.000; RGB[193] = 0.460; RGB[194] = 0.460;
				RGB[195] = 1.000; RGB[196] = 0.475; RGB[197] = 0.475;
				RGB[198] = 1.000; RGB[199] = 0.490; RGB[200] = 0.490;
				RGB[201] = 1.000; RGB[202] = 0.505; RGB[203] = 0.505;
				RGB[204] = 1.000; RGB[205] = 0.520; RGB[206] = 0.520;
				RGB[207] = 1.000; RGB[208] = 0.535; RGB[209] = 0.535;
				RGB[210] = 1.000; RGB[211] = 0.550; RGB[212] = 0.550;
				RGB[213] = 1.000; RGB[214] = 0.565; RGB[215] = 0.565;
				RGB[216] = 1.000; RGB[217] = 0.580; RGB[218] = 0.580;
				RGB[219] = 1.000; RGB[220] = 0.595; RGB[221] = 0.595;
				RGB[222] = 1.000; RGB[223] = 0.610; RGB[224] = 0.610;
				RGB[225] = 1.000; RGB[226] = 0.625; RGB[227] = 0.625;
				RGB[228] = 1.000; RGB[229] = 0.640; RGB[230] = 0.640;
				RGB[231] = 1.000; RGB[232] = 0.655; RGB[233] = 0.655;
				RGB[234] = 1.000; RGB[235] = 0.670; RGB[236] = 0.670;
				RGB[237] = 1.000; RGB[238] = 0.685; RGB[239] = 0.685;
				RGB[240] = 1.000; RGB[241] = 0.700; RGB[242] = 0.700;
				RGB[243] = 1.000; RGB[244] = 0.715; RGB[245] = 0.715;
				RGB[246] = 1.000; RGB[247] = 0.730; RGB[248] = 0.730;
				RGB[249] = 1.000; RGB[250] = 0.745; RGB[251] = 0.745;
				RGB[252] = 1.000; RGB[253] = 0.760; RGB[254] = 0.760;
				RGB[255] = 1.000; RGB[256] = 0.775; RGB[257] = 0.775;
				RGB[258] = 1.000; RGB[259] = 0.790; RGB[260] = 0.790;
				RGB[261] = 1.000; RGB[262] = 0.805; RGB[263] = 0.805;
				RGB[264] = 1.000; RGB[265] = 0.820; RGB[266] = 0.820;
				RGB[267] = 1.000; RGB[268] = 0.835; RGB[269] = 0.835;
				RGB[270] = 1.000; RGB[271] = 0.850; RGB[272] = 0.850;
				RGB[273] = 1.000; RGB[274] = 0.865; RGB[275] = 0.865;
				RGB[276] = 1.000; RGB[277] = 0.880; RGB[278] = 0.880;
				RGB[279] = 1.000; RGB[280] = 0.895; RGB[281] = 0.895;
				RGB[282] = 1.000; RGB[283] = 0.910; RGB[284] = 0.910;
				RGB[285] = 1.000; RGB[286] = 0.925; RGB[287] = 0.925;
				RGB[288] = 1.000; RGB[289] = 0.940; RGB[290] = 0.940;
				RGB[291] = 1.000; RGB[292] = 0.955; RGB[293] = 0.955;
				RGB[294] = 1.000; RGB[295] = 0.970; RGB[296] = 0.970;
				RGB[297] = 1.000; RGB[298] = 0.990; RGB[299] = 0.990;
				RGB[300] = 0.990; RGB[301] = 0.990; RGB[302] = 1.000;
				RGB[303] = 0.970; RGB[304] = 0.970; RGB[305] = 1.000;
				RGB[306] = 0.955; RGB[307] = 0.955; RGB[308] = 1.000;
				RGB[309] = 0.940; RGB[310] = 0.940; RGB[311] = 1.000;
				RGB[312] = 0.925; RGB[313] = 0.925; RGB[314] = 1.000;
				RGB[315] = 0.910; RGB[316] = 0.910; RGB[317] = 1.000;
				RGB[318] = 0.895; RGB[319] = 0.895; RGB[320] = 1.000;
				RGB[321] = 0.880; RGB[322] = 0.880; RGB[323] = 1.000;
				RGB[324] = 0.865; RGB[325] = 0.865; RGB[326] = 1.000;
				RGB[327] = 0.850; RGB[328] = 0.850; RGB[329] = 1.000;
				RGB[330] = 0.835; RGB[331] = 0.835; RGB[332] = 1.000;
				RGB[333] = 0.820; RGB[334] = 0.820; RGB[335] = 1.000;
				RGB[336] = 0.805; RGB[337] = 0.805; RGB[338] = 1.000;
				RGB[339] = 0.790; RGB[340] = 0.790; RGB[341] = 1.000;
				RGB[342] = 0.775; RGB[343] = 0.775; RGB[344] = 1.000;
				RGB[345] = 0.760; RGB[346] = 0.760; RGB[347] = 1.000;
				RGB[348] = 0.745; RGB[349] = 0.745; RGB[350] = 1.000;
				RGB[351] = 0.730; RGB[352] = 0.730; RGB[353] = 1.000;
				RGB[354] = 0.715; RGB[355] = 0.715; RGB[356] = 1.000;
				RGB[357] = 0.700; RGB[358] = 0.700; RGB[359] = 1.000;
				RGB[360] = 0.685; RGB[361] = 0.685; RGB[362] = 1.000;
				RGB[363] = 0.670; RGB[364] = 0.670; RGB[365] = 1.000;
				RGB[366] = 0.655; RGB[367] = 0.655; RGB[368] = 1.000;
				RGB[369] = 0.640; RGB[370] = 0.640; RGB[371] = 1.000;
				RGB[372] = 0.625; RGB[373] = 0.625; RGB[374] = 1.000;
				RGB[375] = 0.610; RGB[376] = 0.610; RGB[377] = 1.000;
				RGB[378] = 0.595; RGB[379] = 0.595; RGB[380] = 1.000;
				RGB[381] = 0.580; RGB[382] = 0.580; RGB[383] = 1.000;
				RGB[384] = 0.565; RGB[385] = 0.565; RGB[386] = 1.000;
				RGB[387] = 0.550; RGB[388] = 0.550; RGB[389] = 1.000;
				RGB[390] = 0.535; RGB[391] = 0.535; RGB[392] = 1.000;
				RGB[393] = 0.520; RGB[394] = 0.520; RGB[395] = 1.000;
				RGB[396] = 0.505; RGB[397] = 0.505; RGB[398] = 1.000;
				RGB[399] = 0.490; RGB[400] = 0.490; RGB[401] = 1.000;
				RGB[402] = 0.475; RGB[403] = 0.475; RGB[404] = 1.000;
				RGB[405] = 0.460; RGB[406] = 0.460; RGB[407] = 1.000;
				RGB[408] = 0.445; RGB[409] = 0.445; RGB[410] = 1.000;
				RGB[411] = 0.430; RGB[412] = 0.430; RGB[413] = 1.000;
				RGB[414] = 0.415; RGB[415] = 0.415; RGB[416] = 1.000;
				RGB[417] = 0.400; RGB[418] = 0.400; RGB[419] = 1.000;
				RGB[420] = 0.385; RGB[421] = 0.385; RGB[422] = 1.000;
				RGB[423] = 0.370; RGB[424] = 0.370; RGB[425] = 1.000;
				RGB[426] = 0.355; RGB[427] = 0.355; RGB[428] = 1.000;
				RGB[429] = 0.340; RGB[430] = 0.340; RGB[431] = 1.000;
				RGB[432] = 0.325; RGB[433] = 0.325; RGB[434] = 1.000;
				RGB[435] = 0.310; RGB[436] = 0.310; RGB[437] = 1.000;
				RGB[438] = 0.295; RGB[439] = 0.295; RGB[440] = 1.000;
				RGB[441] = 0.280; RGB[442] = 0.280; RGB[443] = 1.000;
				RGB[444] = 0.265; RGB[445] = 0.265; RGB[446] = 1.000;
				RGB[447] = 0.250; RGB[448] = 0.250; RGB[449] = 1.000;
				RGB[450] = 0.235; RGB[451] = 0.235; RGB[452] = 1.000;
				RGB[453] = 0.220; RGB[454] = 0.220; RGB[455] = 1.000;
				RGB[456] = 0.205; RGB[457] = 0.205; RGB[458] = 1.000;
				RGB[459] = 0.190; RGB[460] = 0.190; RGB[461] = 1.000;
				RGB[462] = 0.175; RGB[463] = 0.175; RGB[464] = 1.000;
				RGB[465] = 0.160; RGB[466] = 0.160; RGB[467] = 1.000;
				RGB[468] = 0.145; RGB[469] = 0.145; RGB[470] = 1.000;
				RGB[471] = 0.130; RGB[472] = 0.130; RGB[473] = 1.000;
				RGB[474] = 0.115; RGB[475] = 0.115; RGB[476] = 1.000;
				RGB[477] = 0.100; RGB[478] = 0.100; RGB[479] = 1.000;
				RGB[480] = 0.085; RGB[481] = 0.085; RGB[482] = 1.000;
				RGB[483] = 0.070; RGB[484] = 0.070; RGB[485] = 1.000;
				RGB[486] = 0.055; RGB[487] = 0.055; RGB[488] = 1.000;
				RGB[489] = 0.040; RGB[490] = 0.040; RGB[491] = 1.000;
				RGB[492] = 0.025; RGB[493] = 0.025; RGB[494] = 1.000;
				RGB[495] = 0.000; RGB[496] = 0.000; RGB[497] = 1.000;
				RGB[498] = 0.000; RGB[499] = 0.000; RGB[500] = 0.980;
				RGB[501] = 0.000; RGB[502] = 0.000; RGB[503] = 0.960;
				RGB[504] = 0.000; RGB[505] = 0.000; RGB[506] = 0.940;
				RGB[507] = 0.000; RGB[508] = 0.000; RGB[509] = 0.920;
				RGB[510] = 0.000; RGB[511] = 0.000; RGB[512] = 0.900;
				RGB[513] = 0.000; RGB[514] = 0.000; RGB[515] = 0.880;
				RGB[516] = 0.000; RGB[517] = 0.000; RGB[518] = 0.860;
				RGB[519] = 0.000; RGB[520] = 0.000; RGB[521] = 0.840;
				RGB[522] = 0.000; RGB[523] = 0.000; RGB[524] = 0.820;
				RGB[525] = 0.000; RGB[526] = 0.000; RGB[527] = 0.800;
				RGB[528] = 0.000; RGB[529] = 0.000; RGB[530] = 0.780;
				RGB[531] = 0.000; RGB[532] = 0.000; RGB[533] = 0.760;
				RGB[534] = 0.000; RGB[535] = 0.000; RGB[536] = 0.740;
				RGB[537] = 0.000; RGB[538] = 0.000; RGB[539] = 0.720;
				RGB[540] = 0.000; RGB[541] = 0.000; RGB[542] = 0.700;
				RGB[543] = 0.000; RGB[544] = 0.000; RGB[545] = 0.680;
				RGB[546] = 0.000; RGB[547] = 0.000; RGB[548] = 0.660;
				RGB[549] = 0.000; RGB[550] = 0.000; RGB[551] = 0.640;
				RGB[552] = 0.000; RGB[553] = 0.000; RGB[554] = 0.620;
				RGB[555] = 0.000; RGB[556] = 0.000; RGB[557] = 0.600;
				RGB[558] = 0.000; RGB[559] = 0.000; RGB[560] = 0.580;
				RGB[561] = 0.000; RGB[562] = 0.000; RGB[563] = 0.560;
				RGB[564] = 0.000; RGB[565] = 0.000; RGB[566] = 0.540;
				RGB[567] = 0.000; RGB[568] = 0.000; RGB[569] = 0.520;
				RGB[570] = 0.000; RGB[571] = 0.000; RGB[572] = 0.500;
				RGB[573] = 0.000; RGB[574] = 0.000; RGB[575] = 0.480;
				RGB[576] = 0.000; RGB[577] = 0.000; RGB[578] = 0.460;
				RGB[579] = 0.000; RGB[580] = 0.000; RGB[581] = 0.440;
				RGB[582] = 0.000; RGB[583] = 0.000; RGB[584] = 0.420;
				RGB[585] = 0.000; RGB[586] = 0.000; RGB[587] = 0.400;
				RGB[588] = 0.000; RGB[589] = 0.000; RGB[590] = 0.380;
				RGB[591] = 0.000; RGB[592] = 0.000; RGB[593] = 0.360;
				RGB[594] = 0.000; RGB[595] = 0.000; RGB[596] = 0.340;
				RGB[597] = 0.000; RGB[598] = 0.000; RGB[599] = 0.320;
				break;

			case (7): //white-black
				RGB[0] = 1.000; RGB[1] = 1.000; RGB[2] = 1.000;
				RGB[3] = 0.000; RGB[4] = 0.000; RGB[5] = 0.000;
				break;

			case (8): //white-bw-black
				RGB[0] = 0.950; RGB[1] = 0.950; RGB[2] = 0.950;
				RGB[3] = 0.850; RGB[4] = 0.850; RGB[5] = 0.850;
				RGB[6] = 0.750; RGB[7] = 0.750; RGB[8] = 0.750;
				RGB[9] = 0.650; RGB[10] = 0.650; RGB[11] = 0.650;
				RGB[12] = 0.550; RGB[13] = 0.550; RGB[14] = 0.550;
				RGB[15] = 0.450; RGB[16] = 0.450; RGB[17] = 0.450;
				RGB[18] = 0.350; RGB[19] = 0.350; RGB[20] = 0.350;
				RGB[21] = 0.250; RGB[22] = 0.250; RGB[23] = 0.250;
				RGB[24] = 0.150; RGB[25] = 0.150; RGB[26] = 0.150;
				RGB[27] = 0.050; RGB[28] = 0.050; RGB[29] = 0.050;
				break;

			case (9):
				RGB[0] = 1.000; RGB[1] = 1.000; RGB[2] = 1.000;
				RGB[3] = 0.980; RGB[4] = 0.980; RGB[5] = 0.980;
				RGB[6] = 0.960; RGB[7] = 0.960; RGB[8] = 0.960;
				RGB[9] = 0.940; RGB[10] = 0.940; RGB[11] = 0.940;
				RGB[12] = 0.920; RGB[13] = 0.920; RGB[14] = 0.920;
				RGB[15] = 0.900; RGB[16] = 0.900; RGB[17] = 0.900;
				RGB[18] = 0.880; RGB[19] = 0.880; RGB[20] = 0.880;
				RGB[21] = 0.860; RGB[22] = 0.860; RGB[23] = 0.860;
				RGB[24] = 0.840; RGB[25] = 0.840; RGB[26] = 0.840;
				RGB[27] = 0.820; RGB[28] = 0.820; RGB[29] = 0.820;
				RGB[30] = 0.800; RGB[31] = 0.800; RGB[32] = 0.800;
				RGB[33] = 0.780; RGB[34] = 0.780; RGB[35] = 0.780;
				RGB[36] = 0.760; RGB[37] = 0.760; RGB[38] = 0.760;
				RGB[39] = 0.740; RGB[40] = 0.740; RGB[41] = 0.740;
				RGB[42] = 0.720; RGB[43] = 0.720; RGB[44] = 0.720;
				RGB[45] = 0.700; RGB[46] = 0.700; RGB[47] = 0.700;
				RGB[48] = 0.680; RGB[49] = 0.680; RGB[50] = 0.680;
				RGB[51] = 0.660; RGB[52] = 0.660; RGB[53] = 0.660;
				RGB[54] = 0.640; RGB[55] = 0.640; RGB[56] = 0.640;
				RGB[57] = 0.620; RGB[58] = 0.620; RGB[59] = 0.620;
				RGB[60] = 0.600; RGB[61] = 0.600; RGB[62] = 0.600;
				RGB[63] = 0.580; RGB[64] = 0.580; RGB[65] = 0.580;
				RGB[66] = 0.560; RGB[67] = 0.560; RGB[68] = 0.560;
				RGB[69] = 0.540; RGB[70] = 0.540; RGB[71] = 0.540;
				RGB[72] = 0.520; RGB[73] = 0.520; RGB[74] = 0.520;
				RGB[75] = 0.500; RGB[76] = 0.500; RGB[77] = 0.500;
				RGB[78] = 0.480; RGB[79] = 0.480; RGB[80] = 0.480;
				RGB[81] = 0.460; RGB[82] = 0.460; RGB[83] = 0.460;
				RGB[84] = 0.440; RGB[85] = 0.440; RGB[86] = 0.440;
				RGB[87] = 0.420; RGB[88] = 0.420; RGB[89] = 0.420;
				RGB[90] = 0.400; RGB[91] = 0.400; RGB[92] = 0.400;
				RGB[93] = 0.380; RGB[94] = 0.380; RGB[95] = 0.380;
				RGB[96] = 0.360; RGB[97] = 0.360; RGB[98] = 0.360;
				RGB[99] = 0.340; RGB[100] = 0.340; RGB[101] = 0.340;
				RGB[102] = 0.320; RGB[103] = 0.320; RGB[104] = 0.320;
				RGB[105] = 0.300; RGB[106] = 0.300; RGB[107] = 0.300;
				RGB[108] = 0.280; RGB[109] = 0.280; RGB[110] = 0.280;
				RGB[111] = 0.260; RGB[112] = 0.260; RGB[113] = 0.260;
				RGB[114] = 0.240; RGB[115] = 0.240; RGB[116] = 0.240;
				RGB[117] = 0.220; RGB[118] = 0.220; RGB[119] = 0.220;
				RGB[120] = 0.200; RGB[121] = 0.200; RGB[122] = 0.200;
				RGB[123] = 0.180; RGB[124] = 0.180; RGB[125] = 0.180;
				RGB[126] = 0.160; RGB[127] = 0.160; RGB[128] = 0.160;
				RGB[129] = 0.140; RGB[130] = 0.140; RGB[131] = 0.140;
				RGB[132] = 0.120; RGB[133] = 0.120; RGB[134] = 0.120;
				RGB[135] = 0.100; RGB[136] = 0.100; RGB[137] = 0.100;
				RGB[138] = 0.080; RGB[139] = 0.080; RGB[140] = 0.080;
				RGB[141] = 0.060; RGB[142] = 0.060; RGB[143] = 0.060;
				RGB[144] = 0.040; RGB[145] = 0.040; RGB[146] = 0.040;
				RGB[147] = 0.020; RGB[148] = 0.020; RGB[149] = 0.020;
				break;

			case (10):
				RGB[0]=1.000; RGB[1]=1.000; RGB[2]=1.000;
				RGB[3]=0.990; RGB[4]=0.990; RGB[5]=0.990;
				RGB[6]=0.980; RGB[7]=0.980; RGB[8]=0.980;
				RGB[9]=0.970; RGB[10]=0.970; RGB[11]=0.970;
				RGB[12]=0.960; RGB[13]=0.960; RGB[14]=0.960;
				RGB[15]=0.950; RGB[16]=0.950; RGB[17]=0.950;
				RGB[18]=0.940; RGB[19]=0.940; RGB[20]=0.940;
				RGB[21]=0.930; RGB[22]=0.930; RGB[23]=0.930;
				RGB[24]=0.920; RGB[25]=0.920; RGB[26]=0.920;
				RGB[27]=0.910; RGB[28]=0.910; RGB[29]=0.910;
				RGB[30]=0.900; RGB[31]=0.900; RGB[32]=0.900;
				RGB[33]=0.890; RGB[34]=0.890; RGB[35]=0.890;
				RGB[36]=0.880; RGB[37]=0.880; RGB[38]=0.880;
				RGB[39]=0.870; RGB[40]=0.870; RGB[41]=0.870;
				RGB[42]=0.860; RGB[43]=0.860; RGB[44]=0.860;
				RGB[45]=0.850; RGB[46]=0.850; RGB[47]=0.850;
				RGB[48]=0.840; RGB[49]=0.840; RGB[50]=0.840;
				RGB[51]=0.830; RGB[52]=0.830; RGB[53]=0.830;
				RGB[54]=0.820; RGB[55]=0.820; RGB[56]=0.820;
				RGB[57]=0.810; RGB[58]=0.810; RGB[59]=0.810;
				RGB[60]=0.800; RGB[61]=0.800; RGB[62]=0.800;
				RGB[63]=0.790; RGB[64]=0.790; RGB[65]=0.790;
				RGB[66]=0.780; RGB[67]=0.780; RGB[68]=0.780;
				RGB[69]=0.770; RGB[70]=0.770; RGB[71]=0.770;
				RGB[72]=0.760; RGB[73]=0.760; RGB[74]=0.760;
				RGB[75]=0.750; RGB[76]=0.750; RGB[77]=0.750;
				RGB[78]=0.740; RGB[79]=0.740; RGB[80]=0.740;
				RGB[81]=0.730; RGB[82]=0.730; RGB[83]=0.730;
				RGB[84]=0.720; RGB[85]=0.720; RGB[86]=0.720;
				RGB[87]=0.710; RGB[88]=0.710; RGB[89]=0.710;
				RGB[90]=0.700; RGB[91]=0.700; RGB[92]=0.700;
				RGB[93]=0.690; RGB[94]=0.690; RGB[95]=0.690;
				RGB[96]=0.680; RGB[97]=0.680; RGB[98]=0.680;
				RGB[99]=0.670; RGB[100]=0.670; RGB[101]=0.670;
				RGB[102]=0.660; RGB[103]=0.660; RGB[104]=0.660;
				RGB[105]=0.650; RGB[106]=0.650; RGB[107]=0.650;
				RGB[108]=0.640; RGB[109]=0.640; RGB[110]=0.640;
				RGB[111]=0.630; RGB[112]=0.630; RGB[113]=0.630;
				RGB[114]=0.620; RGB[115]=0.620; RGB[116]=0.620;
				RGB[117]=0.610; RGB[118]=0.610; RGB[119]=0.610;
				RGB[120]=0.600; RGB[121]=0.600; RGB[122]=0.600;
				RGB[123]=0.590; RGB[124]=0.590; RGB[125]=0.590;
				RGB[126]=0.580; RGB[127]=0.580; RGB[128]=0.580;
				RGB[129]=0.570; RGB[130]=0.570; RGB[131]=0.570;
				RGB[132]=0.560; RGB[133]=0.560; RGB[134]=0.560;
				RGB[135]=0.550; RGB[136]=0.550; RGB[137]=0.550;
				RGB[138]=0.540; RGB[139]=0.540; RGB[140]=0.540;
				RGB[141]=0.530; RGB[142]=0.530; RGB[143]=0.530;
				RGB[144]=0.520; RGB[145]=0.520; RGB[146]=0.520;
				RGB[147]=0.510; RGB[148]=0.510; RGB[149]=0.510;
				RGB[150]=0.500; RGB[151]=0.500; RGB[152]=0.500;
				RGB[153]=0.490; RGB[154]=0.490; RGB[155]=0.490;
				RGB[156]=0.480; RGB[157]=0.480; RGB[158]=0.480;
				RGB[159]=0.470; RGB[160]=0.470; RGB[161]=0.470;
				RGB[162]=0.460; RGB[163]=0.460; RGB[164]=0.460;
				RGB[165]=0.450; RGB[166]=0.450; RGB[167]=0.450;
				RGB[168]=0.440; RGB[169]=0.440; RGB[170]=0.440;
				RGB[171]=0.430; RGB[172]=0.430; RGB[173]=0.430;
				RGB[174]=0.420; RGB[175]=0.420; RGB[176]=0.420;
				RGB[177]=0.410; RGB[178]=0.410; RGB[179]=0.410;
				RGB[180]=0.400; RGB[181]=0.400; RGB[182]=0.400;
				RGB[183]=0.390; RGB[184]=0.390; RGB[185]=0.390;
				RGB[186]=0.380; RGB[187]=0.380; RGB[188]=0.380;
				RGB[189]=0.370; RGB[190]=0.370; RGB[191]=0.370;
				RGB[192]=0.360; RGB[193]=0.360; RGB[194]=0.360;
				RGB[195]=0.350; RGB[196]=0.350; RGB[197]=0.350;
				RGB[198]=0.340; RGB[199]=0.340; RGB[200]=0.340;
				RGB[201]=0.330; RGB[202]=0.330; RGB[203]=0.330;
				RGB[204]=0.320; RGB[205]=0.320; RGB[206]=0.320;
				RGB[207]=0.310; RGB[208]=0.310; RGB[209]=0.310;
				RGB[210]=0.300; RGB[211]=0.300; RGB[212]=0.300;
				RGB[213]=0.290; RGB[214]=0.290; RGB[215]=0.290;
				RGB[216]=0.280; RGB[217]=0.280; RGB[218]=0.280;
				RGB[219]=0.270; RGB[220]=0.270; RGB[221]=0.270;
				RGB[222]=0.260; RGB[223]=0.260; RGB[224]=0.260;
				RGB[225]=0.250; RGB[226]=0.250; RGB[227]=0.250;
				RGB[228]=0.240; RGB[229]=0.240; RGB[230]=0.240;
				RGB[231]=0.230; RGB[232]=0.230; RGB[233]=0.230;
				RGB[234]=0.220; RGB[235]=0.220; RGB[236]=0.220;
				RGB[237]=0.210; RGB[238]=0.210; RGB[239]=0.210;
				RGB[240]=0.200; RGB[241]=0.200; RGB[242]=0.200;
				RGB[243]=0.190; RGB[244]=0.190; RGB[245]=0.190;
				RGB[246]=0.180; RGB[247]=0.180; RGB[248]=0.180;
				RGB[249]=0.170; RGB[250]=0.170; RGB[251]=0.170;
				RGB[252]=0.160; RGB[253]=0.160; RGB[254]=0.160;
				RGB[255]=0.150; RGB[256]=0.150; RGB[257]=0.150;
				RGB[258]=0.140; RGB[259]=0.140; RGB[260]=0.140;
				RGB[261]=0.130; RGB[262]=0.130; RGB[263]=0.130;
				RGB[264]=0.120; RGB[265]=0.120; RGB[266]=0.120;
				RGB[267]=0.110; RGB[268]=0.110; RGB[269]=0.110;
				RGB[270]=0.100; RGB[271]=0.100; RGB[272]=0.100;
				RGB[273]=0.090; RGB[274]=0.090; RGB[275]=0.090;
				RGB[276]=0.080; RGB[277]=0.080; RGB[278]=0.080;
				RGB[279]=0.070; RGB[280]=0.070; RGB[281]=0.070;
				RGB[282]=0.060; RGB[283]=0.060; RGB[284]=0.060;
				RGB[285]=0.050; RGB[286]=0.050; RGB[287]=0.050;
				RGB[288]=0.040; RGB[289]=0.040; RGB[290]=0.040;
				RGB[291]=0.030; RGB[292]=0.030; RGB[293]=0.030;
				RGB[294]=0.020; RGB[295]=0.020; RGB[296]=0.020;
				RGB[297]=0.010; RGB[298]=0.010; RGB[299]=0.010;
				break;

			case (11): //grey it is!
				// Grey ramp of 256 entries. 0.0039215 is about 1/255, so entry 255 is just under
				// 1.0 and packs to 254 after truncation.
				for(int f=0; f<=255; ++f) {
					RGB[f*3+0]=f*0.0039215;
					RGB[f*3+1]=f*0.0039215;
					RGB[f*3+2]=f*0.0039215;
				}
				break;

			case (12):
				RGB[0] = 1.0000000000000000; RGB[1] = 0.0000000000000000; RGB[2] = 0.0000000000000000; 
				RGB[3] = 0.9473684210526316; RGB[4] = 0.0000000000000000; RGB[5] = 0.0000000000000000;
				RGB[6] = 0.8947368421052633; RGB[7] = 0.0000000000000000; RGB[8] = 0.0000000000000000;
				RGB[9] = 0.8421052631578947; RGB[10] = 0.0000000000000000; RGB[11] = 0.0000000000000000;
				RGB[12] = 0.7894736842105263; RGB[13] = 0.0000000000000000; RGB[14] = 0.0000000000000000;
				RGB[15] = 0.7368421052631580; RGB[16] = 0.0000000000000000; RGB[17] = 0.0000000000000000;
				RGB[18] = 0.6842105263157896; RGB[19] = 0.0000000000000000; RGB[20] = 0.0000000000000000;
				RGB[21] = 0.6315789473684210; RGB[22] = 0.0000000000000000; RGB[23] = 0.0000000000000000;
				RGB[24] = 0.5789473684210527; RGB[25] = 0.0000000000000000; RGB[26] = 0.0000000000000000;
				RGB[27] = 0.5263157894736843; RGB[28] = 0.0000000000000000; RGB[29] = 0.0000000000000000;
				RGB[30] = 0.4736842105263158; RGB[31] = 0.0000000000000000; RGB[32] = 0.0000000000000000;
				RGB[33] = 0.4210526315789474; RGB[34] = 0.0000000000000000; RGB[35] = 0.0000000000000000;
				RGB[36] = 0.3684210526315790; RGB[37] = 0.0000000000000000; RGB[38] = 0.0000000000000000;
				RGB[39] = 0.31578947368421056; RGB[40] = 0.0000000000000000; RGB[41] = 0.0000000000000000;
				RGB[42] = 0.26315789473684215; RGB[43] = 0.0000000000000000; RGB[44] = 0.0000000000000000;
				RGB[45] = 0.2105263157894737; RGB[46] = 0.0000000000000000; RGB[47] = 0.0000000000000000;
				RGB[48] = 0.15789473684210525; RGB[49] = 0.0000000000000000; RGB[50] = 0.0000000000000000;
				RGB[51] = 0.10526315789473684; RGB[52] = 0.0000000000000000; RGB[53] = 0.0000000000000000;
				RGB[54] = 0.05263157894736842; RGB[55] = 0.0000000000000000; RGB[56] = 0.0000000000000000;
				RGB[57] = 0.0000000000000000; RGB[58] = 0.05263157894736842; RGB[59] = 0.0000000000000000;
				RGB[60] = 0.0000000000000000; RGB[61] = 0.10526315789473684; RGB[62] = 0.0000000000000000;
				RGB[63] = 0.0000000000000000; RGB[64] = 0.15789473684210525; RGB[65] = 0.0000000000000000;
				RGB[66] = 0.0000000000000000; RGB[67] = 0.2105263157894737; RGB[68] = 0.0000000000000000;
				RGB[69] = 0.0000000000000000; RGB[70] = 0.26315789473684215; RGB[71] = 0.0000000000000000;
				RGB[72] = 0.0000000000000000; RGB[73] = 0.31578947368421056; RGB[74] = 0.0000000000000000;
				RGB[75] = 0.0000000000000000; RGB[76] = 0.3684210526315790; RGB[77] = 0.0000000000000000;
				RGB[78] = 0.0000000000000000; RGB[79] = 0.4210526315789474; RGB[80] = 0.0000000000000000;
				RGB[81] = 0.0000000000000000; RGB[82] = 0.4736842105263158; RGB[83] = 0.0000000000000000;
				RGB[84] = 0.0000000000000000; RGB[85] = 0.5263157894736843; RGB[86] = 0.0000000000000000;
				RGB[87] = 0.0000000000000000; RGB[88] = 0.5789473684210527; RGB[89] = 0.0000000000000000;
				RGB[90] = 0.0000000000000000; RGB[91] = 0.6315789473684210; RGB[92] = 0.0000000000000000;
				RGB[93] = 0.0000000000000000; RGB[94] = 0.6842105263157896; RGB[95] = 0.0000000000000000;
				RGB[96] = 0.0000000000000000; RGB[97] = 0.7368421052631580; RGB[98] = 0.0000000000000000;
				RGB[99] = 0.0000000000000000; RGB[100] = 0.7894736842105263; RGB[101] = 0.0000000000000000;
				RGB[102] = 0.0000000000000000; RGB[103] = 0.8421052631578947; RGB[104] = 0.0000000000000000;
				RGB[105] = 0.0000000000000000; RGB[106] = 0.8947368421052633; RGB[107] = 0.0000000000000000;
				RGB[108] = 0.0000000000000000; RGB[109] = 0.9473684210526316; RGB[110] = 0.0000000000000000;
				RGB[111] = 0.0000000000000000; RGB[112] = 1.0000000000000000; RGB[113] = 0.0000000000000000;
				break;


			case (13): //blue-white-red-3		
				RGB[0] = 0.00; RGB[1] = 0.00; RGB[2] = 0.30; 
				RGB[3] = 0.00; RGB[4] = 0.00; RGB[5] = 0.565;
				RGB[6] = 0.20; RGB[7] = 0.40; RGB[8] = 1.00;
				RGB[9] = 0.60; RGB[10] = 0.80; RGB[11] = 1.00;
				RGB[12] = 0.80; RGB[13] = 1.00; RGB[14] = 0.80;
				RGB[15] = 1.00; RGB[16] = 0.60; RGB[17] = 0.80;
				RGB[18] = 1.00; RGB[19] = 0.20; RGB[20] = 0.40;
				RGB[21] = 0.565; RGB[22] = 0.00; RGB[23] = 0.00;
				RGB[24] = 0.30; RGB[25] = 0.00; RGB[26] = 0.00;
				break;

			case (14):
				RGB[0] = 1.000; RGB[1] = 0.000; RGB[2] = 0.000;
				RGB[3] = 0.000; RGB[4] = 0.500; RGB[5] = 0.000;
				RGB[6] = 0.000; RGB[7] = 0.000; RGB[8] = 1.000;
				RGB[9] = 1.000; RGB[10] = 1.000; RGB[11] = 0.000;
				RGB[12] = 0.000; RGB[13] = 1.000; RGB[14] = 1.000;
				RGB[15] = 1.000; RGB[16] = 0.000; RGB[17] = 1.000;
				RGB[18] = 0.500; RGB[19] = 0.500; RGB[20] = 0.500;
				RGB[21] = 1.000; RGB[22] = 0.500; RGB[23] = 0.000;
				RGB[24] = 0.500; RGB[25] = 0.000; RGB[26] = 0.500;
				RGB[27] = 0.500; RGB[28] = 1.000; RGB[29] = 0.000;
				RGB[30] = 0.500; RGB[31] = 0.250; RGB[32] = 0.250;
				RGB[33] = 0.500; RGB[34] = 0.500; RGB[35] = 0.000;
				RGB[36] = 0.250; RGB[37] = 0.500; RGB[38] = 0.500;
				RGB[39] = 1.000; RGB[40] = 0.500; RGB[41] = 0.500;
				RGB[42] = 0.000; RGB[43] = 0.000; RGB[44] = 0.500;
				RGB[45] = 1.000; RGB[46] = 1.000; RGB[47] = 1.000;
				break;

			case (15):
				RGB[0] = 0.000; RGB[1] = 0.000; RGB[2] = 1.000;
				RGB[3] = 1.000; RGB[4] = 0.000; RGB[5] = 0.000;
				RGB[6] = 0.000; RGB[7] = 1.000; RGB[8] = 0.000;
				RGB[9] = 1.000; RGB[10] = 1.000; RGB[11] = 0.000;
				RGB[12] = 0.750; RGB[13] = 0.750; RGB[14] = 0.750;
				RGB[15] = 0.700; RGB[16] = 0.000; RGB[17] = 0.700;
				RGB[18] = 0.000; RGB[19] = 0.000; RGB[20] = 0.000;
				RGB[21] = 0.000; RGB[22] = 0.750; RGB[23] = 0.000;
				RGB[24] = 0.000; RGB[25] = 1.000; RGB[26] = 1.000;
				RGB[27] = 0.000; RGB[28] = 0.000; RGB[29] = 1.000;
				RGB[30] = 0.500; RGB[31] = 0.000; RGB[32] = 0.500;
				RGB[33] = 1.000; RGB[34] = 0.000; RGB[35] = 1.000;
				RGB[36] = 1.000; RGB[37] = 0.000; RGB[38] = 0.000;
				RGB[39] = 1.000; RGB[40] = 0.000; RGB[41] = 1.000;
				RGB[42] = 1.000; RGB[43] = 0.000; RGB[44] = 0.000;
				break;

			case (16):
				RGB[0] = 1.0000000000000000; RGB[1] = 0.0000000000000000; RGB[2] = 0.0000000000000000; 
				RGB[3] = 0.9473684210526316; RGB[4] = 0.0000000000000000; RGB[5] = 0.0000000000000000;
				RGB[6] = 0.8947368421052633; RGB[7] = 0.0000000000000000; RGB[8] = 0.0000000000000000;
				RGB[9] = 0.8421052631578947; RGB[10] = 0.0000000000000000; RGB[11] = 0.0000000000000000;
				RGB[12] = 0.7894736842105263; RGB[13] = 0.0000000000000000; RGB[14] = 0.0000000000000000;
				RGB[15] = 0.7368421052631580; RGB[16] = 0.0000000000000000; RGB[17] = 0.0000000000000000;
				RGB[18] = 0.6842105263157896; RGB[19] = 0.0000000000000000; RGB[20] = 0.0000000000000000;
				RGB[21] = 0.6315789473684210; RGB[22] = 0.0000000000000000; RGB[23] = 0.0000000000000000;
				RGB[24] = 0.5789473684210527; RGB[25] = 0.0000000000000000; RGB[26] = 0.0000000000000000;
				RGB[27] = 0.5263157894736843; RGB[28] = 0.0000000000000000; RGB[29] = 0.0000000000000000;
				RGB[30] = 0.4736842105263158; RGB[31] = 0.0000000000000000; RGB[32] = 0.0000000000000000;
				RGB[33] = 0.4210526315789474; RGB[34] = 0.0000000000000000; RGB[35] = 0.0000000000000000;
				RGB[36] = 0.3684210526315790; RGB[37] = 0.0000000000000000; RGB[38] = 0.0000000000000000;
				RGB[39] = 0.31578947368421056; RGB[40] = 0.0000000000000000; RGB[41] = 0.0000000000000000;
				RGB[42] = 0.26315789473684215; RGB[43] = 0.0000000000000000; RGB[44] = 0.0000000000000000;
				RGB[45] = 0.2105263157894737; RGB[46] = 0.0000000000000000; RGB[47] = 0.0000000000000000;
				RGB[48] = 0.15789473684210525; RGB[49] = 0.0000000000000000; RGB[50] = 0.0000000000000000;
				RGB[51] = 0.10526315789473684; RGB[52] = 0.0000000000000000; RGB[53] = 0.0000000000000000;
				RGB[54] = 0.05263157894736842; RGB[55] = 0.0000000000000000; RGB[56] = 0.0000000000000000;
				RGB[57] = 0.0000000000000000; RGB[58] = 0.05263157894736842; RGB[59] = 0.0000000000000000;
				RGB[60] = 0.0000000000000000; RGB[61] = 0.10526315789473684; RGB[62] = 0.0000000000000000;
				RGB[63] = 0.0000000000000000; RGB[64] = 0.15789473684210525; RGB[65] = 0.0000000000000000;
				RGB[66] = 0.0000000000000000; RGB[67] = 0.2105263157894737; RGB[68] = 0.0000000000000000;
				RGB[69] = 0.0000000000000000; RGB[70] = 0.26315789473684215; RGB[71] = 0.0000000000000000;
				RGB[72] = 0.0000000000000000; RGB[73] = 0.31578947368421056; RGB[74] = 0.0000000000000000;
				RGB[75] = 0.0000000000000000; RGB[76] = 0.3684210526315790; RGB[77] = 0.0000000000000000;
				RGB[78] = 0.0000000000000000; RGB[79] = 0.4210526315789474; RGB[80] = 0.0000000000000000;
				RGB[81] = 0.0000000000000000; RGB[82] = 0.4736842105263158; RGB[83] = 0.0000000000000000;
				RGB[84] = 0.0000000000000000; RGB[85] = 0.5263157894736843; RGB[86] = 0.0000000000000000;
				RGB[87] = 0.0000000000000000; RGB[88] = 0.5789473684210527; RGB[89] = 0.0000000000000000;
				RGB[90] = 0.0000000000000000; RGB[91] = 0.6315789473684210; RGB[92] = 0.0000000000000000;
				RGB[93] = 0.0000000000000000; RGB[94] = 0.6842105263157896; RGB[95] = 0.0000000000000000;
				RGB[96] = 0.0000000000000000; RGB[97] = 0.7368421052631580; RGB[98] = 0.0000000000000000;
				RGB[99] = 0.0000000000000000; RGB[100] = 0.7894736842105263; RGB[101] = 0.0000000000000000;
				RGB[102] = 0.0000000000000000; RGB[103] = 0.8421052631578947; RGB[104] = 0.0000000000000000;
				RGB[105] = 0.0000000000000000; RGB[106] = 0.8947368421052633; RGB[107] = 0.0000000000000000;
				RGB[108] = 0.0000000000000000; RGB[109] = 0.9473684210526316; RGB[110] = 0.0000000000000000;
				RGB[111] = 0.0000000000000000; RGB[112] = 1.0000000000000000; RGB[113] = 0.0000000000000000;
				break;

			case (17):
				RGB[0] = 0.320; RGB[1] = 0.000; RGB[2] = 0.000; 
				RGB[3] = 0.380; RGB[4] = 0.000; RGB[5] = 0.000; 
				RGB[6] = 0.440; RGB[7] = 0.000; RGB[8] = 0.000;
				RGB[9] = 0.480; RGB[10] = 0.000; RGB[11] = 0.000;
				RGB[12] = 0.520; RGB[13] = 0.000; RGB[14] = 0.000;
				RGB[15] = 0.560; RGB[16] = 0.000; RGB[17] = 0.000;
				RGB[18] = 0.600; RGB[19] = 0.000; RGB[20] = 0.000;
				RGB[21] = 0.640; RGB[22] = 0.000; RGB[23] = 0.000;
				RGB[24] = 0.680; RGB[25] = 0.000; RGB[26] = 0.000;
				RGB[27] = 0.720; RGB[28] = 0.000; RGB[29] = 0.000;
				RGB[30] = 0.760; RGB[31] = 0.000; RGB[32] = 0.000;
				RGB[33] = 0.800; RGB[34] = 0.000; RGB[35] = 0.000;
				RGB[36] = 0.840; RGB[37] = 0.000; RGB[38] = 0.000;
				RGB[39] = 0.880; RGB[40] = 0.000; RGB[41] = 0.000;
				RGB[42] = 0.920; RGB[43] = 0.000; RGB[44] = 0.000;
				RGB[45] = 0.960; RGB[46] = 0.000; RGB[47] = 0.000;
				RGB[48] = 1.000; RGB[49] = 0.000; RGB[50] = 0.000;
				RGB[51] = 1.000; RGB[52] = 0.040; RGB[53] = 0.040;
				RGB[54] = 1.000; RGB[55] = 0.070; RGB[56] = 0.070;
				RGB[57] = 1.000; RGB[58] = 0.100; RGB[59] = 0.100;
				RGB[60] = 1.000; RGB[61] = 0.130; RGB[62] = 0.130;
				RGB[63] = 1.000; RGB[64] = 0.160; RGB[65] = 0.160;
				RGB[66] = 1.000; RGB[67] = 0.190; RGB[68] = 0.190;
				RGB[69] = 1.000; RGB[70] = 0.220; RGB[71] = 0.220;
				RGB[72] = 1.000; RGB[73] = 0.250; RGB[74] = 0.250;
				RGB[75] = 1.000; RGB[76] = 0.280; RGB[77] = 0.280;
				RGB[78] = 1.000; RGB[79] = 0.310; RGB[80] = 0.310;
				RGB[81] = 1.000; RGB[82] = 0.340; RGB[83] = 0.340;
				RGB[84] = 1.000; RGB[85] = 0.370; RGB[86] = 0.370;
				RGB[87] = 1.000; RGB[88] = 0.400; RGB[89] = 0.400;
				RGB[90] = 1.000; RGB[91] = 0.430; RGB[92] = 0.430;
				RGB[93] = 1.000; RGB[94] = 0.460; RGB[95] = 0.460;
				RGB[96] = 1.000; RGB[97] = 0.490; RGB[98] = 0.490;
				RGB[99] = 1.000; RGB[100] = 0.520; RGB[101] = 0.520;
				RGB[102] = 1.000; RGB[103] = 0.550; RGB[104] = 0.550;
				RGB[105] = 1.000; RGB[106] = 0.580; RGB[107] = 0.580;
				RGB[108] = 1.000; RGB[109] = 0.610; RGB[110] = 0.610;
				RGB[111] = 1.000; RGB[112] = 0.640; RGB[113] = 0.640;
				RGB[114] = 1.000; RGB[115] = 0.670; RGB[116] = 0.670;
				RGB[117] = 1.000; RGB[118] = 0.700; RGB[119] = 0.700;
				RGB[120] = 1.000; RGB[121] = 0.730; RGB[122] = 0.730;
				RGB[123] = 1.000; RGB[124] = 0.760; RGB[125] = 0.760;
				RGB[126] = 1.000; RGB[127] = 0.790; RGB[128] = 0.790;
				RGB[129] = 1.000; RGB[130] = 0.820; RGB[131] = 0.820;
				RGB[132] = 1.000; RGB[133] = 0.850; RGB[134] = 0.850;
				RGB[135] = 1.000; RGB[136] = 0.880; RGB[137] = 0.880;
				RGB[138] = 1.000; RGB[139] = 0.910; RGB[140] = 0.910;
				RGB[141] = 1.000; RGB[142] = 0.940; RGB[143] = 0.940;
				RGB[144] = 1.000; RGB[145] = 0.970; RGB[146] = 0.970;
				RGB[147] = 1.000; RGB[148] = 0.990; RGB[149] = 0.990;
				RGB[150] = 0.990; RGB[151] = 1.000; RGB[152] = 0.990;
				RGB[153] = 0.970; RGB[154] = 0.970; RGB[155] = 1.000;
				RGB[156] = 0.940; RGB[157] = 0.940; RGB[158] = 1.000;
				RGB[159] = 0.910; RGB[160] = 0.910; RGB[161] = 1.000;
				RGB[162] = 0.880; RGB[163] = 0.880; RGB[164] = 1.000;
				RGB[165] = 0.850; RGB[166] = 0.850; RGB[167] = 1.000;
				RGB[168] = 0.820; RGB[169] = 0.820; RGB[170] = 1.000;
				RGB[171] = 0.790; RGB[172] = 0.790; RGB[173] = 1.000;
				RGB[174] = 0.760; RGB[175] = 0.760; RGB[176] = 1.000;
				RGB[177] = 0.730; RGB[178] = 0.730; RGB[179] = 1.000;
				RGB[180] = 0.700; RGB[181] = 0.700; RGB[182] = 1.000;
				RGB[183] = 0.670; RGB[184] = 0.670; RGB[185] = 1.000;
				RGB[186] = 0.640; RGB[187] = 0.640; RGB[188] = 1.000;
				RGB[189] = 0.610; RGB[190] = 0.610; RGB[191] = 1.000;
				RGB[192] = 0.580; RGB[193] = 0.580; RGB[194] = 1.000;
				RGB[195] = 0.550; RGB[196] = 0.550; RGB[197] = 1.000;
				RGB[198] = 0.520; RGB[199] = 0.520; RGB[200] = 1.000;
				RGB[201] = 0.490; RGB[202] = 0.490; RGB[203] = 1.000;
				RGB[204] = 0.460; RGB[205] = 0.460; RGB[206] = 1.000;
				RGB[207] = 0.430; RGB[208] = 0.430; RGB[209] = 1.000;
				RGB[210] = 0.400; RGB[211] = 0.400; RGB[212] = 1.000;
				RGB[213] = 0.370; RGB[214] = 0.370; RGB[215] = 1.000;
				RGB[216] = 0.340; RGB[217] = 0.340; RGB[218] = 1.000;
				RGB[219] = 0.310; RGB[220] = 0.310; RGB[221] = 1.000;
				RGB[222] = 0.280; RGB[223] = 0.280; RGB[224] = 1.000;
				RGB[225] = 0.250; RGB[226] = 0.250; RGB[227] = 1.000;
				RGB[228] = 0.220; RGB[229] = 0.220; RGB[230] = 1.000;
				RGB[231] = 0.190; RGB[232] = 0.190; RGB[233] = 1.000;
				RGB[234] = 0.160; RGB[235] = 0.160; RGB[236] = 1.000;
				RGB[237] = 0.130; RGB[238] = 0.130; RGB[239] = 1.000;
				RGB[240] = 0.100; RGB[241] = 0.100; RGB[242] = 1.000;
				RGB[243] = 0.070; RGB[244] = 0.070; RGB[245] = 1.000;
				RGB[246] = 0.040; RGB[247] = 0.040; RGB[248] = 1.000;
				RGB[249] = 0.000; RGB[250] = 0.000; RGB[251] = 1.000;
				RGB[252] = 0.000; RGB[253] = 0.000; RGB[254] = 0.960;
				RGB[255] = 0.000; RGB[256] = 0.000; RGB[257] = 0.920;
				RGB[258] = 0.000; RGB[259] = 0.000; RGB[260] = 0.880;
				RGB[261] = 0.000; RGB[262] = 0.000; RGB[263] = 0.840;
				RGB[264] = 0.000; RGB[265] = 0.000; RGB[266] = 0.800;
				RGB[267] = 0.000; RGB[268] = 0.000; RGB[269] = 0.760;
				RGB[270] = 0.000; RGB[271] = 0.000; RGB[272] = 0.720;
				RGB[273] = 0.000; RGB[274] = 0.000; RGB[275] = 0.680;
				RGB[276] = 0.000; RGB[277] = 0.000; RGB[278] = 0.640;
				RGB[279] = 0.000; RGB[280] = 0.000; RGB[281] = 0.600;
				RGB[282] = 0.000; RGB[283] = 0.000; RGB[284] = 0.560;
				RGB[285] = 0.000; RGB[286] = 0.000; RGB[287] = 0.520;
				RGB[288] = 0.000; RGB[289] = 0.000; RGB[290] = 0.480;
				RGB[291] = 0.000; RGB[292] = 0.000; RGB[293] = 0.440;
				RGB[294] = 0.000; RGB[295] = 0.000; RGB[296] = 0.380;
				RGB[297] = 0.000; RGB[298] = 0.000; RGB[299] = 0.340;
				break;

			case (18):
				RGB[0] = 0.32; RGB[1] = 0.00; RGB[2] = 0.00;
				RGB[3] = 0.75; RGB[4] = 0.00; RGB[5] = 0.00;
				RGB[6] = 1.00; RGB[7] = 0.35; RGB[8] = 0.35;
				RGB[9] = 1.00; RGB[10] = 0.55; RGB[11] = 0.55;
				RGB[12] = 1.00; RGB[13] = 1.00; RGB[14] = 1.00;
				RGB[15] = 0.55; RGB[16] = 1.00; RGB[17] = 0.55;
				RGB[18] = 0.35; RGB[19] = 1.00; RGB[20] = 0.35;
				RGB[21] = 0.00; RGB[22] = 0.75; RGB[23] = 0.00;
				RGB[24] = 0.00; RGB[25] = 0.32; RGB[26] = 0.00;
				break;

			case (19):
				for(int f=0; f<=255; ++f) {
					RGB[f*3+0]=f*0.0039215;
					RGB[f*3+1]=f*0.0039215;
					RGB[f*3+2]=f*0.0039215;
				}
				break;
			// Entries here are assigned from last to first; only the indices decide the order.
			case (20):
				RGB[24] = 0.80; RGB[25] = 0.80; RGB[26] = 1.00;
				RGB[21] = 1.00; RGB[22] = 0.00; RGB[23] = 0.00;
				RGB[18] = 0.00; RGB[19] = 1.00; RGB[20] = 0.00;
				RGB[15] = 0.00; RGB[16] = 0.00; RGB[17] = 1.00;
				RGB[12] = 0.50; RGB[13] = 0.50; RGB[14] = 1.00;
				RGB[9] = 1.00; RGB[10] = 1.00; RGB[11] = 0.00;
				RGB[6] = 1.00; RGB[7] = 1.00; RGB[8] = 0.50;
				RGB[3] = 1.00; RGB[4] = 1.00; RGB[5] = 0.70;
				RGB[0] = 1.00; RGB[1] = 1.00; RGB[2] = 1.00;
				break;

			case (21):
				RGB[0] = 1.0;  RGB[1] = 0.0; RGB[2] = 0.0; 
				RGB[3] = 0.0; RGB[4] = 0.0; RGB[5] = 1.0; 
				RGB[6] = 1.0; RGB[7] = 1.0; RGB[8] = 0.0; 
				break;

			case (22):
				RGB[0] = 1.0;  RGB[1] = 0.0; RGB[2] = 0.0; 
				RGB[3] = 0.0; RGB[4] = 0.0; RGB[5] = 1.0; 
				RGB[6] = 0.0; RGB[7] = 0.5; RGB[8] = 0.0; 
				RGB[9] = 1.0;  RGB[10] = 1.0; RGB[11] = 0.0; 
				break;

			case (23):
				RGB[27] = 0.9882; RGB[28] = 0.9333; RGB[29] = 0.5215;
				RGB[24] = 1.0000; RGB[25] = 0.7372; RGB[26] = 1.0000;
				RGB[21] = 0.4784; RGB[22] = 1.0000; RGB[23] = 0.4784;
				RGB[18] = 0.9882; RGB[19] = 0.7686; RGB[20] = 0.5215;
				RGB[15] = 0.4784; RGB[16] = 0.8784; RGB[17] = 0.4784;
				RGB[12] = 0.8784; RGB[13] = 0.8784; RGB[14] = 0.7411;
				RGB[9] = 0.9882; RGB[10] = 0.6313; RGB[11] = 0.5215;
				RGB[6] = 0.6156; RGB[7] = 0.8549; RGB[8] = 0.8549;
				RGB[3] = 0.4784; RGB[4] = 0.7372; RGB[5] = 1.0000;
				RGB[0] = 0.4784; RGB[1] = 0.6078; RGB[2] = 1.0000;
				break;

			case (24):
				RGB[78] = 1.0000; RGB[79] = 1.0000; RGB[80] = 1.0000;
				RGB[75] = 0.9882; RGB[76] = 0.8000; RGB[77] = 0.9882;
				RGB[72] = 0.9882; RGB[73] = 0.8627; RGB[74] = 0.9882;
				RGB[69] = 0.9882; RGB[70] = 0.8627; RGB[71] = 0.9255;
				RGB[66] = 0.9882; RGB[67] = 0.8627; RGB[68] = 0.8627;
				RGB[63] = 0.9882; RGB[64] = 0.8627; RGB[65] = 0.8000;
				RGB[60] = 0.9882; RGB[61] = 0.9882; RGB[62] = 0.8627;
				RGB[57] = 0.9882; RGB[58] = 0.9882; RGB[59] = 0.8000;
				RGB[54] = 0.9882; RGB[55] = 0.9882; RGB[56] = 0.7373;
				RGB[51] = 0.9882; RGB[52] = 0.9882; RGB[53] = 0.6745;
				RGB[48] = 0.9255; RGB[49] = 0.9882; RGB[50] = 0.6745;
				RGB[45] = 0.8627; RGB[46] = 0.9882; RGB[47] = 0.6745;
				RGB[42] = 0.8000; RGB[43] = 0.9882; RGB[44] = 0.6745;
				RGB[39] = 0.7373; RGB[40] = 0.9882; RGB[41] = 0.6745;
				RGB[36] = 0.6745; RGB[37] = 0.9882; RGB[38] = 0.6745;
				RGB[33] = 0.6118; RGB[34] = 0.9882; RGB[35] = 0.6745;
				RGB[30] = 0.6118; RGB[31] = 0.9882; RGB[32] = 0.6118;
				RGB[27] = 0.7373; RGB[28] = 0.9882; RGB[29] = 0.9882;
				RGB[24] = 0.8000; RGB[25] = 0.9882; RGB[26] = 0.9882;
				RGB[21] = 0.8627; RGB[22] = 0.9882; RGB[23] = 0.9882;
				RGB[18] = 0.8627; RGB[19] = 0.9255; RGB[20] = 0.9882;
				RGB[15] = 0.8627; RGB[16] = 0.8627; RGB[17] = 0.9882;
				RGB[12] = 0.8627; RGB[13] = 0.8000; RGB[14] = 0.9882;
				RGB[9] = 0.8000; RGB[10] = 0.8000; RGB[11] = 0.9882;
				RGB[6] = 0.7373; RGB[7] = 0.8000; RGB[8] = 0.9882;
				RGB[3] = 0.8784; RGB[4] = 0.8784; RGB[5] = 0.8784;
				RGB[0] = 0.8000; RGB[1] = 0.8000; RGB[2] = 0.8000;
				break;

			default:
				break;
		}

		// Reversal: entry k takes source entry no_color-1-k, so with 10 entries entry 0 takes
		// entry 9.
		if (isReverseColor == true){
			for (int k = 0; k < no_color; k++){ 
				usedRGB[k*3+0] = RGB[(no_color-k-1)*3+0];
				usedRGB[k*3+1] = RGB[(no_color-k-1)*3+1];		
				usedRGB[k*3+2] = RGB[(no_color-k-1)*3+2];		
			}
		} else {
			for (int k = 0; k <  no_color; k++){
				usedRGB[k*3+0] = RGB[k*3+0];
				usedRGB[k*3+1] = RGB[k*3+1];
				usedRGB[k*3+2] = RGB[k*3+2];
			}
		}
	}

/**
 * Lays matrix cells out on a plate of plate_row by plate_col. Each source cell (i, j) with
 * non-negative locations is drawn at x plate_loc[i][j], y well_loc[i][j] with the colour of
 * MAimage pixel (j, i), and its sdata value goes into scale_data there. Plate cells left unplaced
 * are grey and missing, and the orderings are reset to identity.
 */
public void makeMAPlateData(double[][] sdata, BufferedImage MAimage,int[][] well_loc,int[][] plate_loc,int in_row,int in_col,int plate_row,int plate_col){
		int i,j;
		no_row = plate_row;
		no_col = plate_col;
		this.in_row = in_row;
		this.in_col = in_col;

		// The image is created on the first call and again when the plate size changes; width and
		// height are then read from it.
		if(image == null || image.getWidth() != no_col || image.getHeight() != no_row)image = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);

		// All per-plate arrays are rebuilt on every call, sized to the plate.
		scale_data = new double[no_row][no_col];

		p_loc = new int[in_row][in_col];
		w_loc = new int[in_row][in_col];

		MAPlateRGBdata = new int[no_row*no_col];
        
		width = image.getWidth();
		height = image.getHeight();

		// The view is enlarged by the current ratio, which makeBarData may have set to 1.
		init_width = width * ratio;
		init_height = height * ratio;
		r_width = init_width;
		r_height = init_height;

		RGBdata = new double[no_row][no_col][3];
		given_row_ordering = new int[no_row];
		given_col_ordering = new int[no_col];


		for (i=0 ; i<no_row; i++) {
			given_row_ordering[i] = i;
			for (j=0;j<no_col;j++) {
				given_col_ordering[j] = j;
				image.setRGB(j,i,RGB(200,200,200));
				scale_data[i][j] = missing_value;
				MAPlateRGBdata[i*no_col+j] = RGB(200,200,200);
			}
		}
		for (i=0 ; i<in_row; i++) {
			for (j=0;j<in_col;j++) {
				p_loc[i][j] = plate_loc[i][j];
				w_loc[i][j] = well_loc[i][j];
				if((plate_loc[i][j]>=0)&&(well_loc[i][j]>=0)){
				   // MAimage must be at least in_col wide and in_row tall, and every location must
				   // lie within the plate.
				   image.setRGB(plate_loc[i][j],well_loc[i][j],MAimage.getRGB(j, i));
				   scale_data[well_loc[i][j]][plate_loc[i][j]] = sdata[i][j];
				   MAPlateRGBdata[well_loc[i][j]*no_col+plate_loc[i][j]] = MAimage.getRGB(j, i);
				}
			}
		}

		repaint();
	}
	
/**
 * Recolours the same layout from new values and colours. Every plate cell is reset to white and
 * missing, then the locations stored by makeMAPlateData are reused, so in_row, in_col and the
 * plate size must be unchanged.
 */
public void changeMAPlateData(double[][] sdata, BufferedImage MAimage){
		int i,j;
				
		for (i=0 ; i<no_row; i++) {
			for (j=0;j<no_col;j++) {
				image.setRGB(j,i,RGB(255,255,255));
				scale_data[i][j] = missing_value;
				MAPlateRGBdata[i*no_col+j] = RGB(255,255,255);
			}
		}
		for (i=0 ; i<in_row; i++) {
			for (j=0;j<in_col;j++) {
				if((p_loc[i][j]>=0)&&(w_loc[i][j]>=0)){
				   image.setRGB(p_loc[i][j],w_loc[i][j],MAimage.getRGB(j, i));
				   scale_data[w_loc[i][j]][p_loc[i][j]] = sdata[i][j];
				   MAPlateRGBdata[w_loc[i][j]*no_col+p_loc[i][j]] = MAimage.getRGB(j, i);
				}
			}
		}

		repaint();
	}
	
/**
 * Category version: only the colours change. scale_data keeps the values from the last layout, so
 * sedimenting still sorts by them.
 */
public void changeMAPlateDataToCate(BufferedImage MAimage){
		int i,j;
				
		for (i=0 ; i<no_row; i++) {
			for (j=0;j<no_col;j++) {
				image.setRGB(j,i,RGB(255,255,255));
				MAPlateRGBdata[i*no_col+j] = RGB(255,255,255);
			}
		}
		for (i=0 ; i<in_row; i++) {
			for (j=0;j<in_col;j++) {
				if((p_loc[i][j]>=0)&&(w_loc[i][j]>=0)){
				   image.setRGB(p_loc[i][j],w_loc[i][j],MAimage.getRGB(j, i));
				   MAPlateRGBdata[w_loc[i][j]*no_col+p_loc[i][j]] = MAimage.getRGB(j, i);
				}
			}
		}

		repaint();
	}

/**
 * Sediments the plate like SedimentedData but redraws from MAPlateRGBdata. 0 restores the current
 * order, 1 sorts each row's cells by scale_data from left to right, and 2 sorts each column and
 * fills it from the bottom. It shares current_id with SedimentedData and, unlike it, requests a
 * repaint.
 */
public void SedimentedMAPlateData(int Sedimented_id){
		StatMath sm = new StatMath();
		int i,j,Index[];
		double vectorData[];
		
		// selecting the current mode again leaves the image unchanged
		if(current_id == Sedimented_id)Sedimented_id = 3;	

		switch(Sedimented_id){
		  case 0:
			  current_id = 0;
			  for (i=0 ; i<no_row; i++) {
			    for (j=0;j<no_col;j++) {
			        image.setRGB(j,i,MAPlateRGBdata[given_row_ordering[i]*no_col+given_col_ordering[j]]);
			    }
		      }
			  break;
		  case 1:
			current_id = 1;
			int col_array = no_col;
       		vectorData =new double[col_array];
			Index = new int[col_array];
				
			for (i=0;i<no_row;i++) {
				for (j=0;j < col_array;j++) {
				  vectorData[j] = scale_data[given_row_ordering[i]][given_col_ordering[j]];
				}
				// Plate colours are looked up at data row given_row_ordering[i] and data column
				// given_col_ordering[Index[j]], flattened as row*no_col+col.
				Index = sm.getSortIndex(vectorData,col_array);
				  for(j=0;j < col_array ;j++){ 
					  image.setRGB(j,i,MAPlateRGBdata[given_row_ordering[i]*no_col+given_col_ordering[Index[j]]]);
				  }
			 }
		  break;
		  case 2:
			current_id = 2;
			int row_array = no_row;
				
			vectorData =new double[row_array];
			Index = new int[row_array];
				
			for (j=0;j < no_col;j++) {
				for (i=0;i < row_array;i++) {
				  vectorData[i] = scale_data[given_row_ordering[i]][given_col_ordering[j]];
				}
				// Column sort: Index[i] is a display row; the first position in the sort order
				// goes to the bottom row and later ones upward.
				Index = sm.getSortIndex(vectorData,row_array);
				  for(i=0;i < row_array ;i++){ 
					  image.setRGB(j,no_row-i-1,MAPlateRGBdata[given_row_ordering[Index[i]]*no_col+given_col_ordering[j]]);
				  }
			}
				
			break;	
		}
		
		repaint();
		vectorData = null;
		Index = null;
		
		return;	
	}

/**
 * Copies new orderings into the existing arrays and redraws the plate from MAPlateRGBdata in that
 * order.
 */
public void orderingMAPlateData(int[] row_ordering, int[] col_ordering){
		int i,j;

		System.arraycopy(row_ordering, 0, given_row_ordering, 0, no_row);
		System.arraycopy(col_ordering, 0, given_col_ordering, 0, no_col);
		
		
		for (i=0;i<no_row;i++) {
			for(j=0;j < no_col;j++){ 
				image.setRGB(j,i,MAPlateRGBdata[given_row_ordering[i]*no_col+given_col_ordering[j]]);
		    }
		}
		
		repaint();
		
		return;
	}
	
	
/**
 * Colours an integer matrix with discrete palette 14, each value being its palette index 0..15.
 * RGBvalue holds 16 entries, while SelectColor sizes its own table from no_color, so this only
 * fits when no_color is 16.
 */
public void CategoricalColor(int[][] data){
		int i,j;
		double[] RGBvalue = new double[16*3];
		
		
		SelectColor(14,RGBvalue,no_color,isReverseColor);
		
		for(i=0;i<no_row;i++){
			for(j=0;j<no_col;j++){
				image.setRGB(j,i,RGB((int)
						(RGBvalue[data[i][j]*3+0]*255),
						(int)(RGBvalue[data[i][j]*3+1]*255),
						(int)(RGBvalue[data[i][j]*3+2]*255)));
			}
		}
		
		repaint();
		
		return;
	}
}
