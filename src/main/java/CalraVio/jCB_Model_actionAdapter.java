/*
 * Opens a second GAP window when the model combo box of an existing GAP window changes, copying
 * every setting of that window except the model. The constructor records the combo's current
 * index, and actionPerformed compares each new pick against it. On a new pick it builds numbered
 * titles from a per-method counter on CalraVio_2 and registers the window in the graph tree and in
 * both title maps. It then runs the analysis, docks the window full size in the desktop, resets
 * the zoom sliders and puts the combo back.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

class jCB_Model_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  GAPFrame gIF;
  GAPFrame gapIF;
  /**
   * Index the combo showed when the listener was built; it never changes, so every later pick is
   * measured against the same original model.
   */
  int bindex;
  int model_id;
  jCB_Model_actionAdapter(CalraVio_2 adaptee, GAPFrame gIF) {
    this.adaptee = adaptee;
    this.gIF = gIF;
    bindex = gIF.jCB_model.getSelectedIndex();
  }
  public void actionPerformed(ActionEvent evt) {
    int aindex = gIF.jCB_model.getSelectedIndex();
    // A pick equal to bindex opens nothing; if the reset at the end raises an event, that event
    // stops here.
    if (aindex != bindex) {
      model_id = aindex;

      // The new frame stays empty until its title, model and analysis parameters are set below.
      gapIF = new GAPFrame(adaptee);

      String GAP_title = new String();
      String Tree_title = new String();

      // Each case builds a long window title and a short tree label that share one counter value,
      // e.g. method 1, fcount_pgap 2 and file "cells.txt" give "pGAP 2: cells"; the counter then
      // moves to 3 for the next window of that kind. The substring drops the last four characters
      // of the name, so the file name must have at least four.
      switch (gIF.gapMethod_id) {
        case 0: { //GAP
          GAP_title = new String("Generalized Assocation Plots " + adaptee.fcount_gap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          Tree_title = new String("GAP " + adaptee.fcount_gap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          adaptee.fcount_gap++;
          break;
        }
        case 1: { //pGAP
          GAP_title = new String("Generalized Assocation Plots (Partial) " + adaptee.fcount_pgap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          Tree_title = new String("pGAP " + adaptee.fcount_pgap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          adaptee.fcount_pgap++;
          break;
        }
        case 2: { //sGAP
          GAP_title = new String("Generalized Assocation Plots (Group-Means Model) " + adaptee.fcount_sirgap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          Tree_title = new String("sGAP " + adaptee.fcount_sirgap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          adaptee.fcount_sirgap++;
          break;
        }
        case 3: { //eGAP
          GAP_title = new String("Generalized Assocation Plots (ISOMAP) " + adaptee.fcount_egap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          Tree_title = new String("eGAP " + adaptee.fcount_egap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          adaptee.fcount_egap++;
          break;
        }
        case 4: { //kGAP
          GAP_title = new String("Generalized Assocation Plots (Kernel) " + adaptee.fcount_kgap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          Tree_title = new String("kGAP " + adaptee.fcount_kgap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          adaptee.fcount_kgap++;
          break;
        }
        // cGAP uses fcount_gap, the same counter as plain GAP, so the two kinds share one
        // numbering.
        case 5: { //cGAP
          GAP_title = new String("Categorical Generalized Assocation Plots " + adaptee.fcount_gap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          Tree_title = new String("cGAP " + adaptee.fcount_gap + ": " + adaptee.file.getName().substring(0, adaptee.file.getName().length() - 4));
          adaptee.fcount_gap++;
          break;
        }
      }

      gapIF.setTitle(GAP_title);
      // The label is appended as the last child of jtGraph, and the two maps let a tree label and
      // a window title be looked up from each other; a repeated title would overwrite the earlier
      // entry.
      adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title),
                                 adaptee.jtGraph, adaptee.jtGraph.getChildCount());
      adaptee.tree_graph.put(Tree_title, GAP_title);
      adaptee.graph_tree.put(GAP_title, Tree_title);
      adaptee.no_current++;
      // The model must be set before GAP_Performed, which takes every other option straight from
      // gIF's fields.
      gapIF.setModel(model_id);
     gapIF.GAP_Performed(gIF.gapMethod_id, gIF.is_Row, gIF.is_Col,
                          gIF.RowMeasure_ids, gIF.RowSeriation_ids,
                         gIF.ColMeasure_ids, gIF.ColSeriation_ids, gIF.Data_id,
                          gIF.variable_id, gIF.Nonlinear_id, gIF.isomap_id,
                        gIF.isomap_k, gIF.isomap_e, gIF.DataType_id, gIF.Outer_Pre,
                         gIF.Outer_Num, gIF.Inner_Pre, gIF.Inner_Num);

      //IconImage
      URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
      gapIF.setFrameIcon(new ImageIcon(im_gaplogo));

      // The window is sized to fill the desktop, then added, shown and selected; if the selection
      // is vetoed, the window simply stays unselected.
      gapIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());

      adaptee.desk.add(gapIF);
      gapIF.setVisible(true);
      try {
	      gapIF.setSelected(true);
      } catch (PropertyVetoException e) {}

      // A slider shows value*2 percent, so 50 means 100%. An init_ratio of 1.5 gives an xy slider
      // of 75, shown as 150%; once init_ratio*50 passes 100, all three sliders are set to 100.
      if(gapIF.init_ratio*50 > 100.0) {
	      adaptee.jS_x.setValue(100);
	      adaptee.jS_y.setValue(100);
	      adaptee.jS_xy.setValue(100); }
      else {
	      adaptee.jS_x.setValue(50);
	      adaptee.jS_y.setValue(50);
	      adaptee.jS_xy.setValue((int)(gapIF.init_ratio*50)); }

      // The frame keeps its own copy of the zoom state, and the three labels are rewritten from
      // it.
      gapIF.gapZoomIndex[0] = 50;
      gapIF.gapZoomIndex[1] = 50;
      gapIF.gapZoomIndex[2] = (int)(gapIF.init_ratio*50);
      adaptee.jL_SliderX.setText(new String("  " + gapIF.gapZoomIndex[0]*2 + "%"));
      adaptee.jL_SliderY.setText(new String("  " + gapIF.gapZoomIndex[1]*2 + "%"));
      adaptee.jL_SliderXY.setText(new String("  " + gapIF.gapZoomIndex[2]*2 + "%"));

    }
    // Returns gIF's combo to its original model, since the new choice now lives in the new window.
    gIF.jCB_model.setSelectedIndex(bindex);
  }

}
