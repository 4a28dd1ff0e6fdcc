package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * GAPDialog's row/column processing boxes, covariate radios and epsilon-isomap radio: keeps the
 * dialog's flags read at OK in step with the controls and enables the controls each choice uses.
 * Every event (SELECTED or DESELECTED) recomputes the state from the controls.
 */
class gapDia_itemAdapter implements ItemListener {
	GAPDialog adaptee;

	gapDia_itemAdapter(GAPDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		GAPDialog d = adaptee;
		Object s = e.getSource();
		if (s == d.jChB_Row) {
			d.is_jChB_Row = d.jChB_Row.isSelected();
			d.jCB_RowMeasure.setEnabled(d.is_jChB_Row);
		}
		if (s == d.jChB_Col) {
			d.is_jChB_Col = d.jChB_Col.isSelected();
			d.jCB_ColMeasure.setEnabled(d.is_jChB_Col);
		}
		if (s == d.jRadioB_None || s == d.jRadioB_GroupMeans || s == d.jRadioB_Partial) {
			d.is_Disc_CovAdj = d.jRadioB_GroupMeans.isSelected();
			d.is_Conti_CovAdj = d.jRadioB_Partial.isSelected();
			boolean cov = d.is_Disc_CovAdj || d.is_Conti_CovAdj;
			d.jL_variable.setEnabled(cov);
			d.jCB_variable.setEnabled(cov);
			d.jL_groups.setEnabled(d.is_Disc_CovAdj);
			d.jCB_groups.setEnabled(d.is_Disc_CovAdj);
		}
		if (s == d.jRadioB_e_isomap) {
			d.jTF_e.setEnabled(d.jRadioB_e_isomap.isSelected());
			d.jTF_k.setEnabled(!d.jRadioB_e_isomap.isSelected());
		}
	}
}
