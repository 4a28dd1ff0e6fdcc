/*
 * Re-seriates the columns of the selected BWFrame and redraws its displays in the new order. The
 * seriation method and target matrix come from the frame's two combo boxes. A DataProc works on a
 * copy of current_ordering, and the result is written back so the next action starts from it.
 * Every GAPDisplay image and the name strip are then reordered, and the frame is repainted.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

class BWUpdated_actionAdapter implements ActionListener {
     CalraVio_2 adaptee;
     int no_obs;

     BWUpdated_actionAdapter(CalraVio_2 adaptee) {
          this.adaptee = adaptee;
     }

     public void actionPerformed(ActionEvent evt)
     {
          // The selected internal frame must be a BWFrame; any other frame type makes this cast
          // throw ClassCastException.
          BWFrame bwIF = (BWFrame)adaptee.desk.getSelectedFrame(); //Currently activated BWFrame
          GAPDisplay gapR = bwIF.getgapR();
          GAPDisplay gapB = bwIF.getgapB();
          GAPDisplay gapW = bwIF.getgapW();
          GAPDisplay gapZ = bwIF.getgapZ();
          GAPDisplay gapsB = bwIF.getgapsB();
          GAPDisplay gapsW = bwIF.getgapsW();
          GAPDisplay gapeB = bwIF.getgapeB();
          GAPDisplay gapeW = bwIF.getgapeW();
          GAPDisplay gapRI = bwIF.getgapRI();
          GAPDisplay gapp = bwIF.getgapp();
          BufferedImage GAPRimage = bwIF.getGAPRimage();
          BufferedImage GAPBimage = bwIF.getGAPBimage();
          BufferedImage GAPWimage = bwIF.getGAPWimage();
          BufferedImage GAPZimage = bwIF.getGAPZimage();
          BufferedImage GAPeBimage = bwIF.getGAPeBimage();
          BufferedImage GAPeWimage = bwIF.getGAPeWimage();
          BufferedImage GAPRIimage = bwIF.getGAPRIimage();
          BufferedImage GAPpimage = bwIF.getGAPpimage();
          BufferedImage GAPsBimage = bwIF.getGAPsBimage();
          BufferedImage GAPsWimage = bwIF.getGAPsWimage();
          TextDisplay gapRName = bwIF.getgapRName();
          no_obs = bwIF.no_obs;

          String Seriation_ids = new String((String)bwIF.jCB_BW_Seriation.getSelectedItem());
          // The index picks the matrix in the switch below: 0 R, 1 sB, 2 sW, 3 RI, 4 Z, 5 p.
          int matrix_id = bwIF.jCB_matrix.getSelectedIndex();

          // starts from the shown order, which Customized and External keep
          int[] col_ordering = bwIF.current_ordering.clone();
          // A one-entry order holding only index 0, passed as the second ordering to gapeB and
          // gapeW instead of col_ordering.
          int[] ordering = new int[1];
          ordering[0]=0;

          //seriating columns
          DataProc DP = new DataProc();
          DP.object = 'c';
          String Measure_ids=new String("Pearson's Correlation");

          switch (matrix_id)
          {
          // Cases 0 to 3 pass true and cases 4 and 5 pass false as the third argument; any other
          // index, such as -1 when nothing is selected, leaves col_ordering as the unchanged
          // clone.
          case 0: DP.getOrdering(bwIF.R,no_obs,true,Measure_ids,Seriation_ids,col_ordering,'c');break;
          case 1: DP.getOrdering(bwIF.sB,no_obs,true,Measure_ids,Seriation_ids,col_ordering,'c');break;
          case 2: DP.getOrdering(bwIF.sW,no_obs,true,Measure_ids,Seriation_ids,col_ordering,'c');break;
          case 3: DP.getOrdering(bwIF.RI,no_obs,true,Measure_ids,Seriation_ids,col_ordering,'c');break;
          case 4: DP.getOrdering(bwIF.Z,no_obs,false,Measure_ids,Seriation_ids,col_ordering,'c');break;
          case 5: DP.getOrdering(bwIF.p,no_obs,false,Measure_ids,Seriation_ids,col_ordering,'c');break;
          default: break;
          }

          // Copies into the frame's existing array instead of replacing the reference; only the
          // first no_obs entries are written, so no_obs must not exceed either array's length.
          System.arraycopy(col_ordering, 0, bwIF.current_ordering, 0, no_obs);

          gapR.orderingData(GAPRimage,col_ordering,col_ordering);
          gapB.orderingData(GAPBimage,col_ordering,col_ordering);
          gapW.orderingData(GAPWimage,col_ordering,col_ordering);
          gapsB.orderingData(GAPsBimage,col_ordering,col_ordering);
          gapsW.orderingData(GAPsWimage,col_ordering,col_ordering);
          gapeB.orderingData(GAPeBimage,col_ordering,ordering);
          gapeW.orderingData(GAPeWimage,col_ordering,ordering);
          gapRI.orderingData(GAPRIimage,col_ordering,col_ordering);
          gapZ.orderingData(GAPZimage,col_ordering,col_ordering);
          gapp.orderingData(GAPpimage,col_ordering,col_ordering);

          gapRName.orderingName(col_ordering);

          bwIF.repaint();
     }
}
