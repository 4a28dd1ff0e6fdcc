/*
 * One listener instance can serve several BW windows, because it finds the sending window on each
 * event instead of holding one. A button event only starts or stops that window's timer and
 * relabels the button. A timer event rebuilds the order, rotates it and pushes it to every map and
 * to the name strip, then repaints.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JInternalFrame;
import javax.swing.Timer;

/**
 * Handles the Start/Stop toggle button and each timer tick. Every tick rotates the observation
 * order by one and applies it to all panels of the frame whose button or timer sent it, selected
 * or not; a timer whose frame is gone stops.
 */
class jTB_BW_timer_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  /**
   * Observation count, read again from the current window on every event.
   */
  int no_obs;
  jTB_BW_timer_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent evt) {

    // The search compares the source with each BWFrame's timer and start button; if several match,
    // the last one wins.
    BWFrame bwIF = null;
    for (JInternalFrame f : adaptee.desk.getAllFrames())
      if (f instanceof BWFrame && (evt.getSource() == ((BWFrame) f).timer || evt.getSource() == ((BWFrame) f).jTB_start))
        bwIF = (BWFrame) f;
    if (bwIF == null) {
      ((Timer) evt.getSource()).stop();
      return;
    }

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
    // A column order of one entry for the eB and eW strips, so only their rows move.
    int[] fixordering = new int[1];
    fixordering[0] = 0;
    int[] col_ordering = new int[no_obs];

    if (evt.getSource() == bwIF.jTB_start) {
      // The button text is swapped after starting or stopping so that it names the next action.
      if (evt.getActionCommand().equals("Start")) {
        bwIF.timer.start();
        bwIF.jTB_start.setText("Stop");
      }
      if (evt.getActionCommand().equals("Stop")) {
        bwIF.timer.stop();
        bwIF.jTB_start.setText("Start");
      }
    }
    if (evt.getSource() == bwIF.timer) {
        // Each copy overwrites the same no_obs entries, so col_ordering ends up equal to
        // gapRName.given_ordering.
        System.arraycopy(gapR.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapB.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapW.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapsB.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapsW.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapRI.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapZ.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapp.given_col_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapeB.given_row_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapeW.given_row_ordering, 0, col_ordering, 0, no_obs);
        System.arraycopy(gapRName.given_ordering, 0, col_ordering, 0, no_obs);

        /* Rotate the ordering left by one position */
        int temp = col_ordering[0];
        // Example: [3,0,2,1] becomes [0,2,1,3]. The rotation needs no_obs of at least one.
        for (int i=0; i<no_obs-1; i++)
	        col_ordering[i] = col_ordering[i+1];
      col_ordering[no_obs-1] = temp;

      // The square maps take the same order on both rows and columns.
      gapR.orderingData(GAPRimage, col_ordering, col_ordering);
      gapB.orderingData(GAPBimage, col_ordering, col_ordering);
      gapW.orderingData(GAPWimage, col_ordering, col_ordering);
      gapsB.orderingData(GAPsBimage, col_ordering, col_ordering);
      gapsW.orderingData(GAPsWimage, col_ordering, col_ordering);
      gapRI.orderingData(GAPRIimage, col_ordering, col_ordering);
      gapZ.orderingData(GAPZimage, col_ordering, col_ordering);
      gapp.orderingData(GAPpimage, col_ordering, col_ordering);
      gapeB.orderingData(GAPeBimage, col_ordering, fixordering);
      gapeW.orderingData(GAPeWimage, col_ordering, fixordering);

      // The names get the same order as the maps.
      gapRName.orderingName(col_ordering);

    }
    // Runs after button events as well as ticks.
    bwIF.repaint();
  }
}
