/*
 * Builds one analysis window over adaptee's current data file: GAP_Performed gets row and column
 * orderings, proximity matrices and trees from DataProc, or from a HOMALS run in runcGAP for
 * method 5, renders them through GAPDisplay, and layoutDesk places the maps, name strips,
 * covariate strips and tree panels on a null-layout desk. GAP_Performed must run before any other
 * method, since it creates every part they use. The orderings and split positions are shared: tree
 * clicks, menus and the cluster button change splits in gap, gaprow and gapcol together, and the
 * name tables and strips mirror selections through inverse orderings.
 */
package CalraVio;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelListener;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.FileWriter;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

class GAPFrame extends JInternalFrame implements ActionListener,
    ItemListener, TableModelListener, InternalFrameListener {

  //////////////////////////// Variables////////////

  private static final long serialVersionUID = 1L;
  /**
   * The main window: GAPFrame reads the data file at adaptee.myfile[adaptee.atfile], the color
   * tables and the layout spacing from it, and hands it to every listener adapter it creates.
   */
  CalraVio_2 adaptee;

  ////GAP Card
  int DATA_ID;
  /**
   * A cell equal to this value counts as missing. The test is exact double equality, so only
   * this exact value matches.
   * This value is static, so it is shared by every frame. Assigning it from one frame changes it
   * for all open frames.
   */
  static double missing_value = -1E10;

  /**
   * Legend panel on the left; runGAP fills it at build time, and the jCB_colorLegend branch of
   * actionPerformed redraws its bar for whichever map is chosen.
   */
  ColorLegend GAPColorLegend = null;

  // the combobox to select the color legend
  JComboBox jCB_colorLegend;

  /**
   * Entry placed twice among the seriation choices to split the linkage methods, GAP Tree and the
   * other orderings into groups; it is an ordinary list value.
   */
  final String SEPARATOR = "SEPARATOR";
  // 0: nothing selected, 1: rows selected, 2: columns selected, 3: rows and columns selected
  int star_mode = 0;
  DragDrawRectangle selectedArea = null; //Selected Area
  boolean isselectedAreaadd = false; //Selected Area created or not
  int Mouse_start_x;
  int Mouse_start_y;
  int selectedArea_start_x;
  int selectedArea_start_y;
  int Mouse_end_x;
  int Mouse_end_y;
  int selectedArea_end_x;
  int selectedArea_end_y;
  JLabel jL_RowNo;
  JLabel jL_ColNo;
  /**
   * Table positions of the rows selected in jT_RowName, or null when none; together with
   * ColSelectedIndex it decides star_mode in the selection listeners.
   */
  int[] RowSelectedIndex = null;
  int[] ColSelectedIndex = null;

  // components for the master display
  JTable jT_RowName;
  JTable jT_ColName;
  /**
   * Table models for the name lists, filled from the orderings and names at build time; both have
   * this frame as model listener.
   */
  nameTable rowNameTable;
  nameTable colNameTable;

  /**
   * Cell renderers for the name tables: the row renderer colors by object scores (albxx), the
   * column renderer by category scores (albcat) through catmap, and both show cluster ids after
   * jB_cid is pressed.
   */
  AttributiveCellRenderer Renderer_RowName;
  AttributiveCellRenderer Renderer_ColName;

  /**
   * Cluster id per original row or column index, filled by the jB_cid branch of actionPerformed;
   * allocated on first use with gap's size and reused by later presses.
   */
  int[] CID_row = null;
  int[] CID_col = null;

  /**
   * Vertical split holding the column-name table above the row-name table.
   */
  JSplitPane jSplitP_NameTable;

  JSplitPane jSplitP_Variable_ColorLegend;
  Vector<String> v_colorLegend;
  int no_iteration_Row = 0;
  int no_iteration_Col = 0;

  ////////cGAP
  //cGAP raw data
  double[][] cGAP_rawdata_color_R;
  /**
   * The R, G and B channel matrices are 1-based like data, sized (n_row+1) by (n_col+1) on every
   * run but filled only by runcGAP through transDataToGap; gap draws from them when DataType_id is
   * 4.
   */
  double[][] cGAP_rawdata_color_G;
  double[][] cGAP_rawdata_color_B;
  /**
   * Copies of maxrgbvalue[0..2] after runcGAP; they are passed to every cGAP drawing call and to
   * the name renderers as the scale for each channel.
   */
  double maxr;
  double maxg;
  double maxb;
  /**
   * Per HOMALS dimension 1 to 3, the coordinate of largest magnitude over all objects and
   * categories, kept with its sign (see runcGAP).
   */
  double[] maxrgbvalue = new double[3];
  /**
   * HOMALS object scores: row i (1..nrow) holds dimensions 1 to 3 in columns 1 to 3; column 0 and
   * row 0 stay unused.
   */
  double[][] albxx;
  /**
   * HOMALS category scores in the same layout as albxx, one row per category 1..n_cat, ordered
   * variable by variable as catmap describes.
   */
  double[][] albcat;
  /**
   * Per-variable arrays handed unchanged to runHomals; runcGAP fills them with every variable
   * active and every passive entry 0.
   */
  int[] hml_avars;
  int[] hml_pvars;
  int[] hml_acat;
  int[] hml_pcat;
  int[] hml_arnk;
  int[] hml_prnk;
  int[] hml_alev;
  int[] hml_plev;
  int[] hml_data;
  /* the input data, missing values are replaced by -1 */
  int[][] data;
  boolean is_cGAP = false;
  /*Total number of categories (before discretization)*/
  int ntotalcat;
  int[] hml_amaxcat;
  /*the minimum value is used to discretize multiple categories */
  int[] hml_amincat;
  /*= hml_amaxcat - hml_amincat + 1;*/
  int[] hml_atotalcat;
  /*automatically discritize the categories from 1 to the maxno of the category/level from the minimum value*/
  int[] hml_amaxcat_temp;
  /*maximum number of levels(categories) */
  int hml_maxcat;
  /*catmap shows the starting position of the first category of every variable in the picture*/
  int[] catmap;
  /*n_cat as ncat*/
  int n_cat;
  /*cat_list as "category"*/
  int[] cat_list;
  /**
   * Level table of runcGAP, indexed [level][variable]; on return the first hml_acat[j] rows of
   * column j hold hml_amincat[j], hml_amincat[j]+1 and so on up to the maximum code.
   */
  int[][] type_data;
  /**
   * Same level values as cat_list, laid out [level][variable]; rows past a variable's own level
   * count keep missing_value.
   */
  double[][] cat_list_2;

  ////////// add Color LD
  /*show the 4th column in the 'color legend' frame*/
  double[][] othercolor_legend;

  //cGAP 2 variables
  double[][] obj_euc;
  /**
   * var_euc holds distances between the variables' color profiles and obj_euc, above, distances
   * between object scores; both are 1-based with row and column 0 unused, and case 5 of
   * GAP_Performed copies them into DP.ProxRow and DP.ProxCol.
   */
  double[][] var_euc;

  ////RGB cube
  RGBCube settingD_rgb = null;

  ////Star
  StarPlot settingD_star = null;

  /**
   * Click toggles for the RGB cube and star plot buttons: each press flips the flag, and a dialog
   * is shown only on presses that set it to true. The dialogs in settingD_rgb and settingD_star
   * are created on first use and reused.
   */
  boolean RGBbutton_click = false;
  boolean Starbutton_click = false;

  //for color
  /**
   * These ids index adaptee.color_id when the legend bar is redrawn.
   * Defaults only; GAP_Performed overwrites each one with adaptee's spectrum for the map it
   * builds.
   */
  int ColorSpectrum_M = 2; //color spectrum of the main (GAP)
  int ColorSpectrum_R = 0; //color spectrum of row
  int ColorSpectrum_C = 1; //color spectrum of column
  int ColorSpectrum_Yd = 4; //color spectrum of Yd


  int ColorSpectrum_Yc = 3; //color spectrum of Yc


  int ColorSpectrum_Xd = 4; //color spectrum of Xd
  int ColorSpectrum_Xc = 3; //color spectrum of Xc

  double pixelRatio_x = 1;
  double pixelRatio_y = 1;
  double pixelRatio_xy = 1;
  //Resizing
  double based_init_width;
  double based_init_height;
  boolean isColorReverse_M;
  boolean isColorReverse_R;
  boolean isColorReverse_C;
  boolean isColorReverse_Yd;
  boolean isColorReverse_Yc;
  boolean isColorReverse_Xd;
  boolean isColorReverse_Xc;

  int gapConditionIndex;
  int gapZoomIndex[] = new int[3];

  /**
   * Scale chosen in GAP_Performed; gap's drawn size is its init size times this factor, truncated,
   * and based_init_width and based_init_height keep the unscaled sizes.
   */
  double init_ratio;

  //User interactive variables
  // The button to show the row proximity
  JToggleButton jToggleB_showRow;
  // The button to show the col proximity
  JToggleButton jToggleB_showCol;
  /**
   * Show flags for the proximity maps, kept at 0 or 1 because layoutDesk multiplies offsets by the
   * flag and by 1 - flag; any other value would misplace every part below or beside the map.
   */
  int isShowRowProximity_id = 1;
  int isShowColProximity_id = 1;

  /**
   * Largest covariate codes copied from the file; 16 or more switches that strip to spectrum 9,
   * otherwise spectrum 4 is used.
   */
  double MaxXd;
  double MaxYd;

  JToggleButton jTB_point;
  JToggleButton jTB_drag;
  JToggleButton jTB_info;

  JToggleButton jTgB_Manual;
  JToggleButton jTgB_removeManual;
  // the button to remove all splits
  JButton jB_removeAll;

  JToggleButton jTgB_pointTree;
  JToggleButton jTgB_flipTree;
  JToggleButton jTgB_cutTree;
  // the button to find similar patterns
  JButton jB_findSimilarPattern;
  JButton jB_cid;
  JButton jB_rgbcube;
  JButton jB_starplot;


  /**
   * Layered panes that carry gap, gaprow and gapcol; layoutDesk positions the panes on the desk
   * and sets each map at (0, 0) inside its pane.
   */
  JLayeredPane lgap;
  JLayeredPane lgaprow;
  JLayeredPane lgapcol;
  // for Dendrogram
  boolean isDendrogramRow;
  boolean isDendrogramCol;
  /**
   * Tree panels, created on every run even without a tree so layoutDesk can give them width and
   * height 0. A tree, and the isDendrogram flag, exist only when that side's seriation is one of
   * the four linkage methods or GAP Tree.
   */
  TreePanel TP_Row;
  TreePanel TP_Col;
  //Dendrogram pointer
  Dendrogram DendrogramRow;
  Dendrogram DendrogramCol;
  JLayeredPane lTP_Row;
  JLayeredPane lTP_Col;

  /**
   * One popup menu for both trees; object is set to 'r' or 'c' just before it is shown.
   */
  JPopupMenu jPop_Dendrogram = null;

  JMenuItem item_clearSelection;
  JMenuItem item_clearCut;
  JMenuItem item_clearSplits;
  JMenuItem item_randomFlip;
  JMenuItem item_reverseFlip;
  JCheckBoxMenuItem jchk_showSplits;

  // 'r' for row, 'c' for column
  char treeObject = 'r';

  int treeXat;
  int treeYat;

  /*popup value panel*/
  TextValue jP_textValueDendrogramRow;
  TextValue jP_textValueDendrogramCol;
  // for Dendrogram end
  ///////////////////

  //some gap display
  GAPDisplay gap = null;
  /**
   * Together with gap (the data matrix): gaprow and gapcol are the square proximity maps, the Y
   * and X displays are covariate strips beside and above the matrix, and cgap and cgapX are the
   * cGAP object and category strips. Each is replaced on every run.
   */
  GAPDisplay gaprow = null;
  GAPDisplay gapcol = null;
  GAPDisplay gapYc = null;
  GAPDisplay gapYd = null;
  GAPDisplay gapXc = null;
  GAPDisplay gapXd = null;

  GAPDisplay cgap = null;
  GAPDisplay cgapX = null;
  // TextDisplay row and column names.
  TextDisplay gapRowName;
  TextDisplay gapColName;

  TextDisplay Yd_name;
  TextDisplay Yc_name;
  TextDisplay Xd_name;
  TextDisplay Xc_name;

  //image
  BufferedImage GAPimage = null;
  /**
   * Images the displays render into, one pixel per cell: GAPimage is n_col wide and n_row high,
   * the proximity images are square.
   */
  BufferedImage GAProwimage = null;
  BufferedImage GAPcolimage = null;

  //for cGAP
  BufferedImage cGAPimage = null;
  /**
   * cGAPXimage is n_col by hml_maxcat, one variable per column; cGAPimage above is 1 by n_row, one
   * object per row.
   */
  BufferedImage cGAPXimage = null;

  BufferedImage GAPYcimage = null;
  BufferedImage GAPYdimage = null;
  BufferedImage GAPXcimage = null;
  BufferedImage GAPXdimage = null;
  JScrollPane jSP_GAP;

  /**
   * Panel with null layout; its children appear only where layoutDesk puts them, and its preferred
   * size sets how far jSP_GAP can scroll.
   */
  JPanel jP_desk;

  //// GAP Condition
  //tmp variable
  int gapMethod_id;
  int Data_id;
  int variable_id = 0;
  int DataType_id;
  String RowMeasure_ids;
  String RowSeriation_ids;
  String ColMeasure_ids;
  String ColSeriation_ids;
  /**
   * Taken from DP by methods 0 and 5 only; the other methods leave the previous value.
   */
  boolean isRowSimilarity = false;
  boolean isColSimilarity = false;

  boolean is_Row;
  boolean is_Col;
  /**
   * 1 or 0 copies of is_Row and is_Col; they decide whether the color legend list offers the
   * proximity entries.
   */
  int Row_id;
  int Col_id;
  /**
   * 1 when the file holds columns or rows for that covariate block, else 0; layoutDesk multiplies
   * spacing by these, so an absent block takes no room.
   */
  int Yc_id;
  int Yd_id;
  int Xc_id;
  int Xd_id;


  ////input for profileplot
  int Yc_n_col;
  int Yd_n_col;
  int Xc_n_row;
  int Xd_n_row;

  /**
   * 0 raw, 1 fitted, 2 residual data for methods 1 and 2; setModel must set it before
   * GAP_Performed, which also selects it in jCB_model.
   */
  int model_id;
  JComboBox jCB_model;
  ////right side gap row and column
  JComboBox jCB_GAP_Row_Seriation;
  JComboBox jCB_GAP_Col_Seriation;
  JButton jB_GAP_Update;

  ////Row order array from Euclidea order
  String[] ordered_row_name;
  /**
   * Names as stored in the file, in original order; every method leaves them unpermuted, and the
   * name displays and tables apply row_ordering and col_ordering themselves.
   */
  String[] ordered_col_name;
  /**
   * Copies of the orderings taken right after gap is built.
   */
  int[] current_row_ordering;
  int[] current_col_ordering;

  /**
   * Display position to original index: row_ordering[p] is the original row drawn at position p,
   * and col_ordering likewise for columns.
   */
  int[] row_ordering;
  int[] col_ordering;
  ////the order under the ellipse window selection
  int[] Ellipse_row_ordering;
  /**
   * The ellipse copies are allocated on every run but filled only when that side's seriation is
   * Ellipse Sorting; otherwise they stay all zeros.
   */
  int[] Ellipse_col_ordering;

  ////Flag for operations on seriation
  boolean isEllipse_row_ordering = false;
  /**
   * When a flag is set, the flip box for that side offers an extra Elliptical Guide entry.
   */
  boolean isEllipse_col_ordering = false;

  /**
   * Computes the orderings, proximity matrices and trees; GAP_Performed nulls its ProxRow and
   * ProxCol once the maps are built from them.
   */
  DataProc DP;

  JToggleButton jTB_row;
  JToggleButton jTB_col;

  /**
   * 500 ms repeating timers with no initial delay, both driving jTB_GAP_timer_actionAdapter; they
   * are built but not started here.
   */
  Timer timer_row, timer_col;

  /**
   * Size of the data matrix of the file at the time of the run.
   */
  int n_row, n_col;
  /**
   * Layout spacing copied from adaptee by the constructor; layoutDesk adds hspace between columns
   * of parts and vspace between rows of parts.
   */
  int nameWidth;
  int start_x, start_y;
  int hspace, vspace, addvspace, addhspace;
  /**
   * Pixel thickness of one covariate or cGAP category line; names beside the strips use font size
   * Y_width - 2.
   */
  int Y_width = 11;

  boolean setMinRange_id;

  /**
   * Settings used only by method 3.
   */
  int Nonlinear_id;
  int isomap_id;
  int isomap_k;
  double isomap_e;
  boolean is_3DPlot;
  boolean is_d_isomap;

  /**
   * Passed to DP only by method 3; nothing in this class sets them.
   */
  int CL_id;
  int color_variable;

  JMenuItem item_impute;

  JComboBox jCB_Sedimented = null;

  //option menu
  JPopupMenu jPop_gap = null;
  JPopupMenu jPop_gaprow = null;
  JPopupMenu jPop_gapcol = null;

  /*popup menu for profileplot panel*/
  JPopupMenu jPop_conti = null;
  /**
   * jPop_conti above and jPop_discrete are built only when a continuous (Yc or Xc) or discrete (Yd
   * or Xd) strip exists; the handlers that show them are attached only in the same cases.
   */
  JPopupMenu jPop_discrete = null;
  JMenuItem item_sort_conti = null;
  JMenuItem item_sort_dis = null;
  
  JMenuItem item_means, item_medians;
  JMenuItem item_stds, item_CVs, item_random, item_reverse;
  JMenuItem item_means_row, item_random_row, item_reverse_row;
  JMenuItem item_means_col, item_random_col, item_reverse_col;
  JMenuItem item_stat, item_stat_row, item_stat_col, item_orig;
  JMenuItem item_Sed_up, item_Sed_down, item_Sed_left, item_Sed_right;
  JMenuItem item_ProfilePlot_thisRow;
  JMenuItem item_ProfilePlot_thisBlockAll;
  JMenuItem item_ProfilePlot_thisBlockMean;
  JMenuItem item_ProfilePlot_allBlockAll;
  JMenuItem item_ProfilePlot_allBlockMean;

  JMenuItem item_saveData;
  JMenuItem item_saveImage;
  JMenuItem item_saveData_conti;
  JMenuItem item_saveImage_conti;
  JMenuItem item_saveData_dis;
  JMenuItem item_saveImage_dis;
  /**
   * HOMALS controls: the Pre values are exponents, so accuracy is 10 to the minus Pre, and the Num
   * values cap the outer and inner iteration counts.
   */
  int Outer_Pre;
  int Outer_Num;
  int Inner_Pre;
  int Inner_Num;
  /**
   * Which part the last popup or click concerned: 'm' main map, 'r' and 'c' proximity maps or
   * trees, 'y' Yc, 'x' Xc, 'a' Yd, 'd' Xd. runSedimentedData acts on 'm', 'r' and 'c' only.
   */
  char object = 'm';

  JMenuItem item_sort_row = null;
  JMenuItem item_sort_col = null;

  /**
   * Cell under the last mouse event on the main map or a strip, as row (Yat) and column (Xat),
   * clamped into the display.
   */
  int Yat;
  int Xat;

  /**
   * Choices of the flip boxes; the Elliptical Guide entry is added only after an ellipse sorting
   * on that side.
   */
  Vector<String> v_Rowflip = null;
  Vector<String> v_Colflip = null;

  JComboBox jCB_Row_Flip = null;
  JComboBox jCB_Col_Flip = null;

  /**
   * Index chosen in the flip boxes, passed to getOrderingAndProxMatrix by methods 0, 1, 2 and 4 on
   * the next run.
   */
  int row_flip_id = 0;
  int col_flip_id = 0;

  /**
   * Makes an empty, untitled frame that can be resized, closed, maximized and iconified; the
   * content is built later by GAP_Performed.
   */
  GAPFrame(CalraVio_2 adaptee)
  {
    super("", true, true, true, true);

    this.adaptee = adaptee;
    // myInternalFrameEvent receives the frame events for adaptee; GAP_Performed later adds this
    // frame as a second listener.
    this.addInternalFrameListener(new myInternalFrameEvent(adaptee, this));

    // Spacing is copied once, so changes made on adaptee after construction do not reach this
    // frame.
    nameWidth = adaptee.nameWidth;
    start_x = adaptee.start_x;
    start_y = adaptee.start_y;
    hspace = adaptee.hspace;
    vspace = adaptee.vspace;
    addvspace = adaptee.addvspace;
    addhspace = adaptee.addhspace;
  }

  /**
   * Accessors for the parts built by GAP_Performed; each returns null, or 0 for the ids, until
   * that has run.
   */
  public DataProc getDP()
  {
      return DP;
  }

  public GAPDisplay getgap()
  {
      return gap;
  }

  public GAPDisplay getgaprow()
  {
      return gaprow;
  }

  public GAPDisplay getgapcol()
  {
      return gapcol;
  }

  public GAPDisplay getgapYc()
  {
      return gapYc;
  }

  public GAPDisplay getcgap()
  {
      return cgap;
  }

  public GAPDisplay getcgapX()
  {
      return cgapX;
  }

  public GAPDisplay getgapYd()
  {
      return gapYd;
  }

  public GAPDisplay getgapXc()
  {
      return gapXc;
  }

  public GAPDisplay getgapXd()
  {
      return gapXd;
  }

  public TextDisplay getgapRowName()
  {
      return gapRowName;
  }

  public TextDisplay getgapColName()
  {
      return gapColName;
  }

  public TextDisplay getYd_name()
  {
      return Yd_name;
  }

  public TextDisplay getYc_name()
  {
      return Yc_name;
  }

  public TextDisplay getXd_name()
  {
      return Xd_name;
  }

  public TextDisplay getXc_name()
  {
      return Xc_name;
  }

  public JScrollPane getjSP_GAP()
  {
      return jSP_GAP;
  }

  public BufferedImage getGAPimage()
  {
      return this.GAPimage;
  }

  public BufferedImage getcGAPXimage()
  {
      return this.cGAPXimage;
  }

  public BufferedImage getcGAPimage()
  {
      return this.cGAPimage;
  }

  public BufferedImage getGAProwimage()
  {
      return this.GAProwimage;
  }

  public BufferedImage getGAPcolimage()
  {
      return this.GAPcolimage;
  }

  public BufferedImage getGAPYcimage()
  {
      return this.GAPYcimage;
  }

  public BufferedImage getGAPYdimage()
  {
      return this.GAPYdimage;
  }

  public BufferedImage getGAPXcimage()
  {
      return this.GAPXcimage;
  }

  public BufferedImage getGAPXdimage()
  {
      return this.GAPXdimage;
  }

  public TreePanel getTP_Row()
  {
      return TP_Row;
  }

  public TreePanel getTP_Col()
  {
      return TP_Col;
  }

  public JLayeredPane getlTP_Row()
  {
      return lTP_Row;
  }

  public JLayeredPane getlTP_Col()
  {
      return lTP_Col;
  }

  public TextValue getjP_textValueDendrogramRow()
  {
      return jP_textValueDendrogramRow;
  }

  public TextValue getjP_textValueDendrogramCol()
  {
      return jP_textValueDendrogramCol;
  }

  public Dendrogram getDendrogramRow()
  {
      return DendrogramRow;
  }

  public Dendrogram getDendrogramCol()
  {
      return DendrogramCol;
  }

  public JPanel getjP_desk()
  {
      return this.jP_desk;
  }

  public int getYd_id()
  {
      return Yd_id;
  }

  public int getYc_id()
  {
      return Yc_id;
  }

  public int getXd_id()
  {
      return Xd_id;
  }

  public int getXc_id()
  {
      return Xc_id;
  }

  public JLayeredPane getlgap()
  {
      return lgap;
  }

  public JLayeredPane getlgaprow()
  {
      return lgaprow;
  }

  public JLayeredPane getlgapcol()
  {
      return lgapcol;
  }

  /**
   * Must be called before GAP_Performed: methods 1 and 2 read model_id to pick the matrix, and
   * jCB_model is set to this index, which must lie in 0..2.
   */
  public void setModel(int model_id)
  {
      this.model_id = model_id;
  }


/**
 * Codes the data as integer categories, runs HOMALS on them and derives the cGAP colors and
 * distances. Each cell is cast to int; missing_value becomes -1 in data and 0 in hml_data. Each
 * variable's codes are shifted to start at 1, level tables and catmap are built, runHomals fills
 * albxx and albcat, transDataToGap turns category scores into albyyr, albyyg and albyyb, and the
 * last steps fill maxrgbvalue, obj_euc and var_euc. The variable count comes from the field n_col,
 * so it must equal ncol; GAP_Performed sets n_col before calling.
 */
public void runcGAP(double[][] d_data, int hml_dimension, int nrow, int ncol,double [][] albyyr,double [][] albyyg,double [][] albyyb,double [] maxrgbvalue){ 

		int ncat=0;
		hml_maxcat=0;
		int hml_navar=n_col;
		// No passive variables and no weighting; only hml_objscores is on.
		int hml_npvar=0;
		int hml_weight=0;
		boolean hml_timer=false;
		boolean hml_weighted=false;
		boolean hml_objscores=true;
			
		hml_avars= new int[hml_navar]; /* map from original variables to active ones */
		hml_pvars= new int[hml_navar]; /*map from original variables to passive ones */
		hml_acat=new int[hml_navar]; /*number of categories of active variables */
		hml_pcat=new int[hml_navar]; /* number of categories of passive variables */
		hml_arnk=new int[hml_navar]; /* rank of active variables */
		hml_prnk=new int[hml_navar]; /* rank of passive variables */
		hml_alev=new int[hml_navar]; /* measurement level of active variables */
		hml_plev=new int[hml_navar]; /* measurement level of passive variables */		
		hml_data= new int[ncol*nrow]; /*the double-dimension data array into one dimension*/
		

		/* Define the parameters */   
        
	    int hml_itoutmax=Outer_Num; /* maximum number of outer iterations */
		int hml_itinmax=Inner_Num;  /* maximum number of inner iterations */
		// Accuracies are 10 to the minus the given exponents: Outer_Pre 6 gives 1e-6.
		double hml_epsilon0_p=Outer_Pre; /* accuracy for outer iterations = 10**(-epsilon0_p) */
		double hml_epsilon1_p=Inner_Pre; /* accuracy for inner iterations = 10**(-epsilon1_p) */

		double hml_epsilon0=Math.pow(10,-1.0*hml_epsilon0_p);
		double  hml_epsilon1=Math.pow(10,-1.0*hml_epsilon1_p);
		data=new int[nrow+1][ncol+1]; /* row 0 and column 0 unused, indices begin with 1 */
		
		/*Initialise the arrays*/
		albxx=new double[nrow+1][4]; /*column 0 and row 0 unused, data begins with index 1*/
		 
		// albxx has four columns, so only dimensions 1 to 3 fit; GAP_Performed passes 3.
		int i;
		int j;
	    /*Set active variables*/	    
		for(i=0;i<hml_navar;i++){  
			    hml_avars[i]=i; //assign hml_avars < i = 0,1,2...
			    // Rank and measurement level both take the file's hml_alev value for the variable.
			    hml_arnk[i]= adaptee.myfile[adaptee.atfile].hml_alev[i];
                hml_alev[i]= adaptee.myfile[adaptee.atfile].hml_alev[i];
                hml_pvars[i]=0;
			    hml_prnk[i]=0; 
			    hml_plev[i]=0;
			    hml_pcat[i]=0;
		}
		
		// k walks hml_data row by row: cell (i, j) goes to (i-1)*ncol + (j-1), so with ncol 3 cell
		// (2, 1) lands at 3.
		int k=0;
		for (i=1;i<=nrow;i++){
			for (j=1;j<=ncol;j++){		
			 
			  // Exact double comparison against missing_value; the cast below truncates toward
			  // zero, so 2.7 becomes 2 and -0.5 becomes 0.
			  if( d_data[i-1][j-1]==missing_value ){ /*Assign values to array*/
				  data[i][j]=-1;
				  hml_data[k]=0;
			  }
			  else {
				  // From here on -1 marks missing in data, so a real code of -1 is handled as
				  // missing by every later test.
				  data[i][j]=(int)d_data[i-1][j-1];	
                  hml_data[k]=data[i][j];
			  }
			  k++;
			}
		}
		
		
		/*Discretize multiple categories by automatically using the minimum value of each variable*/
		hml_amaxcat = new int[hml_navar]; /*The max level of each variable*/
		hml_amincat = new int[hml_navar]; /*The min level of each variable*/
		hml_amaxcat_temp =new int[hml_navar]; /*Variable amaxcat_temp is used for discretizing the categories*/
		hml_atotalcat=new int[hml_navar];
		for (j=0;j<ncol;j++){
			hml_acat[j]= 0;			
		}
		// A column with no non-missing value keeps max and min at 0 from array allocation.
		for (j=0;j<ncol;j++){// Start max and min with the first non-missing value
			for (i=0;i<nrow;i++){
				if(data[i+1][j+1]!=-1){
					hml_amaxcat[j]=data[i+1][j+1];
					hml_amincat[j]=data[i+1][j+1];
					break;
				}				
			}
		}
		// The minimum skips -1 entries; the maximum does not, but -1 can only win when every real
		// code is below -1.
		for (j=0;j<ncol;j++){ 
			for (i=0;i<nrow;i++){
				if(data[i+1][j+1] > hml_amaxcat[j]) //data[i+1][j+1]: i+1 = index for rows, j+1 = index for columns
					hml_amaxcat[j]=data[i+1][j+1]; //the maximum of the array [row i][column j] , i<mrow (number of rows), j<ncol (number of columns)
				if(data[i+1][j+1]< hml_amincat[j] && data[i+1][j+1]!=-1)// && means: both must be true
					hml_amincat[j]=data[i+1][j+1];	 //the minimum of the array [row i][column j] , i<mrow (number of rows), j<ncol (number of columns)				
			}	
		}
	
		/*Get the total number of categories*/
		for (j=0;j<ncol;j++){		
			// The level span counts unused codes too: codes 2 and 5 give 5 - 2 + 1 = 4 levels.
			hml_atotalcat[j]=hml_amaxcat[j]- hml_amincat[j]+1;
			ntotalcat+=hml_atotalcat[j];
		}
		for (j=0;j<ncol;j++){
		    // Largest code after shifting each variable to start at 1: min 3 and max 7 give 5; min
		    // 0 and max 4 give 5; min 1 and max 4 stay 4.
		    if(hml_amincat[j]>1)
			   hml_amaxcat_temp[j]=hml_amaxcat[j]- hml_amincat[j]+1; /*discretize the categories from 1*/
		    else if (hml_amincat[j]<1)
			   hml_amaxcat_temp[j]=hml_amaxcat[j]+1; /*discretize the categories from 1*/
		    else
			   hml_amaxcat_temp[j]=hml_amaxcat[j];
		
		}
        /*Number of levels of each category*/  
		for (j=0;j<ncol;j++){
			hml_acat[j] = hml_atotalcat[j]; /*assign the atotalcat to acat[] - number of levels*/
		}
		// hml_maxcat sizes cat_list_2 and sets the height of cGAPXimage and cgapX.
		hml_maxcat=hml_amaxcat_temp[0]; /*largest discretized maximum over all variables*/
	    for (j=0;j<ncol;j++){
	        if(hml_amaxcat_temp[j]>hml_maxcat){
		        hml_maxcat=hml_amaxcat_temp[j];}
	    }
		/*Calculate total cat number*/
		for (j=0;j<ncol;j++){
			// ncat counts every level of every variable and fixes the size of albcat,
			// othercolor_legend and cat_list.
			ncat+=hml_acat[j]; /*ncat -- total number of the level(categories)*/
		}

		n_cat=ncat;
		// Second pass rewrites hml_data with shifted codes: code c becomes c - min + 1, so with
		// min 3 code 5 becomes 3, and with min 0 code 0 becomes 1; missing stays 0. A variable
		// whose min is 1 is copied as is.
		int jump=0;
		for (i=1;i<=nrow;i++){
			for (j=1;j<=ncol;j++){		

				if(hml_amincat[j-1]!=1){					
				   if(data[i][j]==-1) { hml_data[jump]=0; }
				   else{ hml_data[jump]=data[i][j]-hml_amincat[j-1]+1;}
				}
				else {					
					if(data[i][j]==-1) {hml_data[jump]=0;}
					else{ hml_data[jump]=data[i][j];}
				}
				jump++;
			}
		}
		
		int m=0;
		int temptype=0;
		int[] var_range =new int[ncol];
		// The full range below fills hml_acat[j] rows, which can exceed nrow: codes 1 and 9 in four rows.
		type_data = new int[Math.max(nrow, hml_maxcat)][ncol];
		// Only rows 0..nrow-1 get the -1 empty mark; rows beyond nrow, present when hml_maxcat is
		// larger, start at 0.
		for (j=0;j<ncol;j++){
			for (i=0;i<nrow;i++) 
				type_data[i][j]=-1;				
		}		
			
		/*Collect the distinct values of each variable, then sort them ascending*/
		for (j=0;j<ncol;j++){
			// k counts the distinct codes stored for column j; slots fill from the top, so the
			// first -1 slot met is slot k. A missing cell (-1) equals that empty mark and hits the
			// first test, so missing codes are never stored. Row i has seen at most i distinct
			// codes, so the scan stops by slot i and never reaches slot nrow.
			k=0;
			for (i=0;i<nrow;i++){
				for (m=0;m<=nrow;m++){
					if(type_data[m][j]==data[i+1][j+1]){
						break;
					}
					else if(type_data[m][j]==-1){
						type_data[k][j]=data[i+1][j+1];
						k++;
						break;
					}
				}
			}

		    // Bubble sort of the k stored codes into ascending order: codes 5, 2, 4 become 2, 4,
		    // 5.
		    var_range[j]= k;    
			for (i=k-2;i>=0;i--) 
				for (m=0;m<=i;m++){
					if(type_data[m][j]>type_data[m+1][j]){
						temptype=type_data[m][j];
						type_data[m][j]=type_data[m+1][j];
						type_data[m+1][j]=temptype;				
					}
				}
		}


		// Category arrays are 1-based, one row per level across all variables.
		albcat=new double[ncat+1][4];//add row 0 for data to begin with index 1
		othercolor_legend=new double[ncat+1][4];
 
		cat_list=new int[ncat+1]; //add row 0 for data to begin with index 1
		cat_list_2=new double[hml_maxcat][ncol];
		// Every cell starts as missing_value so levels past a variable's count stay marked.
		for (j=0;j<ncol;j++){
				for (i=0;i<hml_maxcat;i++){
					cat_list_2[i][j]=missing_value;		
				}
			
		}
		int pt; // temp pointer in list
		 
		// pt runs over all levels of all variables in order: with variable 0 coded 1..3 and
		// variable 1 coded 0..1, cat_list[1..5] is 1, 2, 3, 0, 1.
		pt=1;
		for (j=0;j<ncol;j++)
		   for (i=0;i<hml_acat[j];i++){ //index j - variable name, index i - level of category
			    cat_list[pt]=hml_amincat[j]+i;
				cat_list_2[i][j]=cat_list[pt];
				pt++;
		   }

		// type_data ends holding the full code range for each variable, also codes that never
		// occur; hml_acat[j] is at least the number of distinct codes, so these rows cover every
		// slot filled above. Codes 2 and 4 give rows 2, 3, 4.
		for (j=0;j<ncol;j++)
		   for (i=0;i<hml_acat[j];i++){ //index j - variable name, index i - level of category
			   type_data[i][j]=hml_amincat[j]+i;
		   }		
		/*catmap shows the starting position of the first category of every variable in the picture*/
		catmap=new int[hml_navar];
		// catmap is the running sum of level counts: hml_acat {3, 2, 4} gives {0, 3, 5}.
		catmap[0]=0;
		for(i=1;i<hml_navar;i++){
			catmap[i]=catmap[i-1]+hml_acat[i-1];
		}
	
		/*Run HOMALS to get the coordinates of objects and categories*/	
		ObjectArrayTest p = new ObjectArrayTest( );
	    // runHomals writes object scores into albxx and category scores into albcat, 1-based, for
	    // dimensions 1 to hml_dimension.
	    p.runHomals(hml_dimension,ncol,nrow,hml_maxcat,hml_itoutmax,hml_itinmax,hml_navar,hml_npvar,hml_weight,hml_timer,hml_weighted,hml_objscores,hml_avars,hml_pvars,hml_acat,hml_pcat,hml_arnk,hml_prnk,hml_alev,hml_plev,hml_data,hml_epsilon0,hml_epsilon1,albxx,albcat);
 		/*Transform the category coordinates into albyyr, albyyg, albyyb*/
		ObjectArrayTest.transDataToGap(nrow, ncol, hml_acat, cat_list, catmap, data, albcat,albyyr,albyyg,albyyb);		
	    
		// Writes albxx.txt, albcat.txt and hml_acat.txt to the working directory, tab-separated
		// with dimensions 1 to 3; any I/O exception ends the writing and is ignored, so the
		// analysis goes on without the files.
		try{
		/*Display coordinates of obj and cat*/
				BufferedWriter output1 = new BufferedWriter(new FileWriter("albxx.txt")); 
				for (i=1;i<=nrow;i++){
					for(j=1;j<=3;j++){
						if(j==3)
						    output1.write(albxx[i][j]+"");
					    else
						    output1.write(albxx[i][j]+"\t");
					} 
					output1.write("\n");			
				}				
				output1.close();
				
				BufferedWriter output = new BufferedWriter(new FileWriter("albcat.txt")); 
				for (i=1;i<=ncat;i++){
					for(j=1;j<=3;j++){
						if(j==3)
							output.write(albcat[i][j]+"");
					else
						output.write(albcat[i][j]+"\t");
					}
					output.write("\n");			
				} 
				output.close();
	
			BufferedWriter output4 = new BufferedWriter(new FileWriter("hml_acat.txt")); 
			for (j=0;j<ncol;j++){
				if(j==ncol-1)
					output4.write(hml_acat[j]+"");
				else
					output4.write(hml_acat[j]+"\t");
			}
			output4.write("\n");
			output4.close();
				
		}
		catch(Exception e) { }
		
		
		
		
		//Initialize the maxrgbvalue of column and categories
		
		maxrgbvalue[0]=Math.abs( albxx[1][1]);
		maxrgbvalue[1]=Math.abs( albxx[1][2]);
		maxrgbvalue[2]=Math.abs( albxx[1][3]);
      
		// Each entry started at row 1's absolute value and now takes the signed value of any
		// object or category coordinate of larger magnitude. For dimension 1, objects 0.3 and -0.8
		// and category 0.5 give -0.8; if row 1 holds the largest, the entry stays positive.
		for (i=2;i<=nrow;i++){
			if(Math.abs(albxx[i][1])>Math.abs(maxrgbvalue[0]))
			   maxrgbvalue[0]=albxx[i][1];
			if(Math.abs(albxx[i][2])>Math.abs( maxrgbvalue[1]))
			   maxrgbvalue[1]=albxx[i][2];
			if(Math.abs( albxx[i][3])>Math.abs( maxrgbvalue[2]))
		       maxrgbvalue[2]=albxx[i][3]; 
		}
		
		
		for (i=1;i<=ncat;i++){
			if(Math.abs(albcat[i][1])>Math.abs(maxrgbvalue[0]))
			   maxrgbvalue[0]=albcat[i][1];
			if(Math.abs(albcat[i][2])>Math.abs(maxrgbvalue[1]))
			   maxrgbvalue[1]=albcat[i][2];
			if(Math.abs(albcat[i][3])>Math.abs(maxrgbvalue[2]))
			   maxrgbvalue[2]=albcat[i][3];

		}

	    /*Euclidean_matrix- calculate the distances among objects*/
		obj_euc=new double[(nrow+1)][(nrow+1)]; /*Dimension: row=nobj, column=nobj*/
	    // obj_euc uses the first hml_dimension object-score columns; var_euc compares variables
	    // through their R, G and B matrices.
	    ObjectArrayTest.euclidean_r(albxx,nrow,hml_dimension,obj_euc);
	    
	    var_euc=new double[(ncol+1)][(ncol+1)]; /*Dimension: row=nvar, column=nvar*/
	    ObjectArrayTest.euclidean_c(albyyr,albyyg,albyyb,nrow,ncol,var_euc);
	    /*Print Euclidean matrix*/
	    try{
	    	/*Euclidean matrix for object coordinates*/
			BufferedWriter output2 = new BufferedWriter(new FileWriter("obj_euc.txt")); 
			// Same tab-separated dumps for obj_euc.txt and var_euc.txt; failures are ignored as
			// above.
			for (i=1;i<=nrow;i++){
				for(j=1;j<=nrow;j++){
					if(j==nrow)
					    output2.write(obj_euc[i][j]+"");
				    else
					    output2.write(obj_euc[i][j]+"\t");
				} 
				output2.write("\n");			
			}				
			output2.close();
			
			/*Euclidean matrix for variable coordinates*/
	    	BufferedWriter output3 = new BufferedWriter(new FileWriter("var_euc.txt")); 
			for (i=1;i<=ncol;i++){
				for(j=1;j<=ncol;j++){
					if(j==ncol)
						output3.write(var_euc[i][j]+"");
					else
						output3.write(var_euc[i][j]+"\t");
				} 
				output3.write("\n");			
			}				
			output3.close();
			
	    	} catch(Exception e) { }
	}
  
  /**
   * Sizes the trees and sets the bounds of every part of jP_desk from the current map sizes and
   * the show/hide ids, then the desk's preferred size. GAP_Performed and SetBounds call it.
   */
  void layoutDesk()
  {
    // 0 or 1 flags that let the tree widths enter the treeWidth choice at the end only when the
    // tree exists.
    int DendrogramRow_id = 0;
    int DendrogramCol_id = 0; //0 if no row or column dendrogram
    if (isDendrogramCol)
    {
      DendrogramCol_id = 1;
      // With the column proximity map shown, the column tree stands beside it ('r'), half as wide
      // as the map; otherwise it lies on top ('t') with panel width and height swapped, and the
      // tree is computed in its unrotated frame, which the TP_Col mouse handlers rotate back into.
      if (isShowColProximity_id == 1)
      {
        //then create the dendrogram_panel of column.
        DendrogramCol.drawLocation = 'r';
        // Pixels per column along the tree: r_height 300 with 60 columns gives 5.0.
        DendrogramCol.ratio_Y = (double) gapcol.r_height / (double) gapcol.no_col;
        TP_Col.width = gapcol.r_width / 2;
        TP_Col.height = gapcol.r_height;
        DendrogramCol.DenWidth = TP_Col.width;
        DendrogramCol.DenHeight = TP_Col.height;
        DendrogramCol.calculatePositionY();
        DendrogramCol.calculatePositionX(TP_Col.width);
        //width and height are used here to locate the dendrogram
      }
      else
      {
        DendrogramCol.drawLocation = 't';
        DendrogramCol.ratio_Y = (double) gapcol.r_height / (double) gapcol.no_col;
        TP_Col.width = gapcol.r_height;
        TP_Col.height = gapcol.r_width / 2;
        DendrogramCol.DenWidth = TP_Col.height;
        DendrogramCol.DenHeight = TP_Col.width;
        DendrogramCol.calculatePositionY();
        DendrogramCol.calculatePositionX(TP_Col.height);
      }
      TP_Col.setSize(new Dimension(TP_Col.width, TP_Col.height));
      TP_Col.repaint();
      TP_Col.setBounds(0, 0, TP_Col.width, TP_Col.height);
      if (isShowColProximity_id == 1)
      {
        // x sums every part to the left plus the column names; each optional strip adds its width
        // and an hspace times its 0/1 id, so an absent strip adds nothing.
        lTP_Col.setBounds(
            start_x + gapRowName.NameWidth + hspace + gapYd.r_width +
            hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
            cgap.r_width + hspace + gap.r_width + gapColName.NameWidth,
            start_y + addvspace, TP_Col.width, TP_Col.height);
      }
      else
        lTP_Col.setBounds(
            start_x + gapRowName.NameWidth + hspace + gapYd.r_width +
            hspace * Yd_id + gapYc.r_width + hspace * Yc_id + cgap.r_width + hspace
            , start_y, TP_Col.width
            , TP_Col.height);
    }
    else
    {
      // Zero size keeps the column tree out of every sum below.
      TP_Col.width = 0;
      TP_Col.height = 0;
    }

    // With the column proximity map shown, the names run down its right side; otherwise they sit
    // above the data map, as wide as it, below the tree.
    if (isShowColProximity_id == 1)
    {
      gapColName.setBounds(start_x + gapRowName.NameWidth + hspace +
                           gapYd.r_width +
                           hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
                           cgap.r_width + hspace +
                           gap.r_width + hspace, start_y + addvspace,
                           gapColName.NameWidth, gapcol.r_height);
    }
    else
      gapColName.setBounds(start_x + gapRowName.NameWidth + hspace +
                           gapYd.r_width
                           + hspace * Yd_id + gapYc.r_width + hspace * Yc_id + cgap.r_width + hspace,
                           start_y + cgap.r_width + hspace + TP_Col.height,
                           gap.r_width, gapColName.NameWidth);

    if (is_Col)
    {
      gapcol.setBounds(0, 0, gapcol.r_width, gapcol.r_height);
     
      // The y terms use isShowColProximity_id as a selector: at 1 the top is start_y + addvspace;
      // at 0 it is start_y + tree height + name width + vspace, leaving room for the names and
      // tree above.
      lgapcol.setBounds(
          start_x + gapRowName.NameWidth + hspace + cgap.r_width + hspace +
          gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
          start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) *
          (1 - isShowColProximity_id)
          ,
          gapcol.r_width, gapcol.r_height);
    }
    else
    {
      gapcol.r_width = 0;
      gapcol.r_height = 0;
    }
    gap.setBounds(0, 0, gap.r_width, gap.r_height);
    // The data map sits below everything on top: the column proximity square (side gap.r_width)
    // plus vspace when shown, then cgapX, Xd and Xc with their gaps. With the square shown,
    // start_y 10, addvspace 20, gap.r_width 300 and vspace 5, the part before the strips is 10 +
    // 20 + 305 = 335.
    lgap.setBounds(
        start_x + gapRowName.NameWidth + hspace + cgap.r_width + hspace +
        gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
        start_y + addvspace * isShowColProximity_id +
        (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
        + cgapX.r_height + vspace + gapXd.r_height
        + vspace * Xd_id + gapXc.r_height + vspace * Xc_id,
        gap.r_width, gap.r_height);
    // The row proximity square sits at the data map's right, at the same height, with side
    // gap.r_height so its rows line up with the map's.
    if (is_Row)
    {
      gaprow.setBounds(0, 0, gaprow.r_width, gaprow.r_height);
     
      lgaprow.setBounds(
          start_x + gapRowName.NameWidth + hspace +
          gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
          cgap.r_width + hspace +
          gap.r_width + hspace,
          start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) *
          (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          + cgapX.r_height
          + vspace + gapXd.r_height + vspace * Xd_id + gapXc.r_height
          + vspace * Xc_id,
          gaprow.r_width, gaprow.r_height);

    }
    else
    {
      gaprow.r_width = 0;
      gaprow.r_height = 0;
    }
    // Row names start at start_x on the data map's top line.
    gapRowName.setBounds(start_x, start_y + addvspace * isShowColProximity_id +
                         (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
 							                                     + (gap.r_width + vspace) * isShowColProximity_id
 		                       + cgapX.r_height + vspace + gapXd.r_height
                         + vspace * Xd_id + gapXc.r_height + vspace * Xc_id,
                         gapRowName.NameWidth, gaprow.r_height);

    //cGAP--Yd
    if (Yd_id ==1)
    {
      gapYd.setBounds(start_x + gapRowName.NameWidth + hspace,
                      start_y + addvspace * isShowColProximity_id +
                      (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)

                      + (gap.r_width + vspace) * isShowColProximity_id
                      + cgapX.r_height + vspace
                      + gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                      vspace * Xc_id,
                      gapYd.r_width, gapYd.r_height);
      // Names are shifted up and left by tr_x and tr_y and get a fixed 400 by 400 box.
      Yd_name.setBounds(
          start_x + gapRowName.NameWidth + hspace -
          Yd_name.tr_x, start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          + cgapX.r_height + vspace
          + gapXd.r_height + vspace * Xd_id + gapXc.r_height + vspace * Xc_id
          - Yd_name.tr_y, 400, 400);
    }

    //cGAP--Yc
    if (Yc_id == 1)
    {
      gapYc.setBounds(start_x + gapRowName.NameWidth + hspace +
                      gapYd.r_width + hspace * Yd_id,
                      start_y + addvspace * isShowColProximity_id +
                      (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
                      + (gap.r_width + vspace) * isShowColProximity_id
                      + cgapX.r_height + vspace + gapXd.r_height +
                      vspace * Xd_id + gapXc.r_height + vspace * Xc_id,
                      gapYc.r_width, gapYc.r_height);
      Yc_name.setBounds(
          start_x + gapRowName.NameWidth + hspace + gapYd.r_width +
          hspace * Yd_id - Yc_name.tr_x,
          start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          + cgapX.r_height + vspace
          + gapXd.r_height + vspace * Xd_id + gapXc.r_height + vspace * Xc_id
          - Yc_name.tr_y, 400, 400);
    }
    //cGAP 2 col x T map
    if (is_cGAP)
    {
      // cgap, the object color strip, sits between the Y strips and the data map on the map's
      // rows; cgapX, the category map, sits above the map at the map's x.
      cgap.setBounds(
          start_x + gapRowName.NameWidth + hspace + gapYd.r_width +
          hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
          start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          + cgapX.r_height + vspace + gapXd.r_height + vspace * Xd_id + gapXc.r_height +
          vspace * Xc_id
          , cgap.r_width, cgap.r_height);
     
      cgapX.setBounds(
          start_x + gapRowName.NameWidth + hspace + cgap.r_width + hspace +
          gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id
          ,
          start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          + gapXd.r_height + vspace * Xd_id + gapXc.r_height + vspace * Xc_id
          ,
          cgapX.r_width, cgapX.r_height);

    }
    //cGAP--Xd
    if (Xd_id == 1)
    {
      // Xd sits right under the column proximity square (or the names and tree), and Xc under Xd,
      // so the X strips stack between the top parts and cgapX.
      gapXd.setBounds(
          start_x + gapRowName.NameWidth + hspace +
          cgap.r_width + hspace + gapYd.r_width +
          hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
          start_y + addvspace * isShowColProximity_id
          + (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          , gapXd.r_width, gapXd.r_height);

      Xd_name.setBounds(
          start_x + gapRowName.NameWidth + hspace +
          gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
          cgap.r_width + hspace +
          gap.r_width + hspace,
          start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          , 400, 400);

    }
    //cGAP--Xc
    if (Xc_id == 1)
    {
      gapXc.setBounds(
          start_x + gapRowName.NameWidth + hspace + cgap.r_width + hspace +
          gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
          start_y + addvspace * isShowColProximity_id
          + (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          + gapXd.r_height + vspace * Xd_id, gapXc.r_width, gapXc.r_height);

      Xc_name.setBounds(
          start_x + gapRowName.NameWidth + hspace +
          gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
          cgap.r_width + hspace +
          gap.r_width + hspace,
          start_y + addvspace * isShowColProximity_id +
          (TP_Col.height + gapColName.NameWidth + vspace) * (1 - isShowColProximity_id)
          + (gap.r_width + vspace) * isShowColProximity_id
          + gapXd.r_height + vspace * Xd_id, 400, 400);
    }
    // The row tree goes right of the row proximity map, or right of the data map when that is
    // hidden, and takes lgap's y, so lgap must already be bounded above.
    if (isDendrogramRow)
    {
      DendrogramRow_id = 1;
      //then create the dendrogram_panel of row.
      DendrogramRow.drawLocation = 'r';
      // Pixels per row along the tree, as for the column tree.
      DendrogramRow.ratio_Y = (double) gaprow.r_height / (double) gaprow.no_row;
      TP_Row.width = gaprow.r_width / 2;
      TP_Row.height = gaprow.r_height;
      DendrogramRow.DenWidth = TP_Row.width;
      DendrogramRow.DenHeight = TP_Row.height;
      DendrogramRow.calculatePositionY();
      DendrogramRow.calculatePositionX(TP_Row.width);
      //width and height here determine the size of the drawn dendrogram
     
      TP_Row.setSize(new Dimension(TP_Row.width, TP_Row.height));
      TP_Row.repaint();
      TP_Row.setBounds(0, 0, TP_Row.width, TP_Row.height);
      lTP_Row.setBounds(
          start_x + gapRowName.NameWidth + hspace +
          gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
          cgap.r_width + hspace +
          gap.r_width + hspace +
          gaprow.r_width * isShowRowProximity_id,
          lgap.getY(), TP_Row.width ,
          TP_Row.height);
    }else{
        TP_Row.width = 0;
        TP_Row.height = 0;
    }
    // treeWidth is the one tree width that enters the desk width: the column tree's when the row
    // names plus it are wider than the row proximity map plus the row tree, else the row tree's.
    int treeWidth = 0;
    int Den_id = 0;
    if (isDendrogramRow | isDendrogramCol)
    {
      if ( ( (TP_Row != null) & (TP_Col != null)) == true)
      {
        if ( (gapRowName.NameWidth + TP_Col.width * DendrogramCol_id) > gaprow.r_width + DendrogramRow_id * TP_Row.width)
          treeWidth = DendrogramCol_id * TP_Col.width;
        else
          treeWidth = DendrogramRow_id * TP_Row.width;
      }
      if ( ( (TP_Row != null) & (TP_Col == null)) == true)
        treeWidth = DendrogramRow_id * TP_Row.width;
      if ( ( (TP_Row == null) & (TP_Col != null)) == true)
        treeWidth = DendrogramCol_id * TP_Col.width;
      Den_id = 1;
    }
    // Desk width is the sum of all columns of parts, adding one hspace after each whether or not
    // that part is shown, plus the tree and a final gap when any tree exists.
    int desk_r_width = start_x + gapRowName.NameWidth + hspace +
        gapYd.r_width + hspace + gapYc.r_width +
        hspace + gap.r_width + hspace + cgap.r_width +
        hspace + gaprow.r_width * isShowRowProximity_id +
        hspace + treeWidth + Den_id * hspace;

    int desk_r_height = start_y + TP_Col.height +
        gapColName.NameWidth +
        vspace + (gap.r_width + vspace) * isShowColProximity_id +
        gapXd.r_height + vspace * Xd_id + gapXc.r_height + vspace * Xc_id +
        cgapX.r_width +
        vspace + gap.r_height + hspace;
    // The preferred size sets how far jSP_GAP scrolls.
    jP_desk.setPreferredSize(new Dimension(desk_r_width, desk_r_height));
  }

  /**
   * Runs one analysis on adaptee.myfile[adaptee.atfile] and builds the whole frame from it.
   * gapMethod_id picks how orderings and proximity matrices are made: 0 GAP, 1 partial data, 2
   * SIR, 3 nonlinear, 5 cGAP. 4 orders like 0 but passes isOriginalNA as false. The measure and
   * seriation strings are copied only when their flag is set and are nulled otherwise.
   * RowSeriation_ids and ColSeriation_ids are compared with equals later whatever the flags, so
   * callers must pass non-null seriation names. The steps run in a fixed order: orderings and
   * proximities, map images, sizes, then controls, menus, trees and name tables; layoutDesk sets
   * the absolute bounds from the r_width and r_height values set by the earlier steps, so that order
   * must stay.
   */
  
public void GAP_Performed(int gapMethod_id,
                     boolean is_Row, boolean is_Col,
                     String RowMeasure_ids, String RowSeriation_ids,
                     String ColMeasure_ids, String ColSeriation_ids,
                     int Data_id,
                     int variable_id,
                     int Nonlinear_id, int isomap_id, int isomap_k, double isomap_e,
                     int DataType_id,
                     int Outer_Pre, int Outer_Num, int Inner_Pre, int Inner_Num)
  {
    this.gapMethod_id = gapMethod_id;
    this.is_Row = is_Row;
    this.is_Col = is_Col;
    // With is_Row set, the row measure and seriation names must be non-null, as new String throws
    // on null; otherwise the stored names are null.
    if (is_Row)
    {
        Row_id = 1;
        this.RowMeasure_ids = new String(RowMeasure_ids);
        this.RowSeriation_ids = new String(RowSeriation_ids);
    }
    else
    {
        Row_id = 0;
        this.RowMeasure_ids = null;
        this.RowSeriation_ids = null;
    }
    if (is_Col)
    {
        Col_id = 1;
        this.ColMeasure_ids = new String(ColMeasure_ids);
        this.ColSeriation_ids = new String(ColSeriation_ids);
    }
    else
    {
        Col_id = 0;
        this.ColMeasure_ids = null;
        this.ColSeriation_ids = null;
    }
    this.Data_id = Data_id;
    int atfile = adaptee.atfile;

    DATA_ID = adaptee.atfile;
    this.variable_id = variable_id;
    this.DataType_id = DataType_id;
    this.Nonlinear_id = Nonlinear_id;
    this.isomap_id = isomap_id;
    this.isomap_k = isomap_k;
    this.isomap_e = isomap_e;
    this.Outer_Pre = Outer_Pre;
    this.Outer_Num = Outer_Num;
    this.Inner_Pre = Inner_Pre;
    this.Inner_Num = Inner_Num;
    // Timers are rebuilt on every run.
    int delay = 500;
    //instantiating a timer
    timer_row = new Timer(delay, new jTB_GAP_timer_actionAdapter(adaptee));
    timer_row.setInitialDelay(0);
    timer_col = new Timer(delay, new jTB_GAP_timer_actionAdapter(adaptee));
    timer_col.setInitialDelay(0);
    n_row = adaptee.myfile[atfile].no_row;
    n_col = adaptee.myfile[atfile].no_col;
    Yc_n_col = adaptee.myfile[atfile].Yc_no_col;
    Yd_n_col = adaptee.myfile[atfile].Yd_no_col;
    Xc_n_row = adaptee.myfile[atfile].Xc_no_row;
    Xd_n_row = adaptee.myfile[atfile].Xd_no_row;
    // Covariate flags are 1 when the file holds that block.
    if (Yc_n_col == 0)
      Yc_id = 0;
    else
      Yc_id = 1;
    if (Yd_n_col == 0)
      Yd_id = 0;
    else
      Yd_id = 1;
    if (Xc_n_row == 0)
      Xc_id = 0;
    else
      Xc_id = 1;
    if (Xd_n_row == 0)
      Xd_id = 0;
    else
      Xd_id = 1;

    adaptee.jTextPane_setText("\n === Starting cGAP Analysis ===", 2);
    //DP computes the proximity matrices and the ordering of the rows and columns
    DP = new DataProc(adaptee);
    // A new DataProc per run; its ProxRow, ProxCol and trees are read right after the switch.
    DP.setRowCol(n_row, n_col);
    // Filled by DataProc, or set to the identity by method 5.
    row_ordering = new int[n_row];
    col_ordering = new int[n_col];
    current_row_ordering = new int[n_row];
    current_col_ordering = new int[n_col];
    double[][] orderedData=null, orderedProxRow=null, orderedProxCol=null;
    double[][] orderedData_Yc=null, orderedData_Yd=null, orderedData_Xc=null, orderedData_Xd=null;

    //cGAP
    cGAP_rawdata_color_R = new double[n_row + 1][n_col + 1];
    // Channel matrices are allocated for every method but filled only by runcGAP in case 5;
    // otherwise they stay zero.
    cGAP_rawdata_color_G = new double[n_row + 1][n_col + 1];
    cGAP_rawdata_color_B = new double[n_row + 1][n_col + 1];

    DataProc myDP1 = new DataProc(); //only used for partial data
    long startTime = System.currentTimeMillis();
    int increase= 15;
    StatMath ma = new StatMath();
    // Every case sets orderedData, the proximity references and the covariate and name references.
    // There is no default case: a gapMethod_id outside 0..5 leaves the orderings all zero and
    // orderedData null for the drawing below.
    switch (gapMethod_id)
    {
      // GAP: seriates the raw data with the file's original missing flags and the chosen flip
      // indices.
      case 0: //GAP method
      {
        long startTime1 = System.currentTimeMillis();
        DP.getOrderingAndProxMatrix(adaptee.myfile[atfile].data, n_row, n_col,
                                    is_Row, is_Col, RowMeasure_ids, RowSeriation_ids,  ColMeasure_ids, ColSeriation_ids,
                                    row_ordering, col_ordering, adaptee.myfile[atfile].isOriginalNA,
                                    DataType_id, row_flip_id, col_flip_id);
        orderedData = adaptee.myfile[atfile].data;
        if (is_Row)
          orderedProxRow = DP.ProxRow;
        if (is_Col)
          orderedProxCol = DP.ProxCol;
        orderedData_Yc = adaptee.myfile[atfile].Yc_data;
        orderedData_Yd = adaptee.myfile[atfile].Yd_data;
        orderedData_Xc = adaptee.myfile[atfile].Xc_data;
        orderedData_Xd = adaptee.myfile[atfile].Xd_data;
        ordered_row_name = adaptee.myfile[atfile].row_name;
        ordered_col_name = adaptee.myfile[atfile].col_name;
        isRowSimilarity = DP.isRowSimilarity;
        isColSimilarity = DP.isColSimilarity;
        long endTime1 = System.currentTimeMillis();
        System.out.println("   DP.getOrderingAndProxMatrix: " + ((float) (endTime1 -
          startTime1) / 1000) + " seconds.");
        break;
      }
      // Partial data: PartialData fills fit and residual matrices from the data and Yc_data;
      // model_id picks raw (0), fitted (1) or residual (2) as the matrix to seriate and draw. Any
      // other model_id leaves that matrix all zeros.
      case 1: //partial data
        double[][] PartialData = new double[n_row][n_col];
        double[][] PartialData_fit = new double[n_row][n_col];
        double[][] PartialData_res = new double[n_row][n_col];
        myDP1.PartialData(adaptee.myfile[atfile].data, n_row, n_col, adaptee.myfile[atfile].Yc_data, PartialData_fit, PartialData_res);
        switch(model_id)
        {
          case 0: ma.arraycopy(adaptee.myfile[atfile].data, n_row, n_col, PartialData); break;
          case 1: ma.arraycopy(PartialData_fit, n_row, n_col, PartialData); break;
          case 2: ma.arraycopy(PartialData_res, n_row, n_col, PartialData); break;
          default: break;
        }
        DP.getOrderingAndProxMatrix(PartialData, n_row, n_col,
                                    is_Row, is_Col, RowMeasure_ids, RowSeriation_ids,  ColMeasure_ids, ColSeriation_ids,
                                    row_ordering, col_ordering, false, DataType_id, row_flip_id, col_flip_id);
        orderedData = PartialData;
        if (is_Row)
          orderedProxRow = DP.ProxRow;
        if (is_Col)
          orderedProxCol = DP.ProxCol;
        orderedData_Yc = adaptee.myfile[atfile].Yc_data;
        orderedData_Yd = adaptee.myfile[atfile].Yd_data;
        orderedData_Xc = adaptee.myfile[atfile].Xc_data;
        orderedData_Xd = adaptee.myfile[atfile].Xd_data;
        ordered_row_name = adaptee.myfile[atfile].row_name;
        ordered_col_name = adaptee.myfile[atfile].col_name;
        break;
      // SIR: the slice count comes from the file's Y_no_group[0]; SlicedMean fills fitted and
      // residual matrices from the data, Yd_data and variable_id, and model_id picks one as in
      // case 1.
      case 2: //SIR
        int no_slice = adaptee.myfile[atfile].Y_no_group[0];
        double[][] SIRData = new double[n_row][n_col];
        double[][] SIRData_fit = new double[n_row][n_col];
        double[][] SIRData_res = new double[n_row][n_col];
        boolean isConti = false;
        int no_beta = 1;
        double[] beta = new double[no_beta * n_col];

        SIR sir = new SIR(adaptee, isConti);
        System.out.println("variable_id: " + variable_id);
        sir.SlicedMean(adaptee.myfile[atfile].data, n_row, n_col, adaptee.myfile[atfile].Yd_data, no_slice, variable_id, SIRData_fit, SIRData_res);
        switch(model_id)
        {
          case 0: ma.arraycopy(adaptee.myfile[atfile].data, n_row, n_col, SIRData); break;
          case 1: ma.arraycopy(SIRData_fit, n_row, n_col, SIRData); break;
          case 2: ma.arraycopy(SIRData_res, n_row, n_col, SIRData); break;
          default: break;
        }

        DP.getOrderingAndProxMatrix(SIRData, n_row, n_col,
                                    is_Row, is_Col, RowMeasure_ids, RowSeriation_ids,  ColMeasure_ids, ColSeriation_ids,
                                    row_ordering, col_ordering, false, DataType_id, row_flip_id, col_flip_id);
        orderedData = SIRData;
        if (is_Row)
          orderedProxRow = DP.ProxRow;
        if (is_Col)
          orderedProxCol = DP.ProxCol;
        orderedData_Yc = adaptee.myfile[atfile].Yc_data;
        orderedData_Yd = adaptee.myfile[atfile].Yd_data;
        orderedData_Xc = adaptee.myfile[atfile].Xc_data;
        orderedData_Xd = adaptee.myfile[atfile].Xd_data;
        ordered_row_name = adaptee.myfile[atfile].row_name;
        ordered_col_name = adaptee.myfile[atfile].col_name;
        break;
      // Nonlinear: the 3-D and color settings are put on DP before the call; flip choices are not
      // passed.
      case 3: //nonlinear GAP
        DP.is_3DPlot = is_3DPlot;
        DP.is_d_isomap = is_d_isomap;
        DP.CL_id = CL_id;
        DP.color_variable = color_variable;

        DP.getOrderingAndProxMatrix_nonlinear(adaptee.myfile[atfile].data, n_row, n_col,
                                              is_Row, is_Col, RowMeasure_ids, RowSeriation_ids,  ColMeasure_ids, ColSeriation_ids,
                                              row_ordering, col_ordering,
                                              Nonlinear_id, isomap_id, isomap_k, isomap_e,
                                              adaptee.myfile[atfile].isOriginalNA, DataType_id);
        orderedData = adaptee.myfile[atfile].data;
        if (is_Row)
          orderedProxRow = DP.ProxRow;
        if (is_Col)
          orderedProxCol = DP.ProxCol;
        orderedData_Yc = adaptee.myfile[atfile].Yc_data;
        orderedData_Yd = adaptee.myfile[atfile].Yd_data;
        orderedData_Xc = adaptee.myfile[atfile].Xc_data;
        orderedData_Xd = adaptee.myfile[atfile].Xd_data;
        ordered_row_name = adaptee.myfile[atfile].row_name;
        ordered_col_name = adaptee.myfile[atfile].col_name;
        break;
      // Same as case 0 except that isOriginalNA is passed as false and the similarity flags are
      // not read.
      case 4:
        DP.getOrderingAndProxMatrix(adaptee.myfile[atfile].data, n_row, n_col,
                                    is_Row, is_Col, RowMeasure_ids, RowSeriation_ids,  ColMeasure_ids, ColSeriation_ids,
                                    row_ordering, col_ordering, false, DataType_id, row_flip_id, col_flip_id);
        orderedData = adaptee.myfile[atfile].data;
        if (is_Row)
          orderedProxRow = DP.ProxRow;
        if (is_Col)
          orderedProxCol = DP.ProxCol;
        orderedData_Yc = adaptee.myfile[atfile].Yc_data;
        orderedData_Yd = adaptee.myfile[atfile].Yd_data;
        orderedData_Xc = adaptee.myfile[atfile].Xc_data;
        orderedData_Xd = adaptee.myfile[atfile].Xd_data;
        ordered_row_name = adaptee.myfile[atfile].row_name;
        ordered_col_name = adaptee.myfile[atfile].col_name;
        break;
    case 5: // cGAP
    {
      long startTime1 = System.currentTimeMillis();
      // cGAP makes no ordering of its own, so both orderings start as identity. runcGAP fills the
      // R, G and B matrices and maxrgbvalue, whose three entries become maxr, maxg and maxb.
      // The window therefore opens in the original order whatever seriation is passed (another
      // model of an updated window passes its own), and draws no tree.
      RowSeriation_ids = ColSeriation_ids = "Original Order";
      if (is_Row)
        this.RowSeriation_ids = RowSeriation_ids;
      if (is_Col)
        this.ColSeriation_ids = ColSeriation_ids;
      is_cGAP = true;
      //orderedData is for the initialization of the following code
      for (int i = 0; i < n_row; i++)
        row_ordering[i] = i;
      for (int i = 0; i < n_col; i++)
        col_ordering[i] = i;
      // Three HOMALS dimensions, one per color channel; the call also sets obj_euc, var_euc,
      // albxx, albcat, catmap and hml_acat used below.
      runcGAP(adaptee.myfile[atfile].data, 3, n_row, n_col, cGAP_rawdata_color_R, cGAP_rawdata_color_G, cGAP_rawdata_color_B, maxrgbvalue);
      orderedData = adaptee.myfile[atfile].data;
      maxr = maxrgbvalue[0];
      maxg = maxrgbvalue[1];
      maxb = maxrgbvalue[2];
      // Scale id 3 for both proximity maps, as gaprow and gapcol are drawn with DP.row_Scale_id
      // and DP.col_Scale_id.
      DP.row_Scale_id = 3;
      DP.col_Scale_id = 3;
      //cGAP doesn't output ordering
      DP.ProxRow = new double[n_row][n_row];
      // 0-based copies of the 1-based distance matrices: ProxRow[0][1] is obj_euc[1][2].
      for (int i = 0; i < n_row; i++)
        for (int j = 0; j < n_row; j++)
          DP.ProxRow[i][j] = obj_euc[i + 1][j + 1];

      DP.ProxCol = new double[n_col][n_col];
      for (int i = 0; i < n_col; i++)
        for (int j = 0; j < n_col; j++)
          DP.ProxCol[i][j] = var_euc[i + 1][j + 1];

      if (is_Row)
        orderedProxRow = DP.ProxRow;
      if (is_Col)
        orderedProxCol = DP.ProxCol;
      orderedData_Yc = adaptee.myfile[atfile].Yc_data;
      orderedData_Yd = adaptee.myfile[atfile].Yd_data;
      orderedData_Xc = adaptee.myfile[atfile].Xc_data;
      orderedData_Xd = adaptee.myfile[atfile].Xd_data;
      ordered_row_name = adaptee.myfile[atfile].row_name;
      ordered_col_name = adaptee.myfile[atfile].col_name;
      isRowSimilarity = DP.isRowSimilarity;
      isColSimilarity = DP.isColSimilarity;

      long endTime1 = System.currentTimeMillis();
      System.out.println("   DP.getOrderingAndProxMatrix: " + ( (float) (endTime1 -
          startTime1) / 1000) + " seconds.");
    }
    }
    // If DP produced no matrix, the parameter is_Row is turned off after an error dialog, so no
    // row proximity map, toggle or show flag is made for it.
    if (is_Row)
      if (DP.ProxRow == null)
      {
        is_Row = false;
        int type = JOptionPane.ERROR_MESSAGE;
        String message = new String("Row Proximity Calculation Error!");
        JOptionPane.showMessageDialog(adaptee, message, "Error Message", type);
      }
    if (is_Col)
      if (DP.ProxCol == null)
      {
        is_Col = false;
        int type = JOptionPane.ERROR_MESSAGE;
        String message = new String("Column Proximity Calculation Error!");
        JOptionPane.showMessageDialog(adaptee, message, "Error Message", type);
      }

    // The show flags start equal to the surviving flags.
    if (is_Row)
      isShowRowProximity_id = 1;
    else
      isShowRowProximity_id = 0;
    if (is_Col)
      isShowColProximity_id = 1;
    else
      isShowColProximity_id = 0;

    // The ellipse copies are kept only for Ellipse Sorting; RowSeriation_ids and ColSeriation_ids
    // must be non-null here even when that side is off.
    Ellipse_row_ordering = new int[n_row];
    if (RowSeriation_ids.equals("Ellipse Sorting"))
    {
      System.arraycopy(row_ordering, 0, Ellipse_row_ordering, 0, n_row);
      isEllipse_row_ordering = true;
    }
    Ellipse_col_ordering = new int[n_col];
    if (ColSeriation_ids.equals("Ellipse Sorting"))
    {
      System.arraycopy(col_ordering, 0, Ellipse_col_ordering, 0, n_col);
      isEllipse_col_ordering = true;
    }

    //--------------------------------------------------------
    long startTime2 = System.currentTimeMillis();
    // Main map: boxes, discrete mode and scale 3, drawn in row_ordering and col_ordering.
    gap = new GAPDisplay(adaptee);
    gap.isNA = adaptee.myfile[atfile].isNA;
    gap.addBox = true;
    gap.isDiscrete = true;
    gap.scale_id = 3;
    gap.givenOrdering(row_ordering, n_row, col_ordering, n_col);
    GAPimage = new BufferedImage(n_col, n_row, BufferedImage.TYPE_INT_RGB);
    // DataType_id 4 draws the cGAP colors from the channel matrices and maxr, maxg, maxb; color_id
    // 99 marks the map as cGAP, the same value given to Renderer_ColName.
    if (DataType_id == 4)
    {
      gap.makecGAPData(orderedData, n_row, n_col, GAPimage, cGAP_rawdata_color_R, cGAP_rawdata_color_G, cGAP_rawdata_color_B, maxr, maxg, maxb);
      gap.color_id = 99; //makecGAPData will not run makeColor
    }
    else
    {
      // Other data types draw with adaptee's main spectrum; its index is then kept in
      // ColorSpectrum_M for the legend.
      gap.makeGAPData(orderedData, n_row, n_col, adaptee.color_id[adaptee.ColorSpectrum_M], 3, GAPimage);
    }
	
    ColorSpectrum_M = adaptee.ColorSpectrum_M;
    System.arraycopy(row_ordering, 0, current_row_ordering, 0, n_row);
    System.arraycopy(col_ordering, 0, current_col_ordering, 0, n_col);

    // Map size comes from the smaller free extent of adaptee's desktop. With a 1000 by 800
    // desktop, start_x and start_y 10 and hspace and vspace 5, height is min(980, 780) = 780; for
    // an init size of 100 by 50 the ratio is 640 / 155 = 4.129, giving r_width 412 and r_height
    // 206.
    int height = Math.min(adaptee.desk.getWidth() - start_x - hspace - hspace,
                          adaptee.desk.getHeight() - start_y - vspace - vspace);

    double ratio = (double) (height - 140) / (gap.init_width + gap.init_height + vspace);
    based_init_width = gap.init_width;
    based_init_height = gap.init_height;

    gap.r_width = (int) (gap.init_width * ratio);
    gap.r_height = (int) (gap.init_height * ratio);
    init_ratio = ratio;

    long endTime2 = System.currentTimeMillis();
    System.out.println("gap: " + ( (float) (endTime2 - startTime2) / 1000) + " seconds.");

    //----------------------------------------------
    long startTime3 = System.currentTimeMillis();
    // Row proximity map: an n_row square drawn in row_ordering both ways, its side equal to
    // gap.r_height so rows align.
    gaprow = new GAPDisplay(adaptee, true);
    if (is_Row)
    {
      gaprow.addBox = true;
      gaprow.givenOrdering(row_ordering, n_row, row_ordering, n_row);
	    
      GAProwimage = new BufferedImage(n_row, n_row, BufferedImage.TYPE_INT_RGB);
      // Pearson's correlation switches adaptee's row spectrum to 1; the change stays on adaptee
      // for later frames.
      if (RowMeasure_ids.equals("Pearson's Correlation"))
      {
        adaptee.ColorSpectrum_R = 1;
      }
      // cGAP passes 0 as the color argument instead of a color_id entry and resets adaptee's row
      // spectrum to 0.
      if(is_cGAP){
        adaptee.ColorSpectrum_R = 0;
        gaprow.makeGAPData(orderedProxRow, n_row, n_row, 0, DP.row_Scale_id, GAProwimage);
      }else
        gaprow.makeGAPData(orderedProxRow, n_row, n_row, adaptee.color_id[adaptee.ColorSpectrum_R], DP.row_Scale_id, GAProwimage);
      ColorSpectrum_R = adaptee.ColorSpectrum_R;
      gaprow.r_width = gap.r_height;
      gaprow.r_height = gaprow.r_width;
    }
    else
    {
      gaprow.r_width = 0;
      gaprow.r_height = 0;
    }
      
    long endTime3 = System.currentTimeMillis();
    System.out.println("gaprow: " + ( (float) (endTime3 - startTime3) / 1000) + " seconds.");
 
    //----------------------------------------------
    long startTime4 = System.currentTimeMillis();
    gapcol = new GAPDisplay(adaptee, true);
    if (is_Col)
    {
      gapcol.addBox = true;
      gapcol.givenOrdering(col_ordering, n_col, col_ordering, n_col);
      GAPcolimage = new BufferedImage(n_col, n_col, BufferedImage.TYPE_INT_RGB);
      if (ColMeasure_ids.equals("Pearson's Correlation"))
      {
        adaptee.ColorSpectrum_C = 1;
      }
      if(is_cGAP){
        adaptee.ColorSpectrum_C = 0;
        gapcol.makeGAPData(orderedProxCol, n_col, n_col, 0, DP.col_Scale_id, GAPcolimage);
      }
      else
        gapcol.makeGAPData(orderedProxCol, n_col, n_col, adaptee.color_id[adaptee.ColorSpectrum_C], DP.col_Scale_id, GAPcolimage);
      ColorSpectrum_C = adaptee.ColorSpectrum_C;
      // Column proximity side equals gap.r_width so columns align; layoutDesk relies on that when
      // it adds gap.r_width for the square.
      gapcol.r_width = gap.r_width;

      gapcol.r_height = gapcol.r_width;
    }
    else
    {
      gapcol.r_width = 0;
      gapcol.r_height = 0;
    }
    long endTime4 = System.currentTimeMillis();
    System.out.println("gapcol: " + ( (float) (endTime4 - startTime4) / 1000) + " seconds.");

    //For cGAP description
    long startTime5 = System.currentTimeMillis();
    // Object strip: one column of n_row cells colored from the object scores, Y_width pixels wide.
    cgap = new GAPDisplay(adaptee);
    if (is_cGAP)
    { 
      cgap.givenOrderingXY(row_ordering, n_row, 1, true);
      cGAPimage = new BufferedImage(1, n_row, BufferedImage.TYPE_INT_RGB);
      cgap.isDiscrete = true;
      cgap.makecGAPData_rc(albxx, n_row, 1, 1, 5, cGAPimage, maxr, maxg, maxb);
      ColorSpectrum_Yd = adaptee.ColorSpectrum_Yd;
      cgap.r_width = Y_width * 1;
      cgap.r_height = gap.r_height;
      cgap.addVerticalLine = 1;
    }
    else
      cgap.r_width = 0;

    // Yd
    gapYd = new GAPDisplay(adaptee);
    if (Yd_id == 1)
    {
      gapYd.givenOrderingXY(row_ordering, n_row, Yd_n_col, true);
      GAPYdimage = new BufferedImage(Yd_n_col, n_row, BufferedImage.TYPE_INT_RGB);
      gapYd.isDiscrete = true;
      gapYd.isCov = true;
      MaxYd = adaptee.myfile[adaptee.atfile].MaxYd;

      // Codes below 16 use spectrum 4, 16 or more use 9: MaxYd 20 picks 9.
      if (adaptee.myfile[adaptee.atfile].MaxYd >= 16)
        adaptee.ColorSpectrum_Yd = 9;
      else
        adaptee.ColorSpectrum_Yd = 4;
      gapYd.makeGAPData(orderedData_Yd, n_row, Yd_n_col, adaptee.color_id[adaptee.ColorSpectrum_Yd], 5, GAPYdimage);
      ColorSpectrum_Yd = adaptee.ColorSpectrum_Yd;
      gapYd.r_width = Y_width * Yd_n_col;
      gapYd.r_height = gap.r_height;
      // n - 1 separator lines between n columns; a single column still gets one line.
      if (Yd_n_col > 1)
        gapYd.addVerticalLine = Yd_n_col - 1;
      if (Yd_n_col == 1)
        gapYd.addVerticalLine = 1;
      //---------------Yd_name--------------------------

      Yd_name = new TextDisplay('y');
      Yd_name.setAdaptee(adaptee);
      Yd_name.givenOrderingNOchange(Yd_n_col);
      Yd_name.setFontSize(Y_width - 2);
      Yd_name.setNameRatio(Y_width);
      Yd_name.setName(adaptee.myfile[atfile].Yd_name, Yd_n_col);
      for (int i = 0; i < Yd_n_col; i++)
        System.out.println("Yd_name: " + adaptee.myfile[atfile].Yd_name[i]);
    }
    else
      gapYd.r_width = 0;
    // Yc
    gapYc = new GAPDisplay(adaptee);
    if (Yc_id == 1)
    {
      gapYc.givenOrderingXY(row_ordering, n_row, Yc_n_col, true);
      GAPYcimage = new BufferedImage(Yc_n_col, n_row, BufferedImage.TYPE_INT_RGB);
      gapYc.makeGAPData(orderedData_Yc, n_row, Yc_n_col, adaptee.color_id[adaptee.ColorSpectrum_Yc], 5, GAPYcimage);
      ColorSpectrum_Yc = adaptee.ColorSpectrum_Yc;
      gapYc.r_width = Y_width * Yc_n_col;
      gapYc.r_height = gap.r_height;
      if (Yc_n_col > 1)
        gapYc.addVerticalLine = Yc_n_col - 1;
      if (Yc_n_col == 1)
        gapYc.addVerticalLine = 1;

      //---------------Yc_name--------------------------
      Yc_name = new TextDisplay('y');
      Yc_name.setAdaptee(adaptee);
      Yc_name.givenOrderingNOchange(Yc_n_col);
      Yc_name.setFontSize(Y_width - 2);
      Yc_name.setNameRatio(Y_width);
      Yc_name.setName(adaptee.myfile[atfile].Yc_name, Yc_n_col);
    }
    else
      gapYc.r_width = 0;

    // cGAP 2 col x T map
    cgapX = new GAPDisplay(adaptee);
    if (is_cGAP)
    {
      // Category map: one column per variable in col_ordering and hml_maxcat rows; catmap and
      // hml_acat tell which albcat row colors each cell.
      cgapX.givenOrderingXY(col_ordering, hml_maxcat, n_col,false);
      cGAPXimage = new BufferedImage(n_col, hml_maxcat, BufferedImage.TYPE_INT_RGB);
      cgapX.isDiscrete = true;

      cgapX.makecGAPData_cat(albcat, hml_maxcat, n_col, 2, 4, cGAPXimage, maxr, maxg, maxb, catmap, hml_acat);
      ColorSpectrum_Xd = adaptee.ColorSpectrum_Xd;
      cgapX.r_width = gap.r_width;
      cgapX.r_height = Y_width * hml_maxcat;
    }
    else
      cgapX.r_width = 0;

    // Xd
    gapXd = new GAPDisplay(adaptee);
    if (Xd_id == 1)
    {
      gapXd.givenOrderingXY(col_ordering, Xd_n_row, n_col, false);

      GAPXdimage = new BufferedImage(n_col, Xd_n_row, BufferedImage.TYPE_INT_RGB);
      gapXd.isDiscrete = true;
      gapXd.isCov = true;
      MaxXd = adaptee.myfile[adaptee.atfile].MaxXd;
      // Same threshold as Yd: 16 or more picks spectrum 9.
      if (adaptee.myfile[adaptee.atfile].MaxXd >= 16)
        adaptee.ColorSpectrum_Xd = 9;
      else
        adaptee.ColorSpectrum_Xd = 4;
      gapXd.makeGAPData(orderedData_Xd, Xd_n_row, n_col, adaptee.color_id[adaptee.ColorSpectrum_Xd], 4, GAPXdimage);
      ColorSpectrum_Xd = adaptee.ColorSpectrum_Xd;
      gapXd.r_width = gap.r_width;
      gapXd.r_height = Y_width * Xd_n_row;
      if (Xd_n_row > 1)
        gapXd.addHorizontalLine = Xd_n_row - 1;
      if (Xd_n_row == 1)
        gapXd.addHorizontalLine = 1;
      //---------------Xd_name--------------------------
      Xd_name = new TextDisplay('l');
      Xd_name.setAdaptee(adaptee);
      Xd_name.colorID = 1; //black char
      Xd_name.givenOrderingNOchange(Xd_n_row);
      Xd_name.setFontSize(Y_width - 2);
      Xd_name.setNameRatio(Y_width);
      Xd_name.setName(adaptee.myfile[atfile].Xd_name, Xd_n_row);
    }
    else
      gapXd.r_width = 0;

    // Xc
    gapXc = new GAPDisplay(adaptee);
    if (Xc_id == 1)
    {
      gapXc.givenOrderingXY(col_ordering, Xc_n_row, n_col, false);
      GAPXcimage = new BufferedImage(n_col, Xc_n_row, BufferedImage.TYPE_INT_RGB);
      gapXc.makeGAPData(orderedData_Xc, Xc_n_row, n_col, adaptee.color_id[adaptee.ColorSpectrum_Xc], 4, GAPXcimage);
      ColorSpectrum_Xc = adaptee.ColorSpectrum_Xc;
      gapXc.r_width = gap.r_width;
      gapXc.r_height = Y_width * Xc_n_row;
      if (Xc_n_row > 1)
        gapXc.addHorizontalLine = Xc_n_row - 1;
      if (Xc_n_row == 1)
        gapXc.addHorizontalLine = 1;
      Xc_name = new TextDisplay('l');
      Xc_name.setAdaptee(adaptee);
      Xc_name.colorID = 1;
      Xc_name.givenOrderingNOchange(Xc_n_row);
      Xc_name.setFontSize(Y_width - 2);
      Xc_name.setNameRatio(Y_width);
      Xc_name.setName(adaptee.myfile[atfile].Xc_name, Xc_n_row);
    }
    else
      gapXc.r_width = 0;
    long endTime5 = System.currentTimeMillis();
    System.out.println("Yc, Yd, Xd. Xc: " + ( (float) (endTime5 - startTime5) / 1000) + " seconds.");

    //----------------------------------------------
    long startTime6 = System.currentTimeMillis();
    gapRowName = new TextDisplay('r');
    gapRowName.setAdaptee(adaptee);
    gapRowName.givenOrdering(row_ordering, n_row);
    // Font size is pixels per row minus 1: r_height 206 over 50 rows gives 3.
    gapRowName.setFontSize(gaprow.r_height / n_row - 1);
    // Width for the longest name: (row_max_length - 1) times the font size, so 12 characters at
    // size 3 give 33.
    gapRowName.setNameWidth( (adaptee.myfile[adaptee.atfile].row_max_length - 1) *
                            gapRowName.fontsize);
    gapRowName.setNameRatio( (double) gap.r_height / n_row);
    gapRowName.setName(ordered_row_name, n_row);

    // Alignment must match layoutDesk: 'l' puts names beside the column proximity map, 't' above
    // the data map.
    if (isShowColProximity_id == 1)
      gapColName = new TextDisplay('l');
    else
      gapColName = new TextDisplay('t');
    gapColName.setAdaptee(adaptee);
    gapColName.givenOrdering(col_ordering, n_col);
    gapColName.setFontSize(gapcol.r_height / n_col - 1);
    gapColName.setNameWidth( (adaptee.myfile[adaptee.atfile].col_max_length - 1) *
                            gapColName.fontsize);
    gapColName.setNameRatio( (double) gap.r_width / n_col);
    gapColName.setName(ordered_col_name, n_col);
    long endTime6 = System.currentTimeMillis();
    System.out.println("row col names: " + ( (float) (endTime6 - startTime6) / 1000) + " seconds.");

    //Add dendrogram on either row or column, or both side
  
    //----------------------------------------------
    long startTime7 = System.currentTimeMillis();
    // Tree panels and panes are made on every run; layoutDesk reads TP_Row and TP_Col sizes even
    // when no tree exists.
    TP_Row = new TreePanel(adaptee);
    TP_Col = new TreePanel(adaptee);
    lTP_Row = new JLayeredPane();
    lTP_Col = new JLayeredPane();	

    lgap = new JLayeredPane();
    lgaprow = new JLayeredPane();
    lgapcol = new JLayeredPane();

    long endTime7 = System.currentTimeMillis();
    System.out.println("set bounds: " + ( (float) (endTime7 - startTime7) / 1000) + " seconds.");
	  
    long startTime8 = System.currentTimeMillis();
    //-------------- other ----------------------------
    v_colorLegend = new Vector<String> ();
    // Legend entries appear only for parts that exist; actionPerformed matches them by text, so
    // the labels here and there must agree.
    v_colorLegend.addElement(new String("Raw Data"));
    if (Row_id == 1)
      v_colorLegend.addElement(new String("Row Proximity"));
    if (Col_id == 1)
      v_colorLegend.addElement(new String("Column Proximity"));
    if (Yd_id == 1)
      v_colorLegend.addElement(new String("Ydisc."));
    if (Yc_id == 1)
      v_colorLegend.addElement(new String("Yconti."));
    if (Xd_id == 1)
      v_colorLegend.addElement(new String("Xdisc."));
    if (Xc_id == 1)
      v_colorLegend.addElement(new String("Xconti."));

    jCB_colorLegend = new JComboBox(v_colorLegend);
    jCB_colorLegend.setBackground(Color.white);
    jCB_colorLegend.setBorder(BorderFactory.createEtchedBorder());
    jCB_colorLegend.setSelectedIndex(0);
    jCB_colorLegend.setPreferredSize(new Dimension(100, 23));
    jCB_colorLegend.addActionListener(this);

    GAPColorLegend = new ColorLegend(adaptee);
    
	  
    // Both branches select the main map.
    if (is_cGAP)
      GAPColorLegend.setObject(0); //0: main GAP
    else
      GAPColorLegend.setObject(0); //0: main GAP
    GAPColorLegend.runGAP(this);
    

    JPanel jP_colorLegend = new JPanel();
    jP_colorLegend.setLayout(new BorderLayout());
    jP_colorLegend.add(jCB_colorLegend, BorderLayout.NORTH);
    jP_colorLegend.add(GAPColorLegend, BorderLayout.CENTER);

    JPanel jP_GAP_top = new JPanel();

    jP_GAP_top.setLayout(new FlowLayout(FlowLayout.LEFT));
    jP_GAP_top.setBorder(BorderFactory.createEtchedBorder());

    // Eleven entries, separators included, matching setMaximumRowCount(11);
    // FindSimilarPatternPerformed selects index 8, Original Order, so the order of entries
    // matters.
    Vector<String> v_Seriation = new Vector<String> ();
    v_Seriation.addElement("Average-linkage");
    v_Seriation.addElement("Centroid-linkage");
    v_Seriation.addElement("Complete-linkage");
    v_Seriation.addElement("Single-linkage");
    v_Seriation.addElement(SEPARATOR);
    v_Seriation.addElement("GAP Tree");
    v_Seriation.addElement(SEPARATOR);
    v_Seriation.addElement("Ellipse Sorting");
    v_Seriation.addElement("Original Order");
    v_Seriation.addElement("External");
    v_Seriation.addElement("Customized");
    jCB_GAP_Row_Seriation = new JComboBox(v_Seriation);
    jCB_GAP_Row_Seriation.setBackground(Color.white);
    jCB_GAP_Row_Seriation.setPreferredSize(new Dimension(120, 23));
    jCB_GAP_Row_Seriation.setSelectedItem(RowSeriation_ids);
    jCB_GAP_Row_Seriation.setRenderer(new ComboBoxRenderer());
    jCB_GAP_Row_Seriation.setMaximumRowCount(11);
	  
    jCB_GAP_Col_Seriation = new JComboBox(v_Seriation);
    jCB_GAP_Col_Seriation.setBackground(Color.white);
    jCB_GAP_Col_Seriation.setPreferredSize(new Dimension(120, 23));
    jCB_GAP_Col_Seriation.setSelectedItem(ColSeriation_ids);
    jCB_GAP_Col_Seriation.setRenderer(new ComboBoxRenderer());
    jCB_GAP_Col_Seriation.setMaximumRowCount(11);

    // Listeners are added after the initial selection, so building the boxes does not run
    // actionPerformed.
    jCB_GAP_Col_Seriation.addActionListener(this);
    jCB_GAP_Row_Seriation.addActionListener(this);

    // Add Flip Menu
    v_Rowflip = new Vector<String>();
    v_Rowflip.add("Flip: None");
    v_Rowflip.add("Flip: Uncle");
    v_Rowflip.add("Flip: GrandPa");
    v_Rowflip.add("External Reference");
    if (isEllipse_row_ordering)
      v_Rowflip.add("Elliptical Guide");
    v_Colflip = new Vector<String>();
    v_Colflip.add("Flip: None");
    v_Colflip.add("Flip: Uncle");
    v_Colflip.add("Flip: GrandPa");
    v_Colflip.add("External Reference");
    if (isEllipse_col_ordering)
      v_Colflip.add("Elliptical Guide");

    jCB_Row_Flip = new JComboBox(v_Rowflip);
    jCB_Row_Flip.setSelectedIndex(0);
    jCB_Row_Flip.setBackground(Color.white);
    jCB_Row_Flip.setPreferredSize(new Dimension(100,23));


    jCB_Col_Flip = new JComboBox(v_Colflip);
    jCB_Col_Flip.setSelectedIndex(0);
    jCB_Col_Flip.setBackground(Color.white);
    jCB_Col_Flip.setPreferredSize(new Dimension(100,23));

    JLabel jL_r = new JLabel("Row:");
    jL_r.setPreferredSize(new Dimension(32,23));
    JLabel jL_c = new JLabel("  Column:");
    jL_c.setPreferredSize(new Dimension(42,23));

    jP_GAP_top.add(jL_r);
    jP_GAP_top.add(jCB_GAP_Row_Seriation);
    jP_GAP_top.add(jCB_Row_Flip);
    jP_GAP_top.add(jL_c);
    jP_GAP_top.add(jCB_GAP_Col_Seriation);
    jP_GAP_top.add(jCB_Col_Flip);

    // The flip boxes start disabled whatever the seriation; choosing a tree method in a seriation
    // box enables them.
    jCB_Row_Flip.addActionListener(this);
    jCB_Row_Flip.setEnabled(false);
    jCB_Col_Flip.addActionListener(this);
    jCB_Col_Flip.setEnabled(false);

    java.net.URL im_update = CalraVio_2.class.getResource("images/update.gif");
    jB_GAP_Update = new JButton(new ImageIcon(im_update));
    jB_GAP_Update.setPreferredSize(new Dimension(47, 23));
    // GAPUpdated_actionAdapter handles the update button.
    jB_GAP_Update.addActionListener(new GAPUpdated_actionAdapter(adaptee));
    jP_GAP_top.add(jB_GAP_Update);
    
    Vector<String> v_model = new Vector<String>();
    v_model.addElement("Raw Data");
    v_model.addElement("Fitted Data");
    v_model.addElement("Residual Data");
    jCB_model = new JComboBox(v_model);
    jCB_model.setBackground(Color.white);
    // model_id must be 0..2, or setSelectedIndex throws IllegalArgumentException.
    jCB_model.setSelectedIndex(model_id);
    jCB_model.addActionListener(new jCB_Model_actionAdapter(adaptee, this));
    // The model choice stays disabled for the plain GAP method only.
    if(gapMethod_id == 0) // GAP
      jCB_model.setEnabled(false);
    jP_GAP_top.add(jCB_model);

//Cross panel
	jP_desk = new JPanel();
    jP_desk.setLayout(null); //Given the oder and size
//add figures
	
    jP_desk.setBackground(Color.white);
	
	if(is_Col){
		lgapcol.add(gapcol, JLayeredPane.DEFAULT_LAYER);
		jP_desk.add(lgapcol);
		// Once gapcol is on the desk, DP.ProxCol is released, so nothing later may read the matrix
		// from DP; the same holds for DP.ProxRow below.
		DP.ProxCol=null;
		orderedProxCol=null;
	}
    lgap.add(gap, JLayeredPane.DEFAULT_LAYER);
    jP_desk.add(lgap);
    orderedData=null;
    if (is_Row){
      lgaprow.add(gaprow, JLayeredPane.DEFAULT_LAYER);
	  jP_desk.add(lgaprow);
	  DP.ProxRow=null;
      orderedProxRow=null;
    }
    if (Yc_id == 1) //Yc
    {
      jP_desk.add(gapYc);
      jP_desk.add(Yc_name);
    }
    if (Yd_id == 1) //Yd
    {
      jP_desk.add(gapYd);
      jP_desk.add(Yd_name);
    }
    if (is_cGAP) //cGAP Y
    {
      jP_desk.add(cgap);
      jP_desk.add(cgapX);
    }

    if (Xc_id == 1) //Xc
    {
      jP_desk.add(gapXc);
      jP_desk.add(Xc_name);
    }
    if (Xd_id == 1) //Xd
    {
      jP_desk.add(gapXd);
      jP_desk.add(Xd_name);
    }

    jP_desk.add(gapRowName);
    jP_desk.add(gapColName);

    // Toolbar: a mode group (point, drag, info, manual split, remove split), show toggles, timer
    // buttons, dialog buttons, a tree-mode group, and the pattern and cluster buttons.
    JToolBar toolbar = new JToolBar(JToolBar.HORIZONTAL);
    toolbar.setFloatable(true);
    java.net.URL im_point = CalraVio_2.class.getResource("images/point.gif");
    java.net.URL im_showrow1 = CalraVio_2.class.getResource("images/showrow1.gif");
    java.net.URL im_showrow2 = CalraVio_2.class.getResource("images/showrow2.gif");
    java.net.URL im_showcol1 = CalraVio_2.class.getResource("images/showcol1.gif");
    java.net.URL im_showcol2 = CalraVio_2.class.getResource("images/showcol2.gif");
    java.net.URL im_timer_row = CalraVio_2.class.getResource(
        "images/timerrow.gif");
    java.net.URL im_timer_col = CalraVio_2.class.getResource(
        "images/timercol.gif");
    java.net.URL im_hand = CalraVio_2.class.getResource("images/hand.gif");
    java.net.URL im_info = CalraVio_2.class.getResource("images/info.gif");
    java.net.URL im_Manual = CalraVio_2.class.getResource("images/manual.gif");
    java.net.URL im_removeManual = CalraVio_2.class.getResource(
        "images/removemanual.gif");
    java.net.URL im_removeAll = CalraVio_2.class.getResource(
        "images/removeall.gif");
    java.net.URL im_pointTree = CalraVio_2.class.getResource(
        "images/treeSelect.gif");
    java.net.URL im_flipTree = CalraVio_2.class.getResource("images/flip.gif");
    java.net.URL im_cutTree = CalraVio_2.class.getResource("images/cutTree.gif");
    java.net.URL im_findSimilarPattern = CalraVio_2.class.getResource(
        "images/findsimilarpattern.gif");
    java.net.URL im_cid = CalraVio_2.class.getResource("images/cid.gif");
	  
    java.net.URL im_rgbcube = CalraVio_2.class.getResource("images/rgb_cube.gif");
    java.net.URL im_starplot = CalraVio_2.class.getResource("images/star.gif");
	  
    jTB_point = new JToggleButton(new ImageIcon(im_point));

    jToggleB_showRow = new JToggleButton();
    jToggleB_showRow.setRolloverEnabled(true);
    jToggleB_showRow.setBorder(BorderFactory.createEmptyBorder()); 
    jToggleB_showRow.setIcon(new ImageIcon(im_showrow2));
    jToggleB_showRow.setSelectedIcon(new ImageIcon(im_showrow1));
    jToggleB_showRow.setToolTipText("Show Row Proximity");
    jToggleB_showCol = new JToggleButton();
    jToggleB_showCol.setRolloverEnabled(true);
    jToggleB_showCol.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_showCol.setIcon(new ImageIcon(im_showcol2));
    jToggleB_showCol.setSelectedIcon(new ImageIcon(im_showcol1));
    jToggleB_showCol.setToolTipText("Show Column Proximity");
    jTB_row = new JToggleButton(new ImageIcon(im_timer_row));
    jTB_col = new JToggleButton(new ImageIcon(im_timer_col));
    jTB_drag = new JToggleButton(new ImageIcon(im_hand));
    jTB_info = new JToggleButton(new ImageIcon(im_info));
    jTgB_Manual = new JToggleButton(new ImageIcon(im_Manual));
    jTgB_removeManual = new JToggleButton(new ImageIcon(im_removeManual));
    jB_removeAll = new JButton(new ImageIcon(im_removeAll));
    jTgB_pointTree = new JToggleButton(new ImageIcon(im_pointTree));
    jTgB_flipTree = new JToggleButton(new ImageIcon(im_flipTree));
    jTgB_cutTree = new JToggleButton(new ImageIcon(im_cutTree));
    jB_findSimilarPattern = new JButton(new ImageIcon(im_findSimilarPattern));
    jB_cid = new JButton(new ImageIcon(im_cid));
	  
	jB_rgbcube = new JButton(new ImageIcon(im_rgbcube));  //RGB cube
	jB_starplot = new JButton(new ImageIcon(im_starplot)); //Star plot
	  
    jTB_point.setToolTipText("Standard mode");
    jTB_row.setToolTipText("Row go up");
    jTB_col.setToolTipText("Column go up");
    jTB_drag.setToolTipText("Drag the map");
    jTB_info.setToolTipText("Show information");
    jTgB_Manual.setToolTipText("Manual split");
    jTgB_removeManual.setToolTipText("Remove split");
    jB_removeAll.setToolTipText("Remove all split");
    jTgB_pointTree.setToolTipText("Tree selection");
    jTgB_flipTree.setToolTipText("Tree flip");
    jTgB_cutTree.setToolTipText("Tree cut");
    jB_findSimilarPattern.setToolTipText("Find similar patterns");
    jB_cid.setToolTipText("Report clustering ID");
	jB_rgbcube.setToolTipText("RGB Cube");
	jB_starplot.setToolTipText("Star Plot");
      
    jTB_point.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jToggleB_showRow.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jToggleB_showCol.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTB_row.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTB_col.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTB_drag.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTB_info.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTgB_Manual.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTgB_removeManual.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jB_removeAll.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTgB_pointTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTgB_flipTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jTgB_cutTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jB_findSimilarPattern.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    jB_cid.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

	jB_rgbcube.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	jB_starplot.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

    jTB_point.setSelected(true);
    // The show toggles start selected for proximity maps that exist and disabled for the others.
    if (is_Row) //when is_Row = true, it means we use row proximity and should draw
    {
      if (isShowRowProximity_id
          == 1)
        jToggleB_showRow.setSelected(true);
    }
    else
      jToggleB_showRow.setEnabled(false);

    if (is_Col) //when is_Col = true, it means we use column proximity and should draw
    {
      if (isShowColProximity_id == 1)
      {
        jToggleB_showCol.setSelected(true);
      }
    }
    else
      jToggleB_showCol.setEnabled(false);

    //adding listeners
    jToggleB_showRow.addActionListener(this);
    jToggleB_showCol.addActionListener(this);

    //adding button to button group
    ButtonGroup bg_tool = new ButtonGroup();
    // Only one edit mode and one tree mode can be active at a time; point mode and tree selection
    // are the defaults.
    bg_tool.add(jTB_point);

    bg_tool.add(jTB_drag);
    bg_tool.add(jTB_info);
    bg_tool.add(jTgB_Manual);
    bg_tool.add(jTgB_removeManual);

    ButtonGroup bg_tree = new ButtonGroup();
    bg_tree.add(jTgB_pointTree);
    bg_tree.add(jTgB_flipTree);
    bg_tree.add(jTgB_cutTree);

    //adding listeners
    jTB_point.addItemListener(this);

    jTB_drag.addActionListener(this);
    jTB_info.addActionListener(this);
    jTB_info.addItemListener(this);
    jTgB_pointTree.addActionListener(this);
    jB_removeAll.addActionListener(this);
    jTgB_flipTree.addActionListener(this);
    jTgB_cutTree.addActionListener(this);
    jTgB_pointTree.setSelected(true);
    jB_findSimilarPattern.addActionListener(this);
    jB_cid.addActionListener(this);
	  
	jB_rgbcube.addActionListener(new RGBCube_actionAdapter(adaptee));
	jB_starplot.addActionListener(new StarPlot_actionAdapter(adaptee));

    //adding components to toolbar
    toolbar.add(jTB_point);
    toolbar.add(jToggleB_showRow);
    toolbar.add(jToggleB_showCol);
    
    toolbar.add(jTB_row);
    toolbar.add(jTB_col);
    toolbar.add(jTB_drag);
    toolbar.add(jTB_info);
    toolbar.add(jTgB_Manual);
    toolbar.add(jTgB_removeManual);
    toolbar.add(jB_removeAll);
	  toolbar.add(jB_rgbcube);
	  toolbar.add(jB_starplot);
    toolbar.addSeparator();
    toolbar.add(jTgB_pointTree);
    toolbar.add(jTgB_flipTree);
    toolbar.add(jTgB_cutTree);
    toolbar.addSeparator();
    toolbar.add(jB_findSimilarPattern);
    toolbar.add(jB_cid);

    //mouse handlers of the maps
    gap.addMouseListener(new gap_mouseAdapter(adaptee, this, 'm'));
    // Each map gets a gap_mouseAdapter for clicks and motion, tagged with the same letters object
    // uses.
    gap.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'm'));
    gaprow.addMouseListener(new gap_mouseAdapter(adaptee, this, 'r'));
    gaprow.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'r'));
    gapcol.addMouseListener(new gap_mouseAdapter(adaptee, this, 'c'));
    gapcol.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'c'));
    gapYd.addMouseListener(new gap_mouseAdapter(adaptee, this, 'a'));
    gapYd.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'a'));
    gapYc.addMouseListener(new gap_mouseAdapter(adaptee, this, 'y'));
    gapYc.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'y'));
    gapXd.addMouseListener(new gap_mouseAdapter(adaptee, this, 'd'));
    gapXd.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'd'));
    gapXc.addMouseListener(new gap_mouseAdapter(adaptee, this, 'x'));
    gapXc.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'x'));
    
    // The timer buttons are usable only with Ellipse Sorting or Original Order on that side.
    jTB_row.addActionListener(new jTB_GAP_timer_actionAdapter(adaptee));
    jTB_col.addActionListener(new jTB_GAP_timer_actionAdapter(adaptee));

    if (RowSeriation_ids.equals("Ellipse Sorting") ||
        RowSeriation_ids.equals("Original Order"))
      jTB_row.setEnabled(true);
    else
      jTB_row.setEnabled(false);
    if (ColSeriation_ids.equals("Ellipse Sorting") ||
        ColSeriation_ids.equals("Original Order"))
      jTB_col.setEnabled(true);
    else
      jTB_col.setEnabled(false);

    //menu of gap

    jPop_gap = new JPopupMenu();
    jPop_gap.setLabel("Data Matrix");
    jPop_gap.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
	  
	java.net.URL im_summary = CalraVio_2.class.getResource("images/summary.gif");
    java.net.URL im_orig = CalraVio_2.class.getResource("images/raw.gif");
    java.net.URL im_randomize = CalraVio_2.class.getResource("images/randomize.gif");
    java.net.URL im_reverse = CalraVio_2.class.getResource("images/reverse.gif");
	  
    jPop_gap.add(item_orig = new JMenuItem("Restore", new ImageIcon(im_orig)));
    jPop_gap.add(item_random = new JMenuItem("Randomize", new ImageIcon(im_randomize)));
    jPop_gap.add(item_reverse = new JMenuItem("Reverse", new ImageIcon(im_reverse)));

    JMenu jm_gap_sort = new JMenu("Sort by...");
    jm_gap_sort.add(item_means = new JMenuItem("Means"));
    jm_gap_sort.add(item_medians = new JMenuItem("Medians"));
    jm_gap_sort.add(item_stds = new JMenuItem("Stds"));
    jm_gap_sort.add(item_CVs = new JMenuItem("CVs"));
    JMenu jm_gap_Sed = new JMenu("Sedimented");
    java.net.URL im_se_up = CalraVio_2.class.getResource("images/se_up.gif");
    java.net.URL im_se_down = CalraVio_2.class.getResource("images/se_down.gif");
    java.net.URL im_se_left = CalraVio_2.class.getResource("images/se_left.gif");
    java.net.URL im_se_right = CalraVio_2.class.getResource(
        "images/se_right.gif");
    jm_gap_Sed.add(item_Sed_up = new JMenuItem("up", new ImageIcon(im_se_up)));
    jm_gap_Sed.add(item_Sed_down = new JMenuItem("down",
                                                 new ImageIcon(im_se_down)));
    jm_gap_Sed.add(item_Sed_left = new JMenuItem("left",
                                                 new ImageIcon(im_se_left)));
    jm_gap_Sed.add(item_Sed_right = new JMenuItem("right",
                                                  new ImageIcon(im_se_right)));

    //--Profile--
    JMenu jm_gap_ProfilePlot = new JMenu("Profile plot for...");
    java.net.URL im_pp_thisRow = CalraVio_2.class.getResource(
        "images/ProfilePlot_thisRow.gif");
    java.net.URL im_pp_thisBlockMean = CalraVio_2.class.getResource(
        "images/ProfilePlot_thisBlockMean.gif");
    java.net.URL im_pp_thisBlockAll = CalraVio_2.class.getResource(
        "images/ProfilePlot_thisBlockAll.gif");
    java.net.URL im_pp_allBlockMean = CalraVio_2.class.getResource(
        "images/ProfilePlot_allBlockMean.gif");
    java.net.URL im_pp_allBlockAll = CalraVio_2.class.getResource(
        "images/ProfilePlot_allBlockAll.gif");
    jm_gap_ProfilePlot.add(item_ProfilePlot_thisRow =
                           new JMenuItem("this row",
                                         new ImageIcon(im_pp_thisRow)));
    jm_gap_ProfilePlot.add(item_ProfilePlot_thisBlockMean =
                           new JMenuItem("this block (mean)",
                                         new ImageIcon(im_pp_thisBlockMean)));
    jm_gap_ProfilePlot.add(item_ProfilePlot_allBlockMean = new JMenuItem(
        "all blocks (mean)", new ImageIcon(im_pp_allBlockMean)));
    jPop_gap.add(jm_gap_sort);
    jPop_gap.add(item_sort_row = new JMenuItem("Sort by this row"));
    jPop_gap.add(item_sort_col = new JMenuItem("Sort by this col"));
    // Each menu item hands UpdatedOrdering a fixed code; the Sort by... items add a statistic
    // index 0..3 for means, medians, stds and CVs.
    item_sort_row.addActionListener(new UpdatedOrdering(adaptee, 6));
    item_sort_col.addActionListener(new UpdatedOrdering(adaptee, 7));
    jPop_gap.addSeparator();
    jPop_gap.add(jm_gap_Sed);
    jPop_gap.add(jm_gap_ProfilePlot);

    jPop_gap.addSeparator();

    JMenu jm_gap_export = new JMenu("Export...");
    jm_gap_export.add(item_saveData = new JMenuItem("data"));
    jm_gap_export.add(item_saveImage = new JMenuItem("image"));
    jPop_gap.add(jm_gap_export);

    // Maps the click to a cell: Yat = floor(no_row * y / r_height). With 50 rows, r_height 206 and
    // y 100 that is 24; the bottom pixel, y 206, gives 50 and is clamped to 49.
    gap.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        repaint();
        if (evt.isPopupTrigger() == true) {
          jPop_gap.show(evt.getComponent(), evt.getX(), evt.getY());
          object = 'm';
        }
        repaint();
        Yat = (int) ( ( (double) gap.no_row * evt.getY()) / (double) gap.r_height);
        Xat = (int) ( ( (double) gap.no_col * evt.getX()) / (double) gap.r_width);
        if (Yat >= gap.no_row)
          Yat = gap.no_row - 1;
        if (Yat < 0)
          Yat = 0;
        if (Xat >= gap.no_col)
          Xat = gap.no_col - 1;
        if (Xat < 0)
          Xat = 0;
      }

      // Where the popup trigger comes with the press (Mac, Linux), the press opens the popup;
      // elsewhere it comes from the release handler above.
      public void mousePressed(MouseEvent evt) {
        // On Mac each press also updates Yat and Xat, whether or not it opens the popup.
        if (adaptee.system.startsWith("Mac") || evt.isPopupTrigger()) {
          // on Mac and Linux the popup trigger comes with the press
          repaint();
          if (evt.isPopupTrigger() == true) {
            jPop_gap.show(evt.getComponent(), evt.getX(), evt.getY());
            object = 'm';
          }
          repaint();
          Yat = (int) ( ( (double) gap.no_row * evt.getY()) / (double) gap.r_height);
          Xat = (int) ( ( (double) gap.no_col * evt.getX()) / (double) gap.r_width);
          if (Yat >= gap.no_row)
            Yat = gap.no_row - 1;
          if (Yat < 0)
            Yat = 0;
          if (Xat >= gap.no_col)
            Xat = gap.no_col - 1;
          if (Xat < 0)
            Xat = 0;
        }
      }
    });

    // The proximity maps show the same data-matrix popup but mark object 'r' or 'c', so
    // sedimenting acts on the map that was clicked.
    gaprow.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        repaint();
        if (evt.isPopupTrigger() == true) {
          jPop_gap.show(evt.getComponent(), evt.getX(), evt.getY());
          object = 'r';
        }
        repaint();
      }

      public void mousePressed(MouseEvent evt) {
        if (adaptee.system.startsWith("Mac") || evt.isPopupTrigger()) {
          // on Mac and Linux the popup trigger comes with the press
          repaint();
          if (evt.isPopupTrigger() == true) {
            jPop_gap.show(evt.getComponent(), evt.getX(), evt.getY());
            object = 'r';
          }
          repaint();
        }

      }
    });
    gapcol.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        repaint();
        if (evt.isPopupTrigger() == true) {
          jPop_gap.show(evt.getComponent(), evt.getX(), evt.getY());
          object = 'c';
        }
        repaint();
      }

      public void mousePressed(MouseEvent evt) {
        if (adaptee.system.startsWith("Mac") || evt.isPopupTrigger()) {
          // on Mac and Linux the popup trigger comes with the press
          repaint();
          if (evt.isPopupTrigger() == true) {
            jPop_gap.show(evt.getComponent(), evt.getX(), evt.getY());
            object = 'c';
          }
          repaint();
        }

      }
    });
    //adding listeners for other stuff
    item_orig.addActionListener(new UpdatedOrdering(adaptee, 0));
    item_reverse.addActionListener(new UpdatedOrdering(adaptee, 1));
    item_random.addActionListener(new UpdatedOrdering(adaptee, 2));
    item_means.addActionListener(new UpdatedOrdering(adaptee, 3, 0));
    item_medians.addActionListener(new UpdatedOrdering(adaptee, 3, 1));
    item_stds.addActionListener(new UpdatedOrdering(adaptee, 3, 2));
    item_CVs.addActionListener(new UpdatedOrdering(adaptee, 3, 3));
    item_Sed_up.addActionListener(this);
    item_Sed_down.addActionListener(this);
    item_Sed_left.addActionListener(this);
    item_Sed_right.addActionListener(this);
    item_ProfilePlot_thisRow.addActionListener(new ProfilePlot(adaptee, 0));
    item_ProfilePlot_thisBlockMean.addActionListener(new ProfilePlot(adaptee,
        1));
    item_ProfilePlot_allBlockMean.addActionListener(new ProfilePlot(adaptee,
        3));
    item_saveData.addActionListener(new export_actionAdapter(adaptee, this));
    item_saveImage.addActionListener(new saveImageDialogAdapter(adaptee));

    //Yc or Xc menu
    item_sort_conti = new JMenuItem("Sort");
    item_saveData_conti = new JMenuItem("Export data");
    item_saveImage_conti = new JMenuItem("Export image");
    // The strip popups exist only when a strip of that kind exists; the items are made either way
    // so the listeners below can be attached.
    if (Yc_id == 1 || Xc_id == 1)
    {
      jPop_conti = new JPopupMenu();
      jPop_conti.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
      jPop_conti.add(item_sort_conti);
      jPop_conti.add(item_saveData_conti);
      jPop_conti.add(item_saveImage_conti);
    }
    
    

    if (Yc_id == 1)
    {
      // Right-clicks on the Yc strip open jPop_conti; every release records object 'y' and the
      // cell under the mouse.
      gapYc.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
          if (evt.isPopupTrigger() == true) {
            jPop_conti.show(evt.getComponent(), evt.getX(), evt.getY());
            repaint();
          }
          object = 'y';
          Yat = (int) ( ( (double) gapYc.no_row * evt.getY()) /
                       (double) gapYc.r_height);
          Xat = (int) ( ( (double) gapYc.no_col * evt.getX()) /
                       (double) gapYc.r_width);
          if (Yat >= gapYc.no_row)
            Yat = gapYc.no_row - 1;
          if (Yat < 0)
            Yat = 0;
          if (Xat >= gapYc.no_col)
            Xat = gapYc.no_col - 1;
          if (Xat < 0)
            Xat = 0;
        }

        public void mousePressed(MouseEvent evt) {
          if (adaptee.system.startsWith("Mac") || evt.isPopupTrigger()) {
            // on Mac and Linux the popup trigger comes with the press
            if (evt.isPopupTrigger() == true) {
              jPop_conti.show(evt.getComponent(), evt.getX(), evt.getY());
              repaint();
            }
            object = 'y';
            Yat = (int) ( ( (double) gapYc.no_row * evt.getY()) /
                         (double) gapYc.r_height);
            Xat = (int) ( ( (double) gapYc.no_col * evt.getX()) /
                         (double) gapYc.r_width);
            if (Yat >= gapYc.no_row)
              Yat = gapYc.no_row - 1;
            if (Yat < 0)
              Yat = 0;
            if (Xat > gapYc.no_col)
              Xat = gapYc.no_col - 1;
            if (Xat < 0)
              Xat = 0;
          }
        }
      });
    }
    if (Xc_id == 1)
    {
      // As for Yc, with object 'x'.
      gapXc.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
          if (evt.isPopupTrigger() == true) {
            jPop_conti.show(evt.getComponent(), evt.getX(), evt.getY());
            repaint();
            System.out.println("Xc=======jPop_conti.show");
          }
          object = 'x';
          Yat = (int) ( ( (double) gapXc.no_row * evt.getY()) /
                       (double) gapXc.r_height);
          Xat = (int) ( ( (double) gapXc.no_col * evt.getX()) /
                       (double) gapXc.r_width);
          if (Yat >= gapXc.no_row)
            Yat = gapXc.no_row - 1;
          if (Yat < 0)
            Yat = 0;
          if (Xat >= gapXc.no_col)
            Xat = gapXc.no_col - 1;
          if (Xat < 0)
            Xat = 0;
        }

        public void mousePressed(MouseEvent evt) {
          if (adaptee.system.startsWith("Mac") || evt.isPopupTrigger()) {
            // on Mac and Linux the popup trigger comes with the press
            if (evt.isPopupTrigger() == true) {
              jPop_conti.show(evt.getComponent(), evt.getX(), evt.getY());
              repaint();
            }
            object = 'x';
            Yat = (int) ( ( (double) gapXc.no_row * evt.getY()) /
                         (double) gapXc.r_height);
            Xat = (int) ( ( (double) gapXc.no_col * evt.getX()) /
                         (double) gapXc.r_width);
            if (Yat >= gapXc.no_row)
              Yat = gapXc.no_row - 1;
            if (Yat < 0)
              Yat = 0;
            if (Xat >= gapXc.no_col)
              Xat = gapXc.no_col - 1;
            if (Xat < 0)
              Xat = 0;
          }
        }
      });
    }

    // Sort items on continuous and discrete strips share code 5.
    item_sort_conti.addActionListener(new UpdatedOrdering(adaptee, 5));
    item_saveData_conti.addActionListener(new export_actionAdapter(adaptee, this));
    item_saveImage_conti.addActionListener(new saveImageDialogAdapter(adaptee));

//Yd or Xd menu
    item_sort_dis = new JMenuItem("Sort");
    item_saveData_dis = new JMenuItem("Export data");
    item_saveImage_dis = new JMenuItem("Export image");
    if (Yd_id == 1 || Xd_id == 1)
    {
      jPop_discrete = new JPopupMenu();
      jPop_discrete.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
      jPop_discrete.add(item_sort_dis);
      jPop_discrete.add(item_saveData_dis);
      jPop_discrete.add(item_saveImage_dis);
    }
    if (Yd_id == 1)
    {
      // Right-clicks on the Yd strip open jPop_discrete; every release records object 'a' and the
      // cell under the mouse.
      gapYd.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
          if (evt.isPopupTrigger() == true) {
            jPop_discrete.show(evt.getComponent(), evt.getX(), evt.getY());
            repaint();
            System.out.println("Yd=======jPop_conti.show");
          }
          object = 'a';
          Yat = (int) ( ( (double) gapYd.no_row * evt.getY()) /
                       (double) gapYd.r_height);
          Xat = (int) ( ( (double) gapYd.no_col * evt.getX()) /
                       (double) gapYd.r_width);
          if (Yat >= gapYd.no_row)
            Yat = gapYd.no_row - 1;
          if (Yat < 0)
            Yat = 0;
          if (Xat >= gapYd.no_col)
            Xat = gapYd.no_col - 1;
          if (Xat < 0)
            Xat = 0;
        }

        public void mousePressed(MouseEvent evt) {
          if (adaptee.system.startsWith("Mac") || evt.isPopupTrigger()) {
            // on Mac and Linux the popup trigger comes with the press
            if (evt.isPopupTrigger() == true) {
              jPop_discrete.show(evt.getComponent(), evt.getX(), evt.getY());
              repaint();
            }
            object = 'a';
            Yat = (int) ( ( (double) gapYd.no_row * evt.getY()) /
                         (double) gapYd.r_height);
            Xat = (int) ( ( (double) gapYd.no_col * evt.getX()) /
                         (double) gapYd.r_width);
            if (Yat >= gapYd.no_row)
              Yat = gapYd.no_row - 1;
            if (Yat < 0)
              Yat = 0;
            if (Xat >= gapYd.no_col)
              Xat = gapYd.no_col - 1;
            if (Xat < 0)
              Xat = 0;
          }
        }
      });
    }
    if (Xd_id == 1)
    {
      // As for Yd, with object 'd'.
      gapXd.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
          if (evt.isPopupTrigger() == true) {
            jPop_discrete.show(evt.getComponent(), evt.getX(), evt.getY());
            repaint();
          }
          object = 'd';
          Yat = (int) ( ( (double) gapXd.no_row * evt.getY()) /
                       (double) gapXd.r_height);
          Xat = (int) ( ( (double) gapXd.no_col * evt.getX()) /
                       (double) gapXd.r_width);
          if (Yat >= gapXd.no_row)
            Yat = gapXd.no_row - 1;
          if (Yat < 0)
            Yat = 0;
          if (Xat >= gapXd.no_col)
            Xat = gapXd.no_col - 1;
          if (Xat < 0)
            Xat = 0;
        }

        public void mousePressed(MouseEvent evt) {
          if (adaptee.system.startsWith("Mac") || evt.isPopupTrigger()) {
            // on Mac and Linux the popup trigger comes with the press
            if (evt.isPopupTrigger() == true) {
              jPop_discrete.show(evt.getComponent(), evt.getX(), evt.getY());
              repaint();
            }
            object = 'd';
            Yat = (int) ( ( (double) gapXd.no_row * evt.getY()) /
                         (double) gapXd.r_height);
            Xat = (int) ( ( (double) gapXd.no_col * evt.getX()) /
                         (double) gapXd.r_width);
            if (Yat >= gapXd.no_row)
              Yat = gapXd.no_row - 1;
            if (Yat < 0)
              Yat = 0;
            if (Xat >= gapXd.no_col)
              Xat = gapXd.no_col - 1;
            if (Xat < 0)
              Xat = 0;
          }
        }
      });
    }
    item_sort_dis.addActionListener(new UpdatedOrdering(adaptee, 5));
    item_saveData_dis.addActionListener(new export_actionAdapter(adaptee, this));
    item_saveImage_dis.addActionListener(new saveImageDialogAdapter(adaptee));



    //Dendrogram
    jP_textValueDendrogramRow = new TextValue(6);
    // Value panels for the trees: 6 for rows, and 5 or 4 for columns, matching the two column-tree
    // placements.
    if (isShowColProximity_id == 1)
      jP_textValueDendrogramCol = new TextValue(5);
    else
      jP_textValueDendrogramCol = new TextValue(4);

    // A tree exists only for the linkage methods and GAP Tree; it is taken from DP, which built it
    // during seriation.
    if (RowSeriation_ids.equals("Average-linkage") || RowSeriation_ids.equals("Centroid-linkage") ||
        RowSeriation_ids.equals("GAP Tree") || RowSeriation_ids.equals("Complete-linkage") ||
        RowSeriation_ids.equals("Single-linkage"))
    {
      isDendrogramRow = true;
      DendrogramRow = DP.DendrogramRow;
      TP_Row.setTree(DendrogramRow);
    }
    else
    {
      isDendrogramRow = false;
      DendrogramRow = null;
    }
    if (ColSeriation_ids.equals("Average-linkage") || ColSeriation_ids.equals("Centroid-linkage") ||
        ColSeriation_ids.equals("GAP Tree") || ColSeriation_ids.equals("Complete-linkage") ||
        ColSeriation_ids.equals("Single-linkage"))
    {
      isDendrogramCol = true;
      DendrogramCol = DP.DendrogramCol;
      TP_Col.setTree(DendrogramCol);
    }
    else
    {
      isDendrogramCol = false;
      DendrogramCol = null;
    }

    // Get subtree is added disabled; Show splits starts off and turns on live splitting while the
    // cut line is dragged.
    jPop_Dendrogram = new JPopupMenu();
    jPop_Dendrogram.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
    jPop_Dendrogram.add(item_clearSelection = new JMenuItem("Clear selection"));
    jPop_Dendrogram.add(item_clearCut = new JMenuItem("Clear cut"));
    jPop_Dendrogram.add(item_clearSplits = new JMenuItem("Clear splits"));
    jPop_Dendrogram.add(item_randomFlip = new JMenuItem("Random flip"));
    jPop_Dendrogram.add(item_reverseFlip = new JMenuItem("Reverse"));
    JMenuItem item_getSubTree;
    jPop_Dendrogram.add(item_getSubTree = new JMenuItem("Get subtree"));
    item_getSubTree.setEnabled(false);
    jPop_Dendrogram.add(jchk_showSplits = new JCheckBoxMenuItem("Show splits"));
    jchk_showSplits.setSelected(false);

    item_clearSelection.addActionListener(new TreeProcessing(adaptee, 0));
    item_clearCut.addActionListener(new TreeProcessing(adaptee, 1));
    item_randomFlip.addActionListener(new TreeProcessing(adaptee, 2));
    item_reverseFlip.addActionListener(new TreeProcessing(adaptee, 3));
    // Clear splits acts on treeObject, set by the tree panel that was touched last.
    item_clearSplits.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        removeAllSplits();
      }
    });

    // The panel joins the desk only with a tree, so its handlers below get events only then; they
    // are attached in every case.
    if (isDendrogramRow)
    {
      lTP_Row.add(TP_Row, JLayeredPane.DEFAULT_LAYER);
      jP_desk.add(lTP_Row);
    }
    TP_Row.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        treeObject = 'r';
        	// Selecting a subtree adds a split before its first subject and after its last, in
        	// gaprow's rows and columns and in gap's rows. Positions come from a linear search of
        	// the display order: with order {4, 0, 3, 1, 2}, start subject 3 is at 2 and end
        	// subject 1 at 3, so splits go at 2 and 4. -99 means no subject, and no split is put
        	// at the outer edges.
        	if (DendrogramRow != null) {
        	      if (jTgB_pointTree.isSelected()) {
        			    DendrogramRow.isVerticalLine = false;
        			    DendrogramRow.mouseSelect(e.getX(), e.getY());
        			    TP_Row.repaint();
        			    if (DendrogramRow.start_subject != -99 &&
        			        DendrogramRow.start_subject != DendrogramRow.first_subject)
        			    {
        			      int at = 0;
        			      while (DendrogramRow.start_subject != gaprow.given_row_ordering[at])
        			      {
        			        at++;
        			      }
        			      gaprow.addRowAt(at);
        			      gaprow.addColAt(at);
        			      gap.addRowAt(at);
        			    }
        			    if (DendrogramRow.end_subject != -99 &&
        			        DendrogramRow.end_subject != DendrogramRow.last_subject)
        			    {
        			      int at = 0;
        			      while (DendrogramRow.end_subject != gaprow.given_row_ordering[at])
        			      {
        			        at++;
        			      }
        			      gaprow.addRowAt(at + 1);
        			      gaprow.addColAt(at + 1);
        			      gap.addRowAt(at + 1);
        			    }
        			    repaint();
        			  }

        		    // Only negative node ids are flipped; the new leaf order is then applied to
        		    // the rows through UpdatedOrdering code 8, with object set to 'r' first, as
        		    // FindSimilarPatternPerformed also does.
        		    if (jTgB_flipTree.isSelected()) {
        		    	int flipNode = DendrogramRow.getNodeID(e.getX(),e.getY());
        		    	if(flipNode <0){
        		    	  DendrogramRow.flipSingle(flipNode);
        		          object = 'r';
        			      UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
        			      up.setINrow_odering(DendrogramRow.getOrdering());
        			      TP_Row.repaint();
        		    	}
        			}

        			// Cut mode clears the row splits and draws the cut line at the mouse. A double
        			// click turns each recorded cut start into a display position through gaprow's
        			// inverse order and sets those as the new splits; -99 and the first subject
        			// are skipped. The recorded starts are cleared on every click.
        			if (jTgB_cutTree.isSelected()) {
        			    gaprow.ClearRowAt();
        			    gaprow.ClearColAt();
        			    gap.ClearRowAt();
        			    DendrogramRow.isMouseOnTree = true;
        			    DendrogramRow.isVerticalLine = true;
        			    DendrogramRow.setMouseLocation(e.getX(), e.getY());
        			    TP_Row.repaint();
        			    if (e.getClickCount() == 2) {
        			      //update itself
        			      int size = DendrogramRow.start_split.size();
        			      gaprow.back_row_order();
        			      Vector<String> v = new Vector<String> ();
        			      for (int i = 0; i < size; i++)
        			      {
        			        int start_split = Integer.parseInt(DendrogramRow.
        			                                           start_split.get(i));
        			        if (start_split != -99 &&
        			            start_split != DendrogramRow.first_subject)
        			          v.add(String.valueOf(gaprow.back_row_ordering[start_split]));
        			      }
        			      size = v.size();
        			      int[] sp = new int[size];
        			      for (int i = 0; i < size; i++)
        			        sp[i] = Integer.parseInt(String.valueOf(v.get(i)));
        			      gaprow.setRowsAt(sp);
        			      gaprow.setColsAt(sp);
        			      gap.setRowsAt(sp);
        			      v = null;
        			    }

        			    DendrogramRow.start_split.clear();
        			    repaint();
        			  }
        	}

      }
      // Popup on release or press, whichever the platform reports as the trigger.
      public void mouseReleased(MouseEvent evt)
      {
        treeObject = 'r';

        if (DendrogramRow != null)
        {
          if (evt.isPopupTrigger() == true) {
            object = 'r';
            jPop_Dendrogram.show(evt.getComponent(), evt.getX(), evt.getY());
          }
        }
      }
      public void mousePressed(MouseEvent evt)
          {
              treeObject = 'r';
            if (DendrogramRow != null)
            {
              if (evt.isPopupTrigger() == true) {
                object = 'r';
                jPop_Dendrogram.show(evt.getComponent(), evt.getX(), evt.getY());
              }
            }

          }
      // Cursor 3 for tree selection and 4 for flipping; isMouseOnTree tracks whether the pointer
      // is over the panel.
      public void mouseEntered(MouseEvent e) {
        treeObject = 'r';
        DendrogramRow.isMouseOnTree = true;
        if (jTgB_pointTree.isSelected()) {
          setCursor(MyCursor.getCursor(3));
        }
        if (jTgB_flipTree.isSelected()) {
          setCursor(MyCursor.getCursor(4));
        }
      }
      public void mouseExited(MouseEvent e) {
        treeObject = 'r';
        DendrogramRow.isMouseOnTree = false;
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }

    });
    
    // Dragging in cut mode moves the cut line; with Show splits checked, the splits are rebuilt on
    // every move the same way as on a double click.
    TP_Row.addMouseMotionListener(new MouseMotionAdapter()
    {
      public void mouseDragged(MouseEvent e)
      {
        treeObject = 'r';
        if (DendrogramRow != null && jTgB_cutTree.isSelected()) {
          DendrogramRow.isVerticalLine = true;
          DendrogramRow.setMouseLocation(e.getX(), e.getY());
          TP_Row.repaint();
          if (jchk_showSplits.isSelected()) {
            gaprow.ClearRowAt();
            gaprow.ClearColAt();
            gap.ClearRowAt();

            int size = DendrogramRow.start_split.size();
            //updating row
            gaprow.back_row_order();
            Vector<String> v = new Vector<String> ();
            for (int i = 0; i < size; i++)
            {
              int start_split = Integer.parseInt(DendrogramRow.start_split.get(i));
              if (start_split != -99 && start_split != DendrogramRow.first_subject)
              {
                v.add(String.valueOf(gaprow.back_row_ordering[start_split]));
              }
            }
            size = v.size();
            int[] sp = new int[size];
            for (int i = 0; i < size; i++)
              sp[i] = Integer.parseInt(String.valueOf(v.get(i)));
            gaprow.setRowsAt(sp);
            gaprow.setColsAt(sp);
            gap.setRowsAt(sp);
            DendrogramRow.start_split.clear();
            repaint();
            v = null;
          }
        }
      }
      
        public void mouseMoved(MouseEvent e) {
            treeObject = 'r';
        }

    });


    if (isDendrogramCol)
    {
      lTP_Col.add(TP_Col, JLayeredPane.DEFAULT_LAYER);
      jP_desk.add(lTP_Col);
    }

    TP_Col.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        treeObject = 'c';
        int egetX = e.getX();
        int egetY = e.getY();
        // With the column proximity map hidden, the column tree is drawn rotated, so the click is
        // mapped back: the inverse of translate(0, DenWidth) then rotate(-pi/2) sends screen (x,
        // y) to (DenWidth - y, x). With DenWidth 100, a click at (30, 40) becomes (60, 30). A
        // rotation plus translation is always invertible, so the catch is not reached.
        if (isShowColProximity_id == 0) {
          try {
            AffineTransform transformer = new AffineTransform();
            transformer.translate(0, DendrogramCol.DenWidth);
            transformer.rotate( -Math.PI / 2);
            AffineTransform reverse = transformer.createInverse();
            Point mousePositionUC = new Point();
            reverse.transform(new Point(e.getX(), e.getY()), mousePositionUC);
            egetX = (int) mousePositionUC.getX();
            egetY = (int) mousePositionUC.getY();
          }
          catch (NoninvertibleTransformException ex) {}
        }
        if (DendrogramCol != null) {
          // Same subtree splitting as the row tree, applied to gapcol and to gap's columns; gapcol
          // holds col_ordering in its given_row_ordering.
          if (jTgB_pointTree.isSelected()) {
            DendrogramCol.isVerticalLine = false;
            DendrogramCol.mouseSelect(egetX, egetY);
            TP_Col.repaint();
            if (DendrogramCol.start_subject != -99)
            {
              if (DendrogramCol.start_subject != DendrogramCol.first_subject)
              {
                int at = 0;
                while (DendrogramCol.start_subject != gapcol.given_row_ordering[at])
                {

                  at++;
                }
                gapcol.addRowAt(at);
                gapcol.addColAt(at);
                gap.addColAt(at);
              }
              if (DendrogramCol.end_subject != DendrogramCol.last_subject)
              {

                int at = 0;
                while (DendrogramCol.end_subject != gapcol.given_row_ordering[at])
                {
                  at++;
                }
                gapcol.addRowAt(at + 1);
                gapcol.addColAt(at + 1);
                gap.addColAt(at + 1);
              }

              repaint();
            }
          }

          // Column flip, as for rows, applied through setINcol_odering with object 'c'.
          if (jTgB_flipTree.isSelected()) {
        	int flipNode = DendrogramCol.getNodeID(egetX,egetY);
           	if(flipNode <0){
        	  DendrogramCol.flipSingle(flipNode);
        	  object = 'c';
              UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
              up.setINcol_odering(DendrogramCol.getOrdering());
              TP_Col.repaint();
           	}
                 
          }

          // Column cut, as for rows, using gapcol's inverse column order and gap's column splits.
          if (jTgB_cutTree.isSelected()) {
            gapcol.ClearRowAt();
            gapcol.ClearColAt();
            gap.ClearColAt();
            DendrogramCol.isMouseOnTree = true;
            DendrogramCol.isVerticalLine = true;
            DendrogramCol.setMouseLocation(egetX, egetY);
            TP_Col.repaint();
            if (e.getClickCount() == 2) {
              //update itself
              int size = DendrogramCol.start_split.size();
              gapcol.back_col_order();
              Vector<String> v = new Vector<String> ();
              for (int i = 0; i < size; i++)
              {
                int start_split = Integer.parseInt(DendrogramCol.start_split.get(i));
                if (start_split != -99 && start_split != DendrogramCol.first_subject)
                {
                  v.add(String.valueOf(gapcol.back_col_ordering[start_split]));
                }
              }

              size = v.size();
              int[] sp = new int[size];
              for (int i = 0; i < size; i++)
                sp[i] = Integer.parseInt(String.valueOf(v.get(i)));
              gapcol.setRowsAt(sp);
              gapcol.setColsAt(sp);
              gap.setColsAt(sp);

              v = null;
            }
            DendrogramCol.start_split.clear();
            repaint();
          }
        }
      }




      // Column tree popup, shown with object 'c' at the raw event position.
      public void mouseReleased(MouseEvent evt)
      {
        treeObject = 'c';
        if(DendrogramCol != null)
        {
          int egetX = evt.getX();
          int egetY = evt.getY();
          if(isShowColProximity_id == 0)
          {
            try
            {
              AffineTransform transformer = new AffineTransform();
              transformer.translate(0, DendrogramCol.DenWidth); 
              transformer.rotate(-Math.PI / 2);
              AffineTransform reverse =
                  transformer.createInverse();
              Point mousePositionUC = new Point();
              reverse.transform(new Point(evt.getX(),
                  evt.getY()),
                                mousePositionUC);
              egetX = (int)mousePositionUC.getX();
              egetY = (int)mousePositionUC.getY();
            }
            catch (NoninvertibleTransformException ex)
            {}
          }
         if (evt.isPopupTrigger() == true) {
           object = 'c';
           jPop_Dendrogram.show(evt.getComponent(), evt.getX(), evt.getY());
         }
        }
      }

      public void mousePressed(MouseEvent evt) {
        treeObject = 'c';
        if(DendrogramCol != null)
        {
          int egetX = evt.getX();
          int egetY = evt.getY();
          if(isShowColProximity_id == 0)
          {
            try
            {
              AffineTransform transformer = new AffineTransform();
              transformer.translate(0, DendrogramCol.DenWidth); 
              transformer.rotate(-Math.PI / 2);
              AffineTransform reverse =
                  transformer.createInverse();
              Point mousePositionUC = new Point();
              reverse.transform(new Point(evt.getX(),
                  evt.getY()),
                                mousePositionUC);
              egetX = (int)mousePositionUC.getX();
              egetY = (int)mousePositionUC.getY();
            }
            catch (NoninvertibleTransformException ex)
            {}
          }
         if (evt.isPopupTrigger() == true) {
           object = 'c';
           jPop_Dendrogram.show(evt.getComponent(), evt.getX(), evt.getY());
         }
      }        
        
      }
      public void mouseEntered(MouseEvent e) {
        treeObject = 'c';
        if (jTgB_pointTree.isSelected()) {
          setCursor(MyCursor.getCursor(3));
        }
        if (jTgB_flipTree.isSelected()) {
          treeObject = 'c';
          setCursor(MyCursor.getCursor(4));
        }
      }
      public void mouseExited(MouseEvent e) {
        treeObject = 'c';
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    });
    
    // Column cut dragging, with the pointer rotated back as for clicks when the tree lies on top.
    TP_Col.addMouseMotionListener(new MouseMotionAdapter()
    {
      public void mouseDragged(MouseEvent e)
      {
        treeObject = 'c';
        if (DendrogramCol != null && jTgB_cutTree.isSelected()) {
          DendrogramCol.isVerticalLine = true;
          if (isShowColProximity_id == 0)
          {
            try
            {
              AffineTransform transformer = new AffineTransform();
              transformer.translate(0, DendrogramCol.DenWidth);
              transformer.rotate( -Math.PI / 2);
              AffineTransform reverse = transformer.createInverse();
              Point mousePositionUC = new Point();
              reverse.transform(new Point(e.getX(), e.getY()), mousePositionUC);

              DendrogramCol.setMouseLocation( (int) mousePositionUC.getX(),
                                             (int) mousePositionUC.getY());
            }
            catch (NoninvertibleTransformException ex) {
            }


          }
          else
          {
            DendrogramCol.setMouseLocation(e.getX(), e.getY());
          }
          TP_Col.repaint();
          if (jchk_showSplits.isSelected()) {
            gapcol.ClearRowAt();
            gapcol.ClearColAt();
            gap.ClearColAt();
            DendrogramCol.isMouseOnTree = true;
            DendrogramCol.isVerticalLine = true;
            TP_Col.repaint();

            int size = DendrogramCol.start_split.size();
            //updating column
            gapcol.back_col_order();
            Vector<String> v = new Vector<String> ();
            for (int i = 0; i < size; i++)
            {
              int start_split = Integer.parseInt(DendrogramCol.start_split.get(i));
              if (start_split != -99 && start_split != DendrogramCol.first_subject)
              {
                v.add(String.valueOf(gapcol.back_col_ordering[start_split]));
              }
            }
            size = v.size();
            int[] sp = new int[size];
            for (int i = 0; i < size; i++)
              sp[i] = Integer.parseInt(String.valueOf(v.get(i)));
            gapcol.setRowsAt(sp);
            gapcol.setColsAt(sp);
            gap.setColsAt(sp);
            DendrogramCol.start_split.clear();
            repaint();
            v = null;
          }

        }
      }
      public void mouseMoved(MouseEvent e)
      {
        treeObject = 'c';
      }
    });

    // All parts and their r sizes exist now, so layoutDesk can place them before the desk is
    // wrapped in the scroll pane.
    layoutDesk();
    jSP_GAP = new JScrollPane(jP_desk);

    jSP_GAP.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    jSP_GAP.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

//Spreadsheet display
    
    rowNameTable = new nameTable();
    colNameTable = new nameTable();
	  
    // The tables list names through the orderings; the 'r' and 'c' tags pick the side.
    rowNameTable.setData(row_ordering, ordered_row_name, n_row, 'r');
    colNameTable.setData(col_ordering, ordered_col_name, n_col, 'c');
    
    rowNameTable.addTableModelListener(this);
    colNameTable.addTableModelListener(this);

    // Cells are read-only; the tables serve for selection only.
    jT_RowName = new JTable(rowNameTable) {
      public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
      }
    };
    jT_ColName = new JTable(colNameTable) {
      public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
      }
    };
    
    jT_RowName.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    jT_ColName.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    jT_RowName.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jT_RowName.setColumnSelectionAllowed(false);
    jT_RowName.setRowSelectionAllowed(true);
    jT_ColName.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jT_ColName.setColumnSelectionAllowed(false);
    jT_ColName.setRowSelectionAllowed(true);
    
    Renderer_RowName = new AttributiveCellRenderer();
    Renderer_RowName.row_or_col = 0;
    // Row names are colored from object scores and column names from category scores through
    // catmap and hml_acat; albxx and albcat are set only by runcGAP.
    Renderer_RowName.set_adaptee(adaptee, albxx, maxr, maxg, maxb, row_ordering, 0);
    jT_RowName.setDefaultRenderer(Object.class, Renderer_RowName);
    Renderer_ColName = new AttributiveCellRenderer();
    Renderer_ColName.row_or_col = 1;
    Renderer_ColName.set_adaptee(adaptee, albcat, maxr, maxg, maxb, col_ordering, 1);
    Renderer_ColName.set_cate(catmap, hml_acat, hml_maxcat);
    Renderer_ColName.set_color_id(99);
    jT_ColName.setDefaultRenderer(Object.class, Renderer_ColName); //99 gGAP data
    jL_RowNo = new JLabel("#rows: 0");
    jL_RowNo.setToolTipText("#selections");

    ListSelectionModel rowSM = jT_RowName.getSelectionModel();
    // Ignores events while the selection is still adjusting. star_mode follows the two tables:
    // rows only 1, columns only 2, both 3, none 0; selecting rows while columns are already
    // selected gives 3.
    rowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
          return;
        }

        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (lsm.isSelectionEmpty()) {
          RowSelectedIndex = null;
          jL_RowNo.setText("#rows: 0");
          if(ColSelectedIndex != null)
          {
            if(ColSelectedIndex.length > 0)
              star_mode = 2;
            else
              star_mode = 0;
          }
          else
            star_mode = 0;
        }
        else {
          // The table selection is mirrored onto the row name strip and the count label.
          RowSelectedIndex = jT_RowName.getSelectedRows();
          gapRowName.setSelection(RowSelectedIndex, RowSelectedIndex.length);
          gapRowName.saveID(jT_RowName);
          jL_RowNo.setText("#rows: " +
                           String.valueOf(RowSelectedIndex.length));


          if(ColSelectedIndex != null)
          {
            if(ColSelectedIndex.length > 0)
              star_mode = 3;
            else
              star_mode = 1;
          }
          else
            star_mode = 1;
        }
        repaint();
        if(settingD_star != null)
          settingD_star.ReDrawSceneGraph();
      }
    });


    
    jL_ColNo = new JLabel("#cols: 0");
    jL_ColNo.setToolTipText("#selections");

    ListSelectionModel colSM = jT_ColName.getSelectionModel();
    colSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
          return;
        }

        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (lsm.isSelectionEmpty()) {
          ColSelectedIndex = null;
          jL_ColNo.setText("#cols: 0");
          if(RowSelectedIndex != null)
          {
            if(RowSelectedIndex.length > 0)
              star_mode = 1;
            else
              star_mode = 0;
          }
          else
            star_mode = 0;
        }
        else {
          ColSelectedIndex = jT_ColName.getSelectedRows();
          gapColName.setSelection(ColSelectedIndex, ColSelectedIndex.length);
          gapColName.saveID(jT_ColName);
          jL_ColNo.setText("#cols: " +
                           String.valueOf(ColSelectedIndex.length));

          if(RowSelectedIndex != null)
          {
            if(RowSelectedIndex.length > 0)
              star_mode = 3;
            else
              star_mode = 2;
          }
          else
            star_mode = 2;
        }
        repaint();
        if(settingD_star != null)
          settingD_star.ReDrawSceneGraph();
      }
    });
    
    
    // Columns are fixed before the widths are set, so later model events do not rebuild them and
    // lose the widths.
    jT_RowName.setAutoCreateColumnsFromModel(false);
    jT_ColName.setAutoCreateColumnsFromModel(false);
    TableColumn Rowc_id = jT_RowName.getColumnModel().getColumn(0);
    TableColumn Rowc_name = jT_RowName.getColumnModel().getColumn(1);
    TableColumn Colc_id = jT_ColName.getColumnModel().getColumn(0);
    TableColumn Colc_name = jT_ColName.getColumnModel().getColumn(1);
    Rowc_id.setPreferredWidth(40);
    Rowc_name.setPreferredWidth(100);
    Colc_id.setPreferredWidth(40);
    Colc_name.setPreferredWidth(100);
    
    
    JScrollPane jScP_RowName = new JScrollPane(jT_RowName);
    // No header is shown; the count label above takes its place.
    jT_RowName.setTableHeader(null);
    jScP_RowName.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    jScP_RowName.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    JScrollPane jScP_ColName = new JScrollPane(jT_ColName);
    jT_ColName.setTableHeader(null);
    jScP_ColName.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    jScP_ColName.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);


    java.net.URL im_disselect = CalraVio_2.class.getResource(
        "images/disselect.gif");
    JButton jB_RowRemove = new JButton(new ImageIcon(im_disselect));
    jB_RowRemove.setPreferredSize(new Dimension(18, 16));
    jB_RowRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        removeRowSelection();
      }
    });
    JPanel jP_RowName_top = new JPanel();
    jP_RowName_top.add(jL_RowNo);
    jP_RowName_top.add(jB_RowRemove);
    JPanel jP_RowName = new JPanel();
    jP_RowName.setBorder(BorderFactory.createEmptyBorder());
    jP_RowName.setLayout(new BoxLayout(jP_RowName, BoxLayout.Y_AXIS));
    jP_RowName.add(jP_RowName_top);
    jP_RowName.add(jScP_RowName);

    JButton jB_ColRemove = new JButton(new ImageIcon(im_disselect));
    jB_ColRemove.setPreferredSize(new Dimension(18, 16));
    jB_ColRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        removeColSelection();
      }
    });
    JPanel jP_ColName_top = new JPanel();
    jP_ColName_top.add(jL_ColNo);
    jP_ColName_top.add(jB_ColRemove);
    JPanel jP_ColName = new JPanel();
    jP_ColName.setBorder(BorderFactory.createEmptyBorder());
    jP_ColName.setLayout(new BoxLayout(jP_ColName, BoxLayout.Y_AXIS));
    jP_ColName.add(jP_ColName_top);
    jP_ColName.add(jScP_ColName);

    // Taken before the content is added; its height becomes the left panel's preferred height.
    Dimension thisSize = getPreferredSize();
    Dimension legendSize = jP_colorLegend.getPreferredSize();

    // In a vertical split the left component is the top one: column names above, row names below,
    // divider 200 pixels down.
    jSplitP_NameTable = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    jSplitP_NameTable.setDividerLocation(200);
    jSplitP_NameTable.setDividerSize(4);
    jSplitP_NameTable.setRightComponent(jP_RowName);
    jSplitP_NameTable.setLeftComponent(jP_ColName);

   JPanel jP_Variable_ColorLegend = new JPanel();
   jP_Variable_ColorLegend.setLayout(new BorderLayout());
   jP_Variable_ColorLegend.add(jSplitP_NameTable,BorderLayout.CENTER);
   jP_Variable_ColorLegend.add(jP_colorLegend,BorderLayout.SOUTH);
   jP_Variable_ColorLegend.setPreferredSize(new Dimension (legendSize.width+20, thisSize.height));

    JPanel jP_center = new JPanel();
    jP_center.setLayout(new BorderLayout());
    jP_center.add(toolbar, BorderLayout.NORTH);
    jP_center.add(jSP_GAP, BorderLayout.CENTER);

   getContentPane().add(jP_Variable_ColorLegend,BorderLayout.WEST);
   
    getContentPane().add(jP_GAP_top, BorderLayout.NORTH);
    getContentPane().add(jP_center, BorderLayout.CENTER);

    
    
    jP_desk.setBackground(Color.white);
    jP_desk.setForeground(Color.white);
    jSP_GAP.setBackground(Color.white);
    jSP_GAP.setForeground(Color.white);
    long endTime8 = System.currentTimeMillis();
    System.out.println("other: " + ( (float) (endTime8 - startTime8) / 1000) +
                       " seconds.");

    this.addInternalFrameListener(this);

  }//end GAP_Performed

/**
 * Adds splits at the positions recorded by the last tree cut for object 'r' or 'c', without
 * clearing existing ones. Each recorded subject other than -99 and the first is found in the
 * display order by linear search; with order {4, 0, 3, 1, 2} a start of 1 adds a split at 3. With
 * nothing recorded a warning is shown and nothing is added; other object values do nothing.
 */
public void makeSplits(char object){
		if ((DendrogramRow==null)&&(object=='r')){
			int type2 = JOptionPane.WARNING_MESSAGE;
			String message2 = new String("No Row dendrogram exist!");
			JOptionPane.showMessageDialog(adaptee,message2,"Warning Message",type2);
			return;
		}
		if ((DendrogramCol==null)&&(object=='c')){
			int type2 = JOptionPane.WARNING_MESSAGE;
			String message2 = new String("No Col dendrogram exist!");
			JOptionPane.showMessageDialog(adaptee,message2,"Warning Message",type2);
			return;
		}
		
		switch (object){
			case 'c':{
			  int start_split;
			  int size=DendrogramCol.start_split.size();
			  if (size==0){
			  	int type2 = JOptionPane.WARNING_MESSAGE;
				String message2 = new String("Please use TreeCut for Col Proximity first!");
				JOptionPane.showMessageDialog(adaptee,message2,"Warning Message",type2);
			  }
			  for(int J2=0;J2<size;J2++){
			    start_split=Integer.parseInt(DendrogramCol.start_split.get(J2));
			    if ((start_split!=-99)&&(start_split!=DendrogramCol.first_subject)){
			      int J=0;
			      while (start_split!=gapcol.given_row_ordering[J]) J++;
			      gapcol.addRowAt(J);
			      gapcol.addColAt(J);
			      gap.addColAt(J);
			    }
			  }
			  break;
			  }
			case 'r':{
			  int start_split;
			  int size=DendrogramRow.start_split.size();
			  if (size==0){
			  	int type2 = JOptionPane.WARNING_MESSAGE;
				String message2 = new String("Please use TreeCut for Row Proximity first!");
				JOptionPane.showMessageDialog(adaptee,message2,"Warning Message",type2);
			  }
			  for(int J2=0;J2<size;J2++){
			    start_split=Integer.parseInt(DendrogramRow.start_split.get(J2));
			    if ((start_split!=-99)&&(start_split!=DendrogramRow.first_subject)){
			      int J=0;
			      while (start_split!=gaprow.given_row_ordering[J]) J++;
			      gaprow.addRowAt(J);
			      gaprow.addColAt(J);
			      gap.addRowAt(J);
			    }
			  }
			  break;
			  }
		} // end of switch
	}

/**
 * Scrolls so the cell sits near the middle of the viewport. The cell rectangle is made relative to
 * the current view, then moved by half the spare space away from the side it lies on; with a
 * 300-pixel-high view and a 20-pixel row, centerY is 140, and a row above that point moves up by
 * 140 instead. Does nothing unless the table sits directly in a viewport.
 */
public void scrollToCenter(JTable table, int rowIndex, int vColIndex) {
    if (!(table.getParent() instanceof JViewport)) { return; }
    	JViewport viewport = (JViewport) table.getParent();
    	Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
    	Rectangle viewRect = viewport.getViewRect();
    	rect.setLocation(rect.x-viewRect.x, rect.y-viewRect.y);
    	int centerX = (viewRect.width-rect.width)/2;
    	int centerY = (viewRect.height-rect.height)/2;
    	if(rect.x < centerX) { centerX = -centerX; }
    	if(rect.y < centerY) { centerY = -centerY; }
    	rect.translate(centerX, centerY);
    	viewport.scrollRectToVisible(rect);
	}

/**
 * Model changes are only logged.
 */
public void tableChanged(TableModelEvent e) {
		System.out.println("table change");
		
	}

public void setRowSelection(){
		// inverse of the displayed row ordering
    	int back_row_ordering[] = new int [n_row];
    	for (int J=0;J<n_row;J++){
		 	back_row_ordering[gap.given_row_ordering[J]]=J;
	 	}
	 	int r = gapRowName.no_select;
		
		if (r != 0) {
		  int [] index = new int [r];
		  System.arraycopy(gapRowName.id, 0, index, 0, r);
		  jT_RowName.setRowSelectionInterval(back_row_ordering[index[0]],back_row_ordering[index[0]]);
		  scrollToCenter(jT_RowName,back_row_ordering[index[0]],0);
		  for( int i=1;i<r;i++){
		  	jT_RowName.addRowSelectionInterval(back_row_ordering[index[i]],back_row_ordering[index[i]]);
	  	     }

		}
	 }

/**
 * Selects the given rows in the table and the name strip. method_id 0 takes original row indices
 * and maps them through the inverse order; 1 takes table positions directly. input must be
 * non-empty, as input[0] is read; other method_id values skip the table but still set the strip.
 */
public void setRowSelection(int input[],int method_id) {
			int r = input.length;
			switch (method_id){
			case 0:{
				int back_row_ordering[] = new int [n_row];
		    	for (int J=0;J<n_row;J++){
				 	back_row_ordering[gap.given_row_ordering[J]]=J;
			 	}
				jT_RowName.setRowSelectionInterval(back_row_ordering[input[0]],back_row_ordering[input[0]]);
				scrollToCenter(jT_RowName,back_row_ordering[input[0]],0);
		 		for( int i=1;i<r;i++){
		  			jT_RowName.addRowSelectionInterval(back_row_ordering[input[i]],back_row_ordering[input[i]]);
	  			}
				}
			break;
			case 1:{
				jT_RowName.setRowSelectionInterval(input[0],input[0]);
				scrollToCenter(jT_RowName,input[0],0);
		 		for( int i=1;i<r;i++){
		  			jT_RowName.addRowSelectionInterval(input[i],input[i]);
	  			}
                }
			break;			
			}
		gapRowName.setSelection(input,r);
		gapRowName.saveID(jT_RowName);
	
	    repaint();
	    
	}

/**
 * Removes the strip's selected rows from the table, mapping each original index to its table
 * position, then clears the strip's selection.
 */
public void removeRowSelection(){
		int back_row_ordering[] = new int [n_row];
    	for (int J=0;J<n_row;J++){
		 	back_row_ordering[gap.given_row_ordering[J]]=J;
	 	}
		int r = gapRowName.no_select;
		if ( r != 0 ) {
		  int [] index = new int [r];
		  System.arraycopy(gapRowName.id, 0, index, 0, r);
		  for ( int i=0;i<r;i++){
 		  	jT_RowName.removeRowSelectionInterval(back_row_ordering[index[i]],back_row_ordering[index[i]]);
  		  }
	  		  gapRowName.removeSelection();
		  gapRowName.repaint();
		}

	}

/**
 * Column counterpart of setRowSelection(), using gap's column order.
 */
public void setColSelection(){
    	int back_col_ordering[] = new int [n_col];
    	for (int J=0;J<n_col;J++){
		 	back_col_ordering[gap.given_col_ordering[J]]=J;
	 	}
		int r = gapColName.no_select;
		if ( r != 0 ) {
		 int [] index = new int [r];
		 System.arraycopy(gapColName.id, 0, index, 0, r);
		 jT_ColName.setRowSelectionInterval(back_col_ordering[index[0]],back_col_ordering[index[0]]);
		 scrollToCenter(jT_ColName,back_col_ordering[index[0]],0);
		 for ( int i=1;i<r;i++){
		 jT_ColName.addRowSelectionInterval(back_col_ordering[index[i]],back_col_ordering[index[i]]);
		 }
	 
		}
	}

/**
 * Column counterpart of setRowSelection(int[], int), with the same meanings of 0 and 1.
 */
public void setColSelection(int input[],int method_id) {
			int r = input.length;
			switch(method_id){
			case 0:{
			int back_col_ordering[] = new int [n_col];
	    	for (int J=0;J<n_col;J++){
			 	back_col_ordering[gap.given_col_ordering[J]]=J;
		 	}
			jT_ColName.setRowSelectionInterval(back_col_ordering[input[0]],back_col_ordering[input[0]]);
			scrollToCenter(jT_ColName,back_col_ordering[input[0]],0);
		 	for ( int i=1;i<r;i++){
		  		jT_ColName.addRowSelectionInterval(back_col_ordering[input[i]],back_col_ordering[input[i]]);
	 		}
			       }
			break;
			case 1:{
				jT_ColName.setRowSelectionInterval(input[0],input[0]);
				scrollToCenter(jT_ColName,input[0],0);
		 		for( int i=1;i<r;i++){
		  			jT_ColName.addRowSelectionInterval(input[i],input[i]);
	  			}
               }
			break;
			}

			gapColName.setSelection(input,r);
			gapColName.saveID(jT_ColName);
			repaint();
		}

/**
 * Column counterpart of removeRowSelection, using gap's column order.
 */
public void removeColSelection(){
		int back_col_ordering[] = new int [n_col];
    	for (int J=0;J<n_col;J++){
		 	back_col_ordering[gap.given_col_ordering[J]]=J;
	 	}
		int r = gapColName.no_select;
		if ( r != 0 ) {
		  int [] index = new int [r];
		  System.arraycopy(gapColName.id, 0, index, 0, r);
		  for ( int i=0;i<r;i++){
 		  	jT_ColName.removeRowSelectionInterval(back_col_ordering[index[i]],back_col_ordering[index[i]]);
  		  }
	  		  gapColName.removeSelection();
		  gapColName.repaint();
		}

	}
	// InternalFrameListener methods

	
public void internalFrameClosed( InternalFrameEvent e )
	{
		// Marks the frame closed after a closed event; a veto is ignored.
		try {
			setClosed( true );
			
		} catch (PropertyVetoException PropEx) {

		}
	}

/**
 * The other frame events need no handling here.
 */
public void internalFrameClosing( InternalFrameEvent e ) {}

public void internalFrameOpened( InternalFrameEvent e ) {}

public void internalFrameIconified( InternalFrameEvent e ) {}

public void internalFrameDeiconified( InternalFrameEvent e ) {}

public void internalFrameActivated( InternalFrameEvent e ) {}

public void internalFrameDeactivated( InternalFrameEvent e ) {}
	//--------------------------------------------------------
						  					  			 	
	
public void runSedimentedData(int index)	  			 	
	{	
		// index 1 up, 2 down, 3 left, 4 right, per the menu items; object picks the map, and for
		// strip letters only the repaint happens.
		switch(object)
		{
			case 'm':{
				gap.SedimentedData(index);
				break;
			}
			case 'c':{	 		
		 		gapcol.SedimentedData(index);
				break;
			}
			case 'r':{		 		
		 		gaprow.SedimentedData(index);
				break;
			}
		}
		repaint();
	}

/**
 * Registered on jTB_point and jTB_info, but item events change nothing here.
 */
public void itemStateChanged(ItemEvent evt){

	}
	// the main eventhandler, listen to the "actionPerformed"
	
public void actionPerformed(ActionEvent evt) {
		// assign the cluster ids
		if( evt.getSource() == jB_cid ) {

			// row clusters
			if( gap.obsRowAt != null ){
				// Turns the main map's row splits into cluster ids; the loops read dRowAt as
				// ascending split positions after mySorting. Positions before the first split get
				// 0, those from split i up to split i+1 get i+1, and those from the last split on
				// get r. With 10 rows and splits {3, 7}, positions 0-2 get 0, 3-6 get 1 and 7-9
				// get 2. Ids are stored by original row index through given_row_ordering.
				int r = gap.obsRowAt.length;
				if( r != 0){
					double[] dRowAt = new double[r];
					for(int j=0; j<r; j++)
						dRowAt[j] = gap.obsRowAt[j];
					new mySorting(dRowAt, false);
					// CID_row is allocated once with gap.no_row entries and reused by later
					// presses.
					if(CID_row == null)
						CID_row	= new int[gap.no_row];
					for(int j = 0; j< (int)dRowAt[0]; j++){
						CID_row[gap.given_row_ordering[j]] = 0;
					}
					for(int i=0; i<r-1; i++){
						for(int j = (int)dRowAt[i]; j<(int)dRowAt[i+1]; j++){
							CID_row[gap.given_row_ordering[j]] = i+1;	
						} // end of j
					}
					for(int j = (int)dRowAt[r-1]; j<gap.no_row; j++){
							CID_row[gap.given_row_ordering[j]] = r;
					}

					Renderer_RowName.set_ordering(gap.given_row_ordering);
					Renderer_RowName.setCID(CID_row);
					gapRowName.setCID(CID_row);

					// r splits make r + 1 clusters.
					printCID(CID_row, r+1,'r');
				}else{
					// Without splits the cluster ids are removed from the renderer and the strip;
					// CID_row itself is kept.
					Renderer_RowName.CID	= null;
					gapRowName.CID			= null;
				}
			} else {
				Renderer_RowName.CID = null;
				gapRowName.CID		 = null;
			}

			// column clusters
			if( gap.obsColAt != null ){
				// Same procedure for columns, with c splits making c + 1 clusters.
				int c = gap.obsColAt.length;
				if( c != 0){
					double[] dColAt = new double[c];
					for(int j=0; j<c; j++)
						dColAt[j]	= gap.obsColAt[j];

					new mySorting(dColAt, false);
					if( CID_col == null)
						CID_col	= new int[gap.no_col];
					for(int j = 0; j<(int)dColAt[0]; j++)
						CID_col[gap.given_col_ordering[j]] = 0;

					for(int i=0; i<c-1; i++){
						for(int j=(int)dColAt[i]; j<(int)dColAt[i+1]; j++)
							CID_col[gap.given_col_ordering[j]] = i+1;
					}

					for(int j = (int)dColAt[c-1]; j<gap.no_col; j++)
						CID_col[gap.given_col_ordering[j]] = c;

					Renderer_ColName.set_ordering(gap.given_col_ordering);
					Renderer_ColName.setCID(CID_col);
					gapColName.setCID(CID_col);

					printCID(CID_col, c+1, 'c');
				}else{
					Renderer_ColName.CID	= null;
					gapColName.CID			= null;
				}
			}else{
				Renderer_ColName.CID	= null; 
				gapColName.CID			= null;
			}
			
			repaint();
		}

		// the row flip box is enabled only for tree-based seriations
		if( evt.getSource() == jCB_GAP_Row_Seriation ){
			// Tree-based seriations enable the flip box for that side; others disable it. The
			// check also runs when FindSimilarPatternPerformed selects Original Order, which
			// disables it.
			String id_string = new String( (String)jCB_GAP_Row_Seriation.getSelectedItem() );
			if( id_string.equals("Average-linkage") || id_string.equals("Centroid-linkage")
				|| id_string.equals("GAP Tree") || id_string.equals("Complete-linkage") 
				|| id_string.equals("Single-linkage")
				)
				jCB_Row_Flip.setEnabled(true);
			else
				jCB_Row_Flip.setEnabled(false);
		} // end of outside if

		// the column flip box is enabled only for tree-based seriations
		if( evt.getSource() == jCB_GAP_Col_Seriation ){
			String id_string = new String( (String)jCB_GAP_Col_Seriation.getSelectedItem() );
			if( id_string.equals("Average-linkage") || id_string.equals("Centroid-linkage")
				|| id_string.equals("GAP Tree") || id_string.equals("Complete-linkage") 
				|| id_string.equals("Single-linkage")
				) {
				jCB_Col_Flip.setEnabled(true);
			}
			else
				jCB_Col_Flip.setEnabled(false);
		}

		// remember the selected row flip index
		if( evt.getSource() == jCB_Row_Flip ) {
			// The flip index is only stored; it takes effect on the next run through
			// GAP_Performed.
			row_flip_id = jCB_Row_Flip.getSelectedIndex();
		} // end of outside outside if

		// remember the selected column flip index
		if( evt.getSource() == jCB_Col_Flip ) {
			col_flip_id = jCB_Col_Flip.getSelectedIndex();
		} // end of outside outside if


		// Sediment items map to directions 1 to 4 for runSedimentedData.
		if(evt.getSource() == item_Sed_up)
			runSedimentedData(1);
		if(evt.getSource() == item_Sed_down)
			runSedimentedData(2);
		if(evt.getSource() == item_Sed_left)
			runSedimentedData(3);
		if(evt.getSource() == item_Sed_right)
			runSedimentedData(4);

		// listening to the Find Similar Pattern button
		if( evt.getSource() == jB_findSimilarPattern) {
			// Non-modal pattern dialog centred on the main window; it receives this frame and the
			// column count.
			FindSimilarPatternDialog fDialog = new FindSimilarPatternDialog(adaptee, this, n_col);
			Dimension fDialogSize			= fDialog.getPreferredSize();
			Dimension frmSize				= adaptee.getSize();
			Point loc						= adaptee.getLocation();
			fDialog.setLocation(	(frmSize.width - fDialogSize.width) / 2 + loc.x,
									(frmSize.height - fDialogSize.height) / 2 + loc.y);
			fDialog.setModal(false);
			fDialog.pack();
			fDialog.setVisible(true);
			fDialog.setResizable(false);
		}
	
		// showRow and showCol add or remove the row / column proximity panel from the desk
		// and lay the frame out again
		if( evt.getSource() == jToggleB_showRow ) {
			// Adding or removing the pane changes what the desk shows; the flag then makes
			// layoutDesk, run through SetBounds, include or drop the square's width.
			if(jToggleB_showRow.isSelected()) {
				isShowRowProximity_id	= 1;
				jP_desk.add(lgaprow);
			} else {
				isShowRowProximity_id	= 0;
				jP_desk.remove(lgaprow);
			}
			jP_desk.revalidate();
			SetBounds setbounds		= new SetBounds(adaptee);
			setbounds.Set();
		} // end of first outside if


		if( evt.getSource() == jToggleB_showCol ) {
			// The column names change alignment with the square: 'l' beside it, 't' above the map,
			// as in GAP_Performed.
			if(jToggleB_showCol.isSelected()) {
				isShowColProximity_id	= 1;
				jP_desk.add(lgapcol);
				gapColName.alignment	= 'l';
			} else {
				isShowColProximity_id	= 0;
				jP_desk.remove(lgapcol);
				gapColName.alignment	= 't';
			}
			jP_desk.revalidate();
			SetBounds setbounds		= new SetBounds(adaptee);
			setbounds.Set();
		} // end of second outside if

		
		// change the color legend bar in the left panel
		if(evt.getSource() == jCB_colorLegend) {
			// Copies the chosen map's spectrum, range, bar values and scale into the legend.
			// Discrete strips show the range as integers; others round to two places, so 3.14159
			// shows as 3.14. A label not listed leaves isRun false and the legend unchanged.
			String id_string	= new String((String)jCB_colorLegend.getSelectedItem());
			
			double dataMax						= 1.0;		// max data, for the value
			double dataMin						= -1.0;		// min data, for the value
			double barValue[]					= null;		// value in the color bar
			int	   length						= 2;		// dim of the array
			int	   ColorSpectrum				= 0;		// color spectrum
			
			int scale_id							= 0;			
			
			boolean isRun						= false;		
			boolean isDiscrete					= false;
			
			// select a specific display
			if(id_string.equals("Raw Data")) {
				ColorSpectrum						= ColorSpectrum_M;
				dataMax								= gap.dataMax;
				dataMin								= gap.dataMin;
				length								= gap.barValue.length;
				barValue							= new double[length];
				System.arraycopy(gap.barValue, 0, barValue,0,length);
				scale_id							= gap.scale_id;	
				isRun								= true;				
			} else if (id_string.equals("Row Proximity")) {
				ColorSpectrum						= ColorSpectrum_R;
				dataMax								= gaprow.dataMax;
				dataMin								= gaprow.dataMin;				
				length								= gaprow.barValue.length;
				barValue							= new double[length];
				System.arraycopy(gaprow.barValue, 0, barValue,0,length);
				scale_id							= gaprow.scale_id;					
				isRun								= true;		
			} else if (id_string.equals("Column Proximity")) {
				ColorSpectrum						= ColorSpectrum_C;
				dataMax								= gapcol.dataMax;
				dataMin								= gapcol.dataMin;				
				length								= gapcol.barValue.length;
				barValue							= new double[length];
				System.arraycopy(gapcol.barValue, 0, barValue,0,length);
				scale_id							= gapcol.scale_id;					
				isRun								= true;						
			} else if (id_string.equals("Ydisc.")) {
				ColorSpectrum						= ColorSpectrum_Yd;
				dataMax								= gapYd.dataMax;
				dataMin								= gapYd.dataMin;	
				length								= gapYd.barValue.length;
				barValue							= new double[length];
				System.arraycopy(gapYd.barValue, 0, barValue,0,length);
				scale_id							= gapYd.scale_id;					
				isRun								= true;						
				isDiscrete							= true;
			} else if (id_string.equals("Yconti.")) {
				ColorSpectrum						= ColorSpectrum_Yc;
				dataMax								= gapYc.dataMax;
				dataMin								= gapYc.dataMin;	
				length								= gapYc.barValue.length;
				barValue							= new double[length];
				System.arraycopy(gapYc.barValue, 0, barValue,0,length);
				scale_id							= gapYc.scale_id;					
				isRun								= true;						
			} else if (id_string.equals("Xdisc.")) {
				ColorSpectrum						= ColorSpectrum_Xd;
				dataMax								= gapXd.dataMax;
				dataMin								= gapXd.dataMin;	
				length								= gapXd.barValue.length;
				barValue							= new double[length];
				System.arraycopy(gapXd.barValue, 0, barValue,0,length);
				scale_id							= gapXd.scale_id;					
				isRun								= true;						
				isDiscrete							= true;
			} else if (id_string.equals("Xconti.")) {
				ColorSpectrum						= ColorSpectrum_Xc;
				dataMax								= gapXc.dataMax;
				dataMin								= gapXc.dataMin;	
				length								= gapXc.barValue.length;
				barValue							= new double[length];
				System.arraycopy(gapXc.barValue, 0, barValue,0,length);
				scale_id							= gapXc.scale_id;					
				isRun								= true;						
			}
			
			if( isRun ) {
				// color_id maps the spectrum index to the color table used by the bar.
				GAPColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum]);
				GAPColorLegend.jP_textValueM.setValues(barValue, length, scale_id);
	
				if(isDiscrete) {
					GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf((int)dataMax));
					GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf((int)dataMin) + " ");
				} else {
					GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf(Math.round(dataMax*100.0)/100.0));
					GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf(Math.round(dataMin*100.0)/100.0) + " ");
				}
				GAPColorLegend.redrawM();
			}
		} // end of outside if

		if(evt.getSource() == jB_removeAll)	{
			// Remove-all clears both sides, as 'm' selects both in removeAllSplits.
			treeObject							= 'm';
			removeAllSplits();
		}

	} // end of the main eventhandler
	// print the Cluster id of rows or columns
	
void printCID(int clusterid[], int no_cluster, char object){
		// Counts members per cluster; every id must be below no_cluster. With ids {0, 1, 1, 2} and
		// no_cluster 3 the sizes print as 0: 1, 1: 2, 2: 1. Ids are listed in original index
		// order.
		int size[] = new int[no_cluster];
		int no_obs = clusterid.length;
		if(object == 'r')
			adaptee.jTextPane_setText("\n Clustering for rows", 3);
		else
			adaptee.jTextPane_setText("\n Clustering for columns", 3);
		adaptee.jTextPane_setText("\n Cluster id:\n",1);
		int i;
		for(i = 0; i< no_obs; i++) {
			adaptee.jTextPane_setText(String.valueOf(clusterid[i]) + "  ", 1);
			size[clusterid[i]]++;
		}
		adaptee.jTextPane_setText("\n Cluster Size:\n", 1);
		for(i = 0; i < no_cluster; i++)
			adaptee.jTextPane_setText(i + ": " + String.valueOf(size[i]) + "  ;", 1);
		adaptee.jTextPane_setText("\n", 1);
	  }
	// clear the row and/or column splits of the displays
	
void removeAllSplits() {
		// treeObject is set by every tree panel event and to 'm' by the remove-all button. 'r'
		// clears row splits in gaprow and gap, 'c' column splits in gapcol and gap, and 'm' or any
		// other value clears both.
		switch (treeObject) {
			case 'c':
				gapcol.ClearRowAt();
				gapcol.ClearColAt();
				gap.ClearColAt();
				break;
	
			case 'm':
				gaprow.ClearRowAt();
				gaprow.ClearColAt();
				gap.ClearRowAt();
						
				gapcol.ClearRowAt();
				gapcol.ClearColAt();
				gap.ClearColAt();
				
				break;
	
			case 'r':
				gaprow.ClearRowAt();
				gaprow.ClearColAt();
				gap.ClearRowAt();
				break;
			
			default:
				gaprow.ClearRowAt();
				gaprow.ClearColAt();
				gap.ClearRowAt();
						
				gapcol.ClearRowAt();
				gapcol.ClearColAt();
				gap.ClearColAt();
			}
			repaint();
	} // end of removeAllSplits()
	// to find the similar pattern
	
public void FindSimilarPatternPerformed(int SimilarMeasure_id, double patternData[] ) {
		
		// Reorders rows by how close each row of gap.origdata is to patternData. Measure 0 is
		// Euclidean distance, so the smallest distance goes first; 1 Kendall's tau, 2 correlation
		// and 3 rank correlation with ties put the largest value first by reversing the ascending
		// sort index. With results {0.2, 0.9, 0.5} for a correlation, the ascending index {0, 2,
		// 1} becomes {1, 2, 0}.
		int ordering[]				= new int[n_row];

		object						= 'r';					// we always focus on the row ordering
		UpdatedOrdering up				= new UpdatedOrdering(adaptee, 8); 
		
		StatMath SM					= new StatMath();
		
		double result[]				= new double[n_row];

		switch(SimilarMeasure_id) {		// to decide which similar index is used to find similar pattern
			case 0:		// Euclidean distance
				result				= SM.L2_distance_vector(patternData, gap.origdata, 
														n_row, n_col, true);
				break;
			case 3:		// rank correlation
				double rankData[][]	= SM.getRankRow_tie(gap.origdata, n_row, n_col);
				double rankpatternData[]
									= SM.getRank_tie(patternData, n_col);
				result				= SM.corr_vector(rankpatternData, rankData, 
														n_row, n_col, false);
				break;
			case 1:
				result				= SM.kendallsTau_vector(patternData, gap.origdata, 
																n_row, n_col);
				break;
			case 2:
				result				= SM.corr_vector(patternData, gap.origdata,
															n_row, n_col, false);
				break;
		} // end of switch

		
		// the Euclidean distance index needs to be sorted increasingly
		// the other three indices should be sorted decreasingly
		if(SimilarMeasure_id != 0) {
			int ordering2[]			= new int[n_row];
			ordering2				= SM.getSortIndex(result, n_row);
			for(int i=0; i<n_row; i++) {
				ordering[i]			= ordering2[n_row-i-1];
			}					// end of for(i..) statement			
		} else {
			ordering				= SM.getSortIndex(result, n_row);
		} // end of bigger if..else statement


		// Code 8 applies the given row order; object was set to 'r' above for that.
		up.setINrow_odering(ordering);
											
		// set the row and column seriation selections to index 8
		jCB_GAP_Row_Seriation.setSelectedIndex(8);
		// Index 8 in the seriation list is Original Order; selecting it in both boxes runs
		// actionPerformed, which disables both flip boxes.
		jCB_GAP_Col_Seriation.setSelectedIndex(8);

	}		// end of FindSimilarPatternPerformed
	
	/*************************************************************************************************
	 * Action that toggles the RGB cube dialog; the dialog is created on first use and centred
	 * on the main frame.
	 ************************************************************************************************/
	
class RGBCube_actionAdapter implements ActionListener {
		/**
		 * Main window, used to create and centre the dialog.
		 */
		CalraVio_2 adaptee;

		RGBCube_actionAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			// Presses alternate: the first shows the dialog, the second only clears the flag
			// without hiding it, the third shows it again.
			if (RGBbutton_click) {
				RGBbutton_click	= false;
			} else {
				
			RGBbutton_click		= true;
				
			if(settingD_rgb != null)
			  settingD_rgb.setVisible(true);
			else {
			  // Created once and centred on the main window; later showings reuse it where it was
			  // left.
			  settingD_rgb = new RGBCube(adaptee);
			  Dimension settingDSize  = settingD_rgb.getPreferredSize();
			  Dimension frmSize		  = adaptee.getSize();
			  Point loc				  = adaptee.getLocation();
  
			  settingD_rgb.setLocation((frmSize.width - settingDSize.width) / 2 + loc.x,
										(frmSize.height - settingDSize.height) / 2 + loc.y);
			  
			  settingD_rgb.setVisible(true);
			}
				
			} // end of else..if statement
		}
	} // end of RGBCube_actionAdapter
/*************************************************************************************************
	 * Action that toggles the star plot dialog; the dialog is created on first use and centred
	 * on the main frame.
	 ************************************************************************************************/
	
class StarPlot_actionAdapter implements ActionListener {
		CalraVio_2 adaptee;

		StarPlot_actionAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			// Same alternation as the RGB cube button.
			if (Starbutton_click) {
				Starbutton_click	= false;
			} else {
				
			Starbutton_click		= true;
				
			if(settingD_star != null)
			  settingD_star.setVisible(true);
			else {
			  // The name-table listeners redraw this dialog once it exists.
			  settingD_star = new StarPlot(adaptee);
			  Dimension settingDSize  =settingD_star.getPreferredSize();
			  Dimension frmSize		  = adaptee.getSize();
			  Point loc				  = adaptee.getLocation();
  
			  settingD_star.setLocation((frmSize.width - settingDSize.width) / 2 + loc.x,
										(frmSize.height - settingDSize.height) / 2 + loc.y);
			  
			  settingD_star.setVisible(true);
			}
				
			} // end of else..if statement
		}
	} // end of StarPlot_actionAdapter
}
