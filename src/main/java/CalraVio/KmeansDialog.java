/*
 * Non-modal dialog that collects k-means settings and, on Compute, clusters the rows, the columns
 * or both of the data in the selected GAP window. actionPerformed reads the fields and calls
 * Kmeans.run once for each checked direction. It turns the returned cluster ids into a new
 * ordering for UpdatedOrdering and into split positions on the GAPDisplay panels, then writes the
 * results to the main frame's text pane through printResult. itemStateChanged keeps the measure
 * lists in step with the data type and enables each direction's controls with its check box. Both
 * the Close button and closing the window go through cancel.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class KmeansDialog extends JDialog implements ActionListener, ItemListener{

    private static final long serialVersionUID = 1L;

    Container c;
    CalraVio_2 adaptee;
    boolean is_OK = true;

    JComboBox jCB_no_ClustersRow, jCB_no_ClustersCol;
    /**
     * Cluster counts used by the latest Compute; each run recomputes them as the combo box index
     * plus 2.
     */
    int no_ClustersRow = 10, no_ClustersCol = 10;
    JTextField jTF_max_iterations, jTF_seed;
    JComboBox jCB_Initialization;
    JButton jB_Close, jB_Compute;
    /**
     * Indices into the continuous measure list, in its listed order, passed to Kmeans.run to
     * choose the proximity measure.
     */
    int RowMeasure_id, ColMeasure_id;
    JComboBox jCB_RowMeasure, jCB_ColMeasure, jCB_DataType;
    JCheckBox jChB_Row, jChB_Col;

    /**
     * Shown as the starting text of the two fields and parsed back from them on every Compute.
     */
    int max_iterations = 200, seed = 12345;
    /**
     * Index into the initialization list: 0 for Random, 1 for Hartigan.
     */
    int init_id = 0;
    /**
     * Holds the measure names that both measure combo boxes were built from; itemStateChanged
     * refills this same vector in place when the data type changes.
     */
    Vector<String> v_Measure;


    public KmeansDialog( CalraVio_2 adaptee ) {

        super( adaptee );
        
        this.adaptee = adaptee;
        // Enabling window events lets processWindowEvent see the close request even though no
        // WindowListener is registered.
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        // If building the layout throws, the trace is printed and the half-built dialog is still
        // returned to the caller.
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception{

        this.setTitle("K-Means Clustering");
        c = this.getContentPane();

		JPanel jP_Option1 = new JPanel();
		jP_Option1.setBorder( BorderFactory.createTitledBorder( "Number of Clusters and Proximity") );
		jP_Option1.setLayout( new GridLayout( 2, 2, 10, 10) );

			jChB_Row = new JCheckBox( " #Row Clusters", true );
			jChB_Col = new JCheckBox( " #Col Clusters", true );
			jChB_Row.addItemListener( this );
			jChB_Col.addItemListener( this );

			JLabel jL_no_Clusters = new JLabel( "#Clusters (k): ");
			Vector<String> v_cluster = new Vector<String>();
			// Offers 2 through 20, so a selected index maps to a count by adding 2: index 0 is 2
			// clusters and index 18 is 20.
			for(int i=2; i<21; i++)  v_cluster.addElement( String.valueOf(i) );
	
			jCB_no_ClustersRow = new JComboBox( v_cluster );
			jCB_no_ClustersRow.setBackground( Color.white );
	
			jCB_no_ClustersCol = new JComboBox( v_cluster );
			jCB_no_ClustersCol.setBackground( Color.white );
	
			v_Measure = new Vector<String>();
			v_Measure.addElement( "Euclidean Distance (L2)" );
			v_Measure.addElement( "Kendall's tau" );
			v_Measure.addElement( "Pearson's Correlation" );
			v_Measure.addElement( "Spearman's Rank" );
			v_Measure.addElement( "atan Correlation" );
			v_Measure.addElement( "City-Block (L1)" );
			v_Measure.addElement( "abs(Pearson's Correlation)" );
			v_Measure.addElement( "Uncentered Correlation" );
			v_Measure.addElement( "abs(Uncentered Correlation)" );
			jCB_RowMeasure = new JComboBox( v_Measure );
			jCB_ColMeasure = new JComboBox( v_Measure );
			jCB_RowMeasure.setBackground( Color.white );
			jCB_ColMeasure.setBackground( Color.white );
			// Index 2 is Pearson's Correlation in the list above, the default for both directions.
			jCB_RowMeasure.setSelectedIndex( 2 );
			jCB_ColMeasure.setSelectedIndex( 2 );
	
	
			Box br = Box.createHorizontalBox();
				br.add( jChB_Row );
				br.add( jCB_no_ClustersRow );
			Box bc = Box.createHorizontalBox();
				bc.add( jChB_Col );
				bc.add( jCB_no_ClustersCol );
			jP_Option1.add( br );
			jP_Option1.add( jCB_RowMeasure );
			jP_Option1.add( bc );
			jP_Option1.add( jCB_ColMeasure );

		JPanel jP_Option2 = new JPanel();
		jP_Option2.setBorder( BorderFactory.createTitledBorder( "Option") );
		jP_Option2.setLayout( new GridLayout( 2, 2, 10, 10) );

			JLabel jL_DataType = new JLabel( "  Data Type: ");
			Vector<String> v_DataType = new Vector<String>();
			v_DataType.addElement( "Continuous" );
			v_DataType.addElement( "Binary" );
			v_DataType.addElement( "Nominal" );
			v_DataType.addElement( "Ordinal" );
			jCB_DataType = new JComboBox( v_DataType );
			jCB_DataType.setBackground( Color.white );
			jCB_DataType.setSelectedIndex(0);
			// Only the data type box and the two check boxes report item changes to this dialog;
			// the cluster and measure boxes are read on Compute.
			jCB_DataType.addItemListener( this );

			JLabel jL_max_iterations = new JLabel( "  Max. iterations:" );
			jTF_max_iterations = new JTextField( String.valueOf(max_iterations), 6);

			JLabel jL_Initialization = new JLabel( "  Initialization: ");
			Vector<String> v_Initialization = new Vector<String>();
			v_Initialization.addElement( "Random" );
			v_Initialization.addElement( "Hartigan (1979)" );
			jCB_Initialization = new JComboBox( v_Initialization );
			jCB_Initialization.setBackground( Color.white );
			jCB_Initialization.setSelectedIndex( init_id );

			JLabel jL_seed = new JLabel( "  Random Seed: " );
			jTF_seed = new JTextField( String.valueOf(seed), 5);

			Box b1 = Box.createHorizontalBox();
				b1.add( jL_DataType );
				b1.add( jCB_DataType );
			Box b2 = Box.createHorizontalBox();
				b2.add( jL_max_iterations );
				b2.add( jTF_max_iterations );
			Box b3 = Box.createHorizontalBox();
				b3.add( jL_Initialization );
				b3.add( jCB_Initialization );
			Box b4 = Box.createHorizontalBox();
				b4.add( jL_seed );
				b4.add( jTF_seed );



			jP_Option2.add( b1 );
			jP_Option2.add( b2 );
			jP_Option2.add( b3 );
			jP_Option2.add( b4 );


		JPanel jP_Option = new JPanel();
		jP_Option.setLayout( new BoxLayout( jP_Option, BoxLayout.Y_AXIS ) );
			jP_Option.add( jP_Option1 );
			jP_Option.add( jP_Option2 );

		jB_Compute = new JButton("Compute");
		jB_Close = new JButton("  Close ");
		jB_Compute.addActionListener(this);
		jB_Close.addActionListener(this);

		JPanel jP_Decision = new JPanel();
			jP_Decision.setLayout( new FlowLayout(FlowLayout.RIGHT) );
			jP_Decision.add( jB_Compute );
			jP_Decision.add( jB_Close );


		JPanel EmptyjP_Option = new JPanel();
			EmptyjP_Option.setBorder( BorderFactory.createEmptyBorder(10, 10, 5, 10) );
			EmptyjP_Option.setLayout( new GridLayout(1, 1, 1, 1));
			EmptyjP_Option.add( jP_Option );
			
		JPanel EmptyjP_Decision = new JPanel();
			EmptyjP_Decision.setBorder( BorderFactory.createEmptyBorder(5, 10, 10, 10) );
			EmptyjP_Decision.setLayout( new GridLayout(1, 1, 1, 1));
			EmptyjP_Decision.add( jP_Decision );


		c.add( EmptyjP_Option, BorderLayout.CENTER);
		c.add( EmptyjP_Decision, BorderLayout.SOUTH);


        // Puts the packed dialog near the lower left of the main frame: x is 10, and y is the
        // frame height minus the dialog's preferred height minus 30, so a 700-high frame and a
        // 250-high dialog give y = 420.
        Dimension frmSize = adaptee.getSize();
        Dimension thisSize = this.getPreferredSize();
        this.setLocation( 10, frmSize.height - thisSize.height - 30);

        this.setResizable( false );
        this.setModal( false );
        this.pack();

		
				
		// Constructing the dialog also shows it, so callers need no separate setVisible call.
		this.setVisible( true );
	}

    @Override
    protected void processWindowEvent( WindowEvent e ) {
        // Routes the window's close box through cancel so that the main frame's toggle is cleared
        // as it is with the Close button.
        if ( e.getID() == WindowEvent.WINDOW_CLOSING ){
	        cancel();
        }
        super.processWindowEvent( e );
    }

    void cancel() {
    	// Unselects the main frame's K-means toggle before disposing, so the toggle matches the
    	// dialog's state.
    	adaptee.jToggleB_Kmeans.setSelected( false );
        dispose();
    }

    /* *****************************************************************************
     * ActionListener
     */

    @Override
	public void actionPerformed(ActionEvent e) {

    	if(e.getSource()==jB_Compute){
  		
    		// Always 0 here; only the measure and initialization choices vary the run.
    		int method_id=0;
    		// A non-numeric entry in either field makes parseInt throw NumberFormatException,
    		// which leaves the handler before any clustering starts.
    		max_iterations = Integer.parseInt( jTF_max_iterations.getText() );
    		seed = Integer.parseInt( jTF_seed.getText() );

            init_id = jCB_Initialization.getSelectedIndex();
            int DataType_id = jCB_DataType.getSelectedIndex();
            // Kmeans reads the measure index in the continuous list only; the binary, nominal and
            // ordinal measures are not computed, so those data types are refused.
            if (DataType_id != 0) {
                JOptionPane.showMessageDialog(this, "K-means computes the measures of continuous data only.", "K-means", JOptionPane.WARNING_MESSAGE);
                return;
            }

            // Works on the selected frame only, which must be a GAP window.
            if (!(adaptee.desk.getSelectedFrame() instanceof GAPFrame)) {
                JOptionPane.showMessageDialog(this, "No GAP window is selected.", "K-means", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // The cast holds because of the instanceof check above; the main display and its row
            // and column panels are all read from this one frame.
            GAPFrame gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();
            GAPDisplay gap=null, gaprow=null, gapcol=null;
            if(gapIF!=null){
            	gap = gapIF.getgap();
            	gaprow = gapIF.getgaprow();
                gapcol = gapIF.getgapcol();
			}

            int [] clusterid=null;
            double [][] centers=null;
            StatMath SM = new StatMath();

        	if(jChB_Row.isSelected() && gapIF!=null){
                // Row clustering runs before column clustering when both boxes are checked, and
                // each writes its own splits and cluster ids.
                no_ClustersRow =  jCB_no_ClustersRow.getSelectedIndex()+2;
        		RowMeasure_id = jCB_RowMeasure.getSelectedIndex();

        		// One cluster id per row, and one center per cluster with a value for every
        		// column; Kmeans.run fills these arrays and withinss and size in place.
        		clusterid = new int[ gap.no_row];
        		centers = new double[ no_ClustersRow][ gap.no_col];
        		double [] withinss = new double[no_ClustersRow];
        		int [] size = new int[no_ClustersRow];

    			Kmeans kmeans_obj = new Kmeans();
                char object = 'r';
                double total = 0;
                // The returned total is printed as the total within-cluster sum of squares.
                total = kmeans_obj.run(no_ClustersRow, gap.no_row, gap.no_col, gap.origdata, object,
                					max_iterations, method_id, RowMeasure_id,
                					init_id, clusterid, centers, withinss, size,
                					seed );

        		// Records that the frame's latest clustering was done on rows; the column pass
        		// below overwrites it with 'c'.
        		gapIF.object = 'r';
        		int [] ordering = new int[ gap.no_row];
        		// SM.getSortIndex builds the new row order from the cluster ids, and that order is
        		// handed to UpdatedOrdering with isremoveSplits_r set false.
        		ordering = SM.getSortIndex( clusterid, gap.no_row );

        		UpdatedOrdering up = new UpdatedOrdering( adaptee, 9 );
        		up.isremoveSplits_r = false;
        		up.setINrow_odering( ordering );

        		Vector<String> v_splitAt = new Vector<String>();
        		// Split positions are running totals of cluster sizes, one fewer than the number
        		// of clusters: sizes 3, 5 and 2 give the splits "3" and "8".
        		int loc=0;
        		for(int i=0; i<no_ClustersRow-1; i++)
        		{
    				loc += size[i];
    				v_splitAt.add( String.valueOf( loc ) );
        		}

        		// Old splits are cleared first so that the new ones replace them; the row panel
        		// takes them on both axes and the main display on its rows only.
        		gaprow.ClearRowAt();
        		gaprow.ClearColAt();
        		gap.ClearRowAt();
                gaprow.setRowAt( v_splitAt );
                gaprow.setColAt( v_splitAt );
                gap.setRowAt( v_splitAt );

        		// Passes the row count as the number of clustered objects, so every row's cluster
        		// id is printed.
        		printResult( clusterid, centers, size, withinss, total, gap.no_row, no_ClustersRow,
        					 gap.no_row, gap.no_col, object );

                // The row-name renderer gets the display's row ordering and the new cluster ids,
                // so names line up with the reordered rows.
                gapIF.Renderer_RowName.set_ordering( gap.given_row_ordering );
                gapIF.Renderer_RowName.setCID( clusterid );
                gapIF.gapRowName.setCID( clusterid );


                v_splitAt = null;
         		clusterid = null;
        		centers = null;
        		withinss = null;
        		size = null;
        	}

        	// Mirrors the row pass for columns, with the column panel and the main display's
        	// column splits.
        	if(jChB_Col.isSelected() && gapIF!=null){
                no_ClustersCol =  jCB_no_ClustersCol.getSelectedIndex()+2;
        		ColMeasure_id = jCB_ColMeasure.getSelectedIndex();

        		clusterid = new int[ gap.no_col];
        		// Centers are stored transposed here, one row per data row and one column per
        		// cluster, and printResult reads them in that shape when object is 'c'.
        		centers = new double[ gap.no_row][no_ClustersCol];
        		double [] withinss = new double[no_ClustersCol];
        		int [] size = new int[no_ClustersCol];

    			Kmeans kmeans_obj = new Kmeans();
                char object = 'c';
                double total = 0;
                total = kmeans_obj.run(no_ClustersCol, gap.no_row, gap.no_col, gap.origdata, object,
                					max_iterations, method_id, ColMeasure_id,
                					init_id, clusterid, centers, withinss, size,
                					seed );

        		gapIF.object = 'c';
        		int [] ordering = new int[ gap.no_col];
        		ordering = SM.getSortIndex( clusterid, gap.no_col );

        		UpdatedOrdering up = new UpdatedOrdering( adaptee, 9 );
        		up.isremoveSplits_c = false;
        		up.setINcol_odering( ordering );

        		Vector<String> v_splitAt = new Vector<String>();
        		int loc=0;
        		for(int i=0; i<no_ClustersCol-1; i++)
        		{
    				loc += size[i];
    				v_splitAt.add( String.valueOf( loc ) );
        		}

        		gapcol.ClearRowAt();
        		gapcol.ClearColAt();
        		gap.ClearColAt();
                gapcol.setRowAt( v_splitAt );
                gapcol.setColAt( v_splitAt );
                gap.setColAt( v_splitAt );

        		printResult( clusterid, centers, size, withinss, total, gap.no_col, no_ClustersCol,
        					 gap.no_row, gap.no_col, object );

                gapIF.Renderer_ColName.set_ordering( gap.given_col_ordering );
                gapIF.Renderer_ColName.setCID( clusterid );
                gapIF.gapColName.setCID( clusterid );

                v_splitAt = null;
         		clusterid = null;
        		centers = null;
        		withinss = null;
        		size = null;
        	}
    	}
		// Close is handled apart from Compute and just runs cancel.
		if(e.getSource()==jB_Close){
			cancel();
		}
	}

    
    /* *****************************************************************************
     * ItemListener
     */

    @Override
    public void itemStateChanged( ItemEvent e ) {

		int DataType_id;
		// Each data type loads its own measure names, and a default selection is made for both
		// directions.
		if(e.getSource()==jCB_DataType){
            DataType_id = jCB_DataType.getSelectedIndex();
		    switch (DataType_id) {
			case (0): // Continuous
				// Clearing first keeps the list from growing if the same data type is reported
				// more than once.
				v_Measure.clear();
				v_Measure.addElement( "Euclidean Distance (L2)" );
				v_Measure.addElement( "Kendall's tau" );
				v_Measure.addElement( "Pearson's Correlation" );
				v_Measure.addElement( "Spearman's Rank" );
				v_Measure.addElement( "atan Correlation" );
				v_Measure.addElement( "City-Block (L1)" );
				v_Measure.addElement( "abs(Pearson's Correlation)" );
				v_Measure.addElement( "Uncentered Correlation" );
				v_Measure.addElement( "abs(Uncentered Correlation)" );

				jCB_RowMeasure.setSelectedIndex( 2 );
				jCB_ColMeasure.setSelectedIndex( 2 );
				break;

			case (1): // Binary
				v_Measure.clear();
				v_Measure.addElement( "Hamman: a/(b+c)" );
				v_Measure.addElement( "Jaccard: a/(a+b+c)" );
				v_Measure.addElement( "Phi: (ad-bc)/sqrt{(a+b)(a+c)(b+d)(c+d)}" );
				v_Measure.addElement( "Rao: a/(a+b+c+d)" );
				v_Measure.addElement( "Rogers: (a+d)/(a+2b+2c+d)" );
				v_Measure.addElement( "Simple Match: (a+d)/(a+b+c+d)" );
				v_Measure.addElement( "Sneath: a/(a+2b+2c)" );
				v_Measure.addElement( "Yule: (ad-bc)/(ad+bc)" );

				// The binary, nominal and ordinal lists all default to their second entry.
				jCB_RowMeasure.setSelectedIndex( 1 );
				jCB_ColMeasure.setSelectedIndex( 1 );
				break;

			case (2): // Nominal
				v_Measure.clear();
				v_Measure.addElement( "Pearson Conti. Coeff." );
				v_Measure.addElement( "Goodman-Kruskal tau" );
				v_Measure.addElement( "Cohen's kappa (I=J)" );

				jCB_RowMeasure.setSelectedIndex( 1 );
				jCB_ColMeasure.setSelectedIndex( 1 );
				break;

			case (3): // Ordinal
				v_Measure.clear();
				v_Measure.addElement( "Kendall's tau_b" );
				v_Measure.addElement( "Kendaall-Stuart's tau_c" );
				v_Measure.addElement( "Goodman-Kruskal's gamma" );
				v_Measure.addElement( "Somers's d" );
				v_Measure.addElement( "Wilson's e" );

				jCB_RowMeasure.setSelectedIndex( 1 );
				jCB_ColMeasure.setSelectedIndex( 1 );
				break;
		    }
		}

        // An unchecked direction has its cluster count and measure boxes disabled; actionPerformed
        // skips that direction as its box is not selected.
        if ( e.getStateChange() == ItemEvent.SELECTED ) {
            if ( e.getSource() == jChB_Row ) {
                jCB_no_ClustersRow.setEnabled( true );
                jCB_RowMeasure.setEnabled( true );
            }
            if ( e.getSource() == jChB_Col ) {
                jCB_no_ClustersCol.setEnabled( true );
                jCB_ColMeasure.setEnabled( true );
            }
        } else {
            if ( e.getSource() == jChB_Row ) {
                jCB_no_ClustersRow.setEnabled( false );
                jCB_RowMeasure.setEnabled( false );
            }
            if ( e.getSource() == jChB_Col ) {
                jCB_no_ClustersCol.setEnabled( false );
                jCB_ColMeasure.setEnabled( false );
            }
        }
    }

    
    /* *****************************************************************************
     * printResult
     */

    void printResult( int [] clusterid, double [][] centers, int [] size, double [] withinss,
    				  double total, int no_obs, int no_cluster,
    				  int no_row, int no_col, char object ){
    	int i;
    	int j;

    	// Writes a heading naming the clustered direction, then the ids, centers, sizes and sums
    	// of squares in that order.
    	if(object=='r')  adaptee.jTextPane_setText( "K-Means Clustering for rows", 3 );
    	else  adaptee.jTextPane_setText( "K-Means Clustering for columns", 3 );

		adaptee.jTextPane_setText( "\n Cluster id:\n", 1 );
    	for(i=0; i<no_obs; i++)  adaptee.jTextPane_setText( String.valueOf(clusterid[i])+"  ", 1 );
		adaptee.jTextPane_setText( "\n\n Centers:\n", 1 );
    	// The center loops follow the array shapes built in actionPerformed: clusters by columns
    	// for rows, and rows by clusters for columns.
    	if(object=='r')
	    	for(i=0; i<no_cluster; i++){
	    		// Values are rounded to two decimals by scaling: 3.14159 becomes 314 after
	    		// Math.round and then 3.14.
	    		for(j=0; j<no_col; j++)
	    			adaptee.jTextPane_setText( String.valueOf( (Math.round( centers[i][j]*100.0 )/100.0 ))+"  ",
    					1 );
	    		adaptee.jTextPane_setText( "\n", 1 );
	    	} 
    	else
	    	for(i=0; i<no_row; i++){
	    		for(j=0; j<no_cluster; j++)
	    			adaptee.jTextPane_setText( String.valueOf( (Math.round( centers[i][j]*100.0 )/100.0 ))+"  ",
    					1 );
	    		adaptee.jTextPane_setText( "\n", 1 );
	    	}

    	adaptee.jTextPane_setText( "\n Cluster Size:\n", 1 );
    	// Sizes count the objects in each cluster and add up to no_obs.
    	for(i=0; i<no_cluster; i++)  adaptee.jTextPane_setText( String.valueOf(size[i])+"  ", 1 );

		adaptee.jTextPane_setText( "\n\n Within Cluster Sum of Squares:\n", 1 );
    	for(i=0; i<no_cluster; i++){
			adaptee.jTextPane_setText( String.valueOf((Math.round( withinss[i]*100.0 )/100.0 ))+"  ", 1 );
    	}
		adaptee.jTextPane_setText( "\n\n Total Within Sum of Squares: ", 1 );
		// The total is rounded to two decimals like the other values and closes the report with a
		// blank line.
		adaptee.jTextPane_setText( String.valueOf( (Math.round( total*100.0 )/100.0 ))+"\n\n", 1 );

    }

}
