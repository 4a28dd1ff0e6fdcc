package CalraVio;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/*****************************
 *
 * Internal frame for the whole GAP display.
 *
 ****************************/

class GAPFrame extends JInternalFrame implements ActionListener,
	ItemListener, TableModelListener, InternalFrameListener
{
	CalraVio_2 adaptee;

	// components for the master display
	JTable jT_RowName, jT_ColName;
	
	Dendrogram DendrogramRow;
	Dendrogram DendrogramCol;

	GAPDisplay gap 				= null;
	GAPDisplay gaprow 			= null;
	GAPDisplay gapcol			= null;
	
	TextDisplay gapRowName;
	TextDisplay gapColName;

	int n_row;
	int n_col;

	char object = 'm';

  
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
			  // With no TreeCut result the warning is shown and the loop below runs zero times.
			  if (size==0){
			  	int type2 = JOptionPane.WARNING_MESSAGE;
				String message2 = new String("Please use TreeCut for Col Proximity first!");
				JOptionPane.showMessageDialog(adaptee,message2,"Warning Message",type2);
			  }
			  for(int J2=0;J2<size;J2++){
			    start_split=Integer.parseInt(DendrogramCol.start_split.get(J2));
			    // -99 entries and the first subject open no new split, so they are skipped.
			    if ((start_split!=-99)&&(start_split!=DendrogramCol.first_subject)){
			      int J=0;
			      while (start_split!=gapcol.given_row_ordering[J]) J++;
			      // The column proximity display is split at the same position on both axes, while
			      // the main display is split only on its column axis.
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
	public void scrollToCenter(JTable table, int rowIndex, int vColIndex) {
    if (!(table.getParent() instanceof JViewport)) { return; }
    	JViewport viewport = (JViewport) table.getParent();
    	Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
    	Rectangle viewRect = viewport.getViewRect();
    	// The cell rectangle is made relative to the visible area, because the viewport scrolls by
    	// rectangles in its own coordinates.
    	rect.setLocation(rect.x-viewRect.x, rect.y-viewRect.y);
    	// Half the free space around the cell: a 400-pixel-wide view and a 100-pixel cell give
    	// 150.
    	int centerX = (viewRect.width-rect.width)/2;
    	int centerY = (viewRect.height-rect.height)/2;
    	// A cell left of (or above) the middle is pushed the other way, so the scroll stops with
    	// the cell near the centre.
    	if(rect.x < centerX) { centerX = -centerX; }
    	if(rect.y < centerY) { centerY = -centerY; }
    	rect.translate(centerX, centerY);
    	viewport.scrollRectToVisible(rect);
	} 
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
		  // The first row replaces any earlier table selection and is the one scrolled into view;
		  // the rest are added.
		  jT_RowName.setRowSelectionInterval(back_row_ordering[index[0]],back_row_ordering[index[0]]);
		  scrollToCenter(jT_RowName,back_row_ordering[index[0]],0);
		  for( int i=1;i<r;i++){
		  	jT_RowName.addRowSelectionInterval(back_row_ordering[index[i]],back_row_ordering[index[i]]);
	  	     }

		}
	 }
	 
	public void setRowSelection(int input[],int method_id) {
			// input must hold at least one index, because input[0] is read in both cases.
			int r = input.length;
			switch (method_id){
			// Method 0 takes original row indices and maps them to display rows; method 1 takes
			// display rows as they are.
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
		// input is stored as given, whichever method was used.
		gapRowName.setSelection(input,r);
		gapRowName.saveID(jT_RowName);
	
	    repaint();
	    
	}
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
 		  	// Each selected row is cleared on its own, since the selected rows need not be
 		  	// contiguous.
 		  	jT_RowName.removeRowSelectionInterval(back_row_ordering[index[i]],back_row_ordering[index[i]]);
  		  }
	  		  gapRowName.removeSelection();
		  gapRowName.repaint();
		}

	}
	 
	 
    public void setColSelection(){
    	int back_col_ordering[] = new int [n_col];
    	for (int J=0;J<n_col;J++){
		 	back_col_ordering[gap.given_col_ordering[J]]=J;
	 	}
		int r = gapColName.no_select;
		if ( r != 0 ) {
		 int [] index = new int [r];
		 System.arraycopy(gapColName.id, 0, index, 0, r);
		 // Column names are listed as rows of jT_ColName, so row selection calls are used here.
		 jT_ColName.setRowSelectionInterval(back_col_ordering[index[0]],back_col_ordering[index[0]]);
		 scrollToCenter(jT_ColName,back_col_ordering[index[0]],0);
		 for ( int i=1;i<r;i++){
		 jT_ColName.addRowSelectionInterval(back_col_ordering[index[i]],back_col_ordering[index[i]]);
		 }
	 
		}
	}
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
		try {
			// A veto is ignored, so the frame may stay open.
			setClosed( true );
			
		} catch (PropertyVetoException PropEx) {

		}
	}
	public void internalFrameClosing( InternalFrameEvent e ) {}			
	public void internalFrameOpened( InternalFrameEvent e ) {}			
	public void internalFrameIconified( InternalFrameEvent e ) {}		
	public void internalFrameDeiconified( InternalFrameEvent e ) {}		
	public void internalFrameActivated( InternalFrameEvent e ) {}		
	public void internalFrameDeactivated( InternalFrameEvent e ) {}


	//--------------------------------------------------------
						  					  			 	
	public void runSedimentedData(int index)	  			 	
	{	
		// Any value of object other than 'm', 'c' or 'r' only repaints.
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
	
	public void itemStateChanged(ItemEvent evt){

	}	
}
