/*
 * Asks the user for a GAP analysis through a modal dialog and, if it is confirmed with OK, builds
 * and shows a new GAP internal frame on the main window's desktop. It numbers the run with a
 * per-method counter on the main window and builds a frame title and a tree-node title from it.
 * The two titles are stored both ways in tree_graph and graph_tree, which myInternalFrameEvent
 * later uses to find the node by frame title. It then runs the computation, logs memory and timing
 * to the text pane, and sets up the zoom sliders, labels and color bar for the new frame.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

class runGAP implements Runnable
{
/**
 * Main window whose menus, tree, counters, maps and sliders this run reads and updates.
 */
CalraVio_2 adaptee;

runGAP( CalraVio_2 adaptee )
{
    this.adaptee = adaptee;
}

public void run()
{
  /* **********************
	 *    Command for GAP    *
	 ************************/
	GAPDialog gapD = new GAPDialog( adaptee );

	// Centers the dialog over the main window: a 800x600 window at (100,50) with a 400x300 dialog
	// gives (300,200).
	Dimension gapDSize = gapD.getPreferredSize();
	Dimension frmSize = adaptee.getSize();
	Point loc = adaptee.getLocation();
	gapD.setLocation( (frmSize.width - gapDSize.width)/2 + loc.x,
            (frmSize.height - gapDSize.height)/2 + loc.y );

	// Being modal, setVisible blocks until the dialog closes, so is_jB_OK below already holds the
	// user's choice.
	gapD.setModal( true );
	gapD.pack();
	gapD.setVisible( true );


	// For the selected GAP method, GAP Internal Window will pop out !!!
	if ( gapD.is_jB_OK == true )
	{
	    // internal frame objects for the selected GAP
	    GAPFrame gapIF = new GAPFrame( adaptee );
	    adaptee.item_ordering.setEnabled( true );
	    adaptee.item_data.setEnabled( true );
	    adaptee.item_saveImages.setEnabled( true );



// String Title for GAP - Tree Nodes
// *********************************

	    String GAP_title = new String();  // String Title for "GAP Internal Frame"

	    String Tree_title = new String();  // String Title for Tree Node


	    // Short name of the current file; substring(0, length-4) drops its last four characters,
	    // so "data.txt" becomes "data".
	    String name = adaptee.myfile[ adaptee.atfile ].ShortFileName;

	    String sDataType = null;
	    // Maps DataType_id 0 to 4 onto the label shown in the method 0 title; any other id leaves
	    // sDataType null.
	    switch (gapD.DataType_id)
	    {
	        case 0:
	        	sDataType = "continuous";
	        	break;
	        case 1:
	        	sDataType = "binary";
	        	break;
	        case 2:
	        	sDataType = "nominal";
				break;
			case 3:
				sDataType = "ordinal";
				break;
			case 4:
				sDataType = "cGAP";
				break;
	    }

	    // Build the frame and tree titles for the selected GAP method
		switch (gapD.gapMethod_id)
	    {
	    	// For methods 0 and 5, an unticked row or column checkbox is shown as "x" in place of
	    	// its selected measure.
	    	case 0:     // GAP Algorithm
	    	{
	    		String row_str;
	    		if ( gapD.is_jChB_Row )
	    			row_str = (String)gapD.jCB_RowMeasure.getSelectedItem();
	    		else
	    			row_str = "x";
	    		
	    		String col_str;
	    		if ( gapD.is_jChB_Col )
	    			col_str = (String)gapD.jCB_ColMeasure.getSelectedItem();
	    		else
	    			col_str = "x";
	    		
	    		// Internal frame title
				GAP_title = "Generalized Assocation Plots " + adaptee.fcount_gap + ": " + name.substring(0, name.length()-4) + " [" +
            	adaptee.myfile[ adaptee.atfile ].no_row + "x" + adaptee.myfile[ adaptee.atfile ].no_col + "]:" + " " + sDataType +
            	", [" + row_str + ", " + col_str + "]";

				// Tree Node Name
				Tree_title = "GAP " + adaptee.fcount_gap + ": " + name.substring(0, name.length()-4);
				
				// Incremented only after the titles use it, so the next run of this method gets
				// the next number; method 5 uses the same fcount_gap, so both methods share one
				// sequence.
				adaptee.fcount_gap++;
			
    		break;
	    	}
	    	
	        case 1:     // Partial GAP Algorithm
	        {	            
	    			GAP_title = "Generalized Assocation Plots (Partial) " + adaptee.fcount_pgap + ": " + name.substring(0, name.length()-4);
				
				// Tree Node Name
				Tree_title = "pGAP " + adaptee.fcount_pgap + ": "+ name.substring(0, name.length()-4);

				adaptee.fcount_pgap++;
				
	            break;
	        }

			case 2:     // Group-Means Model GAP
			{
				GAP_title = "Generalized Assocation Plots (Group-Means Model)" + adaptee.fcount_sirgap + ": " + name.substring(0, name.length()-4);

				// Tree Node Name
				Tree_title = "sGAP " + adaptee.fcount_sirgap + ": "+ name.substring(0, name.length()-4);

				adaptee.fcount_sirgap++;
				
				break;
			}

        case 3:     // ISOMAP GAP
        {
	            GAP_title = "Generalized Assocation Plots (ISOMAP) " + adaptee.fcount_egap + ": " + name.substring(0, name.length()-4);

				// Tree Node Name
				Tree_title = "eGAP " + adaptee.fcount_egap + ": "+ name.substring(0, name.length()-4);

				adaptee.fcount_egap++;
				
	            break;
	        }

	        case 4:     // kGAP (Kernel GAP)
	        {	            
	    			GAP_title = "Generalized Assocation Plots (Kernel)" + adaptee.fcount_kgap + ": " + name.substring(0, name.length()-4);


				// Tree Node Name
				Tree_title = "kGAP " + adaptee.fcount_kgap + ": "+ name.substring(0, name.length()-4);

				adaptee.fcount_kgap++;
				
	            break;
	        }
	            
	        case 5:     // Categorical GAP Algorithm
	        {	            
	    		String row_str;
	    		if ( gapD.is_jChB_Row )
	    			row_str = (String)gapD.jCB_RowMeasure.getSelectedItem();
	    		else
	    			row_str = "x";
	    		
	    		String col_str;
	    		if ( gapD.is_jChB_Col )
	    			col_str = (String)gapD.jCB_ColMeasure.getSelectedItem();
	    		else
	    			col_str = "x";
	    		
	    		// Internal frame title
				GAP_title = "Categorical Generalized Assocation Plots (cGAP) " + adaptee.fcount_gap + ": " + name.substring(0, name.length()-4) + " [" +
            	adaptee.myfile[ adaptee.atfile ].no_row + "x" + adaptee.myfile[ adaptee.atfile ].no_col + "]:" + " [" +
            	row_str + ", " + col_str + "]";

				// Tree Node Name
				Tree_title = "cGAP " + adaptee.fcount_gap + ": " + name.substring(0, name.length()-4);
				
				adaptee.fcount_gap++;
			
    		break;
	    	}
	    }

	    // The frame title must equal the key put into graph_tree, because the listener looks the
	    // node up by the frame's title when it is activated or closed.
	    gapIF.setTitle(GAP_title);
	    adaptee.dTM.insertNodeInto( new DefaultMutableTreeNode(Tree_title),
	                          adaptee.jtGraph, adaptee.jtGraph.getChildCount() );
	    adaptee.expandAll( adaptee.jtree, true );  // expand all nodes

	    adaptee.tree_graph.put(Tree_title, GAP_title);
	    adaptee.graph_tree.put(GAP_title, Tree_title);

	    // Counts one more open result frame.
	    adaptee.no_current = adaptee.no_current + 1;

	    // Memory and time are sampled before the computation so the report below shows the change
	    // across it.
	    long startTime = System.currentTimeMillis();
	    long startMemT = Runtime.getRuntime().totalMemory();
	    long startMem = Runtime.getRuntime().freeMemory();

	    gapIF.is_d_isomap = gapD.is_d_isomap;
	    
	    long startTime1 = System.currentTimeMillis();  // start time

	    // Default settings for passing parameters to "gapIF"
	    String RowSeriation_ids = new String("Original Order");
	    String ColSeriation_ids = new String("Original Order");
	    
		gapIF.GAP_Performed( gapD.gapMethod_id, gapD.is_jChB_Row, gapD.is_jChB_Col,
			gapD.RowMeasure_ids, RowSeriation_ids, gapD.ColMeasure_ids, ColSeriation_ids,
			gapD.Data_id, gapD.variable_id, gapD.Nonlinear_id, gapD.isomap_id, gapD.isomap_k, gapD.isomap_e, gapD.DataType_id,
			gapD.Outer_Pre, gapD.Outer_Num, gapD.Inner_Pre, gapD.Inner_Num );

	    long endTime1 = System.currentTimeMillis();  // end time
	    // Elapsed milliseconds are divided by 1000 to give seconds, e.g. 2500 ms prints 2.5.
	    System.out.println( "gapIF.GAP_Performed: " + ((endTime1-startTime1)/1000.0F) + " seconds." );


	    long endMemT = Runtime.getRuntime().totalMemory();
	    long endMem = Runtime.getRuntime().freeMemory();
	    long endTime = System.currentTimeMillis();
	    // Memory and Time Information for GAP
	    adaptee.jTextPane_setText( "\n************ Memory and Time Information ************\n", 1 );
	    // Byte counts are divided by 1024*1024 with integer division, so each MB figure is
	    // truncated toward zero.
	    adaptee.jTextPane_setText( "*  Total Memory: " + (startMemT/(1024L*1024L)) + "MB - " + (endMemT/(1024L*1024L))
            + "MB = " + ((endMemT - startMemT)/(1024L*1024L)) + "MB\n", 1 );
	    adaptee.jTextPane_setText( "*   Free Memory: " + (startMem/(1024L*1024L)) + "MB - " + (endMem/(1024L*1024L))
            + "MB = " + ((endMem - startMem)/(1024L*1024L)) + "MB\n", 1 );
	    adaptee.jTextPane_setText( "*        Use Time: " + ((endTime-startTime)/1000.0F) + " seconds." , 1 );
	    adaptee.jTextPane_setText( "\n**********************************************************\n", 1 );

	    URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
	    gapIF.setFrameIcon( new ImageIcon(im_gaplogo) );
	    // The frame is sized to fill the whole desktop before it is added.
	    gapIF.setSize( adaptee.desk.getWidth(), adaptee.desk.getHeight() );

	    adaptee.desk.add( gapIF );
	    gapIF.setVisible( true );

	    // When init_ratio exceeds 2, 50*init_ratio would pass 100, so all three sliders are set to
	    // 100; otherwise x and y get 50 and xy gets 50*init_ratio truncated, e.g. a ratio of 1.5
	    // gives 75.
	    if( 50*gapIF.init_ratio> 100)
	    {
	      adaptee.jS_x.setValue( 100 );
		  adaptee.jS_y.setValue( 100 );
		  adaptee.jS_xy.setValue( 100 );
	    }
	    else
	    {
		  adaptee.jS_x.setValue( 50 );
		  adaptee.jS_y.setValue( 50 );
		  adaptee.jS_xy.setValue( (int)(50*gapIF.init_ratio) );
	    }

	    // The spectrum chosen in the combo box selects both the label icon and the color bar for
	    // this frame.
	    gapIF.ColorSpectrum_M = adaptee.jCB_Gbar1.getSelectedIndex();
	    
	    adaptee.jL_Color1.setIcon( adaptee.Gcolor[ gapIF.ColorSpectrum_M ] );
	    adaptee.colorbar.setBar_id( gapIF.ColorSpectrum_M );
	    adaptee.jTP_Gbar.repaint();

	    adaptee.changeDataMapsList( 1 );

	    // The zoom labels below show twice each index as a percent, so an index of 50 reads "100%"
	    // and 75 reads "150%".
	    gapIF.gapZoomIndex[0] = 50;
	    gapIF.gapZoomIndex[1] = 50;
	    gapIF.gapZoomIndex[2] = (int)(50*gapIF.init_ratio);

	    adaptee.jL_SliderX.setText( "  " + 2*gapIF.gapZoomIndex[0] + "%" );
	    adaptee.jL_SliderY.setText( "  " + 2*gapIF.gapZoomIndex[1] + "%" );
	    adaptee.jL_SliderXY.setText( "  " + 2*gapIF.gapZoomIndex[2] + "%" );

	    // Selection can be vetoed; a veto is ignored and the frame stays visible but unselected.
	    try
			{
				gapIF.setSelected( true );
			}
			catch (PropertyVetoException e)
			{
			}
	}	

	// Dropped on both paths, OK or cancel, once the dialog's values have been read.
	gapD = null;

}

}
