/*
 * Responds to changes in the colour-spectrum combo box by recolouring whichever internal frame of
 * the desktop is selected and refreshing that frame's colour legend. actionPerformed gates each
 * event on the adaptee's color_bar_run_id flag, then RUNactionPerformed picks a handler from the
 * prefix of the selected frame's title. Each handler reads the chosen spectrum index from
 * jCB_Gbar1 and the chosen data map from jCB_dataMaps, and stores the index on the frame. It maps
 * the index through color_id to the code passed to ChangeColor, and passes the display's range and
 * bar values to the legend. Most handlers also update the adaptee's shared colour icon, colour bar
 * and range labels before repainting.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

//Color bar JComboBox value change
class jCB_Color_actionAdapter implements ActionListener {
  /**
   * The main window whose desktop, combo boxes, labels and flags every handler reads and writes.
   */
  CalraVio_2 adaptee;

  /**
   * Keeps the window; apart from it the listener's only state is the fixed color_id table.
   */
  jCB_Color_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Maps a spectrum combo index (0 to 9) to the colour code handed to ChangeColor and
   * ChangeColorBar; index 7 maps to 99, which the raw data matrix branch treats separately. An
   * index of 10 or more would throw ArrayIndexOutOfBoundsException.
   */
  int[] color_id = {1,6,12,11,14,21,22,99,23,24};
  public void actionPerformed(ActionEvent evt) {
    // When color_bar_run_id is false the event is swallowed and the flag is set to true, so
    // setting the flag false makes exactly the next combo change skip recolouring; later events
    // run RUNactionPerformed until the flag is cleared again.
    if(adaptee.color_bar_run_id){
        RUNactionPerformed(evt);
    }else{
        adaptee.color_bar_run_id = true;
    }
  }

  public void RUNactionPerformed(ActionEvent evt) {
   // With no selected frame nothing happens. The title prefix decides the frame type and each
   // handler casts the frame to that type, so a title prefix and its frame class must agree or a
   // ClassCastException follows.
   if(adaptee.desk.getSelectedFrame()!= null){
    if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")){
         // Generalized and Categorical frames are both treated as GAPFrame and share one handler.
         GAPactionPerformed( evt);
      }else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Categorical")){
         GAPactionPerformed( evt);
      }else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")){
         BWactionPerformed( evt);
      }else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")){
         ProximityactionPerformed( evt);
     }else if(adaptee.jS_doNothing){
          adaptee.jS_doNothing = false;
     }else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")){
          MAactionPerformed(evt); 
    }
   }
  }
  /**
   * Recolours the one display of the GAPFrame named by the data-map combo and loads its range and
   * bar values into the frame's legend.
   */
  public void GAPactionPerformed(ActionEvent evt) {
    GAPFrame gapIF = (GAPFrame) (adaptee.desk.getSelectedFrame()) ;
      GAPDisplay gap = gapIF.getgap();
      GAPDisplay gaprow = gapIF.getgaprow();
      GAPDisplay gapcol = gapIF.getgapcol();
      GAPDisplay gapYc = gapIF.getgapYc();
      GAPDisplay gapYd = gapIF.getgapYd();
      GAPDisplay gapXc = gapIF.getgapXc();
      GAPDisplay gapXd = gapIF.getgapXd();
      GAPDisplay  cgapX =gapIF.getcgapX();
     
      BufferedImage GAPimage = gapIF.getGAPimage(); 
      BufferedImage GAProwimage = gapIF.getGAProwimage();
      BufferedImage GAPcolimage = gapIF.getGAPcolimage();
      BufferedImage GAPYcimage = gapIF.getGAPYcimage();
      BufferedImage GAPYdimage = gapIF.getGAPYdimage();
      BufferedImage GAPXcimage = gapIF.getGAPXcimage();
      BufferedImage GAPXdimage = gapIF.getGAPXdimage();
      BufferedImage cGAPXimage =gapIF.getcGAPXimage();

      // Choosing spectrum index 7, whose colour code is 99, forces the data-map combo to its first
      // entry before the combo is read below, so that index always recolours that entry's map.
      if(adaptee.jCB_Gbar1.getSelectedIndex()==7) adaptee.jCB_dataMaps.setSelectedIndex(0);
      String id_string = new String((String) adaptee.jCB_dataMaps.getSelectedItem());
    // Defaults used when the data map matches no branch: the legend gets colour code color_id[0],
    // a null bar array with length 1 and a range of -1 to 1.
    double dataMax =1, dataMin = -1, barValue[] = null;
    int length = 1,ColorSpectrum = 0, scale_id = 0;
    boolean isRunRange = false;
    System.out.println("id_string: "+id_string);
    System.out.println("jCB_Gbar1: "+adaptee.jCB_Gbar1.getSelectedIndex());
    // The condition combo is disabled for the raw data matrix with spectrum index 4, 7 or 9, and
    // enabled in every other case.
    if(id_string.equals("Raw Data Matrix")&&(adaptee.jCB_Gbar1.getSelectedIndex()==7))
        adaptee.jCB_Condition.setEnabled(false);else if((id_string.equals("Raw Data Matrix"))&&
        ((adaptee.jCB_Gbar1.getSelectedIndex()==4)||(adaptee.jCB_Gbar1.getSelectedIndex()==9)))
        adaptee.jCB_Condition.setEnabled(false);else adaptee.jCB_Condition.setEnabled(true);
    if(id_string.equals("Raw Data Matrix")){
         // Each data map stores its spectrum index in its own field on the frame (ColorSpectrum_M,
         // _R, _C, _Yd, _Yc, _Xd, _Xc).
         gapIF.ColorSpectrum_M = adaptee.jCB_Gbar1.getSelectedIndex();
         ColorSpectrum = gapIF.ColorSpectrum_M;
         scale_id = gap.scale_id;
      // The raw data matrix also updates the column-name renderer and the cgapX image: code 99
      // uses ChangeColor_albcat, and any other code uses the option-panel variant with the
      // matrix's scale_id and refreshes the renderer's other-colour legend.
      gap.ChangeColor(GAPimage, color_id[ColorSpectrum]);
      gapIF.Renderer_ColName.set_color_id(color_id[ColorSpectrum]);
     if(color_id[ColorSpectrum]!=99)
     {
         cgapX.ChangeColor_albcat_optionpanel(cGAPXimage,color_id[ColorSpectrum],scale_id);
         gapIF.Renderer_ColName.set_othercolor_legend(gapIF.othercolor_legend);
     }else{ cgapX.ChangeColor_albcat( cGAPXimage);
      }
     dataMax = gap.dataMax;
     dataMin= gap.dataMin;
     length = gap.barValue.length;
     barValue = new double[length];
     // The legend is given a copy of the display's bar values, not the display's array itself.
     System.arraycopy(gap.barValue, 0, barValue,0,length);
     adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_M]);
     adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_M);
     // isRunRange marks the three matrix views whose range is also shown in the adaptee's c2L and
     // c2R labels; covariate views update only the frame legend and leave the shared icon and
     // colour bar unchanged.
     isRunRange = true;
    }
    else if(id_string.equals("Row Proximity Matrix")){
         gapIF.ColorSpectrum_R = adaptee.jCB_Gbar1.getSelectedIndex();
        ColorSpectrum = gapIF.ColorSpectrum_R;
        gaprow.ChangeColor(GAProwimage, color_id[ColorSpectrum]);
        dataMax = gaprow.dataMax;
     dataMin= gaprow.dataMin;
     length = gaprow.barValue.length;
     barValue = new double[length];
     System.arraycopy(gaprow.barValue, 0, barValue,0,length);
     scale_id = gaprow.scale_id;
     adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_R]);
     adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_R);
        isRunRange = true;
      }else
      if (id_string.equals("Column Proximity Matrix")){
         gapIF.ColorSpectrum_C = adaptee.jCB_Gbar1.getSelectedIndex();
          ColorSpectrum = gapIF.ColorSpectrum_C;
          gapcol.ChangeColor(GAPcolimage, color_id[ColorSpectrum]);
          dataMax = gapcol.dataMax;
     dataMin= gapcol.dataMin;
     length = gapcol.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapcol.barValue, 0, barValue,0,length);
     scale_id = gapcol.scale_id;
     adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_C]);
     adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_C);
        isRunRange = true;
      }else{
      // These labels must match the data-map combo entries character for character, spelling
      // included, or no branch runs and the defaults reach the legend.
      if (id_string.equals("Ydisc. covaiates")){
         gapIF.ColorSpectrum_Yd = adaptee.jCB_Gbar1.getSelectedIndex();
          ColorSpectrum = gapIF.ColorSpectrum_Yd;
            gapYd.ChangeColor(GAPYdimage, color_id[ColorSpectrum]);
            dataMax = gapYd.dataMax;
     dataMin= gapYd.dataMin;
     length = gapYd.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapYd.barValue, 0, barValue,0,length);
     scale_id = gapYd.scale_id;
      }else{
         if (id_string.equals("Yconti. covaiates")){
         gapIF.ColorSpectrum_Yc = adaptee.jCB_Gbar1.getSelectedIndex();
         ColorSpectrum = gapIF.ColorSpectrum_Yc;
          gapYc.ChangeColor(GAPYcimage, color_id[ColorSpectrum]);
          dataMax = gapYc.dataMax;
     dataMin= gapYc.dataMin;
     length = gapYc.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapYc.barValue, 0, barValue,0,length);
     scale_id = gapYc.scale_id;
        }else{
      if (id_string.equals("Xdisc. covaiates")){
         gapIF.ColorSpectrum_Xd = adaptee.jCB_Gbar1.getSelectedIndex();
          ColorSpectrum = gapIF.ColorSpectrum_Xd;
          gapXd.ChangeColor(GAPXdimage, color_id[ColorSpectrum]);
          dataMax = gapXd.dataMax;
     dataMin= gapXd.dataMin;
     length = gapXd.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapXd.barValue, 0, barValue,0,length);
     scale_id = gapXd.scale_id;
      }else
         if (id_string.equals("Xconti. covaiates")){
         gapIF.ColorSpectrum_Xc = adaptee.jCB_Gbar1.getSelectedIndex();
         ColorSpectrum = gapIF.ColorSpectrum_Xc;
          gapXc.ChangeColor(GAPXcimage, color_id[ColorSpectrum]);
          dataMax = gapXc.dataMax;
     dataMin= gapXc.dataMin;
     length = gapXc.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapXc.barValue, 0, barValue,0,length);
     scale_id = gapXc.scale_id;
      }
          }       
      }
   }
    // Legend values are rounded to two decimals by scaling by 100, applying Math.round and
    // dividing by 100.0: dataMax 3.14159 gives 314 then 3.14, dataMin -2.347 gives -235 then
    // -2.35.
    gapIF.GAPColorLegend.colorBarM.ChangeColorBar(color_id[ColorSpectrum]);
    gapIF.GAPColorLegend.jP_textValueM.setValues(barValue,length,scale_id);
    gapIF.GAPColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
    gapIF.GAPColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");
    gapIF.GAPColorLegend.redrawM();

    if(isRunRange) {
        adaptee.jL_c2L.setText(String.valueOf(Math.round(dataMin*100)/100.0));
        adaptee.jL_c2R.setText(String.valueOf(Math.round(dataMax*100)/100.0));
        adaptee.jTP_Gbar.repaint();
    }
    gapIF.repaint();

  }



  /**
   * Recolours a decomposition frame. The five matrix maps share one spectrum index,
   * ColorSpectrum_RBW, while RI, Z and p each keep their own.
   */
  public void BWactionPerformed(ActionEvent evt) {
    BWFrame bwIF = (BWFrame) (adaptee.desk.getSelectedFrame());
    GAPDisplay gapR = bwIF.getgapR();
    GAPDisplay gapB = bwIF.getgapB();
    GAPDisplay gapW = bwIF.getgapW();
    GAPDisplay gapsB = bwIF.getgapsB();
    GAPDisplay gapsW = bwIF.getgapsW();
    GAPDisplay gapeB = bwIF.getgapeB();
    GAPDisplay gapeW = bwIF.getgapeW();

    GAPDisplay gapZ = bwIF.getgapZ();
    GAPDisplay gapRI = bwIF.getgapRI();
    GAPDisplay gapp = bwIF.getgapp();

    BufferedImage GAPRimage = bwIF.getGAPRimage();
    BufferedImage GAPBimage = bwIF.getGAPBimage();
    BufferedImage GAPWimage = bwIF.getGAPWimage();
    BufferedImage GAPsBimage = bwIF.getGAPsBimage();
    BufferedImage GAPsWimage = bwIF.getGAPsWimage();
    BufferedImage GAPeBimage = bwIF.getGAPeBimage();
    BufferedImage GAPeWimage = bwIF.getGAPeWimage();

    BufferedImage GAPRIimage = bwIF.getGAPRIimage();
    BufferedImage GAPZimage = bwIF.getGAPZimage();
    BufferedImage GAPpimage = bwIF.getGAPpimage();
    
    String id_string = new String((String) adaptee.jCB_dataMaps.getSelectedItem());
    double dataMax = 1, dataMin = -1, barValue[] = null;
    int length=1, ColorSpectrum = 0, scale_id = 0;
    boolean isRun = false;
    // Choosing any of these five maps recolours all five of the R, B, W, sB and sW images
    // together, and the legend always takes its range and bar values from the R display, whichever
    // of the five was chosen.
    if(id_string.equals("Correlation (R)")){
        isRun = true;
    }else
      if(id_string.equals("Between (B)")){
        isRun = true;
    }else if (id_string.equals("Within (W)")){
        isRun = true;
    }else if(id_string.equals("Model (M)")){
          isRun = true;
       }else if(id_string.equals("Residual (E)")){
          isRun = true;
       } if(isRun){
         bwIF.ColorSpectrum_RBW = adaptee.jCB_Gbar1.getSelectedIndex();
         ColorSpectrum = bwIF.ColorSpectrum_RBW;
      gapR.ChangeColor(GAPRimage, color_id[ColorSpectrum]);
      gapB.ChangeColor(GAPBimage, color_id[ColorSpectrum]);
      gapW.ChangeColor(GAPWimage, color_id[ColorSpectrum]);
      gapsB.ChangeColor(GAPsBimage, color_id[ColorSpectrum]);
      gapsW.ChangeColor(GAPsWimage, color_id[ColorSpectrum]);

        dataMax = gapR.dataMax;
     dataMin= gapR.dataMin;
     length = gapR.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapR.barValue, 0, barValue,0,length);
     scale_id = gapR.scale_id;
     adaptee.jL_Color1.setIcon(adaptee.Gcolor[ColorSpectrum]);
     adaptee.colorbar.setBar_id(ColorSpectrum);
    }
      // This chain runs after the block above; since the labels differ, at most one of the two
      // changes the values. With no match in either, the legend gets the defaults: a null bar
      // array and a range of -1 to 1.
      if(id_string.equals("Interclass (RI)")){
          bwIF.ColorSpectrum_RI = adaptee.jCB_Gbar1.getSelectedIndex();
          ColorSpectrum = bwIF.ColorSpectrum_RI;
          gapRI.ChangeColor(GAPRIimage, color_id[ColorSpectrum]);
          dataMax = gapRI.dataMax;
     dataMin= gapRI.dataMin;
     length = gapRI.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapRI.barValue, 0, barValue,0,length);
     scale_id = gapRI.scale_id;
          adaptee.jL_Color1.setIcon(adaptee.Gcolor[ColorSpectrum]);
          adaptee.colorbar.setBar_id(ColorSpectrum);
    }else
    if(id_string.equals("Z score (Z)")){
          bwIF.ColorSpectrum_Z= adaptee.jCB_Gbar1.getSelectedIndex();
          ColorSpectrum = bwIF.ColorSpectrum_Z;
          gapZ.ChangeColor(GAPZimage, color_id[ColorSpectrum]);
          dataMax = gapZ.dataMax;
     dataMin= gapZ.dataMin;
     length = gapZ.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapZ.barValue, 0, barValue,0,length);
     scale_id = gapZ.scale_id;
          // Z and p read the combo index again instead of ColorSpectrum; both hold the same value
          // here.
          adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
          adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
    }else
    if(id_string.equals("p-value (p)")){
          bwIF.ColorSpectrum_p= adaptee.jCB_Gbar1.getSelectedIndex();
          ColorSpectrum = bwIF.ColorSpectrum_p;
          gapp.ChangeColor(GAPpimage, color_id[ColorSpectrum]);
            dataMax = gapp.dataMax;
     dataMin= gapp.dataMin;
     length = gapp.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapp.barValue, 0, barValue,0,length);
     scale_id = gapp.scale_id;
          adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
          adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
   }

    bwIF.BWColorLegend.colorBarM.ChangeColorBar(color_id[ColorSpectrum]);
    bwIF.BWColorLegend.jP_textValueM.setValues(barValue,length, scale_id);
    bwIF.BWColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
    bwIF.BWColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");
    bwIF.BWColorLegend.redrawM();
    // Unlike the GAP handler, the adaptee's range labels are updated for every data map, showing
    // -1.0 and 1.0 when none matched.
    adaptee.jL_c2L.setText(String.valueOf(Math.round(dataMin*100)/100.0));
    adaptee.jL_c2R.setText(String.valueOf(Math.round(dataMax*100)/100.0));
    adaptee.jTP_Gbar.repaint();
    bwIF.repaint();

  }

 //============== Changing Colors with Descritized MA Plate====  
  public void MAactionPerformed(ActionEvent evt){
    // Only the colour map numbered 1 in currentColorMap is recoloured; for any other value this
    // handler just repaints.
    MAFrame maIF = (MAFrame) (adaptee.desk.getSelectedFrame());
    GAPDisplay ma = maIF.getma();
    GAPDisplay maPlate = maIF.getmaPlate();
    GAPDisplay colorBar = maIF.getcolorBar();
    BufferedImage MAimage = maIF.getMAimage();
    if(adaptee.currentColorMap == 1){
        ma.ChangeColor(MAimage, color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        // The plate view is optional; when present it is rebuilt from the main display's
        // scale_data and freshly recoloured image, so ma has to be recoloured first.
        if(maPlate!=null) {
            maPlate.changeMAPlateData(ma.scale_data, MAimage); 
            maIF.runMAPlateImage();
        }
        colorBar.ChangeColorBar(color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        // The main and plate legends get identical values, and their length comes from ma.no_color
        // rather than from the length of barValue.
        maIF.jP_textValue.setValues(ma.barValue,ma.no_color, ma.scale_id);
        maIF.jL_maxBar.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
        maIF.jL_minBar.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
        
        maIF.colorBar_plate.ChangeColorBar(color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        maIF.jP_textValue_plate.setValues(ma.barValue,ma.no_color, ma.scale_id);
        maIF.jL_maxBar_plate.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
        maIF.jL_minBar_plate.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
        // The spectrum index is stored on the frame only after both images and legends are
        // redrawn.
        maIF.ColorSpectrum_M = adaptee.jCB_Gbar1.getSelectedIndex();
        adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
        adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
    }
       adaptee.jTP_Gbar.repaint();
       maIF.repaint();
  }


  /**
   * Recolours one of four proximity-modelling displays, chosen by the position rather than the
   * text of the data-map selection, and selects the matching legend radio button.
   */
  public void ProximityactionPerformed(ActionEvent evt){
    ProximityModellingFrame pmIF = (ProximityModellingFrame) (adaptee.desk.getSelectedFrame());
    GAPDisplay gapProximity = pmIF.getgapProximity();
    GAPDisplay gapDisparity = pmIF.getgapDisparity();
    GAPDisplay gapDistance = pmIF.getgapDistance();
    GAPDisplay gapStress = pmIF.getgapStress();

    BufferedImage GAPProximityimage = pmIF.getGAPProximityimage();
    BufferedImage GAPDisparityimage = pmIF.getGAPDisparityimage();
    BufferedImage GAPModellingimage = pmIF.getGAPModellingimage();
    BufferedImage GAPDistanceimage = pmIF.getGAPDistanceimage();
    BufferedImage GAPStressimage = pmIF.getGAPStressimage();

    int object_id = 1;
    object_id = adaptee.jCB_dataMaps.getSelectedIndex();
    // With no case matched (another position, such as the first) the legend gets no values.
    double dataMax = 1, dataMin = -1, barValue[] = new double[0];
    // ColorSpectrum starts at 1, so with no case matched the shared icon and colour bar switch to
    // spectrum 1 and the legend uses color_id[1], which is 6, with a range of -1 to 1.
    int scale_id = 0, ColorSpectrum = 1;
    switch(object_id){
        case 1:{ //proximity
            pmIF.ColorSpectrum_Proximity = adaptee.jCB_Gbar1.getSelectedIndex();
            ColorSpectrum = pmIF.ColorSpectrum_Proximity;
            gapProximity.ChangeColor(GAPProximityimage, color_id[ColorSpectrum]);
            dataMax = gapProximity.dataMax;
     dataMin= gapProximity.dataMin;
     int length = gapProximity.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapProximity.barValue, 0, barValue,0,length);
     scale_id = gapProximity.scale_id;
            pmIF.jRadioB_colorLegend_Proximity.setSelected(true);
            break;
        }
        case 2:{ //disparity
            pmIF.ColorSpectrum_Disparity = adaptee.jCB_Gbar1.getSelectedIndex();
            ColorSpectrum = pmIF.ColorSpectrum_Disparity;
            gapDisparity.ChangeColor(GAPDisparityimage, color_id[ColorSpectrum]);
            dataMax = gapDisparity.dataMax;
     dataMin= gapDisparity.dataMin;
     int length = gapDisparity.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapDisparity.barValue, 0, barValue,0,length);
     // This case then replaces the copy with the display's own array, so the legend is given
     // gapDisparity.barValue itself.
     barValue = gapDisparity.barValue;
     scale_id = gapDisparity.scale_id;
            pmIF.jRadioB_colorLegend_Disparity.setSelected(true);
            break;
        }
        case 3:{ //distance
            pmIF.ColorSpectrum_Distance = adaptee.jCB_Gbar1.getSelectedIndex();
            ColorSpectrum = pmIF.ColorSpectrum_Distance;
            gapDistance.ChangeColor(GAPDistanceimage, color_id[ColorSpectrum]);
            dataMax = gapDistance.dataMax;
     dataMin= gapDistance.dataMin;
     int length = gapDistance.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapDistance.barValue, 0, barValue,0,length);
     scale_id = gapDistance.scale_id;
            pmIF.jRadioB_colorLegend_Distance.setSelected(true);
            break;
        }
        case 4:{ //stress
            pmIF.ColorSpectrum_Stress = adaptee.jCB_Gbar1.getSelectedIndex();
            ColorSpectrum = pmIF.ColorSpectrum_Stress;
            gapStress.ChangeColor(GAPStressimage, color_id[ColorSpectrum]);
            dataMax = gapStress.dataMax;
     dataMin= gapStress.dataMin;
     int length = gapStress.barValue.length;
     barValue = new double[length];
     System.arraycopy(gapStress.barValue, 0, barValue,0,length);
     scale_id = gapStress.scale_id;
            pmIF.jRadioB_colorLegend_Stress.setSelected(true);
            break;
        }
    }
        adaptee.jL_Color1.setIcon(adaptee.Gcolor[ColorSpectrum]);
        adaptee.colorbar.setBar_id(ColorSpectrum);
        pmIF.PMcolorLegend.colorBarM.ChangeColorBar(color_id[ColorSpectrum]);
        // The legend length is taken from barValue itself, so the empty default array gives a
        // length of 0.
        pmIF.PMcolorLegend.jP_textValueM.setValues(barValue,barValue.length,scale_id);
        pmIF.PMcolorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
        pmIF.PMcolorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");
        pmIF.PMcolorLegend.redrawM();
        adaptee.jL_c2L.setText(String.valueOf(Math.round(dataMin*100)/100.0));
        adaptee.jL_c2R.setText(String.valueOf(Math.round(dataMax*100)/100.0));
        adaptee.jTP_Gbar.repaint();
        pmIF.repaint();
  }
}
