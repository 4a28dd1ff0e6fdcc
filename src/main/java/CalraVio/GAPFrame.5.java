package CalraVio;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelListener;

/**
 * Internal frame that holds the matrix, proximity, name and Y/X displays, and handles their
 * buttons, combo boxes and menu items.
 */
class GAPFrame	extends	JInternalFrame
						implements ActionListener, ItemListener, TableModelListener, InternalFrameListener 
				{
	CalraVio_2 adaptee;
	ColorLegend GAPColorLegend			= null;
	JComboBox jCB_colorLegend;									// the combobox to select the color legend
	AttributiveCellRenderer Renderer_RowName;
	AttributiveCellRenderer Renderer_ColName;

	/**
	 * Cluster ids indexed by original row or column number, not display position; null until
	 * cluster ids are first assigned.
	 */
	int CID_row[]			= null;
	int CID_col[]			= null;
	
	boolean is_cGAP			= false;

	RGBCube settingD_rgb	= null;
	StarPlot settingD_star	= null;
	boolean RGBbutton_click	= false;
	boolean Starbutton_click = false;

	/**
	 * These ids index adaptee.color_id when the legend bar is redrawn.
	 */
	int ColorSpectrum_M		= 2;		// Default matrix color spectrum id
	int ColorSpectrum_R		= 0;		// Default row	  color spectrum id
	int ColorSpectrum_C		= 1;		// Default column color spectrum id
	int ColorSpectrum_Yd	= 4;		// Default discrete Y color spectrum id
	int ColorSpectrum_Yc	= 3;		// Default continuous Y color spectrum id
	int ColorSpectrum_Xd	= 4;		// Default discrete X color spectrum id
	int ColorSpectrum_Xc	= 3;		// Default continuous X color spectrum id

	JToggleButton jToggleB_showRow;		// The button to show the row proximity
	JToggleButton jToggleB_showCol;		// The button to show the col proximity

	int isShowRowProximity_id = 1;
	int isShowColProximity_id = 1;


	JButton jB_removeAll;				// the button to remove all splits
	JButton jB_findSimilarPattern;		// the button to find similar patterns
	JButton jB_cid;
	JLayeredPane lgaprow, lgapcol;
	char treeObject = 'r';
	GAPDisplay gap	= null, gaprow = null, gapcol = null,
		gapYc = null, gapYd = null, gapXc = null, gapXd = null;
	// TextDisplay row and column names.
	TextDisplay gapRowName;
	TextDisplay gapColName;
	JPanel jP_desk;
	
	JComboBox	jCB_GAP_Row_Seriation;
	JComboBox 	jCB_GAP_Col_Seriation;
	
	int n_row=0, n_col=0;
	JMenuItem item_Sed_up, item_Sed_down, item_Sed_left, item_Sed_right;
	char object ='m';

	JComboBox jCB_Row_Flip		= null;
	JComboBox jCB_Col_Flip		= null;
	
	int row_flip_id				= 0;
	int col_flip_id				= 0;


	// the main eventhandler, listen to the "actionPerformed"
	public void actionPerformed(ActionEvent evt) {
		// assign the cluster ids
		if( evt.getSource() == jB_cid ) {

			// row clusters
			if( gap.obsRowAt != null ){
				int r = gap.obsRowAt.length;
				if( r != 0){
					double[] dRowAt = new double[r];
					for(int j=0; j<r; j++)
						dRowAt[j] = gap.obsRowAt[j];
					// The loops below only fill ranges where each split position is below the next
					// one, so they expect the sorted positions in increasing order.
					new mySorting(dRowAt, false);
					// Allocated once and reused; the three loops below overwrite every display
					// position from 0 to no_row-1, so no old id survives.
					if(CID_row == null)
						CID_row	= new int[gap.no_row];
					// Display position j maps to original row given_row_ordering[j]. For example,
					// with no_row = 10 and splits at 3 and 7, positions 0-2 get id 0, 3-6 get 1
					// and 7-9 get 2.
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

					// r splits give r+1 clusters, ids 0 to r.
					printCID(CID_row, r+1,'r');
				}else{
					// With no split positions, the renderer and name display drop their cluster
					// ids.
					Renderer_RowName.CID	= null;
					gapRowName.CID			= null;
				}
			} else {
				Renderer_RowName.CID = null;
				gapRowName.CID		 = null;
			}

			// column clusters
			if( gap.obsColAt != null ){
				int c = gap.obsColAt.length;
				if( c != 0){
					double[] dColAt = new double[c];
					for(int j=0; j<c; j++)
						dColAt[j]	= gap.obsColAt[j];

					new mySorting(dColAt, false);
					if( CID_col == null)
						CID_col	= new int[gap.no_col];
					// Same scheme as the rows: c splits give ids 0 to c by display position.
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
			row_flip_id = jCB_Row_Flip.getSelectedIndex();
		} // end of outside outside if

		// remember the selected column flip index
		if( evt.getSource() == jCB_Col_Flip ) {
			col_flip_id = jCB_Col_Flip.getSelectedIndex();
		} // end of outside outside if


		// Sediment directions: 1 up, 2 down, 3 left, 4 right.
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
			FindSimilarPatternDialog fDialog = new FindSimilarPatternDialog(adaptee, this, n_col);
			Dimension fDialogSize			= fDialog.getPreferredSize();
			Dimension frmSize				= adaptee.getSize();
			Point loc						= adaptee.getLocation();
			// Centres the dialog on the main frame. For example, a frame 800 wide at x = 100 and a
			// dialog 300 wide give x = 350.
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
			if(jToggleB_showRow.isSelected()) {
				isShowRowProximity_id	= 1;
				// The proximity panel must be on the desk before SetBounds lays the frame out
				// again.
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
			if(jToggleB_showCol.isSelected()) {
				isShowColProximity_id	= 1;
				jP_desk.add(lgapcol);
				// Column names use alignment 'l' while the column proximity panel is shown and 't'
				// when it is hidden.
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
			String id_string	= new String((String)jCB_colorLegend.getSelectedItem());
			
			// These defaults apply only if no display name matches. In that case isRun stays false
			// and the legend is left unchanged.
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
				// The legend gets its own copy of the bar values rather than the display's array.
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
			
			// The legend is not changed while is_cGAP is set.
			if( isRun && !is_cGAP) {
				GAPColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum]);
				GAPColorLegend.jP_textValueM.setValues(barValue, length, scale_id);
	
				if(isDiscrete) {
					// Discrete data shows whole numbers; the cast truncates toward zero.
					GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf((int)dataMax));
					GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf((int)dataMin) + " ");
				} else {
					// Continuous data is rounded to two decimals, so 3.14159 shows as 3.14.
					GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf(Math.round(dataMax*100.0)/100.0));
					GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf(Math.round(dataMin*100.0)/100.0) + " ");
				}
				GAPColorLegend.redrawM();
			}
		} // end of outside if

		if(evt.getSource() == jB_removeAll)	{
			// With 'm', removeAllSplits clears both row and column splits.
			treeObject							= 'm';
			removeAllSplits();
		}

	} // end of the main eventhandler

	// print the Cluster id of rows or columns
	void printCID(int clusterid[], int no_cluster, char object){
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
		// 'c' clears only the column splits and 'r' only the row splits; 'm' and any other value
		// clear both.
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
		
		int ordering[]				= new int[n_row];

		// Only the row ordering changes here; the column ordering is left as it is.
		object						= 'r';					// we always focus on the row ordering
		UpdatedOrdering up				= new UpdatedOrdering(adaptee, 8); 
		
		StatMath SM					= new StatMath();
		
		double result[]				= new double[n_row];

		// Measure ids: 0 Euclidean distance, 1 Kendall's tau, 2 correlation, 3 rank correlation.
		switch(SimilarMeasure_id) {		// to decide which similar index is used to find similar pattern
			case 0:		// Euclidean distance
				result				= SM.L2_distance_vector(patternData, gap.origdata, 
														n_row, n_col, true);
				break;
			case 3:		// rank correlation
				// Rank correlation ranks each row and the pattern with ties before correlating
				// them.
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


		// The ordering lists row indices, starting with the most similar row.
		up.setINrow_odering(ordering);
											
		// set the row and column seriation selections to index 8
		jCB_GAP_Row_Seriation.setSelectedIndex(8);
		jCB_GAP_Col_Seriation.setSelectedIndex(8);

	}		// end of FindSimilarPatternPerformed
	
	/*************************************************************************************************
	 * Action that toggles the RGB cube dialog; the dialog is created on first use and centred
	 * on the main frame.
	 ************************************************************************************************/
	class RGBCube_actionAdapter implements ActionListener {
		CalraVio_2 adaptee;

		RGBCube_actionAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			if (RGBbutton_click) {
				RGBbutton_click	= false;
			} else {
				
			RGBbutton_click		= true;
				
			// The dialog is built and centred only once, then reused on later clicks.
			if(settingD_rgb != null)
			  settingD_rgb.setVisible(true);
			else {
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
			if (Starbutton_click) {
				Starbutton_click	= false;
			} else {
				
			Starbutton_click		= true;
				
			// The dialog is built and centred only once, then reused on later clicks.
			if(settingD_star != null)
			  settingD_star.setVisible(true);
			else {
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
} // end of the class
