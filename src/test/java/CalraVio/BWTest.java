/*
 * Runs the decomposition from the main window and checks its numbers and views. It compares the
 * correlation matrix R with a direct Pearson computation and with its split into between and
 * within parts. It also covers the plot and standardize toggles, a four-group file's Z map and
 * legend, recolouring from the colour panel, the regression variant on the Yc column, the step
 * timer and reseriation, and the refusal of a group count that does not fit. Each test starts a
 * new main window with the sample loaded and ends by disposing every window on the event thread.
 */
package CalraVio;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 13: the decomposition of correlation matrices, run from the main window on the sample. */
public class BWTest {

  CalraVio_2 w;

  /**
   * The setup fails at once if opening the sample reports false, so no test runs without data.
   */
  @Before
  public void start() throws Exception {
    w = Gui.start();
    assertTrue(Gui.open(w, Gui.SAMPLE));
  }

  @After
  public void close() throws Exception {
    // Every window is disposed, not only the main one, so dialogs, plot frames and message boxes
    // left by a test do not reach the next one.
    Gui.edt(() -> {
      for (Window k : Window.getWindows())
        k.dispose();
    });
  }

  /** Analysis > Decomposition...: sets the dialog (regression on Age, or WABA with that group count) and presses OK. */
  BWDialog dialog(boolean regression, int groups) throws Exception {
    // The click goes through later, not edt, because it opens a modal dialog: invokeAndWait would
    // block until the dialog closed, and waitFor polls for it instead.
    Gui.later(() -> w.item_BW.doClick());
    BWDialog d = Gui.waitFor(BWDialog.class);
    Gui.edt(() -> {
      if (regression)
        d.jRadioB_Partial.setSelected(true);
      d.jCB_Nogroup.setSelectedItem(String.valueOf(groups));
    });
    // OK is also pressed with later, since a refused group count opens a message box from inside
    // this click, which aGroupCountThatDiffersIsRefused reads.
    Gui.later(() -> d.jB_OK.doClick());
    return d;
  }

  BWFrame run(boolean regression, int groups) throws Exception {
    dialog(regression, groups);
    // Polls up to 200 times 50 ms, about 10 s, until the selected desktop frame is a BWFrame; if
    // none is ever selected, null is returned.
    for (int i = 0; i < 200 && !(Gui.edt(() -> w.desk.getSelectedFrame()) instanceof BWFrame); i++)
      Thread.sleep(50);
    return (BWFrame) Gui.edt(() -> w.desk.getSelectedFrame());
  }

  /** Pearson correlation of two columns of x. */
  static double cor(double[][] x, int a, int b) {
    // The means are built by adding each value divided by n, then the sums of cross products and
    // squares about them; a constant column makes saa zero and the result NaN.
    double ma = 0, mb = 0, sab = 0, saa = 0, sbb = 0;
    for (double[] r : x) { ma += r[a] / x.length; mb += r[b] / x.length; }
    for (double[] r : x) { sab += (r[a] - ma) * (r[b] - mb); saa += (r[a] - ma) * (r[a] - ma); sbb += (r[b] - mb) * (r[b] - mb); }
    return sab / Math.sqrt(saa * sbb);
  }

  /**
   * The ARGB value of every pixel, row by row, so two renderings can be compared with
   * Arrays.equals.
   */
  static int[] pixels(java.awt.image.BufferedImage im) {
    return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
  }

  @Test
  public void wabaSplitsRAndOffersPlotsAndStandardize() throws Exception {
    BWFrame bw = run(false, 2);
    double[][] x = w.myfile[0].data;
    for (int j = 0; j < 6; j++)
      for (int k = 0; k < 6; k++) {
        // R must equal the plain Pearson correlation, and each entry must split as eB_j eB_k B_jk
        // + eW_j eW_k W_jk, both within 1e-9.
        assertEquals(cor(x, j, k), bw.R[j][k], 1e-9);
        assertEquals(bw.R[j][k], bw.eB[j] * bw.eB[k] * bw.B[j][k] + bw.eW[j] * bw.eW[k] * bw.W[j][k], 1e-9);
      }
    Gui.edt(() -> bw.jChk_plot.doClick());
    // The checkbox's first item listener holds the Plots it opened.
    Plots p = ((jChB_BW_Plot_itemAdapter) bw.jChk_plot.getItemListeners()[0]).plots;
    assertTrue(p.ScatterPlot2D_PlotView.isShowing() && p.ScatterPlot3D_PlotView.isShowing());
    // 21 = 6 * 7 / 2 pairs j >= k with the diagonal; listed row by row, pair (5,4) is point 19,
    // after the 15 points of rows 0 to 4 and (5,0)..(5,3).
    assertEquals(21, p.plot2D.n);
    assertEquals(bw.W[5][4], p.plot2D.data[19][1], 0);
    assertEquals(bw.sB[5][4], p.plot3D.data[19][1], 0);
    JFrame v = p.ScatterPlot2D_PlotView;
    Gui.edt(() -> bw.jChk_plot.doClick());
    assertFalse(v.isShowing());

    // The standardize toggle must change the within map, and a second click must bring back
    // exactly the same pixels.
    int[] before = pixels(bw.GAPWimage);
    Gui.edt(() -> bw.jChk_std.doClick());
    assertFalse(Arrays.equals(before, pixels(bw.GAPWimage)));
    Gui.edt(() -> bw.jChk_std.doClick());
    assertArrayEquals(before, pixels(bw.GAPWimage));
  }

  @Test
  public void fourGroupsGiveAZMapAndLegendOverZsRange() throws Exception {
    // Opens shops.txt over the sample for a four-group run.
    assertTrue(Gui.open(w, new java.io.File("src/test/resources/shops.txt")));
    BWFrame bw = run(false, 4);
    assertNotNull(bw);
    assertEquals(1, w.jtGraph.getChildCount());
    double max = -Double.MAX_VALUE;
    for (double[] r : bw.Z)
      for (double z : r)
        max = Math.max(max, z);
    // A Z above 1 and more than one colour in the Z map show that the map is not flat.
    assertTrue(max > 1);
    assertTrue(Arrays.stream(pixels(bw.GAPZimage)).distinct().count() > 1);
    Gui.edt(() -> bw.jCB_colorLegend.setSelectedItem("Z score (Z)"));
    // The legend's max label is rounded to two places: a largest Z of 2.346 shows as max: 2.35.
    assertEquals("max: " + Math.round(max * 100.0) / 100.0, bw.BWColorLegend.jL_maxBarM.getText());
  }

  @Test
  public void aSpectrumFromTheColourPanelRecoloursTheCorrelationMaps() throws Exception {
    BWFrame bw = run(false, 2);
    int[] before = pixels(bw.GAPRimage);
    // Index 2 of the colour panel's spectrum box must give color_id 12 to both the R map and the
    // sW map.
    Gui.edt(() -> w.jCB_Gbar1.setSelectedIndex(2));
    assertEquals(12, bw.gapR.color_id);
    assertEquals(12, bw.gapsW.color_id);
    assertFalse(Arrays.equals(before, pixels(bw.GAPRimage)));
  }

  @Test
  public void regressionOnTheYcColumnGivesModelAndResidualMaps() throws Exception {
    BWFrame bw = run(true, 2);
    assertTrue(bw.getTitle().endsWith("Regression(Age)"));
    assertEquals("Model (M)", bw.jL_B.getText());
    assertEquals("Residual (E)", bw.jL_W.getText());
    // Twenty rows of the six columns plus the Yc column as a seventh, so cor(x, j, 6) is column
    // j's correlation with the regressor.
    double[][] x = new double[20][7];
    for (int i = 0; i < 20; i++) {
      System.arraycopy(w.myfile[0].data[i], 0, x[i], 0, 6);
      x[i][6] = w.myfile[0].Yc_data[i][0];
    }
    for (int j = 0; j < 6; j++) {
      // Expected: eB_j = |r_j|, B_jk is the sign of r_j r_k, and R = sB + sW.
      assertEquals(Math.abs(cor(x, j, 6)), bw.eB[j], 1e-9);
      for (int k = 0; k < 6; k++) {
        assertEquals(Math.signum(cor(x, j, 6) * cor(x, k, 6)), bw.B[j][k], 1e-9);
        assertEquals(bw.R[j][k], bw.sB[j][k] + bw.sW[j][k], 1e-9);
      }
    }
  }

  @Test
  public void timerStepsTheOrderAndUpdateSeriatesEveryMap() throws Exception {
    BWFrame bw = run(false, 2);
    assertTrue(bw.jTB_start.isShowing());
    Gui.edt(() -> bw.jTB_start.doClick());
    // Waits up to 100 times 20 ms for the first column order entry to leave 0, which means at
    // least one tick has run.
    for (int i = 0; i < 100 && Gui.edt(() -> bw.gapR.given_col_ordering[0]) == 0; i++)
      Thread.sleep(20);
    Gui.edt(() -> bw.jTB_start.doClick());
    assertEquals("Start", bw.jTB_start.getText());
    int[] stepped = Gui.edt(() -> bw.gapR.given_col_ordering.clone());
    // Each tick rotates the order by one, so it stays a cyclic shift of 0..5, e.g. {2,3,4,5,0,1}.
    for (int i = 0; i < 6; i++)
      assertEquals((stepped[0] + i) % 6, stepped[i]);
    assertArrayEquals(stepped, bw.gapRName.given_ordering);

    assertEquals("Z score (Z)", bw.jCB_matrix.getItemAt(4));
    Gui.edt(() -> {
      bw.jCB_BW_Seriation.setSelectedItem("Single-linkage");
      bw.jB_BW_Update.doClick();
    });
    // After Update with single linkage, all eight maps, the rows of eB and the name list must
    // share one new order.
    int[] o = bw.current_ordering;
    assertFalse(Arrays.equals(stepped, o));
    for (GAPDisplay g : new GAPDisplay[] {bw.gapR, bw.gapB, bw.gapW, bw.gapsB, bw.gapsW, bw.gapRI, bw.gapZ, bw.gapp}) {
      assertArrayEquals(o, g.given_col_ordering);
      assertArrayEquals(o, g.given_row_ordering);
    }
    assertArrayEquals(o, bw.gapeB.given_row_ordering);
    assertArrayEquals(o, bw.gapRName.given_ordering);
    // Q1-Q3 and Q4-Q6 form the two clusters: each is one block of the order
    int[] at = new int[6];
    // at[v] is the place of variable v; Q1 to Q3 form one block when their places span exactly 2,
    // e.g. places 3, 4 and 5.
    for (int i = 0; i < 6; i++)
      at[o[i]] = i;
    assertEquals(2, Math.max(at[0], Math.max(at[1], at[2])) - Math.min(at[0], Math.min(at[1], at[2])));

    // Saves the ordering to a temporary file through the chooser; its third line must hold place
    // 1, the 1-based ID of o[0] and its name.
    java.io.File f = java.io.File.createTempFile("order", ".txt");
    f.deleteOnExit();
    Gui.later(() -> w.item_ordering.doClick());
    Gui.chooseFile(f);
    assertEquals("1\t" + (o[0] + 1) + "\t" + bw.name[o[0]], java.nio.file.Files.readAllLines(f.toPath()).get(2));
  }

  @Test
  public void timerStepsItsOwnWindowWhileAnotherIsSelectedAndStopsWhenItCloses() throws Exception {
    BWFrame bw = run(false, 2);
    Gui.edt(() -> bw.jTB_start.doClick());
    // The new cGAP window takes the selection while the BW timer runs, and the timer must still
    // step the BW window.
    Gui.runCGAP(w);
    int[] o = Gui.edt(() -> bw.gapR.given_col_ordering.clone());
    for (int i = 0; i < 100 && Arrays.equals(o, Gui.edt(() -> bw.gapR.given_col_ordering)); i++)
      Thread.sleep(20);
    assertFalse(Arrays.equals(o, bw.gapR.given_col_ordering));
    Gui.edt(() -> bw.jTB_start.doClick());
    assertEquals("Start", bw.jTB_start.getText());
    assertFalse(bw.timer.isRunning());

    Gui.edt(() -> bw.jTB_start.doClick());
    Gui.edt(() -> bw.doDefaultCloseAction());
    // Closing the window while its timer runs must stop the timer; this waits up to 2 s for that.
    for (int i = 0; i < 100 && bw.timer.isRunning(); i++)
      Thread.sleep(20);
    assertFalse(bw.timer.isRunning());
  }

  @Test
  public void aGroupCountThatDiffersIsRefused() throws Exception {
    // A group count of 3 is refused for the sample: a message appears, the dialog stays open, and
    // Cancel leaves no result window.
    BWDialog d = dialog(false, 3);
    assertEquals("Different number of group!", Gui.dismissMessage());
    assertTrue(Gui.edt(() -> d.isShowing()));
    Gui.edt(() -> d.jB_Cancel.doClick());
    assertEquals(0, w.desk.getAllFrames().length);
  }
}
