package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JComponent;

/**
 * GAPDialog's nonlinear method radios (None, Isomap, Kernel) and k-isomap radio: enables the
 * isomap controls for Isomap, the kernel choice and its parameters for Kernel (by the dialog's own
 * kernel rules), the standardize box for either, and disables the rest.
 */
class Nonlinear_itemAdapter implements ItemListener {
	GAPDialog adaptee;

	Nonlinear_itemAdapter(GAPDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		GAPDialog d = adaptee;
		boolean iso = d.jRadioB_isomap.isSelected(), ker = d.jRadioB_Kernel.isSelected();
		d.jRadioB_k_isomap.setEnabled(iso);
		d.jRadioB_e_isomap.setEnabled(iso);
		d.jChB_d_isomap.setEnabled(iso);
		d.jTF_k.setEnabled(iso && d.jRadioB_k_isomap.isSelected());
		d.jTF_e.setEnabled(iso && d.jRadioB_e_isomap.isSelected());
		d.jChkB_Standardize.setEnabled(iso || ker);
		d.jCB_KernelMethods.setEnabled(ker);
		if (ker)
			d.itemStateChanged(new ItemEvent(d.jCB_KernelMethods, ItemEvent.ITEM_STATE_CHANGED,
					d.jCB_KernelMethods.getSelectedItem(), ItemEvent.SELECTED));
		else
			for (JComponent c : new JComponent[] { d.jL_degree, d.jL_scale, d.jL_offset, d.jTF_degree, d.jTF_scale, d.jTF_offset })
				c.setEnabled(false);
	}
}
