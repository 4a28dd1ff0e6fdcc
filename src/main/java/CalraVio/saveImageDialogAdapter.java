package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the Save images dialog for the selected result window. */
class saveImageDialogAdapter implements ActionListener {
  CalraVio_2 adaptee;

  saveImageDialogAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    new SaveImageDialog(adaptee).DialogShow();
  }
}
