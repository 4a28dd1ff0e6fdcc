/*
 * Collects the settings for a categorical generalized association plot run on the owner's current
 * file and keeps them in package-visible fields after the dialog closes. jbInit builds every panel
 * at once, reads the file name and variable names from the owner, and hides or disables the parts
 * not offered. While the dialog is open, itemStateChanged keeps the widgets consistent: it swaps
 * measure lists, toggles kernel parameter fields and adds or removes extension panels. On OK,
 * actionPerformed turns widget state into ids, names and iteration limits and disposes; Cancel and
 * window closing only dispose.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Handles its own type buttons, extension boxes and kernel combo in itemStateChanged, and OK and
 * Cancel in actionPerformed; several other buttons report to gapDia_itemAdapter or
 * Nonlinear_itemAdapter instead.
 */
public class GAPDialog extends JDialog implements ItemListener, ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Owner window; myfile[atfile] supplies the file name and variable names shown here, and
	 * atfile becomes Data_id on OK.
	 */
	CalraVio_2 adaptee;
	/**
	 * Factor names followed by column names, backing jCB_variable, so a selected index below
	 * Y_no_factor is a factor and any other index i is column i minus Y_no_factor.
	 */
	Vector<String> v_variable;
	
	Container c;
	JButton jB_OK, jB_Cancel;
	JCheckBox jChB_Row, jChB_Col;
	/**
	 * is_jB_OK becomes true at the start of an OK and false again if an iteration field fails to
	 * parse; the row and column flags start true and decide whether OK stores a measure name or
	 * null.
	 */
	boolean is_jB_OK, is_jChB_Row=true, is_jChB_Col=true;
	int DataType_id=0;   // 0: continuous, 1: binary, 2: nominal, 3: ordinal, 4: cGAP
	/**
	 * Display names of the chosen row and column measures, copied from the combo boxes on OK; null
	 * when the matching processing flag is false.
	 */
	String RowMeasure_ids, ColMeasure_ids;
	/**
	 * Data_id is the owner's atfile at the moment OK is pressed; variable_id is jCB_variable's
	 * selected index, which JComboBox reports as -1 when nothing is selected.
	 */
	int Data_id, variable_id=0;
	
	char measureType='c';  
	/**
	 * Both measure combo boxes take this one vector; the raw-data type handlers clear and refill
	 * it with the measures for the chosen type.
	 */
	Vector<String> v_Measure = null;
	JRadioButton jRadioB_RawData, jRadioB_ProximityData, jCheckB_ascGAP;
	JCheckBox jCheckB_asContinuous, jCheckB_asBinary, jCheckB_asNominal, jCheckB_asOrdinal;
	JCheckBox jCheckB_asSimilarity, jCheckB_asDisSimilarity;
	
	// Variables and proximity measures
	JLabel jL_variable;
	JComboBox jCB_variable, jCB_RowMeasure, jCB_ColMeasure;
	JCheckBox jChB_CovAdj, jChB_Nonlinear;
	
	// Covariate Adjustment
	JRadioButton jRadioB_GroupMeans, jRadioB_Partial, jRadioB_None;
	ButtonGroup BG_condition;
	/**
	 * Read only on OK: when true they set gapMethod_id to 1 (continuous) or 2 (discrete), and
	 * discrete wins if both are true because it is tested second.
	 */
	boolean is_Conti_CovAdj=false, is_Disc_CovAdj=false;
	JLabel jL_groups;
	JComboBox jCB_groups;
	
	// Nonlinear Association
	JRadioButton jRadioB_kNone, jRadioB_isomap, jRadioB_Kernel;
	JPanel jP_kNone, jP_isomap, jP_Kernel;
	/**
	 * Set on OK from the nonlinear radio buttons: 0 none, 1 isomap, 2 kernel.
	 */
	int Nonlinear_id;
	JCheckBox jChB_d_isomap; 
	boolean is_d_isomap;
	JRadioButton jRadioB_k_isomap, jRadioB_e_isomap;
	/**
	 * isomap_id 0 means the k form using isomap_k, 1 the epsilon form using isomap_e; only the
	 * value for the selected form is parsed on OK.
	 */
	int    isomap_id, isomap_k;
	double isomap_e;
	JComboBox jCB_KernelMethods;
	JCheckBox jChkB_Standardize;
	int kernel_id;
	JTextField jTF_k, jTF_e, jTF_degree, jTF_scale, jTF_offset;
	JLabel jL_degree, jL_scale, jL_offset;
	
	// Panels
	JPanel jP_GAP, jP_CovAdj, jP_Nonlinear;
	
	// Iteration control
	JLabel jL_Outer_Pre, jL_Outer_Num, jL_Inner_Pre, jL_Inner_Num;
	JTextField jT_Outer_Pre, jT_Outer_Num, jT_Inner_Pre, jT_Inner_Num;
	/**
	 * These defaults hold only until OK parses the text fields, which start with different text:
	 * 10, 1000, 10 and 1000.
	 */
	int Outer_Pre=8, Outer_Num=100, Inner_Pre=6, Inner_Num=0;
	/**
	 * Built on OK by successive overrides: 5 for cGAP, then 1 or 2 for covariate adjustment, 3 for
	 * isomap, 4 for kernel; the last matching step wins, so cGAP with a continuous covariate and
	 * isomap ends at 3.
	 */
	int gapMethod_id=0;
	
	/**
	 * Enabling the window-event mask routes closing through processWindowEvent; an exception
	 * thrown in jbInit, for example by an owner with no file at atfile, is printed and leaves a
	 * partly built dialog.
	 */
	public GAPDialog(CalraVio_2 adaptee) {
		super(adaptee);
		this.adaptee = adaptee;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates every widget and panel in one pass, and the order matters: listeners go on the cGAP
	 * and Continuous buttons after their default selections so those fire nothing, while the
	 * kernel combo gets its listener before its index is set so the handler runs during
	 * construction, which needs the degree, scale and offset widgets to exist first.
	 */
	private void jbInit() throws Exception { 
		setTitle("Categorical Generalized Association Plots");

		c = getContentPane();
	    setPreferredSize(new Dimension(480,400));

  	    JPanel jP_Data = new JPanel();   
  	    jP_Data.setLayout(new BoxLayout(jP_Data, BoxLayout.Y_AXIS));
	    
		JPanel jP_DataSets  = new JPanel();				
		jP_DataSets.setBorder(BorderFactory.createTitledBorder( "Data Sets"));
		jP_DataSets.setLayout(new GridLayout(1,1));
		// Shows the short name of the owner's current file, myfile[atfile].
		JLabel jL_Data = new JLabel(adaptee.myfile[adaptee.atfile].ShortFileName);
		jP_DataSets.add(jL_Data); 
  		
  		JPanel jP_DataType = new JPanel();				
  		jP_DataType.setBorder(BorderFactory.createTitledBorder( "Data Type"));
  		jP_DataType.setLayout(new GridLayout(3,1,10,10)); 

  		jCheckB_ascGAP = new JRadioButton("cGAP");
  		jRadioB_RawData    = new JRadioButton("Raw Data Matrix: ");
  		jRadioB_ProximityData  = new JRadioButton("Proximity Matrix: ");
  		// cGAP starts selected; its listener is added only later, so this raises no
  		// itemStateChanged call.
  		jCheckB_ascGAP.setSelected(true);
  		ButtonGroup bg0 = new ButtonGroup();
  		bg0.add(jCheckB_ascGAP);
  		bg0.add(jRadioB_RawData);
  		bg0.add(jRadioB_ProximityData);

  		jCheckB_asContinuous = new JCheckBox("Continuous");
  		jCheckB_asBinary     = new JCheckBox("Binary");
  		jCheckB_asNominal    = new JCheckBox("Nominal");
  		jCheckB_asOrdinal    = new JCheckBox("Ordinal");
  		jCheckB_asSimilarity   = new JCheckBox("Similarity");
  		jCheckB_asDisSimilarity = new JCheckBox("DisSimilarity");
  		jCheckB_asSimilarity.setEnabled(false);
  		jCheckB_asDisSimilarity.setEnabled(false);
  		// Continuous is preselected in its own group, so on OK DataType_id first becomes 0 and is
  		// then overwritten to 4 by the cGAP test.
  		jCheckB_asContinuous.setSelected(true); 
  		
  		// With the whole data-type panel hidden, the user cannot change these defaults, and they
  		// decide DataType_id on OK.
  		jRadioB_RawData.setVisible(false);
  		jRadioB_ProximityData.setVisible(false);
  		jCheckB_asContinuous.setVisible(false);
  		jCheckB_asBinary.setVisible(false);
  		jCheckB_asNominal.setVisible(false);
  		jCheckB_asOrdinal.setVisible(false);
  		jCheckB_asSimilarity.setVisible(false);
  		jCheckB_asDisSimilarity.setVisible(false);
  		jCheckB_ascGAP.setVisible(false);
  		jP_DataType.setVisible(false);
  		
  		Box bb_Data= Box.createHorizontalBox();
  		bb_Data.add(jCheckB_ascGAP);
  		
  		Box b_Data= Box.createHorizontalBox();
  		b_Data.add(jRadioB_RawData);
  		b_Data.add(jCheckB_asContinuous);
  		b_Data.add(jCheckB_asBinary);
  		b_Data.add(jCheckB_asNominal);
  		b_Data.add(jCheckB_asOrdinal);
  		
  		Box a_Data= Box.createHorizontalBox();
  		a_Data.add(jRadioB_ProximityData);
  		a_Data.add(jCheckB_asSimilarity);  
  		a_Data.add(jCheckB_asDisSimilarity); 
  		
  		jP_DataType.add(bb_Data);
  		jP_DataType.add(b_Data);
  		jP_DataType.add(a_Data);

  		// only one data type can be set
  		// use ButtonGroup to grouping the buttons
  		ButtonGroup bg1 = new ButtonGroup();
  		bg1.add(jCheckB_asContinuous);
  		bg1.add(jCheckB_asBinary);
  		bg1.add(jCheckB_asNominal);
  		bg1.add(jCheckB_asOrdinal);
  		// Similarity and DisSimilarity form a second group with no listener from this class;
  		// choosing Proximity Matrix selects Similarity.
  		ButtonGroup bg2 = new ButtonGroup();
  		bg2.add(jCheckB_asSimilarity);
  		bg2.add(jCheckB_asDisSimilarity);
  		
  		jP_Data.add(jP_DataSets);
  		jP_Data.add(jP_DataType); 
  		
  	  	jP_GAP = new JPanel();   
  	  	jP_GAP.setLayout(new BoxLayout(jP_GAP, BoxLayout.Y_AXIS));
  	  	
  	  	// Proximity measures
  	  	v_Measure = new Vector<String>();
  	  	v_Measure.addElement("Euclidean Distance (L2)");
  	  	v_Measure.addElement("Kendall's tau");
  	  	v_Measure.addElement("Pearson's Correlation");
  	  	v_Measure.addElement("Spearman's Rank");
  	  	v_Measure.addElement("atan Correlation");
  	  	v_Measure.addElement("City-Block (L1)");
  	  	v_Measure.addElement("abs(Pearson's Correlation)");
  	  	v_Measure.addElement("Uncentered Correlation");
  	  	v_Measure.addElement("abs(Uncentered Correlation)");
  	  	
  	  	JPanel jP_Option = new JPanel();
  	  	jP_Option.setBorder(BorderFactory.createTitledBorder( "Proximity Measure"));
  	  	jP_Option.setLayout(new BoxLayout(jP_Option, BoxLayout.X_AXIS));
  	  	jChB_Row = new JCheckBox(" Row Processing", true);
  	  	jChB_Col = new JCheckBox(" Column Processing", true);
  	  	is_jChB_Row = true;
  	  	is_jChB_Col = true;
  	  	jChB_Row.addItemListener(new gapDia_itemAdapter(this));
  	  	jChB_Col.addItemListener(new gapDia_itemAdapter(this));
  	  	jCB_RowMeasure = new JComboBox(v_Measure);
  	  	jCB_ColMeasure = new JComboBox(v_Measure);
  	  	jCB_RowMeasure.setBackground(Color.white);
  	  	jCB_ColMeasure.setBackground(Color.white);
  	  	// Index 2 selects Pearson's Correlation for rows and columns, the names OK copies when
  	  	// nothing else is chosen.
  	  	jCB_RowMeasure.setSelectedIndex(2);
  	  	jCB_ColMeasure.setSelectedIndex(2);
  	  	jCB_RowMeasure.setMaximumRowCount(9);
  	  	jCB_ColMeasure.setMaximumRowCount(9);
  	  	
  	  	JPanel Br = new JPanel();
  	  	Br.setLayout(new GridLayout(2,1,10,10));
  	  	Br.add(jChB_Row);
  	  	JPanel Bc = new JPanel();
  	  	Bc.setLayout(new GridLayout(2,1,10,10));
  	  	Bc.add(jChB_Col);
  	  	Br.setVisible(false);
  	  	Bc.setVisible(false);
  	  	// The measure panel is hidden together with its processing check boxes.
  	  	jP_Option.setVisible(false);
  	  	jP_Option.add(Br);
  	  	jP_Option.add( Box.createHorizontalStrut(6) );
  	  	jP_Option.add(Bc);
  	  	jP_GAP.add(jP_Option);
  	  	
  	  	// Attached only now, after the default selections above, so those selections stayed
  	  	// silent.
  	  	jCheckB_ascGAP.addItemListener(this);
  	  	jRadioB_RawData.addItemListener(this);
  	  	jRadioB_ProximityData.addItemListener(this);
  	  	jCheckB_asContinuous.addItemListener(this);
  	  	jCheckB_asBinary.addItemListener(this);
  	  	jCheckB_asNominal.addItemListener(this);
  	  	jCheckB_asOrdinal.addItemListener(this);
  		
  	  	JPanel jP_Homals = new JPanel();
  	  	jP_Homals.setBorder(BorderFactory.createTitledBorder( "Iteration Options for HOMALS"));
  	  	jP_Homals.setLayout(new BoxLayout(jP_Homals, BoxLayout.X_AXIS));
  	  	JPanel jL_Outer = new JPanel();
  	  	jL_Outer.setBorder(BorderFactory.createTitledBorder( "Outer:" ));
  	  	jL_Outer.setLayout(new GridLayout(4,1,10,10));
  	  	JPanel jL_Inner = new JPanel();
  	  	jL_Inner.setBorder(BorderFactory.createTitledBorder( "Inner:" ));
  	  	jL_Inner.setLayout(new GridLayout(4,1,10,10));

  	  	jL_Outer_Pre = new JLabel("Iteration Precision", JLabel.LEFT);  	  
  	  	jL_Outer_Num = new JLabel("Number of Iterations", JLabel.LEFT);
  	  	jL_Inner_Pre = new JLabel("Iteration Precision", JLabel.LEFT);  	  
  	  	jL_Inner_Num = new JLabel("Number of Iterations", JLabel.LEFT);

  	  	jT_Outer_Pre = new JTextField("8", 10);  	  	
  	  	jT_Outer_Num = new JTextField("1000", 10);
  	  	jT_Inner_Pre = new JTextField("6", 10);  	  	
  	  	jT_Inner_Num = new JTextField("1000", 10);
  	  	jT_Outer_Pre.setDocument(new NumOnlyDocument());  	  	
  	  	jT_Outer_Num.setDocument(new NumOnlyDocument());
  	  	jT_Inner_Pre.setDocument(new NumOnlyDocument());  	  	
  	  	jT_Inner_Num.setDocument(new NumOnlyDocument());
  	  	
  	  	// Sets the starting text again after the documents were replaced; unless edited, OK parses
  	  	// precision 10 and 1000 iterations for both the outer and the inner loop.
  	  	jT_Outer_Pre.setText("10");  	  
  	  	jT_Outer_Num.setText("1000");  	  
  	  	jT_Inner_Pre.setText("10");  	  	  
  	  	jT_Inner_Num.setText("1000");  

  	  	jL_Outer.add(jL_Outer_Pre);  	  
  	  	jL_Inner.add(jL_Inner_Pre);
  	  	jL_Outer.add(jT_Outer_Pre);  	  
  	  	jL_Inner.add(jT_Inner_Pre);

  	  	jL_Outer.add(jL_Outer_Num);  	  	
  	  	jL_Inner.add(jL_Inner_Num);  	  
  	  	jL_Outer.add(jT_Outer_Num);  	  
  	  	jL_Inner.add(jT_Inner_Num);

  	  	jP_Homals.add(jL_Outer);  
  	  	jP_Homals.add(jL_Inner);
  	  	jP_GAP.add(jP_Homals);
  		    
  	  	// Apply Extensions
  	  	JPanel jP_Extension = new JPanel();
  	    jP_Extension.setBorder(BorderFactory.createTitledBorder( "Extensions"));
  	    jP_Extension.setLayout(new FlowLayout(FlowLayout.LEFT));
  	    jChB_CovAdj   = new JCheckBox("Covatiate Adjustment");
  	    jChB_Nonlinear = new JCheckBox("Nonlinear Association");
  	    // Both extension boxes start disabled, so the user cannot check them; when one is toggled,
  	    // itemStateChanged adds or removes its panel.
  	    jChB_CovAdj.setEnabled(false);
  	    jChB_Nonlinear.setEnabled(false);  	    
  	    jChB_CovAdj.addItemListener(this);
  	    jChB_Nonlinear.addItemListener(this);  	    
  	    jP_Extension.add(jChB_CovAdj);
  	    jP_Extension.add(jChB_Nonlinear);
  	    jP_GAP.add(jP_Extension);
  	    
  	    // Covariate Adjustment
	    jP_CovAdj = new JPanel();
	    jP_CovAdj.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Covatiate Adjustment ] ", 
	    		TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
	    jP_CovAdj.setLayout(new BoxLayout(jP_CovAdj, BoxLayout.Y_AXIS));
	    
	    jRadioB_None = new JRadioButton("None ", true);
	    jRadioB_None.addItemListener(new gapDia_itemAdapter(this)); 
	    
	    jRadioB_GroupMeans = new JRadioButton("Discrete Covariate ", false);
	    jRadioB_GroupMeans.addItemListener(new gapDia_itemAdapter(this)); 
	    
	    jRadioB_Partial    = new JRadioButton("Continuous Covariate", false);
	    jRadioB_Partial.addItemListener(new gapDia_itemAdapter(this)); 
	    
	    // The group keeps at most one of the three selected; None starts selected.
	    ButtonGroup Bgroup = new ButtonGroup();
	    Bgroup.add(jRadioB_None);
	    Bgroup.add(jRadioB_GroupMeans);
	    Bgroup.add(jRadioB_Partial);
	    
	    JPanel jPa = new JPanel();
	    jPa.setLayout(new FlowLayout( FlowLayout.LEFT ));
	    jPa.add(jRadioB_None);	 
	    jPa.add(jRadioB_Partial);
	    jPa.add(jRadioB_GroupMeans);
	    
	    // variable names 
	    jL_variable = new JLabel("Variables: ");
	    jL_variable.setEnabled(false);
	    v_variable= new Vector<String>();
	    // Factor names come first, then column names; with 2 factors and 5 columns, entry 3 is
	    // col_name[1], and OK stores 3 in variable_id.
	    for(int i=0; i< adaptee.myfile[adaptee.atfile].Y_no_factor; i++)
		  v_variable.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);  
	    for(int i=0; i< adaptee.myfile[adaptee.atfile].no_col; i++)
		  v_variable.addElement(adaptee.myfile[adaptee.atfile].col_name[i]); 
	    jCB_variable = new JComboBox(v_variable);
	    jCB_variable.setBackground(Color.white);
	    jCB_variable.setEnabled(false);
		
	    // the number of groups
	    Vector<String> v_number = new Vector<String>();
	    // Eleven choices, "0" through "10", with "0" selected at start.
	    for(int i=0; i< 11; i++)
	    	v_number.addElement( String.valueOf(i) );
	    jL_groups = new JLabel("#Groups: ");
	    jL_groups.setEnabled(false);
	    jCB_groups = new JComboBox(v_number);
	    jCB_groups.setSelectedIndex(0);
	    jCB_groups.setBackground(Color.white);
	    jCB_groups.setEnabled(false);
	    
	    JPanel jPv = new JPanel();
	    jPv.setLayout(new FlowLayout( FlowLayout.LEFT ));
	    jPv.add(jL_variable);
	    jPv.add(jCB_variable);
        jPv.add( Box.createHorizontalStrut(10) );
	    jPv.add(jL_groups);   
	    jPv.add(jCB_groups);
	    
        jP_CovAdj.add(jPa);
        jP_CovAdj.add(jPv);
	    
	    // Built now but placed in jP_GAP only while Nonlinear Association is checked.
	    jP_Nonlinear = new JPanel();
  	    jP_Nonlinear.setLayout(new BoxLayout(jP_Nonlinear , BoxLayout.Y_AXIS));
  	    jP_Nonlinear.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Nonlinear Association ] ", 
	    		TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
  	    JPanel jP_Nonlinear_method = new JPanel();
  	    jP_Nonlinear_method.setLayout(new FlowLayout(FlowLayout.LEFT));
  	    jRadioB_kNone     = new JRadioButton("None ");
	    jRadioB_kNone.addItemListener(new Nonlinear_itemAdapter(this)); 
  	    jRadioB_isomap    = new JRadioButton("Isomap ", false);
	    jRadioB_isomap.addItemListener(new Nonlinear_itemAdapter(this)); 
  	    jRadioB_Kernel     = new JRadioButton("Kernel Transform ", false);
	    jRadioB_Kernel.addItemListener(new Nonlinear_itemAdapter(this)); 
	    ButtonGroup Bgroupk = new ButtonGroup();
	    Bgroupk.add(jRadioB_kNone); 
	    Bgroupk.add(jRadioB_isomap);
	    Bgroupk.add(jRadioB_Kernel);
	    jP_Nonlinear_method.add(jRadioB_kNone);
	    jP_Nonlinear_method.add(jRadioB_isomap);
	    jP_Nonlinear_method.add(jRadioB_Kernel);
	    jChkB_Standardize = new JCheckBox("Standardize Data by Columns", false);
	    jP_Nonlinear_method.add(jChkB_Standardize);
	    jP_Nonlinear.add(jP_Nonlinear_method);
	      
	    // Isomap
	    jP_isomap    = new JPanel();
	    jP_isomap.setBorder(BorderFactory.createTitledBorder( "Isomap"));	
	    jP_isomap.setLayout(new FlowLayout(FlowLayout.LEFT));
  	    // k-isomap starts selected with an editable k of 5, while the epsilon field starts
  	    // disabled with 0.
  	    jRadioB_k_isomap  = new JRadioButton("k-isomap (k): ", true);
  	    jRadioB_k_isomap.addItemListener(new Nonlinear_itemAdapter(this)); 
  	    jTF_k             = new JTextField("5", 4);
  	    jTF_k.setEnabled(true);
  	    jRadioB_e_isomap  = new JRadioButton("epsilon-isomap (epsilon): ", false);
  	    jRadioB_e_isomap.addItemListener(new gapDia_itemAdapter(this)); 
  	    jTF_e             = new JTextField("0", 4);     
  	    jTF_e.setEnabled(false);
  	    ButtonGroup Bgroupk2 = new ButtonGroup();
	    Bgroupk2.add(jRadioB_k_isomap); 
	    Bgroupk2.add(jRadioB_e_isomap);
  	    jChB_d_isomap  = new JCheckBox("double-isomap", false);
  	    is_d_isomap = false;
	    jP_isomap.add(jRadioB_k_isomap);
	    jP_isomap.add(jTF_k);
	    jP_isomap.add(jRadioB_e_isomap);
	    jP_isomap.add(jTF_e);
	    jP_isomap.add( Box.createHorizontalStrut(8) );
	    jP_isomap.add(jChB_d_isomap);
	    
	    // Kernel
	    JPanel jP_Kernel = new JPanel();
  	    jP_Kernel.setBorder(BorderFactory.createTitledBorder( "Kernel Type with Parameters"));	
  	    jP_Kernel.setLayout(new BoxLayout(jP_Kernel , BoxLayout.X_AXIS));
		
		Vector<String> v_KernelMethods= new Vector<String>();
	    v_KernelMethods.addElement("ANOVA RBF (x)");
 	    v_KernelMethods.addElement("Bessel (x)");
 	    v_KernelMethods.addElement("Gaussian RBF");
 	    v_KernelMethods.addElement("Laplace RBF");
 	    v_KernelMethods.addElement("Linear");
 	    v_KernelMethods.addElement("Polynomial");
  	    v_KernelMethods.addElement("Sigmoidal");
  	    
	    jL_degree = new JLabel("degree: ");
	    jL_scale  = new JLabel("  scale: ");
	    jL_offset = new JLabel("  offset: ");
	    jTF_degree= new JTextField("2", 4);
	    jTF_scale = new JTextField("0.05", 4);
	    jTF_offset= new JTextField("0", 4);	    
	    jCB_KernelMethods = new JComboBox(v_KernelMethods);
	    jCB_KernelMethods.setBackground(Color.white);	   
	    jCB_KernelMethods.addItemListener(this);
	    // Selecting index 2, Gaussian RBF, after the listener is attached runs itemStateChanged at
	    // once, leaving only the scale label and field enabled.
	    jCB_KernelMethods.setSelectedIndex(2);
	    jP_Kernel.add(jCB_KernelMethods);
	    jP_Kernel.add(Box.createHorizontalGlue()); 
	    jP_Kernel.add(jL_degree);   
	    jP_Kernel.add(jTF_degree);
	    jP_Kernel.add(jL_scale); 
	    jP_Kernel.add(jTF_scale);
	    jP_Kernel.add(jL_offset);     
	    jP_Kernel.add(jTF_offset);
	       
	    jP_Nonlinear.add(jP_isomap);
	    jP_Nonlinear.add(jP_Kernel);  
        
        // Selected after the adapter is attached, so Nonlinear_itemAdapter receives this change.
        jRadioB_kNone.setSelected(true);
  		
		jB_OK 	= new JButton("   OK    "); 		
		jB_Cancel = new JButton("  Cancel ");    		
		jB_OK.addActionListener(this); 		
		jB_Cancel.addActionListener(this);
		
		JPanel jP_Decision = new JPanel();		
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT)); 		
		jP_Decision.add(jB_OK); 		
		jP_Decision.add(jB_Cancel);		

  		// Each wrapper adds an empty-border margin: 10 pixels at the sides, 5 toward the
  		// neighbouring section and 10 at the dialog's outer top and bottom.
  		JPanel EmptyjP_Data = new JPanel();
  		EmptyjP_Data.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
  		EmptyjP_Data.setLayout(new GridLayout(1,1,1,1));  		
  		EmptyjP_Data.add(jP_Data);

  		JPanel EmptyjP_GAP = new JPanel();
  		EmptyjP_GAP.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
  		EmptyjP_GAP.setLayout(new GridLayout(1,1,1,1));  		
  		EmptyjP_GAP.add(jP_GAP);
  		
  		JPanel EmptyjP_Decision = new JPanel();
  		EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
  		EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));  		
  		EmptyjP_Decision.add(jP_Decision);
  		  		
  		// Data section on top, options in the centre, buttons at the bottom.
  		c.add(EmptyjP_Data, BorderLayout.NORTH);  
  		c.add(EmptyjP_GAP, BorderLayout.CENTER);  
  		c.add(EmptyjP_Decision, BorderLayout.SOUTH);
 
		setResizable(false);
	}

	
	/**
	 * Needs the window-event mask enabled in the constructor; closing calls cancel before the
	 * default handling, so it acts exactly like Cancel.
	 */
	protected void processWindowEvent(WindowEvent e) { // window listener
		if(e.getID() == WindowEvent.WINDOW_CLOSING) 		
			cancel();		
		super.processWindowEvent(e);
	}
	
	/**
	 * Only disposes; the result fields keep whatever values they hold, so they stay readable after
	 * the window is gone.
	 */
	void cancel() {		
		dispose();	
	}
	
	/**
	 * On OK, copies the widget state into the result fields and closes, unless an iteration field
	 * holds no number. Cancel closes without touching them.
	 */
	public void actionPerformed(ActionEvent e){
		
		if(e.getSource() == jB_OK) {
			is_jB_OK = true;
			
			// Taken when OK is pressed, not when the dialog was built.
			Data_id = adaptee.atfile;
			
			// These tests run in order and the last true one wins; with the defaults both
			// Continuous and cGAP are selected, so DataType_id ends at 4 and gapMethod_id at 5.
			if (jCheckB_asContinuous.isSelected() == true)
				DataType_id=0; // continuous
			if (jCheckB_asBinary.isSelected() == true)
				DataType_id=1; 
			if (jCheckB_asNominal.isSelected() == true)
				DataType_id=2; 
			if (jCheckB_asOrdinal.isSelected() == true)
				DataType_id=3;
			if (jCheckB_ascGAP.isSelected() == true) {
				DataType_id=4;
				gapMethod_id=5;
			}
			
			// A new String copy of the displayed name, or null when row processing is off.
			if (is_jChB_Row)
				RowMeasure_ids = new String((String) jCB_RowMeasure.getSelectedItem());
			else
				RowMeasure_ids = null;
			
			if (is_jChB_Col)
				ColMeasure_ids =  new String((String) jCB_ColMeasure.getSelectedItem());
			else
				ColMeasure_ids = null;
			
			// Iteration control. A field left empty (or past the int range) is no number: the
			// dialog says so and stays open, and OK has not been given.
			try {
				// Fields are assigned one at a time, so if the third parse fails the first two
				// already hold new values when the warning appears, as do Data_id, DataType_id and
				// the measure names set above.
				Outer_Pre= Integer.parseInt(jT_Outer_Pre.getText()); 
				Outer_Num= Integer.parseInt(jT_Outer_Num.getText());
				Inner_Pre= Integer.parseInt(jT_Inner_Pre.getText()); 
				Inner_Num= Integer.parseInt(jT_Inner_Num.getText());
			} catch (NumberFormatException ex) {
				is_jB_OK = false;
				JOptionPane.showMessageDialog(this, "Each iteration field needs a whole number.", "cGAP", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			// Covariate flags override the cGAP code of 5; discrete is tested last and so wins
			// when both are set.
			if(is_Conti_CovAdj) 
				gapMethod_id=1;
			if(is_Disc_CovAdj) 
				gapMethod_id=2;
			
			// Index in v_variable order, factors first and then columns.
			variable_id= jCB_variable.getSelectedIndex();
			
			if(jRadioB_kNone.isSelected()) 
				Nonlinear_id=0;
			
			// Isomap overrides any covariate code with 3.
			if(jRadioB_isomap.isSelected()) {				
				Nonlinear_id=1;
				gapMethod_id=3;
				// The k and epsilon buttons share a group, so at most one of these two blocks
				// runs, and only its text field is parsed.
				if(jRadioB_k_isomap.isSelected()) {
					isomap_id=0;
					isomap_k= Integer.parseInt(jTF_k.getText());
				} if(jRadioB_e_isomap.isSelected()) {
					isomap_id=1;
					isomap_e= Double.parseDouble(jTF_e.getText());
				}
				// Read only when isomap is chosen; otherwise is_d_isomap keeps its earlier value,
				// false from construction.
				is_d_isomap = jChB_d_isomap.isSelected();
			}
			
			// Isomap and Kernel share a group, so at most one of these overrides applies; kernel
			// gives gapMethod_id 4.
			if(jRadioB_Kernel.isSelected()) {
				Nonlinear_id=2;
				gapMethod_id=4;
			}
	  		
	  		// Disposes only after every value above has been stored.
	  		cancel();
		}
		
		if(e.getSource() == jB_Cancel) 
			cancel();		    
	}
	
	/**
	 * Dispatches on the event source, one block per widget; several blocks act only on selection
	 * so that a group switch, which also deselects the old button, is handled once.
	 */
	public void itemStateChanged(ItemEvent e){
		
		// A combo box fires for both the deselected and the newly selected item; this block reads
		// the current item, so both calls produce the same state.
		if(e.getSource() == jCB_KernelMethods ) {
			String id_string= new String((String) jCB_KernelMethods.getSelectedItem());
			// Each kernel enables only the parameters it uses: Polynomial enables degree, scale
			// and offset, Gaussian RBF scale alone, Linear none.
			if( id_string.equals("ANOVA RBF (x)") ) {
		    	jL_degree.setEnabled(true);
			    jL_scale.setEnabled(true);
			    jL_offset.setEnabled(false);			  
			    jTF_degree.setEnabled(true);
			    jTF_scale.setEnabled(true);
			    jTF_offset.setEnabled(false);
		    } else if( id_string.equals("Bessel (x)") ) {
		    	jL_degree.setEnabled(true);
			    jL_scale.setEnabled(true);
			    jL_offset.setEnabled(false);			  
			    jTF_degree.setEnabled(true);
			    jTF_scale.setEnabled(true);
			    jTF_offset.setEnabled(false);
		    } else if( id_string.equals("Gaussian RBF") ) {
		    	jL_degree.setEnabled(false);
			    jL_scale.setEnabled(true);
			    jL_offset.setEnabled(false);			  
			    jTF_degree.setEnabled(false);
			    jTF_scale.setEnabled(true);
			    jTF_offset.setEnabled(false);
		    } else if( id_string.equals("Laplace RBF") ) {
		    	jL_degree.setEnabled(false);
			    jL_scale.setEnabled(true);
			    jL_offset.setEnabled(false);			  
			    jTF_degree.setEnabled(false);
			    jTF_scale.setEnabled(true);
			    jTF_offset.setEnabled(false);
		    } else if( id_string.equals("Linear") ) {
		    	jL_degree.setEnabled(false);
			    jL_scale.setEnabled(false);
			    jL_offset.setEnabled(false);			  
			    jTF_degree.setEnabled(false);
			    jTF_scale.setEnabled(false);
			    jTF_offset.setEnabled(false);
		    } else if( id_string.equals("Polynomial") ) {
		    	jL_degree.setEnabled(true);
			    jL_scale.setEnabled(true);
			    jL_offset.setEnabled(true);			  
			    jTF_degree.setEnabled(true);
			    jTF_scale.setEnabled(true);
			    jTF_offset.setEnabled(true);
		    } else if( id_string.equals("Sigmoidal") ) {
		    	jL_degree.setEnabled(false);
			    jL_scale.setEnabled(true);
			    jL_offset.setEnabled(true);			  
			    jTF_degree.setEnabled(false);
			    jTF_scale.setEnabled(true);
			    jTF_offset.setEnabled(true);
		    }
		}
		
		// Adding appends the panel to the end of jP_GAP, so its position relative to the nonlinear
		// panel depends on which box was checked first.
		if(e.getSource() == jChB_CovAdj ){   
			if( jChB_CovAdj.isSelected() )
				jP_GAP.add(jP_CovAdj); 
			else
				jP_GAP.remove(jP_CovAdj);
			// Lays out the changed content before the window is resized.
			validate();
			setSize(getPreferredSize());
		}	
		if(e.getSource() == jChB_Nonlinear ){   
			if( jChB_Nonlinear.isSelected() )
				jP_GAP.add(jP_Nonlinear); 
			else
				jP_GAP.remove(jP_Nonlinear);
			validate();
			setSize(getPreferredSize());
		}
		
		// Acts only on selection; the deselection event for the previous type in the same group is
		// ignored.
		if ((e.getSource() == jCheckB_asContinuous) && jCheckB_asContinuous.isSelected() == true) {
			v_Measure.clear();
			v_Measure.addElement("Euclidean Distance (L2)");
			v_Measure.addElement("Kendall's tau");
			v_Measure.addElement("Pearson's Correlation");
			v_Measure.addElement("Spearman's Rank");
			v_Measure.addElement("atan Correlation");
			v_Measure.addElement("City-Block (L1)");
			v_Measure.addElement("abs(Pearson's Correlation)");
			v_Measure.addElement("Uncentered Correlation");
			v_Measure.addElement("abs(Uncentered Correlation)");
			// Both selections are reset because an old index may not exist in the new list:
			// continuous has nine entries, binary eight, nominal three, ordinal five.
			jCB_RowMeasure.setSelectedIndex(2); 
			jCB_ColMeasure.setSelectedIndex(2);
		}
		if ((e.getSource() == jCheckB_asBinary) && jCheckB_asBinary.isSelected() == true) {
			v_Measure.clear();
			v_Measure.addElement("Hamman: a/(b+c)");
			v_Measure.addElement("Jaccard: a/(a+b+c)");
			v_Measure.addElement("Phi: (ad-bc)/sqrt{(a+b)(a+c)(b+d)(c+d)}");
			v_Measure.addElement("Rao: a/(a+b+c+d)");
			v_Measure.addElement("Rogers: (a+d)/(a+2b+2c+d)");
			v_Measure.addElement("Simple Match: (a+d)/(a+b+c+d)");
			v_Measure.addElement("Sneath: a/(a+2b+2c)");
			v_Measure.addElement("Yule: (ad-bc)/(ad+bc)");
			// Index 1 selects Jaccard for both rows and columns.
			jCB_RowMeasure.setSelectedIndex(1); 
			jCB_ColMeasure.setSelectedIndex(1);
		}
		if ((e.getSource() == jCheckB_asNominal) && jCheckB_asNominal.isSelected() == true) {
			v_Measure.clear();
			v_Measure.addElement("Pearson Conti. Coeff.");
			v_Measure.addElement("Goodman-Kruskal tau");
			v_Measure.addElement("Cohen's kappa (I=J)");
			// Index 0 selects Pearson Conti. Coeff. for both rows and columns.
			jCB_RowMeasure.setSelectedIndex(0); 
			jCB_ColMeasure.setSelectedIndex(0);
		}
		if ((e.getSource() == jCheckB_asOrdinal) && jCheckB_asOrdinal.isSelected() == true) {
			v_Measure.clear();
			v_Measure.addElement("Kendall's tau_b");
			v_Measure.addElement("Kendaall-Stuart's tau_c");
			v_Measure.addElement("Goodman-Kruskal's gamma");
			v_Measure.addElement("Somers's d"); 
			v_Measure.addElement("Wilson's e"); 
			jCB_RowMeasure.setSelectedIndex(0); 
			jCB_ColMeasure.setSelectedIndex(0);
		}
		
		// Runs on selection and deselection alike, since the state is not checked; it disables
		// every type box and enables the measure controls.
		if (e.getSource() == jCheckB_ascGAP) {
			jCheckB_asContinuous.setEnabled(false);
			jCheckB_asBinary.setEnabled(false);
			jCheckB_asNominal.setEnabled(false);
			jCheckB_asOrdinal.setEnabled(false);
			jCheckB_asSimilarity.setEnabled(false);
			jCheckB_asDisSimilarity.setEnabled(false);
			jChB_Row.setEnabled(true);
			jChB_Col.setEnabled(true);
			jCB_RowMeasure.setEnabled(true);
			jCB_ColMeasure.setEnabled(true);
    	}
		
		// Raw data enables the four type boxes and the measure controls and disables the
		// similarity pair; it also runs on deselection.
		if (e.getSource() == jRadioB_RawData) {
			jCheckB_asContinuous.setEnabled(true);
			jCheckB_asBinary.setEnabled(true);
			jCheckB_asNominal.setEnabled(true);
			jCheckB_asOrdinal.setEnabled(true);
			jCheckB_asSimilarity.setEnabled(false);
			jCheckB_asDisSimilarity.setEnabled(false);
			jChB_Row.setEnabled(true);
			jChB_Col.setEnabled(true);
			jCB_RowMeasure.setEnabled(true);
			jCB_ColMeasure.setEnabled(true);
    	}
		// Only enabled states change here; is_jChB_Row and is_jChB_Col keep their values, and OK
		// still reads them.
		if (e.getSource() == jRadioB_ProximityData) {
			jCheckB_asSimilarity.setSelected(true);
			jCheckB_asContinuous.setEnabled(false);
			jCheckB_asBinary.setEnabled(false);
			jCheckB_asNominal.setEnabled(false);
			jCheckB_asOrdinal.setEnabled(false);
			jCheckB_asSimilarity.setEnabled(true);
			jCheckB_asDisSimilarity.setEnabled(true);
			jChB_Row.setEnabled(false);
			jChB_Col.setEnabled(false);
	      	jCB_RowMeasure.setEnabled(false);
	      	jCB_ColMeasure.setEnabled(false);
		}
	}
}
