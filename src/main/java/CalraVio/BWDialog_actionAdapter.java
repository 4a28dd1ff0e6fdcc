/*
 * Handles the menu action that starts a correlation-matrix decomposition. actionPerformed warns
 * when no file is loaded and otherwise calls BWactionPerformed, which shows a BWDialog modally,
 * centred on the main frame. Only when OK was pressed does it build a BWFrame, title it, add a
 * node under jtGraph, and record the titles in the main frame's two maps. It then copies the
 * chosen covariate column into Y_data and runs BW_Performed before adding the frame to the
 * desktop.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

class BWDialog_actionAdapter implements ActionListener{
   CalraVio_2 adaptee;
   int atfile;
   
   BWDialog_actionAdapter(CalraVio_2 adaptee){this.adaptee=adaptee;}


   public void BWactionPerformed(ActionEvent e){
	   BWDialog bwDialog = new BWDialog(adaptee);

	   Dimension bwDialogSize = bwDialog.getPreferredSize();
	   Dimension frmSize = adaptee.getSize();
	   Point loc = adaptee.getLocation();		
	 
	   bwDialog.setLocation((frmSize.width - bwDialogSize.width) / 2 + loc.x,(frmSize.height - bwDialogSize.height) / 2 + loc.y);  		
	   // Modal display makes setVisible block until the dialog is disposed, so the fields read
	   // below hold the user's final choices.
	   bwDialog.setModal(true);
	   bwDialog.pack();
	   bwDialog.setVisible(true);

	   String BW_title=new String();
	   String Tree_title=new String();
	   if(bwDialog.is_jB_OK){
		 atfile=bwDialog.Data_id;
		 double[] Y_data = new double[adaptee.myfile[atfile].no_row];
		 int no_group= bwDialog.no_group;

		 String MethodName= new String();
		 BWFrame bwIF=new BWFrame(adaptee);
	     switch (bwDialog.Method_id){
    	 case 1:MethodName = "WABA"; break;
    	 case 2:MethodName = "Regression"; break;	     
    	 }
//Title: BW_
	     BW_title="Decomposition of Correlation Matrices "+adaptee.fcount_bw+": "
	     +adaptee.file.getName().substring(0,adaptee.file.getName().length()-4)+" "
	     +MethodName+"("+bwDialog.variableName+")";		    	  
	     bwIF.setTitle(BW_title);
	   
	     // Both titles drop the file name's last four characters: with fcount_bw 3 and data.txt
	     // this gives "BW_3: data". A name shorter than four characters would throw
	     // StringIndexOutOfBoundsException.
	     Tree_title="BW_"+adaptee.fcount_bw+": "
	     +adaptee.file.getName().substring(0,adaptee.file.getName().length()-4);
		 
	     // The counter is bumped only after both titles use it, so each pair shares one number and
	     // the next run gets a new one.
	     adaptee.fcount_bw++;
	     adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title),adaptee.jtGraph,adaptee.jtGraph.getChildCount());
	     adaptee.expandAll(adaptee.jtree, true);
	     // The two maps link tree label and window title in both directions.
	     adaptee.tree_graph.put(Tree_title,BW_title);
	     adaptee.graph_tree.put(BW_title,Tree_title);
	     adaptee.no_current++;
//Now can do many activities....
    	 adaptee.item_ordering.setEnabled(true);
    	 adaptee.item_data.setEnabled(true);
    	 adaptee.item_saveImages.setEnabled(true);

	     // variable_id indexes one list with the Yd columns first, so method 2 subtracts Yd_no_col
	     // to reach a Yc column (a Yd column is taken as is). Any other Method_id leaves Y_data all zeros.
	     switch (bwDialog.Method_id){
    	 case 1: for (int i=0;i<adaptee.myfile[bwDialog.Data_id].no_row;i++){
    		 Y_data[i]= adaptee.myfile[bwDialog.Data_id].Yd_data[i][bwDialog.variable_id];
    	 }; break;
    	 case 2:for (int i=0;i<adaptee.myfile[bwDialog.Data_id].no_row;i++){
    		 Y_data[i]= bwDialog.variable_id<adaptee.myfile[bwDialog.Data_id].Yd_no_col ? adaptee.myfile[bwDialog.Data_id].Yd_data[i][bwDialog.variable_id] : adaptee.myfile[bwDialog.Data_id].Yc_data[i][bwDialog.variable_id-adaptee.myfile[bwDialog.Data_id].Yd_no_col];
    	 };break;
	     }

		 bwIF.BW_Performed('c',adaptee.myfile[atfile].data,
				 adaptee.myfile[atfile].no_row,
				 adaptee.myfile[atfile].no_col,
		 				Y_data,adaptee.myfile[atfile].no_col,
		 				no_group, adaptee.myfile[atfile].col_name,
		 				bwDialog.Method_id, bwDialog.DataName);
		 
		 URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
		 bwIF.setFrameIcon(new ImageIcon(im_gaplogo));
		 // The frame fills the desktop; a vetoed selection is ignored and leaves the frame shown
		 // but not selected.
		 bwIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());
		 adaptee.desk.add(bwIF);
		 bwIF.setVisible(true);try { bwIF.setSelected(true); } catch (PropertyVetoException excpt) {};		 
		 bwDialog=null;
	   }

     } 	   

   public void actionPerformed(ActionEvent e){
	   if (adaptee.total_file==0) {
		   int type=JOptionPane.WARNING_MESSAGE;
	       String message = new String("No input data found!");
	       JOptionPane.showMessageDialog(null, message, "Warning Message", type);
	   }   
	   else BWactionPerformed(e);   

   }
}
