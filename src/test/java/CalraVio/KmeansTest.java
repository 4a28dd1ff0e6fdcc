/*
 * Tests K-means clustering of rows, run from the main window's K-means toggle on a cGAP window.
 * Each test gets a fresh main window from Gui.start and disposes it afterwards. A test first opens
 * a data file, then runs cGAP, then opens the dialog, and only then sets the dialog's controls and
 * presses Compute. The results are read back from the cluster ids, the row split lines and the
 * text log. The first test recomputes the within-cluster sum of squares itself to check the logged
 * figure.
 */
package CalraVio;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 14: K-means on the rows of the selected GAP window. */
public class KmeansTest {

  /**
   * Main window under test, replaced before each test and disposed after it.
   */
  CalraVio_2 w;

  @Before
  public void start() throws Exception {
    w = Gui.start();
  }

  @After
  public void close() {
    w.dispose();
  }

  /**
   * Clicks the K-means toggle on the event thread, then waits for the dialog that the click opens.
   */
  KmeansDialog openDialog() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        w.jToggleB_Kmeans.doClick();
      }
    });
    return Gui.waitFor(KmeansDialog.class);
  }

  @Test
  public void clustersRowsIntoTwoContiguousBlocks() throws Exception {
    Gui.open(w, Gui.SAMPLE);
    GAPFrame g = Gui.runCGAP(w);
    final KmeansDialog d = openDialog();
    Gui.edt(new Runnable() {
      public void run() {
        d.jChB_Col.setSelected(false);
        d.jCB_no_ClustersRow.setSelectedIndex(0); // k = 2
        d.jB_Compute.doClick();
      }
    });
    // CID is indexed by original row, and the single split line's display position separates the
    // two clusters in the display order.
    GAPDisplay gap = g.getgap();
    int[] cid = g.getgapRowName().CID;
    // For example, if split is 8, display positions 0-7 must hold cluster 0 rows and positions
    // 8-19 cluster 1 rows.
    int split = gap.obsRowAt[0];
    assertEquals(1, gap.no_rowLine);
    // Adds, for each row and each of the 6 columns, the squared deviation from that column's mean
    // over all rows with the same cluster id; the mean is recomputed over all 20 original rows q.
    double total = 0;
    for (int p = 0; p < 20; p++) {
      int r = gap.given_row_ordering[p];
      assertEquals(p < split ? 0 : 1, cid[r]);
      for (int j = 0; j < 6; j++) {
        double mean = 0;
        int n = 0;
        for (int q = 0; q < 20; q++)
          if (cid[q] == cid[r]) {
            mean += gap.origdata[q][j];
            n++;
          }
        mean /= n;
        total += (gap.origdata[r][j] - mean) * (gap.origdata[r][j] - mean);
      }
    }
    String log = w.jTextPane.getText();
    assertTrue(log.contains("K-Means Clustering for rows"));
    // Cluster sizes are logged on the line after the heading, in cluster order, separated by two
    // spaces.
    assertTrue(log.contains("Cluster Size:\n" + split + "  " + (20 - split)));
    // The log shows the total rounded to two decimals, e.g. 12.3456 becomes round(1234.56) / 100.0
    // = 12.35.
    assertTrue(log.contains("Total Within Sum of Squares: " + Math.round(total * 100.0) / 100.0));
    Gui.edt(new Runnable() {
      public void run() {
        d.jB_Close.doClick();
      }
    });
    // Closing the dialog must also release the main window's K-means toggle.
    assertFalse(w.jToggleB_Kmeans.isSelected());
  }

  /**
   * Rows 1-7 of ranks.txt share one rank pattern and rows 8-20 another; rows 1-13 are steps of
   * the same shape: the rank measures split the rows by pattern, Pearson's r by shape.
   */
  @Test
  public void rankMeasuresSplitRowsByRankPatternUnlikePearson() throws Exception {
    Gui.open(w, new java.io.File("src/test/resources/ranks.txt"));
    final GAPFrame g = Gui.runCGAP(w);
    final KmeansDialog d = openDialog();
    // All three measures run in turn on the same cGAP window, each overwriting the previous
    // cluster ids.
    for (final String m : new String[] {"Spearman's Rank", "Kendall's tau", "Pearson's Correlation"}) {
      Gui.edt(new Runnable() {
        public void run() {
          d.jChB_Col.setSelected(false);
          d.jCB_no_ClustersRow.setSelectedIndex(0); // k = 2
          d.jCB_RowMeasure.setSelectedItem(m);
          d.jB_Compute.doClick();
        }
      });
      int[] cid = g.getgapRowName().CID;
      // True only if original rows 0-6 share row 0's cluster and rows 7-19 are all in the other
      // cluster.
      boolean byPattern = true;
      for (int i = 0; i < 20; i++)
        byPattern &= (cid[i] == cid[0]) == (i < 7);
      // The rank measures must split by pattern and Pearson must not; the measure name is the
      // failure message.
      assertEquals(m, !m.startsWith("Pearson"), byPattern);
    }
  }

  @Test
  public void refusesComputeWithoutAGAPWindowAndForAMeasureItDoesNotCompute() throws Exception {
    final KmeansDialog d = openDialog();
    // Posted without waiting, because the click raises a message that Gui.dismissMessage then
    // reads and closes.
    Gui.later(new Runnable() {
      public void run() {
        d.jB_Compute.doClick();
      }
    });
    assertEquals("No GAP window is selected.", Gui.dismissMessage());
    Gui.open(w, Gui.SAMPLE);
    GAPFrame g = Gui.runCGAP(w);
    Gui.later(new Runnable() {
      public void run() {
        d.jCB_DataType.setSelectedItem("Binary");
        d.jB_Compute.doClick();
      }
    });
    // A refused compute must leave the window unclustered: no cluster ids and no row split line.
    assertEquals("K-means computes the measures of continuous data only.", Gui.dismissMessage());
    assertNull(g.getgapRowName().CID);
    assertEquals(0, g.getgap().no_rowLine);
  }
}
