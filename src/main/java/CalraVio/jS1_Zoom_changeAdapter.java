/*
 * Resizes the panels of the selected desktop window from the x, y and xy zoom sliders that
 * CalraVio_2 shares across all windows. stateChanged reads the three values into fields and picks
 * a resize routine by the window title's prefix. It then updates the moved slider's percent label
 * and applies new bounds through SetBounds. Each routine only sets the r_width and r_height of the
 * window's displays.
 */
package CalraVio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class jS1_Zoom_changeAdapter implements ChangeListener {
  CalraVio_2 adaptee;
  /**
   * Slider values from the latest event, read by the resize routines below.
   */
  int jS_xv,jS_yv,jS_xyv;

  jS1_Zoom_changeAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent evt) {
    if (adaptee.desk.getSelectedFrame() != null) {

      jS_xv = adaptee.jS_x.getValue();
      jS_yv = adaptee.jS_y.getValue();
      jS_xyv = adaptee.jS_xy.getValue();

      // Each cast in the routines relies on the title prefix matching the frame's class.
      if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized"))
	GAPstateChanged(evt);
      else
	if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Categorical"))
	  GAPstateChanged(evt);
	else
	  if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition"))
	    BWstateChanged(evt);
	  else
	    if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity"))
	      ProximitystateChanged(evt);
	    else
	      if (adaptee.jS_doNothing)
		adaptee.jS_doNothing = false;
	      else
		if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Array"))
		  MAstateChanged(evt);
            // These label updates and the SetBounds call run for every selected window after
            // whichever branch ran above; for another kind of window with jS_doNothing set, the
            // flag is cleared and only this part runs. A value of 75 shows as 150%.
            if (evt.getSource() == adaptee.jS_x)
	      adaptee.jL_SliderX.setText(String.valueOf("  " + adaptee.jS_x.getValue()*2 + "%"));
            if (evt.getSource() == adaptee.jS_y)
	      adaptee.jL_SliderY.setText(String.valueOf("  " + adaptee.jS_y.getValue()*2 + "%"));
            if (evt.getSource() == adaptee.jS_xy)
	      adaptee.jL_SliderXY.setText(String.valueOf("  " + adaptee.jS_xy.getValue()*2 + "%"));
            new SetBounds(adaptee).Set();

    }


  }

  /**
   * The scale factor is xv*xyv*4/10000, so sliders at 50 and 50 give 1 and the map keeps its
   * based_init size, while x at 100 with xy at 50 doubles the width. The row and column side
   * panels are squares matching the map's height and width.
   */
  public void GAPstateChanged(ChangeEvent evt) {

    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap();
    GAPDisplay gaprow = gapIF.getgaprow();
    GAPDisplay gapcol = gapIF.getgapcol();

    gap.r_width = (int)(gapIF.based_init_width*(jS_xv*jS_xyv*2.0*2.0/(10000.0)));
    gap.r_height = (int)(gapIF.based_init_height*(jS_yv*jS_xyv*2.0*2.0/(10000.0)));
    gapIF.gapZoomIndex[0] = jS_xv;
    gapIF.gapZoomIndex[1] = jS_yv;
    gapIF.gapZoomIndex[2] = jS_xyv;
    gaprow.r_width = gap.r_height;
    gaprow.r_height = gaprow.r_width;
    gapcol.r_width = gap.r_width;
    gapcol.r_height = gapcol.r_width;
  }

  /**
   * Uses twice the GAP factor, so sliders at 50 and 50 draw the R map at twice init_width. Every
   * other panel copies gapR's size, except the eB and eW strips, which are 7 wide and follow only
   * its height.
   */
  public void BWstateChanged(ChangeEvent evt) {

    BWFrame bwIF = (BWFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gapR = bwIF.getgapR();
    GAPDisplay gapB = bwIF.getgapB();
    GAPDisplay gapW = bwIF.getgapW();
    GAPDisplay gapsB = bwIF.getgapsB();
    GAPDisplay gapsW = bwIF.getgapsW();
    GAPDisplay gapZ = bwIF.getgapZ();
    GAPDisplay gapeB = bwIF.getgapeB();
    GAPDisplay gapeW = bwIF.getgapeW();
    GAPDisplay gapRI = bwIF.getgapRI();
    GAPDisplay gapp = bwIF.getgapp();

    gapR.r_width = (int)(gapR.init_width*(jS_xv*jS_xyv*2.0*2.0*2.0/(10000.0)));
    gapR.r_height = (int)(gapR.init_height*(jS_yv*jS_xyv*2.0*2.0*2.0/(10000.0)));

    gapB.r_width = gapR.r_width;
    gapB.r_height = gapR.r_height;
    gapW.r_width = gapR.r_width;
    gapW.r_height = gapR.r_height;
    gapsB.r_width = gapR.r_width;
    gapsB.r_height = gapR.r_height;
    gapsW.r_width = gapR.r_width;
    gapsW.r_height = gapR.r_height;
    gapZ.r_width = gapR.r_width;
    gapZ.r_height = gapR.r_height;
    gapeB.r_width = 7;
    gapeB.r_height = gapR.r_height;
    gapeW.r_width = 7;
    gapeW.r_height = gapR.r_height;
    gapRI.r_width = gapR.r_width;
    gapRI.r_height = gapR.r_height;
    gapp.r_width = gapR.r_width;
    gapp.r_height = gapR.r_height;

  }

  /**
   * Same factor as the BW routine, applied to the matrix display's own init size.
   */
  public void MAstateChanged(ChangeEvent evt) {

    MAFrame maIF = (MAFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay ma = maIF.getma();

    ma.r_width = (int)(ma.init_width*(jS_xv*jS_xyv*2.0*2.0*2.0/(10000.0)));
    ma.r_height = (int)(ma.init_height*(jS_yv*jS_xyv*2.0*2.0*2.0/(10000.0)));
  }

  /**
   * Same factor as GAPstateChanged, taken from the frame's based_init size.
   */
  public void ProximitystateChanged(ChangeEvent evt) {

    ProximityModellingFrame pmIF = (ProximityModellingFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gapProximity = pmIF.getgapProximity();

    gapProximity.r_width =
            (int)(pmIF.based_init_width*(jS_xv*jS_xyv*2.0*2.0/(10000.0)));
    gapProximity.r_height =
            (int)(pmIF.based_init_height*(jS_yv*jS_xyv*2.0*2.0/(10000.0)));
  }


}
