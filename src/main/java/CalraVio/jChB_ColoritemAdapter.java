/*
 * Updates the shared colour-bar legend for a Proximity Modelling window when the colour checkbox
 * is ticked; for any other window, or when no window is selected, it does nothing.
 */
package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class jChB_ColoritemAdapter implements ItemListener {
  CalraVio_2 adaptee;

  jChB_ColoritemAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
     if (adaptee.desk.getSelectedFrame() != null) {
       // Only a title starting with "Proximity" reaches the handler; the other prefixes are ruled
       // out along the way.
       if (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition"))
	 if (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Image"))
	   if (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Array"))
	     if (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Visual"))
	       if (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized"))
		 if (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Categorical"))
		   if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity"))
		     ProximityitemStateChanged(e);
	   }
       }

   /**
    * Unticking changes nothing. Ticking shows the stress map's colour spectrum and writes its data
    * range to both legend rows, rounded to two decimals (dataMin 0.12345 gives 0.12); the
    * right-hand values get a leading space.
    */
   public void ProximityitemStateChanged(ItemEvent e) {

     ProximityModellingFrame pmIF = (ProximityModellingFrame) adaptee.desk.getSelectedFrame();
     GAPDisplay gapStress = pmIF.getgapStress();

     if (e.getStateChange() == ItemEvent.SELECTED) {

       double max = 0.0,min = 0.0;
       adaptee.jL_Color1.setIcon(adaptee.Gcolor[pmIF.ColorSpectrum_Stress]);
       adaptee.colorbar.setBar_id(pmIF.ColorSpectrum_Stress);

       min = Math.round(gapStress.dataMin*100.0)/100.0;
       max = Math.round(gapStress.dataMax*100.0)/100.0;

       adaptee.jL_c1L.setText(String.valueOf(min));
       adaptee.jL_c1R.setText(String.valueOf(" " + max));
       adaptee.jL_c2L.setText(String.valueOf(min));
       adaptee.jL_c2R.setText(String.valueOf(" " + max));

       adaptee.jTP_Gbar.repaint();
     }

   }


}
