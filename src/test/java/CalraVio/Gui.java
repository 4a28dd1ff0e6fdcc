package CalraVio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the program as a user does: the main window, its menus and the dialogs they open. */
class Gui {

  static final File SAMPLE = new File("src/test/resources/sample.txt");

  /** Runs r on the event thread and waits for it, returning its value. */
  static <T> T edt(Callable<T> r) throws Exception {
    FutureTask<T> task = new FutureTask<T>(r);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }

  static void edt(final Runnable r) throws Exception {
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (InvocationTargetException e) {
      throw (Exception) e.getCause();
    }
  }

  /** Starts an action that opens a modal dialog, without waiting for it. */
  static void later(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  /** Starts the main window as main() does. */
  static CalraVio_2 start() throws Exception {
    return edt(new Callable<CalraVio_2>() {
      public CalraVio_2 call() {
        CalraVio_2 w = new CalraVio_2();
        w.setVisible(true);
        return w;
      }
    });
  }

  /** Waits for a showing window of the given type. */
  static <T extends Window> T waitFor(Class<T> type) throws Exception {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing())
          return type.cast(w);
      Thread.sleep(50);
    }
    throw new AssertionError("no " + type.getSimpleName() + " appeared");
  }

  /** Waits for a message box, closes it and returns its message. */
  static String dismissMessage() throws Exception {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing()) {
          final JOptionPane p = find(w, JOptionPane.class);
          if (p != null) {
            final JDialog d = (JDialog) w;
            edt(new Runnable() {
              public void run() {
                d.dispose();
              }
            });
            return String.valueOf(p.getMessage());
          }
        }
      Thread.sleep(50);
    }
    throw new AssertionError("no message appeared");
  }

  /** Waits for a file chooser, picks f in it and waits until the action that asked is done. */
  static void chooseFile(final File f) throws Exception {
    final JFileChooser fc = find(waitFor(JDialog.class), JFileChooser.class);
    edt(new Runnable() {
      public void run() {
        fc.setSelectedFile(f);
        fc.approveSelection();
      }
    });
    edt(new Runnable() {
      public void run() {
      }
    });
  }

  static <T> T find(Container c, Class<T> type) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k))
        return type.cast(k);
      if (k instanceof Container) {
        T t = find((Container) k, type);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  /** Opens a data file as File > Open data... does after its chooser. */
  static boolean open(final CalraVio_2 w, final File f) throws Exception {
    return edt(new Callable<Boolean>() {
      public Boolean call() {
        return w.openDataFile(f);
      }
    });
  }

  /** Analysis > Categorical GAP..., the dialog confirmed with OK; returns the new window. */
  static GAPFrame runCGAP(final CalraVio_2 w) throws Exception {
    final int before = w.desk.getAllFrames().length;
    later(new Runnable() {
      public void run() {
        w.item_cGAP.doClick();
      }
    });
    final GAPDialog d = waitFor(GAPDialog.class);
    edt(new Runnable() {
      public void run() {
        d.jB_OK.doClick();
      }
    });
    for (int i = 0; i < 400 && w.desk.getAllFrames().length == before; i++)
      Thread.sleep(50);
    return edt(new Callable<GAPFrame>() {
      public GAPFrame call() {
        return (GAPFrame) w.desk.getSelectedFrame();
      }
    });
  }
}
