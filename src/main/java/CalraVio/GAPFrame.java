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

/**
 * One internal window that holds all state for a single GAP view: data arrays, orderings, colour
 * settings, displays and menus. It listens to its own controls, tables and frame events.
 */
class GAPFrame extends JInternalFrame implements ActionListener,
    ItemListener, TableModelListener, InternalFrameListener {

  //////////////////////////// Variables////////////

  private static final long serialVersionUID = 1L;
  CalraVio_2 adaptee;

  ////GAP Card
  int DATA_ID;
  /**
   * This value is static, so it is shared by every frame. Assigning it from one frame changes it
   * for all open frames.
   */
  static double missing_value = -1E10;

  ColorLegend GAPColorLegend = null;

  JComboBox jCB_colorLegend;

  final String SEPARATOR = "SEPARATOR";
  int star_mode = 0;
  DragDrawRectangle selectedArea = null; //Selected Area
  /**
   * This stays false until selectedArea has been created and added.
   */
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
   * These stay null until a selection exists, so readers must check for null first.
   */
  int[] RowSelectedIndex = null;
  int[] ColSelectedIndex = null;

  JTable jT_RowName;
  JTable jT_ColName;
  nameTable rowNameTable;
  nameTable colNameTable;

  AttributiveCellRenderer Renderer_RowName;
  AttributiveCellRenderer Renderer_ColName;

  int[] CID_row = null;
  int[] CID_col = null;

  JSplitPane jSplitP_NameTable;

  JSplitPane jSplitP_Variable_ColorLegend;
  Vector<String> v_colorLegend;
  int no_iteration_Row = 0;
  int no_iteration_Col = 0;

  ////////cGAP
  double[][] cGAP_rawdata_color_R;
  double[][] cGAP_rawdata_color_G;
  double[][] cGAP_rawdata_color_B;
  double maxr;
  double maxg;
  double maxb;
  /**
   * This array is fixed at three entries from the start, next to the three separate maxr, maxg and
   * maxb fields.
   */
  double[] maxrgbvalue = new double[3];
  double[][] albxx;
  double[][] albcat;
  int[] hml_avars;
  int[] hml_pvars;
  int[] hml_acat;
  int[] hml_pcat;
  int[] hml_arnk;
  int[] hml_prnk;
  int[] hml_alev;
  int[] hml_plev;
  int[] hml_data;
  int[][] data;
  boolean is_cGAP = false;
  int ntotalcat;
  int[] hml_amaxcat;
  int[] hml_amincat;
  int[] hml_atotalcat;
  int[] hml_amaxcat_temp;
  int hml_maxcat;
  int[] catmap;
  int n_cat;
  int[] cat_list;
  int[][] type_data;
  double[][] cat_list_2;

  ////////// add Color LD
  double[][] othercolor_legend;

  double[][] obj_euc;
  double[][] var_euc;

  ////RGB cube
  RGBCube settingD_rgb = null;

  ////Star
  StarPlot settingD_star = null;

  /**
   * These record whether the RGB cube or star plot button has been pressed. The matching dialog
   * fields above start as null.
   */
  boolean RGBbutton_click = false;
  boolean Starbutton_click = false;

  //for color
  int ColorSpectrum_M = 2; //color spectrum of the main (GAP)
  int ColorSpectrum_R = 0; //color spectrum of row
  int ColorSpectrum_C = 1; //color spectrum of column
  int ColorSpectrum_Yd = 4; //color spectrum of Yd


  int ColorSpectrum_Yc = 3; //color spectrum of Yc


  int ColorSpectrum_Xd = 4; //color spectrum of Xd
  int ColorSpectrum_Xc = 3; //color spectrum of Xc

  /**
   * The ratios start at 1, so nothing is scaled until they are set.
   */
  double pixelRatio_x = 1;
  double pixelRatio_y = 1;
  double pixelRatio_xy = 1;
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
  /**
   * This array is fixed at three entries from the start.
   */
  int gapZoomIndex[] = new int[3];

  double init_ratio;

  JToggleButton jToggleB_showRow;
  JToggleButton jToggleB_showCol;
  /**
   * Both proximity ids start at 1.
   */
  int isShowRowProximity_id = 1;
  int isShowColProximity_id = 1;

  double MaxXd;
  double MaxYd;

  JToggleButton jTB_point;
  JToggleButton jTB_drag;
  JToggleButton jTB_info;

  JToggleButton jTgB_Manual;
  JToggleButton jTgB_removeManual;
  JButton jB_removeAll;

  JToggleButton jTgB_pointTree;
  JToggleButton jTgB_flipTree;
  JToggleButton jTgB_cutTree;
  JButton jB_findSimilarPattern;
  JButton jB_cid;
  JButton jB_rgbcube;
  JButton jB_starplot;


  JLayeredPane lgap;
  JLayeredPane lgaprow;
  JLayeredPane lgapcol;
  boolean isDendrogramRow;
  boolean isDendrogramCol;
  TreePanel TP_Row;
  TreePanel TP_Col;
  Dendrogram DendrogramRow;
  Dendrogram DendrogramCol;
  JLayeredPane lTP_Row;
  JLayeredPane lTP_Col;

  JPopupMenu jPop_Dendrogram = null;

  JMenuItem item_clearSelection;
  JMenuItem item_clearCut;
  JMenuItem item_clearSplits;
  JMenuItem item_randomFlip;
  JMenuItem item_reverseFlip;
  JCheckBoxMenuItem jchk_showSplits;

  char treeObject = 'r';

  int treeXat;
  int treeYat;

  /*popup value panel*/
  TextValue jP_textValueDendrogramRow;
  TextValue jP_textValueDendrogramCol;
  ///////////////////

  //some gap display
  GAPDisplay gap = null;
  GAPDisplay gaprow = null;
  GAPDisplay gapcol = null;
  GAPDisplay gapYc = null;
  GAPDisplay gapYd = null;
  GAPDisplay gapXc = null;
  GAPDisplay gapXd = null;

  GAPDisplay cgap = null;
  GAPDisplay cgapX = null;
  TextDisplay gapRowName;
  TextDisplay gapColName;

  TextDisplay Yd_name;
  TextDisplay Yc_name;
  TextDisplay Xd_name;
  TextDisplay Xc_name;

  BufferedImage GAPimage = null;
  BufferedImage GAProwimage = null;
  BufferedImage GAPcolimage = null;

  //for cGAP
  BufferedImage cGAPimage = null;
  BufferedImage cGAPXimage = null;

  BufferedImage GAPYcimage = null;
  BufferedImage GAPYdimage = null;
  BufferedImage GAPXcimage = null;
  BufferedImage GAPXdimage = null;
  JScrollPane jSP_GAP;

  JPanel jP_desk;

  //// GAP Condition
  int gapMethod_id;
  int Data_id;
  int variable_id = 0;
  int DataType_id;
  String RowMeasure_ids;
  String RowSeriation_ids;
  String ColMeasure_ids;
  String ColSeriation_ids;
  boolean isRowSimilarity = false;
  boolean isColSimilarity = false;

  boolean is_Row;
  boolean is_Col;
  int Row_id;
  int Col_id;
  int Yc_id;
  int Yd_id;
  int Xc_id;
  int Xd_id;


  ////input for profileplot
  int Yc_n_col;
  int Yd_n_col;
  int Xc_n_row;
  int Xd_n_row;

  int model_id;
  JComboBox jCB_model;
  ////right side gap row and column
  JComboBox jCB_GAP_Row_Seriation;
  JComboBox jCB_GAP_Col_Seriation;
  JButton jB_GAP_Update;

  ////Row order array from Euclidea order
  String[] ordered_row_name;
  String[] ordered_col_name;
  int[] current_row_ordering;
  int[] current_col_ordering;

  int[] row_ordering;
  int[] col_ordering;
  ////the order under the ellipse window selection
  int[] Ellipse_row_ordering;
  int[] Ellipse_col_ordering;

  ////Flag for operations on seriation
  boolean isEllipse_row_ordering = false;
  boolean isEllipse_col_ordering = false;

  DataProc DP;

  JToggleButton jTB_row;
  JToggleButton jTB_col;

  Timer timer_row, timer_col;

  int n_row, n_col;
  int nameWidth;
  int start_x, start_y;
  int hspace, vspace, addvspace, addhspace;
  int Y_width = 11;

  boolean setMinRange_id;

  int Nonlinear_id;
  int isomap_id;
  int isomap_k;
  double isomap_e;
  boolean is_3DPlot;
  boolean is_d_isomap;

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
  int Outer_Pre;
  int Outer_Num;
  int Inner_Pre;
  int Inner_Num;
  char object = 'm';

  JMenuItem item_sort_row = null;
  JMenuItem item_sort_col = null;

  int Yat;
  int Xat;

  Vector<String> v_Rowflip = null;
  Vector<String> v_Colflip = null;

  JComboBox jCB_Row_Flip = null;
  JComboBox jCB_Col_Flip = null;

  /**
   * Flip choices start at index 0.
   */
  int row_flip_id = 0;
  int col_flip_id = 0;

  GAPFrame(CalraVio_2 adaptee)
  {
    // The flags make the frame resizable, closable, maximizable and iconifiable, in that order;
    // the title starts empty.
    super("", true, true, true, true);

    this.adaptee = adaptee;
    // The listener is given both the adaptee and this frame, so frame events can reach the owning
    // application as well as this view.
    this.addInternalFrameListener(new myInternalFrameEvent(adaptee, this));

    // These layout values are copied once from the adaptee when the frame is built. Later changes
    // on the adaptee are not seen by this frame.
    nameWidth = adaptee.nameWidth;
    start_x = adaptee.start_x;
    start_y = adaptee.start_y;
    hspace = adaptee.hspace;
    vspace = adaptee.vspace;
    addvspace = adaptee.addvspace;
    addhspace = adaptee.addhspace;
  }

  public DataProc getDP()
  {
      return DP;
  }

  /**
   * These getters return the live field references, not copies. Display fields start as null, so
   * callers get null until the display has been assigned.
   */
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

  /**
   * Each image getter returns null until that image has been assigned.
   */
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

  /**
   * These ids are plain ints, so they read 0 until assigned.
   */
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
   * This only stores the id. It does not change the selection shown in jCB_model.
   */
  public void setModel(int model_id)
  {
      this.model_id = model_id;
  }

}
