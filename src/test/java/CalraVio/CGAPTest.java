/*
 * Runs cGAP through Gui.runCGAP and checks the window it opens: map and proximity sizes, a file
 * whose codes spread wider than its rows, the check on the iteration fields, a second model
 * opening a second window, and the tree and desktop kept in step. runCGAP clicks the menu item
 * with later, confirms the dialog and polls for a new desktop frame. Each test gets a new main
 * window but opens its own file, so refusesGAPWithoutData can run with none.
 */
package CalraVio;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Jobs 3, 4 and 17: cGAP from the main window, another model, frame and tree in step. */
public class CGAPTest {

  CalraVio_2 w;

  @Before
  public void start() throws Exception {
    w = Gui.start();
  }

  @After
  public void close() {
    // Only the main window is disposed; the tests close their own dialogs and message boxes.
    w.dispose();
  }

  @Test
  public void runsCGAPOnTheSample() throws Exception {
    Gui.open(w, Gui.SAMPLE);
    GAPFrame g = Gui.runCGAP(w);
    assertTrue(g.getTitle().startsWith("Categorical Generalized Assocation Plots (cGAP) 1: sample"));
    assertEquals("cGAP 1: sample", w.jtGraph.getChildAt(0).toString());
    // The sample is 20 rows by 6 columns, so the row image is 20 wide and the column image 6 tall.
    assertEquals(20, g.getgap().no_row);
    assertEquals(6, g.getgap().no_col);
    assertEquals(20, g.getGAProwimage().getWidth());
    assertEquals(6, g.getGAPcolimage().getHeight());
    double[][] rows = g.getgaprow().origdata;
    assertEquals(0, rows[0][1], 1e-9); // S01 and S02 have the same codes
    assertTrue(rows[0][10] > 0);
    // The row proximity matrix must be symmetric.
    assertEquals(rows[3][7], rows[7][3], 1e-12);
    assertTrue(g.getgapcol().origdata[0][5] > 0);
    assertTrue(w.item_saveImages.isEnabled());
    assertEquals("Raw Data Matrix", w.jCB_dataMaps.getItemAt(0));
    assertEquals(6, w.jCB_dataMaps.getItemCount()); // raw, row, column, Yd, Yc, Xd
  }

  /** Column A holds codes 1 and 9 in four rows: nine levels, more than the rows. */
  @Test
  public void runsCGAPOnCodesSpreadWiderThanTheRows() throws Exception {
    Gui.open(w, new java.io.File("src/test/resources/spaced.txt"));
    GAPFrame g = Gui.runCGAP(w);
    assertNotNull(g);
    assertEquals(4, g.getgap().no_row);
    assertEquals(9, g.hml_acat[0]);
    // Column A gives 9 of the 13 categories; the other columns add 13 - 9 = 4.
    assertEquals(13, g.n_cat);
  }

  @Test
  public void okWithAnEmptiedIterationFieldAsksForANumberAndKeepsTheDialog() throws Exception {
    Gui.open(w, Gui.SAMPLE);
    // later, because the dialog is modal and edt would wait for it to close.
    Gui.later(new Runnable() {
      public void run() {
        w.item_cGAP.doClick();
      }
    });
    final GAPDialog d = Gui.waitFor(GAPDialog.class);
    Gui.later(new Runnable() {
      public void run() {
        // An empty inner iteration field must bring a message and keep the dialog open with
        // is_jB_OK false; 50 then gets through and reaches the frame's Inner_Num.
        d.jT_Inner_Num.setText("");
        d.jB_OK.doClick();
      }
    });
    assertEquals("Each iteration field needs a whole number.", Gui.dismissMessage());
    assertTrue(d.isShowing());
    assertFalse(d.is_jB_OK);
    Gui.edt(new Runnable() {
      public void run() {
        d.jT_Inner_Num.setText("50");
        d.jB_OK.doClick();
      }
    });
    // Waits up to 400 times 50 ms, 20 s, for cGAP to finish.
    for (int i = 0; i < 400 && w.desk.getAllFrames().length == 0; i++)
      Thread.sleep(50);
    assertEquals(50, ((GAPFrame) w.desk.getAllFrames()[0]).Inner_Num);
  }

  @Test
  public void anotherModelOpensASecondWindow() throws Exception {
    Gui.open(w, Gui.SAMPLE);
    final GAPFrame g = Gui.runCGAP(w);
    Gui.edt(new Runnable() {
      public void run() {
        // Updating with single linkage gives g a column dendrogram; choosing model 2 must then
        // open h beside g instead of changing g, which keeps model 0.
        g.jCB_GAP_Col_Seriation.setSelectedItem("Single-linkage");
        g.jB_GAP_Update.doClick();
        g.jCB_model.setSelectedIndex(2);
      }
    });
    assertEquals(2, w.desk.getAllFrames().length);
    GAPFrame h = (GAPFrame) w.desk.getSelectedFrame();
    assertNotSame(g, h);
    assertEquals(2, h.model_id);
    assertEquals(0, g.jCB_model.getSelectedIndex());
    assertEquals(2, w.jtGraph.getChildCount());
    assertNotNull(g.getDendrogramCol()); // the new model of the updated window opens in the original order
    assertNull(h.getDendrogramCol());
    assertEquals("Original Order", h.jCB_GAP_Col_Seriation.getSelectedItem());
    // h starts in the original order 0..5.
    assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, h.getgap().given_col_ordering);
  }

  @Test
  public void treeAndWindowsStayInStep() throws Exception {
    Gui.open(w, Gui.SAMPLE);
    final GAPFrame g = Gui.runCGAP(w);
    final GAPFrame h = Gui.runCGAP(w);
    Gui.edt(new Runnable() {
      public void run() {
        // Selecting the first tree node must select g on the desktop; closing h must then remove
        // its node and its graph_tree entry and keep g's.
        w.jtree.setSelectionRow(w.jtree.getRowForPath(new javax.swing.tree.TreePath(
            ((javax.swing.tree.DefaultMutableTreeNode) w.jtGraph.getChildAt(0)).getPath())));
      }
    });
    assertSame(g, w.desk.getSelectedFrame());
    Gui.edt(new Runnable() {
      public void run() {
        h.doDefaultCloseAction();
      }
    });
    assertEquals(1, w.jtGraph.getChildCount());
    assertEquals("cGAP 1: sample", w.jtGraph.getChildAt(0).toString());
    assertNull(w.graph_tree.get(h.getTitle()));
  }

  @Test
  public void refusesGAPWithoutData() throws Exception {
    // With no file opened, the menu item must refuse with a message and open no frame.
    Gui.later(new Runnable() {
      public void run() {
        w.item_cGAP.doClick();
      }
    });
    assertEquals("No input data found!", Gui.dismissMessage());
    assertEquals(0, (int) Gui.edt(new Callable<Integer>() {
      public Integer call() {
        return w.desk.getAllFrames().length;
      }
    }));
  }
}
