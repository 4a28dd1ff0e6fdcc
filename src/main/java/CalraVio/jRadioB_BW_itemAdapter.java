package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Radio buttons of BWDialog. The method buttons set Method_id (1 WABA, 2 regression), enable the
 * group count for WABA only and list the covariates: the Yd names, then for the regression the Yc
 * names. The internal and external buttons enable their own covariate controls.
 */
class jRadioB_BW_itemAdapter implements ItemListener {
  BWDialog adaptee;

  jRadioB_BW_itemAdapter(BWDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    BWDialog d = adaptee;
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;
    if (e.getSource() == d.jRadioB_internal || e.getSource() == d.jRadioB_external) {
      boolean in = d.jRadioB_internal.isSelected();
      d.jCB_variable.setEnabled(in);
      d.jTF_Ex.setEnabled(!in);
      d.jB_Ex.setEnabled(!in);
      return;
    }
    d.Method_id = d.jRadioB_GroupMeans.isSelected() ? 1 : 2;
    d.jL_NoGroup.setEnabled(d.Method_id == 1);
    d.jCB_Nogroup.setEnabled(d.Method_id == 1);
    DataFile f = d.adaptee.myfile[d.adaptee.atfile];
    d.jCB_variable.removeAllItems();
    for (int i = 0; i < f.Yd_no_col; i++)
      d.jCB_variable.addItem(f.Yd_name[i]);
    for (int i = 0; d.Method_id == 2 && i < f.Yc_no_col; i++)
      d.jCB_variable.addItem(f.Yc_name[i]);
    if (d.jCB_variable.getItemCount() == 0)
      d.jCB_variable.addItem("Nan");
    d.jCB_variable.setSelectedIndex(d.Method_id == 2 && f.Yc_no_col > 0 ? f.Yd_no_col : 0);
  }
}
