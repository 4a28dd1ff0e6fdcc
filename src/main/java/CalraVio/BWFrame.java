/*
 * Shows a set of variable-by-variable matrices for one data table in a single internal frame,
 * built from the table and a per-row group or response vector. BW_Performed builds everything. It
 * runs StatMath, turns each resulting matrix into a GAPDisplay image under an identity ordering,
 * and sizes every panel from the desktop size. It then places the panels by hand on a null-layout
 * panel and adds the name table, color legend, option menu, seriation and flip controls, and a
 * lower-triangle StressData table. actionPerformed later redraws the legend from values the
 * displays computed during BW_Performed, so BW_Performed must run before the legend combo is used.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.TableColumn;

//====================================================================================
class BWFrame extends JInternalFrame implements ActionListener{

	private static final long serialVersionUID = 1L;
//====================================================================================

    CalraVio_2 adaptee;

    /**
     * Indexes into adaptee.color_id choosing the color spectrum per display: R, B, W, sB and sW
     * share index 1, the two strips use 3, RI uses 0, Z and p use 1.
     */
    int ColorSpectrum_RBW = 1;
    int ColorSpectrum_eBW = 3;
    int ColorSpectrum_RI = 0;
    int ColorSpectrum_Z = 1;
    int ColorSpectrum_p = 1;

    /**
     * Added as an ordinary entry of the seriation combo, so it occupies index 4 and shifts every
     * later entry by one.
     */
    final String SEPARATOR = "SEPARATOR";


    /**
     * One display per matrix. gapeB and gapeW are single-column strips, the rest are square matrix
     * views.
     */
    GAPDisplay gapR;
    GAPDisplay gapB;
    GAPDisplay gapW;
    GAPDisplay gapsB;
    GAPDisplay gapsW;
   GAPDisplay gapeB;
    GAPDisplay gapeW;

    GAPDisplay gapRI;
    GAPDisplay gapZ;
    GAPDisplay gapp;

    TextDisplay gapRName;

    /**
     * Backing images filled by makeGAPData at one pixel per cell: no_obs by no_obs for matrices, 1
     * by no_obs for the strips.
     */
    BufferedImage GAPRimage;
    BufferedImage GAPBimage;
    BufferedImage GAPWimage;
    BufferedImage GAPsBimage;
    BufferedImage GAPsWimage;
    BufferedImage GAPeBimage;
    BufferedImage GAPeWimage;

    BufferedImage GAPRIimage;
    BufferedImage GAPZimage;
    BufferedImage GAPpimage;


    JScrollPane jSP_GAP;
    JPanel jP_desk;
    JPanel jP_BW_Option;
    JPanel jP_BW_stat;

    JComboBox   jCB_matrix;
    JComboBox   jCB_BW_Seriation;
    JComboBox   jCB_Flip;

    JComboBox   jCB_colorLegend;

    JLabel jL_R;
    JLabel jL_B;
    JLabel jL_W;
    JLabel jL_RI;
    JLabel jL_Z;
    JLabel jL_p;

   /**
    * Filled in place by StatMath during BW_Performed. The square ones are no_col by no_col, eB and
    * eW have length no_col.
    */
   double[][] R;
    double[][] B;
    double[][] W;
    double[][] sB;
    double[][] sW;
    double[]   eB;
    double[]   eW;
    double[][] RI;
    double[][] Z;
    double[][] p;
    double[]   stress;


    /**
     * Copy of the first no_col entries of Rname taken by BW_Performed.
     */
    String[] name;
    int no_obs;

   /**
    * Starts as the identity ordering 0..no_obs-1. It is a separate array from the one the displays
    * were given.
    */
   int[] current_ordering;

    /**
     * Returns the live array, so callers that write to it change what this frame holds.
     */
    public double[][] getR(){
	return R;
    }
   public GAPDisplay getgapR(){
	return gapR;
    }
    public GAPDisplay getgapB(){
	return gapB;
    }
    public GAPDisplay getgapW(){
	return gapW;
    }
    public GAPDisplay getgapsB(){
	return gapsB;
    }
    public GAPDisplay getgapsW(){
	return gapsW;
    }

    public GAPDisplay getgapeB(){
	return gapeB;
    }
    public GAPDisplay getgapeW(){
	return gapeW;
    }


    public GAPDisplay getgapRI(){
	return gapRI;
    }
    public GAPDisplay getgapZ(){
	return gapZ;
    }
    public GAPDisplay getgapp(){
	return gapp;
    }

    public BufferedImage getGAPRimage(){
	return GAPRimage;
    }
    public BufferedImage getGAPBimage(){
	return GAPBimage;
    }
    public BufferedImage getGAPWimage(){
	return GAPWimage;
    }
    public BufferedImage getGAPsBimage(){
	return GAPsBimage;
    }
    public BufferedImage getGAPsWimage(){
	return GAPsWimage;
    }
    public BufferedImage getGAPeBimage(){
	return GAPeBimage;
    }
    public BufferedImage getGAPeWimage(){
	return GAPeWimage;
    }
    public BufferedImage getGAPRIimage(){
	return GAPRIimage;
    }
    public BufferedImage getGAPZimage(){
	return GAPZimage;
    }
    public BufferedImage getGAPpimage(){
	return GAPpimage;
    }

    /**
     * Returns the null-layout panel whose children are positioned by setBounds in BW_Performed.
     */
    public JPanel getjP_desk(){
	return jP_desk;
    }
    public TextDisplay getgapRName(){
	return gapRName;
    }

    /**
     * Pixel layout constants. Every setBounds call and the preferred desk size are sums of these
     * and the display sizes.
     */
    int start_x = 20;
    int start_y = 20;
    int hspace = 10;
    int vspace = 10;
    int Y_width = 20;
    int nameWidth = 160;


    /**
     * Stored from BW_Performed's argument. The code shown here does not read it.
     */
    char Row_or_Col;


    //----------------------------------------------------------------------
    BWFrame(CalraVio_2 adaptee){
	// Empty title, with the frame resizable, closable, maximizable and iconifiable.
	super("",true,true,true,true);

	// Kept so listeners, legends and displays created later can reach the main window's color
	// table, desktop and text pane.
	this.adaptee = adaptee;

//----------------------------------------------------------------------
	this.addInternalFrameListener(new myInternalFrameEvent(adaptee,this));

   }
//------------------------------------------------------------------------

  ButtonGroup BG_BW;
    /**
     * Its click is forwarded to BWUpdated_actionAdapter, which receives the main window rather
     * than this frame.
     */
    JButton jB_BW_Update;

    /**
     * Selects the computation in BW_Performed: 1 runs RBW with integer group labels, 2 runs
     * Partial_RBW with the raw Y values. It also picks the B/W or M/E labels.
     */
    int Method_id=1;


   //------------------------------------------------------------------------------------------
    nameTable colNameTable;
    JTable jT_ColName;
  JLabel jL_ColNo;


    /**
     * Survives repeated calls of BW_Performed. Only its first element is reset to 0 each time.
     */
    SelectionBar Xselection1=null;
     int[] ColSelectedIndex;

    /**
     * Legend panel whose bar, value labels and min/max texts are rewritten by the
     * updateBWColorLegend_* methods.
     */
    ColorLegend BWColorLegend;


//=====================================================================================
public void BW_Performed(char Row_or_Col,double[][] data, int no_row, int no_col, double[] Y_data, int no_obs, int no_group, String[] Rname,int Method_id,String DataName){
//=====================================================================================

	this.Method_id = Method_id;
//----------------------------------------------------------------------

	this.no_obs = no_obs;

	// No work happens before the timer and statistics objects are created, so a call only stores
	// these inputs first.
	this.Row_or_Col = Row_or_Col;

//----------------------------------------------------------------------

	int delay = 500;//milliseconds
	// Fires every 500 ms once started. It reports to the same adapter type as the Start toggle
	// button, and BW_Performed never starts it.
	timer = new Timer( delay, new jTB_BW_timer_actionAdapter(adaptee));
//----------------------------------------------------------------------

	DataProc DP = new DataProc();
	DP.setRowCol(no_row,no_col);

//----------------------------------------------------------------------
	StatMath SM_obj = new StatMath();
	// StatMath needs the table's shape set before RBW, Partial_RBW or Stress is called.
	SM_obj.setRowCol(no_row,no_col);


	// Every output array is allocated fresh here, so the results of a previous call are replaced,
	// not reused.
	R = new double[no_col][no_col];
	B = new double[no_col][no_col];
	W = new double[no_col][no_col];
	sB = new double[no_col][no_col];
	sW = new double[no_col][no_col];
	eB = new double[no_col];
	eW = new double[no_col];
        RI = new double[no_col][no_col];
        Z = new double[no_col][no_col];
        p = new double[no_col][no_col];
	stress = new double[5];
	name = new String[no_col];

	int i;
	for(i=0;i<no_col;i++){
	    // Reads no_col names, so Rname must hold at least no_col entries.
	    name[i] = Rname[i];
	}

	int[] d_Y_data = new int[no_row];

       jL_R = new JLabel("Total Correlation (R)");
       jL_RI = new JLabel("Intraclass Correlation (RI)");
       jL_Z = new JLabel("Z Score (Z)");
       jL_p = new JLabel("p-values (p)");

	// Method_id 1 and 2 are the two cases handled; each assigns the B and W labels and fills the
	// result arrays.
	switch(Method_id){
	case 1:
      	    jL_B = new JLabel("Between-group Correlation (B)");
            jL_W = new JLabel("With-group Correlation (W)");

	    for(i=0;i<no_row;i++){
		// The cast truncates toward zero, so a Y value of 2.7 becomes group 2 and -0.5 becomes 0.
		// Group labels are expected as whole numbers.
		d_Y_data[i] = (int)Y_data[i];
	    }

	    try{
		// RBW writes its results into the arrays passed in, so they must already be allocated at
		// no_col size.
		SM_obj.RBW(data,no_row,no_col,d_Y_data,no_group,R,B,W,sB,sW,eB,eW,RI,Z,p);
	    }catch(IllegalArgumentException e) {
		System.out.println("illegal Error");
	    }catch (IOException e){
		System.out.println("IO Error");
     	    }catch (Exception e){
		System.out.println("IO Error");
     	    }

	    break;
	case 2:
      	    jL_B = new JLabel("Model (M)");
            jL_W = new JLabel("Residual (E)");

	    // Uses Y_data unconverted, as a numeric response rather than group labels.
	    SM_obj.Partial_RBW(data,no_row,no_col,Y_data,R,B,W,sB,sW,eB,eW,RI,Z,p);

	    break;
	}

        jL_R.setBackground(Color.white);
        jL_B.setBackground(Color.white);
        jL_W.setBackground(Color.white);
	jL_RI.setBackground(Color.white);
	jL_Z.setBackground(Color.white);
	jL_p.setBackground(Color.white);

	// Computed from R and B only, replacing the 5-element array allocated above.
	stress = SM_obj.Stress(R,B,no_col);

//-------------------------------------------------------------------------------
	
	int[] col_ordering = new int[no_obs];
	// Identity ordering shared by all displays and the name table. Its length no_obs also fixes
	// each image's size.
	for(i=0;i<no_obs;i++){
	    col_ordering[i] = i;
	}

//------------------------------------------------------------------------------------------
	gapR = new GAPDisplay(true);


        gapR.addBox = true;


	// The same ordering is used for rows and columns, so each matrix is drawn symmetric in layout.
	gapR.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPRimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	// The last argument differs per display (1 here, 12 for strips, 3 for Z and p) and is passed
	// through unchanged.
	gapR.makeGAPData(R,no_obs,no_obs,adaptee.color_id[ColorSpectrum_RBW],1,GAPRimage);

	// The largest square that fits the desktop after margins. For a 1000 by 800 desktop it is
	// min(1000-20-10-10, 800-20-10-10) = min(960, 760) = 760.
	int height = Math.min(adaptee.desk.getWidth() - start_x - hspace -hspace, adaptee.desk.getHeight() - start_y - vspace - vspace); 

	// Leaves room for seven Y_width label bands, then fits two stacked matrix heights and three
	// vertical gaps in the rest. With height 760 and init_width 100, ratio = (760-140)/(200+30) ≈
	// 2.70.
	double ratio = (double)(height-7*Y_width)/(2*gapR.init_width+3*vspace);
	// Truncated to whole pixels. With init_width 100 and ratio 2.70 this gives r_width 269. The
	// other square displays copy this size.
	gapR.r_width = (int)(gapR.init_width * ratio);
	gapR.r_height = (int)(gapR.init_height * ratio);


//------------------------------------------------------------------------------------------
	gapB = new GAPDisplay(true);

        gapB.addBox = true;

	gapB.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPBimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapB.makeGAPData(B,no_obs,no_obs,adaptee.color_id[ColorSpectrum_RBW],1,GAPBimage);

	// B is made square with side equal to R's height.
	gapB.r_width = gapR.r_height;
	gapB.r_height = gapB.r_width;
//------------------------------------------------------------------------------------------
	gapW = new GAPDisplay(true);

        gapW.addBox = true;

	gapW.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPWimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapW.makeGAPData(W,no_obs,no_obs,adaptee.color_id[ColorSpectrum_RBW],1,GAPWimage);

	gapW.r_width = gapR.r_width;
	gapW.r_height = gapW.r_width;

//------------------------------------------------------------------------------------------
	gapsB = new GAPDisplay(true);

        gapsB.addBox = true;

       	gapsB.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPsBimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapsB.makeGAPData(sB,no_obs,no_obs,adaptee.color_id[ColorSpectrum_RBW],1,GAPsBimage);

	gapsB.r_width = gapR.r_height;
	gapsB.r_height = gapsB.r_width;
//------------------------------------------------------------------------------------------
	gapsW = new GAPDisplay(true);

        gapsW.addBox = true;
	gapsW.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPsWimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapsW.makeGAPData(sW,no_obs,no_obs,adaptee.color_id[ColorSpectrum_RBW],1,GAPsWimage);

	gapsW.r_width = gapR.r_width;
	gapsW.r_height = gapsW.r_width;

//-----------------------------------------------------------------------------------------------
	gapeB = new GAPDisplay();
        gapeB.addBox = true;


	// A single column ordered by the same identity ordering as the matrices, so each strip cell
	// lines up with a matrix row.
	gapeB.givenOrderingXY(col_ordering,no_obs,1,true);

	GAPeBimage = new BufferedImage(1,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapeB.makeGAPData(eB,no_obs,1,adaptee.color_id[ColorSpectrum_eBW],12,GAPeBimage);

	// Fixed 7 px wide. Its height follows B (and W for gapeW) so the strip cells align with that
	// matrix's rows.
	gapeB.r_width = 7;
	gapeB.r_height = gapB.r_height;

//-----------------------------------------------------------------------------------------------
	gapeW = new GAPDisplay();
        gapeW.addBox = true;


	gapeW.givenOrderingXY(col_ordering,no_obs,1,true);

	GAPeWimage = new BufferedImage(1,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapeW.makeGAPData(eW,no_obs,1,adaptee.color_id[ColorSpectrum_eBW],12,GAPeWimage);

	gapeW.r_width = 7;
	gapeW.r_height = gapW.r_height;

//------------------------------------------------------------------------------------------
	gapRI = new GAPDisplay(true);

	gapRI.addBox = true;

	gapRI.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPRIimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapRI.makeGAPData(RI,no_obs,no_obs,adaptee.color_id[ColorSpectrum_RI],1,GAPRIimage);

	gapRI.r_width = gapR.r_width;
	gapRI.r_height = gapRI.r_width;


//------------------------------------------------------------------------------------------
	gapZ = new GAPDisplay(true);

	gapZ.addBox = true;

	gapZ.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPZimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapZ.makeGAPData(Z,no_obs,no_obs,adaptee.color_id[ColorSpectrum_Z],3,GAPZimage);

	gapZ.r_width = gapR.r_width;
	gapZ.r_height = gapZ.r_width;

//------------------------------------------------------------------------------------------
	gapp = new GAPDisplay(true);

	gapp.addBox = true;

	gapp.givenOrdering(col_ordering,no_obs,col_ordering,no_obs);

	GAPpimage = new BufferedImage(no_obs,no_obs,BufferedImage.TYPE_INT_RGB);
	
	gapp.makeGAPData(p,no_obs,no_obs,adaptee.color_id[ColorSpectrum_p],3,GAPpimage);

	gapp.r_width = gapR.r_width;
	gapp.r_height = gapp.r_width;

//-------------------------------------------------------------------
	adaptee.jTextPane_setText("\n Ending BW-GAP Analysis 1...GAPW",1);
//-------------------------------------------------------------------


	gapRName = new TextDisplay('r');
	// The name display needs the main window before names and selections are set.
	gapRName.setAdaptee(adaptee);

	gapRName.givenOrdering(col_ordering,no_obs);
	// Font size is the row height minus one, capped at 18. With r_height 269 and 20 names,
	// 269/20-1 = 12. With 5 names, 52 is capped to 18. Integer division means no_obs must be
	// positive.
	if(gapR.r_height/no_obs-1 > 18){
	    gapRName.setFontSize(18);
	}else{
	    gapRName.setFontSize(gapR.r_height/no_obs-1);
	}
	gapRName.setNameWidth(nameWidth);
	// Pixels per row, so each name lines up with its matrix row. 269/20 gives 13.
	gapRName.setNameRatio(gapR.r_height/no_obs);

      	gapRName.setName(Rname,no_obs);

//--------------------------------------------------------------------------------------
	current_ordering = new int[no_obs]; 
	// A copy, so later changes to current_ordering do not alter the array the displays hold.
	System.arraycopy(col_ordering,0,current_ordering,0,no_obs); 

//*************************************************************************************************************
//    add column names
//*************************************************************************************************************
	jL_ColNo = new JLabel("0");
	// Shows the number of selected names and starts at 0.
	jL_ColNo.setPreferredSize(new Dimension(15,13));
	jL_ColNo.setToolTipText("#selections");

	// The icon is looked up relative to CalraVio_2's package.
	URL im_disselect = CalraVio_2.class.getResource("images/disselect.gif");
	JButton jB_ColRemove = new JButton(new ImageIcon(im_disselect));
	jB_ColRemove.setPreferredSize(new Dimension(18,16));
	// Clears both the table selection and the selection in the name display beside the matrices.
	jB_ColRemove.addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent evt) {
		jT_ColName.clearSelection();
		gapRName.removeSelection();
	    }
	});

	JToolBar jTbar_ColName = new JToolBar();
	jTbar_ColName.setFloatable(false);
	jTbar_ColName.add(jL_ColNo);
	jTbar_ColName.add(jB_ColRemove);

	colNameTable = new nameTable();
	// The 'c' flag and the identity ordering make the table list the no_col names in data order.
	colNameTable.setData(col_ordering,Rname,no_col,'c');
	// Cells are display-only; editing is refused for every cell.
	jT_ColName = new JTable(colNameTable){
	    public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	    }
	};

        jT_ColName.setSelectionForeground( Color.red );

	jT_ColName.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	// Rows can be picked in any combination, while whole columns cannot be selected.
	jT_ColName.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	jT_ColName.setColumnSelectionAllowed(false);
	jT_ColName.setRowSelectionAllowed(true); 

	JScrollPane jScP_ColName = new JScrollPane(jT_ColName);
	jScP_ColName.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	jScP_ColName.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);


	JPanel jP_ColName = new JPanel();
	jP_ColName.setBorder(BorderFactory.createEmptyBorder());
	jP_ColName.setLayout(new BoxLayout(jP_ColName,BoxLayout.Y_AXIS));
	jP_ColName.add(jTbar_ColName);
	jP_ColName.add(jScP_ColName);


//---------------------------------------------------------------------
//        Add column selection
//---------------------------------------------------------------------

        if(ColSelectedIndex == null){
     	    // Allocated only on the first call, then kept across calls.
     	    ColSelectedIndex = new int[1];
        }
        ColSelectedIndex[0] = 0;


        Xselection1 = new SelectionBar();
        Xselection1.r_height = gapR.r_height;
        Xselection1.r_width = 10;
        // Builds the bar from one selected index over no_col positions, with the height matched to
        // R.
        Xselection1.makeBarData(ColSelectedIndex,ColSelectedIndex.length,no_col,true);
        // Gives the bar the name table it works with.
        Xselection1.saveID(jT_ColName);


	jT_ColName.getSelectionModel();
	
  	// Keeps the two columns fixed so the widths set below are not lost if the model reports a
  	// structure change.
  	jT_ColName.setAutoCreateColumnsFromModel(false);

  	TableColumn Colc_id = jT_ColName.getColumnModel().getColumn(0);
  	TableColumn Colc_name = jT_ColName.getColumnModel().getColumn(1);

	Colc_id.setPreferredWidth(40);
	Colc_name.setPreferredWidth(100);


//*************************************************************************************************************
//    add color legend
//*************************************************************************************************************

       	Vector<String> v_colorLegend =new Vector<String>();

	// Entry order R, B/M, W/E, RI, Z, p. The RBW legend update relies on indexes 1 and 2 being the
	// B and W slots.
	v_colorLegend.addElement("Correlation (R)");
	switch(Method_id){
	case 1:
	    v_colorLegend.addElement("Between (B)");
	    v_colorLegend.addElement("Within (W)");
	    break;
	case 2:
	    v_colorLegend.addElement("Model (M)");
	    v_colorLegend.addElement("Residual (E)");
	    break;
	}
	v_colorLegend.addElement("Interclass (RI)");
	v_colorLegend.addElement("Z score (Z)");
	v_colorLegend.addElement("p-value (p)");

	// Its labels must match the strings tested in actionPerformed, or a choice redraws nothing.
	jCB_colorLegend = new JComboBox<String>(v_colorLegend);


	jCB_colorLegend.setBackground(Color.white);

        jCB_colorLegend.setBorder(BorderFactory.createEtchedBorder());

        jCB_colorLegend.setSelectedIndex(0);
        jCB_colorLegend.setPreferredSize(new Dimension(100,23));

        // Registered after setSelectedIndex(0), so setting up the initial selection does not
        // trigger a legend redraw.
        jCB_colorLegend.addActionListener(this);
	

	BWColorLegend = new ColorLegend(adaptee);

	// Starts on entry 0, matching the combo's initial "Correlation (R)" selection.
	BWColorLegend.setObject(0);

	// Hands this frame to the legend so it can work from the displays built above.
	BWColorLegend.runBW(this);


	JPanel jP_colorLegend = new JPanel();
	jP_colorLegend.setLayout(new BorderLayout());

	jP_colorLegend.add(jCB_colorLegend,BorderLayout.NORTH);
	jP_colorLegend.add(BWColorLegend,BorderLayout.CENTER);


//-------------------------------------------------------------------

        gapRName.setBounds(start_x,start_y,gapRName.NameWidth,gapR.r_height);

        // The R label sits right of the name column. With NameWidth 160 its x is 20+160+10 = 190.
        jL_R.setBounds(start_x+gapRName.NameWidth+hspace,start_y,gapR.r_width,20);

        // Matrix panels start Y_width below their labels. Every x in this block adds widths and
        // gaps left to right.
        gapR.setBounds(start_x+gapRName.NameWidth+hspace,start_y+Y_width,gapR.r_width,gapR.r_height);
        // The eB strip sits one gap right of R. With r_width 269 that is x = 190+269+10 = 469.
        gapeB.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace,start_y+Y_width,gapeB.r_width,gapeB.r_height);

        // B's label begins a full gap after the eB strip: 469+7+10 = 486 in the running example.
        jL_B.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace,start_y,gapR.r_width,20);

	// The B matrix starts half a gap after the strip (x = 481), so it sits slightly left of its
	// label.
	gapB.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace/2,start_y+Y_width,gapB.r_width,gapB.r_height);
	
	// The eW strip follows B in the same pattern as eB follows R.
	gapeW.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace+gapB.r_width+hspace,start_y+Y_width,gapeW.r_width,gapeW.r_height);

        jL_W.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace+gapB.r_width+hspace+gapeW.r_width+hspace,start_y,gapR.r_width,20);


	// W, like B, begins half a gap after its strip.
	gapW.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace+gapB.r_width+hspace+gapeW.r_width+hspace/2,start_y+Y_width,gapW.r_width,gapW.r_height);
	
	// Placed at B's label x with B's size.
	gapsB.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace,start_y+Y_width,gapB.r_width,gapB.r_height);
	gapsW.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace+gapB.r_width+hspace+gapeW.r_width+hspace,start_y+Y_width,gapW.r_width,gapW.r_height);

	// Second row: starts below R's height, two vertical gaps and the label band. With r_height 269
	// its y is 20+269+20+20 = 329.
	jL_RI.setBounds(start_x+gapRName.NameWidth+hspace,start_y+gapR.r_height+2*vspace+Y_width,gapR.r_width,20);
	// RI sits under R, 20 px below its label.
	gapRI.setBounds(start_x+gapRName.NameWidth+hspace,start_y+gapR.r_height+2*vspace+Y_width+20,gapRI.r_width,gapRI.r_height);

	// Z shares the x of B's label, so the second row's columns line up with the first.
	jL_Z.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace,start_y+gapR.r_height+2*vspace+Y_width,gapR.r_width,20);
	gapZ.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace,start_y+gapR.r_height+2*vspace+Y_width+20,gapZ.r_width,gapZ.r_height);

	// p shares the x of W's label, directly below the W column.
	jL_p.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace+gapB.r_width+hspace+gapeW.r_width+hspace,start_y+gapR.r_height+2*vspace+Y_width,gapR.r_width,20);
	gapp.setBounds(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace+gapB.r_width+hspace+gapeW.r_width+hspace,start_y+gapR.r_height+2*vspace+Y_width+20,gapp.r_width,gapp.r_height);

//-------------------------------------------------------------------
        gapR.addMouseListener(new BW_mouseAdapter(adaptee, this,'R'));
        // Each display gets its own adapter instances, and the char tells the adapter which matrix
        // was clicked or dragged.
        gapR.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'R'));

        gapB.addMouseListener(new BW_mouseAdapter(adaptee, this,'B'));
        gapB.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'B'));

        gapW.addMouseListener(new BW_mouseAdapter(adaptee, this,'W'));
        gapW.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'W'));

        // Lower-case tags separate sB and sW from B and W.
        gapsB.addMouseListener(new BW_mouseAdapter(adaptee, this,'b'));
        gapsB.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'b'));

        gapsW.addMouseListener(new BW_mouseAdapter(adaptee, this,'w'));
        gapsW.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'w'));
//---------------------------------------------------------------------------

        gapRI.addMouseListener(new BW_mouseAdapter(adaptee, this,'I'));
        gapRI.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'I'));

        gapZ.addMouseListener(new BW_mouseAdapter(adaptee, this,'Z'));
        gapZ.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'Z'));

        gapp.addMouseListener(new BW_mouseAdapter(adaptee, this,'p'));
        gapp.addMouseMotionListener(new BW_mouseAdapter(adaptee, this,'p'));
//-------------

	JMenu jM_Option = new JMenu("Option");

	// The menu items are also stored in fields so listeners and other code can read their state.
	jM_Option.add(jChk_std = new JCheckBoxMenuItem("Standardize"));
	jM_Option.add(jChk_plot = new JCheckBoxMenuItem("Plots"));
	jM_Option.add(jChk_report = new JCheckBoxMenuItem("report"));
	
	jChk_std.setToolTipText("Standardize");
	// Toggling Standardize goes to a data adapter, and toggling Plots to a plot adapter. Both
	// receive this frame.
	jChk_std.addItemListener(new jChB_BW_Data_itemAdapter(adaptee,this));
	jChk_plot.addItemListener(new jChB_BW_Plot_itemAdapter(adaptee,this));

	//----------------------------------
	
	Vector<String> v_matrix =new Vector<String>();

	// Same labels and order as the legend combo, chosen from Method_id the same way.
	v_matrix.addElement("Correlation (R)");
	switch(Method_id){
	case 1:
	    v_matrix.addElement("Between (B)");
	    v_matrix.addElement("Within (W)");
	    break;
	case 2:
	    v_matrix.addElement("Model (M)");
	    v_matrix.addElement("Residual (E)");
	    break;
	}
	v_matrix.addElement("Interclass (RI)");
	v_matrix.addElement("Z score (Z)");
	v_matrix.addElement("p-value (p)");

	jCB_matrix = new JComboBox<String>(v_matrix);

	
	jCB_matrix.setBackground(Color.white);

        jCB_matrix.setBorder(BorderFactory.createEtchedBorder());

        // Defaults to the R matrix.
        jCB_matrix.setSelectedIndex(0);
        jCB_matrix.setPreferredSize(new Dimension(150,23));

	//----------------------
	Vector<String> v_Seriation =new Vector<String>();
	// Index 0, average linkage, is the default set below.
	v_Seriation.addElement("Average-linkage");
	v_Seriation.addElement("Centroid-linkage");
	v_Seriation.addElement("Complete-linkage");
	v_Seriation.addElement("Single-linkage");
	// The entries after this one sit at indexes 5 to 8.
	v_Seriation.addElement(SEPARATOR);
	v_Seriation.addElement("Ellipse Sorting");
	v_Seriation.addElement("Original Order");
	v_Seriation.addElement("External");
	v_Seriation.addElement("Customized");


	jCB_BW_Seriation = new JComboBox<String>(v_Seriation);

	
	jCB_BW_Seriation.setBackground(Color.white);


        jCB_BW_Seriation.setSelectedIndex(0);
        jCB_BW_Seriation.setPreferredSize(new Dimension(150,23));
	// A custom renderer is installed for this list, which includes the SEPARATOR entry.
	jCB_BW_Seriation.setRenderer(new ComboBoxRenderer());


	//----------------------
	Vector<String> v_flip =new Vector<String>();

	// Index 0, no flip, is selected by default.
	v_flip.add("Flip: None");
	v_flip.add("Flip: Uncle");
	v_flip.add("Flip: GrandPa");
	v_flip.add("External Reference");

	jCB_Flip = new JComboBox<String>(v_flip);
	jCB_Flip.setSelectedIndex(0);
	jCB_Flip.setBackground(Color.white);
        jCB_Flip.setPreferredSize(new Dimension(100,23));
	//----------------------
        URL im_update = CalraVio_2.class.getResource("images/update.gif");
        // The button's image is loaded from the same package folder as the other icons.
        jB_BW_Update = new JButton(new ImageIcon(im_update));
        jB_BW_Update.setPreferredSize(new Dimension(47,23));
	jB_BW_Update.addActionListener(new BWUpdated_actionAdapter(adaptee));
	//----------------------
        URL im_timer = CalraVio_2.class.getResource("images/timer.gif");
        // This toggle's clicks go to its own instance of the same adapter type the timer uses.
        jTB_start = new JToggleButton("Start",new ImageIcon(im_timer));
	jTB_start.addActionListener(new jTB_BW_timer_actionAdapter(adaptee));
	JPanel jP_Start = new JPanel(new GridLayout(2,1,0,0));
        jP_Start.setBorder(BorderFactory.createEtchedBorder());
	jP_Start.add(jTB_start);



     	JMenuBar jP_BWMenuBar = new JMenuBar();

	// The menu bar holds both the Option menu and a panel of controls, so all controls sit at the
	// top of the frame.
	setJMenuBar(jP_BWMenuBar);
      	jP_BWMenuBar.add(jM_Option);

	JPanel jP_BW = new JPanel();
	jP_BW.setLayout(new FlowLayout(FlowLayout.LEFT));//flow layout: left
	jP_BW.add(jCB_matrix);
	jP_BW.add(jCB_BW_Seriation);
	jP_BW.add(jCB_Flip);
	jP_BW.add(jB_BW_Update);
	jP_BW.add(jP_Start);

      	jP_BWMenuBar.add(jP_BW);



	jP_desk = new JPanel();
        // With no layout manager, the setBounds calls above fully decide where each child appears.
        jP_desk.setLayout(null);

        // Only the children added here are shown on the desk.
        jP_desk.add(gapRName);

        jP_desk.add(gapR);
        jP_desk.add(gapB);
        jP_desk.add(gapW);

	jP_desk.add(gapZ);
	jP_desk.add(gapRI);
	jP_desk.add(gapp);

        jP_desk.add(jL_R);
        jP_desk.add(jL_B);
        jP_desk.add(jL_W);
	jP_desk.add(jL_Z);
	jP_desk.add(jL_RI);
	jP_desk.add(jL_p);


        // The strips are added last.
        jP_desk.add(gapeB);
	jP_desk.add(gapeW);

        jP_desk.setBackground(Color.white);

	// Width sums the name column, R, both strips, B, W and their gaps, plus 8*hspace of slack.
	// Height covers both matrix rows, the label bands and one trailing gap.
	jP_desk.setPreferredSize(new Dimension(start_x+gapRName.NameWidth+hspace+gapR.r_width+hspace+gapeB.r_width+hspace+gapB.r_width+hspace+gapeW.r_width+hspace+gapW.r_width+8*hspace,start_y+gapR.r_height+2*vspace+Y_width+20+gapRI.r_height+vspace));
      	// Content taller than the view scrolls vertically; horizontally it is clipped because that
      	// scroll bar is disabled.
      	jSP_GAP = new JScrollPane(jP_desk);

        jSP_GAP.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jSP_GAP.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	jSP_GAP.setBackground(Color.white);

//-----------------------------------------

	JPanel jP_Variable_ColorLegend =  new JPanel();

	// The name table takes the free space and the legend sits below it.
	jP_Variable_ColorLegend.setLayout(new BorderLayout());
	jP_Variable_ColorLegend.add(jP_ColName,BorderLayout.CENTER);
	jP_Variable_ColorLegend.add(jP_colorLegend,BorderLayout.SOUTH);

	// Read before the content pane is filled, so it reflects the frame's preferred size at this
	// point.
	Dimension thisSize = getPreferredSize();

	Dimension legendSize = jP_colorLegend.getPreferredSize();

	// The side panel is 20 px wider than the legend needs.
	jP_Variable_ColorLegend.setPreferredSize(new Dimension(legendSize.width+20,thisSize.height));

      	// "West" is the BorderLayout.WEST constraint string for the content pane.
      	this.getContentPane().add(jP_Variable_ColorLegend,"West");



//-----------------------------------------
      	this.getContentPane().add(jSP_GAP,"Center");
//-----------------------------------------

	int count = 0;

	// one row per lower-triangle cell (diagonal included) of R, B, W, sB and sW
	SD_row = (no_obs+1)*(no_obs)/2;
	// Five columns: R, B, W, sB and sW, in that order.
	SD_col = 5;
	StressData = new double[SD_row][SD_col];


	// Rows run row-major through the lower triangle. For no_obs 3 the six rows hold cells (0,0),
	// (1,0), (1,1), (2,0), (2,1), (2,2). i runs to no_obs while the matrices have no_col rows, so
	// no_obs cannot exceed no_col.
	for ( i = 0; i < no_obs; i++) {
	    for ( int j = 0; j < i+1; j++) {

		StressData[count][0] = R[i][j];
		StressData[count][1] = B[i][j];
		StressData[count][2] = W[i][j];
		StressData[count][3] = sB[i][j];
		StressData[count][4] = sW[i][j];
		count++;
	    }
	}

    }
//--------------------------------------------------------------------
   double[][]   StressData;
   /**
    * Row and column counts of StressData, set together with it.
    */
   int SD_row;
   int SD_col;

   JToggleButton jTB_start;
   /**
    * Created in BW_Performed with a 500 ms delay. It stays null until then.
    */
   Timer timer;

    JCheckBoxMenuItem jChk_std;
    JCheckBoxMenuItem jChk_plot;
    JCheckBoxMenuItem jChk_report;

 //========================================================================

        public void actionPerformed(ActionEvent e){
            // Only events from the legend combo are handled; any other source is ignored.
            if(e.getSource() == jCB_colorLegend){
                // All five matrix choices labelled R, B, W, M and E share the RBW legend. RI, Z
                // and p each have their own.
                String id_string = new String((String)jCB_colorLegend.getSelectedItem());

                //--------------------------------------------------------------------
                if(id_string.equals("Correlation (R)")){
                    //--------------------
                    updateBWColorLegend_RBW();
                    //--------------------
                }else if(id_string.equals("Between (B)")){
                    //--------------------
                    updateBWColorLegend_RBW();
                    //--------------------
                }else if(id_string.equals("Within (W)")){
                    //--------------------
                    updateBWColorLegend_RBW();
                    //--------------------
                }else if(id_string.equals("Model (M)")){
                    //--------------------
                    updateBWColorLegend_RBW();
                    //--------------------
                }else if(id_string.equals("Residual (E)")){
                    //--------------------
                    updateBWColorLegend_RBW();
                    //--------------------
                }else if(id_string.equals("Interclass (RI)")){
                    //--------------------
                    updateBWColorLegend_RI();
                    //--------------------
                }else if(id_string.equals("Z score (Z)")){
                    //--------------------
                    updateBWColorLegend_Z();
                    //--------------------
                }else if(id_string.equals("p-value (p)")){
                    //--------------------
                    updateBWColorLegend_p();
                    //--------------------
                }
            }
        }


        //======================================================================
        public void updateBWColorLegend_RBW(){
            //======================================================================

            BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_RBW]);
	       // R shows gapR's bar values and range, B and M gapB's, W and E gapW's (Standardize
	       // rescales B and W). Values are rounded to two decimals, so 0.87654 shows as 0.88.
	       GAPDisplay gapRBW = jCB_colorLegend.getSelectedIndex() == 1 ? gapB : jCB_colorLegend.getSelectedIndex() == 2 ? gapW : gapR;
	       // Rewrites the legend's value labels from the chosen display's bar values and scale,
	       // then its min and max texts.
	       BWColorLegend.jP_textValueM.setValues(gapRBW.barValue,gapRBW.barValue.length,gapRBW.scale_id);
            BWColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapRBW.dataMax*100.0)/100.0));
            BWColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapRBW.dataMin*100.0)/100.0)+" ");
            // Repaints after all labels change, so the legend shows one consistent state.
            BWColorLegend.redrawM();

        }
        //======================================================================
        public void updateBWColorLegend_eBW(){
            //======================================================================

            BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_eBW]);
	       // Uses gapeB's bar values and range together with the eBW spectrum.
	       BWColorLegend.jP_textValueM.setValues(gapeB.barValue,gapeB.barValue.length,gapeB.scale_id);
            BWColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapeB.dataMax*100.0)/100.0));
            BWColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapeB.dataMin*100.0)/100.0)+" ");
            BWColorLegend.redrawM();

        }



	 //======================================================================
        public void updateBWColorLegend_RI(){
            //======================================================================

            BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_RI]);
	       // Follows the RBW pattern but with RI's spectrum and the values gapRI computed.
	       BWColorLegend.jP_textValueM.setValues(gapRI.barValue,gapRI.barValue.length,gapRI.scale_id);
            BWColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapRI.dataMax*100.0)/100.0));
            BWColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapRI.dataMin*100.0)/100.0)+" ");
            BWColorLegend.redrawM();

        }
	  //======================================================================
        public void updateBWColorLegend_Z(){
            //======================================================================

            BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_Z]);
	       // Z's legend uses spectrum index 1, the same spectrum as R, B and W.
	       BWColorLegend.jP_textValueM.setValues(gapZ.barValue,gapZ.barValue.length,gapZ.scale_id);
            BWColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapZ.dataMax*100.0)/100.0));
            BWColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapZ.dataMin*100.0)/100.0)+" ");
            BWColorLegend.redrawM();

        }

	   //======================================================================
        public void updateBWColorLegend_p(){
            //======================================================================

            BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_p]);
	       BWColorLegend.jP_textValueM.setValues(gapp.barValue,gapp.barValue.length,gapp.scale_id);
            // Two-decimal rounding can hide small values: a minimum of 0.004 gives
            // Math.round(0.4)/100.0 = 0.0 and shows as "min: 0.0".
            BWColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapp.dataMax*100.0)/100.0));
            BWColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapp.dataMin*100.0)/100.0)+" ");
            BWColorLegend.redrawM();

        }


}
////====================================================================================
