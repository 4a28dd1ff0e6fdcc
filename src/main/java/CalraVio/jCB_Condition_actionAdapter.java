package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

/**
 * Condition combo of the colour panel: rescales the map that jCB_dataMaps names in the selected
 * GAP window with the chosen condition (a case of GAPDisplay.ScaleCondition) and updates the
 * window's legend, with the range labels of the legend and the panel.
 */
class jCB_Condition_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  jCB_Condition_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    if (!(adaptee.desk.getSelectedFrame() instanceof GAPFrame) || adaptee.jCB_dataMaps.getSelectedItem() == null)
      return;
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    String map = (String) adaptee.jCB_dataMaps.getSelectedItem();
    GAPDisplay gap;
    BufferedImage image;
    if (map.equals("Row Proximity Matrix")) { gap = gapIF.getgaprow(); image = gapIF.getGAProwimage(); }
    else if (map.equals("Column Proximity Matrix")) { gap = gapIF.getgapcol(); image = gapIF.getGAPcolimage(); }
    else if (map.equals("Ydisc. covaiates")) { gap = gapIF.getgapYd(); image = gapIF.getGAPYdimage(); }
    else if (map.equals("Yconti. covaiates")) { gap = gapIF.getgapYc(); image = gapIF.getGAPYcimage(); }
    else if (map.equals("Xdisc. covaiates")) { gap = gapIF.getgapXd(); image = gapIF.getGAPXdimage(); }
    else if (map.equals("Xconti. covaiates")) { gap = gapIF.getgapXc(); image = gapIF.getGAPXcimage(); }
    else { gap = gapIF.getgap(); image = gapIF.getGAPimage(); }
    // the categorical colours of a cGAP matrix have no scale to change
    if (gap.color_id == 99)
      return;
    gap.ChangeCondition(image, CalraVio_2.CONDITION_ID[adaptee.jCB_Condition.getSelectedIndex()]);
    ColorLegend legend = gapIF.GAPColorLegend;
    legend.jP_textValueM.setValues(gap.barValue, gap.barValue.length, gap.scale_id);
    legend.jL_maxBarM.setText("max: " + String.valueOf(Math.round(gap.dataMax * 100) / 100.0));
    legend.jL_minBarM.setText("min: " + String.valueOf(Math.round(gap.dataMin * 100) / 100.0) + " ");
    // as for a spectrum, the panel's range labels follow the three matrix maps only
    if (!map.endsWith("covaiates")) {
      adaptee.jL_c2L.setText(String.valueOf(Math.round(gap.dataMin * 100) / 100.0));
      adaptee.jL_c2R.setText(String.valueOf(Math.round(gap.dataMax * 100) / 100.0));
      adaptee.jTP_Gbar.repaint();
    }
    legend.MatrixContionSetEnabled(gap.isMatrixCondition);
    legend.redrawM();
    gapIF.repaint();
  }
}
