package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** K-means toggle of the main window: opens the K-means dialog, and closes it when released. */
class jToggleB_Kmeans_itemAdapter implements ItemListener {
  CalraVio_2 adaptee;
  KmeansDialog dialog;

  jToggleB_Kmeans_itemAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED)
      dialog = new KmeansDialog(adaptee);
    else if (dialog != null) {
      dialog.dispose();
      dialog = null;
    }
  }
}
