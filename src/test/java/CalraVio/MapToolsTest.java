/*
 * Tests the cGAP window of the sample: sorting and reversing rows from the popup, popup triggers,
 * cell selection, cyclic row dragging and cell info. It also covers data and ordering exports,
 * zooming, finding a similar pattern, and manual splits with their report and profile plot. Before
 * each test the sample is opened and cGAP is run, and the frame and its main map are kept in g and
 * gap. The click helper sets g.object and g.Yat the way the popup handler does before pressing a
 * control. The rows helper returns the main map's row order after asserting that every other row
 * view shows the same order.
 */
package CalraVio;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 6, 7, 8, 9, 12 and 16: the map tools, popups, reports and exports of the sample's cGAP window. */
public class MapToolsTest {

  /**
   * Holds out.txt, the file chosen in the save chooser.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();
  CalraVio_2 w;
  /**
   * cGAP frame of the sample, shared by the helpers and the tests.
   */
  GAPFrame g;
  /**
   * Main matrix map of g; its orderings and split lines are the ones asserted.
   */
  GAPDisplay gap;

  @Before
  public void start() throws Exception {
    w = Gui.start();
    Gui.open(w, Gui.SAMPLE);
    g = Gui.runCGAP(w);
    gap = g.getgap();
  }

  @After
  public void close() {
    w.dispose();
  }

  /** Clicks a control on the event thread after setting what the popup handler sets. */
  void click(final AbstractButton b, final char object, final int yat) throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        // These are the area code and display row that the popup handler records, and menu items
        // act on them; for example, Yat 3 with the row profile item plots display row 3.
        g.object = object;
        g.Yat = yat;
        b.doClick();
      }
    });
  }

  /** Sends a mouse event to the main map at the centre of a cell. */
  void mouse(final int id, final int row, final int col) throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        // Maps a cell to its centre in pixels. For example, with r_width 600 and 6 columns, column
        // 1 gives x = 1.5 * 600 / 6 = 150.
        int x = (int) ((col + 0.5) * gap.r_width / gap.no_col), y = (int) ((row + 0.5) * gap.r_height / gap.no_row);
        // Moves carry no button mask; presses, drags, releases and clicks carry the left button.
        gap.dispatchEvent(new MouseEvent(gap, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  /** The row order of the main map, checked against every other row view. */
  int[] rows() {
    // A copy, so the caller keeps this moment's order even if the map's array is later changed in
    // place.
    int[] o = gap.given_row_ordering.clone();
    // Every row-wise view must share the order. The row proximity map is ordered by rows on both
    // axes, so its column order must match too.
    for (GAPDisplay d : new GAPDisplay[] {g.getgaprow(), g.getgapYd(), g.getgapYc(), g.getcgap()})
      assertArrayEquals(o, d.given_row_ordering);
    assertArrayEquals(o, g.getgaprow().given_col_ordering);
    assertArrayEquals(o, g.getgapRowName().given_ordering);
    // Column 1 of the row name table must show, at each position, the name of the row displayed
    // there.
    for (int r = 0; r < o.length; r++)
      assertEquals(g.ordered_row_name[o[r]], g.rowNameTable.getValueAt(r, 1));
    return o;
  }

  /** Runs a control that asks for a file, picks out.txt in the chooser and returns the lines written. */
  List<String> save(final AbstractButton b, final char object) throws Exception {
    final File f = new File(dir.getRoot(), "out.txt");
    // Posted without waiting, because the control opens a file chooser that Gui.chooseFile then
    // fills with out.txt.
    Gui.later(new Runnable() {
      public void run() {
        g.object = object;
        b.doClick();
      }
    });
    Gui.chooseFile(f);
    return Files.readAllLines(f.toPath());
  }

  /** Waits for a showing dialog whose title starts with the given text. */
  static JDialog dialog(String title) throws Exception {
    // Polls all windows up to 200 times at 50 ms intervals, about ten seconds, before failing.
    for (int i = 0; i < 200; i++, Thread.sleep(50))
      for (Window d : Window.getWindows())
        if (d instanceof JDialog && d.isShowing() && ((JDialog) d).getTitle().startsWith(title))
          return (JDialog) d;
    throw new AssertionError("no dialog " + title);
  }

  /** The profiles drawn by the last profile plot window. */
  double[][] profiles() throws Exception {
    Component chart = dialog("Profile plot").getContentPane().getComponent(0);
    // The chart's private field y is read by reflection to get the plotted profiles, one array per
    // profile.
    Field y = chart.getClass().getDeclaredField("y");
    y.setAccessible(true);
    return (double[][]) y.get(chart);
  }

  double mean(double[] v) {
    double s = 0;
    for (double x : v)
      s += x / v.length;
    return s;
  }

  @Test
  public void popupSortsReversesAndPlotsARow() throws Exception {
    // Sorting by means must leave the row means non-decreasing down the display.
    click(g.item_means, 'm', 0);
    int[] sorted = rows();
    for (int r = 1; r < sorted.length; r++)
      assertTrue(mean(gap.origdata[sorted[r - 1]]) <= mean(gap.origdata[sorted[r]]));
    // One reverse must mirror the order, and a second reverse must restore the sorted order.
    click(g.item_reverse, 'm', 0);
    int[] reversed = rows();
    for (int r = 0; r < sorted.length; r++)
      assertEquals(sorted[r], reversed[sorted.length - 1 - r]);
    click(g.item_reverse, 'm', 0);
    assertArrayEquals(sorted, rows());

    // Yat 3 plots display row 3 alone, with its values taken in the displayed column order.
    click(g.item_ProfilePlot_thisRow, 'm', 3);
    double[][] y = profiles();
    assertEquals(1, y.length);
    for (int j = 0; j < gap.no_col; j++)
      assertEquals(gap.origdata[sorted[3]][gap.given_col_ordering[j]], y[0][j], 0);
  }

  /** A right-button press that is the popup trigger (as on Linux), then a release that is not. */
  void rightClick(final Component c) throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
          c.dispatchEvent(new MouseEvent(c, id, 0, MouseEvent.BUTTON3_DOWN_MASK, 5, 5, 1, id == MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3));
      }
    });
  }

  @Test
  public void popupTriggerOnThePressOpensTheMapAndTreeMenus() throws Exception {
    int[] o = rows();
    rightClick(gap);
    assertTrue(g.jPop_gap.isShowing());
    // Keeps the area code that the right-click set, so the reverse acts on what was clicked.
    click(g.item_reverse, g.object, 0);
    int[] reversed = rows();
    for (int r = 0; r < o.length; r++)
      assertEquals(o[r], reversed[o.length - 1 - r]);

    Gui.edt(new Runnable() {
      public void run() {
        // A linkage seriation gives the row tree panel a dendrogram to right-click.
        g.jCB_GAP_Row_Seriation.setSelectedItem("Single-linkage");
        g.jB_GAP_Update.doClick();
      }
    });
    rightClick(g.getTP_Row());
    assertTrue(g.jPop_Dendrogram.isShowing());
    o = rows();
    click(g.item_reverseFlip, g.object, 0);
    reversed = rows();
    for (int r = 0; r < o.length; r++)
      assertEquals(o[r], reversed[o.length - 1 - r]);
  }

  @Test
  public void pointSelectsNamesADragByTwoRowsShiftsCyclicallyAndInfoNamesTheCell() throws Exception {
    // The order is reversed first, so that display row 2 holds a known original row.
    click(g.item_reverse, 'm', 0);
    // Dragging from cell (2, 1) to (5, 3) selects display rows 2-5 and columns 1-3, both ends
    // included.
    mouse(MouseEvent.MOUSE_PRESSED, 2, 1);
    mouse(MouseEvent.MOUSE_DRAGGED, 5, 3);
    mouse(MouseEvent.MOUSE_RELEASED, 5, 3);
    assertArrayEquals(new int[] {2, 3, 4, 5}, g.jT_RowName.getSelectedRows());
    assertArrayEquals(new int[] {1, 2, 3}, g.jT_ColName.getSelectedRows());
    assertEquals(17, g.getgapRowName().id[0]); // the original row shown at display row 2

    int[] before = rows(), cols = gap.given_col_ordering.clone();
    // In drag mode, moving two rows down shifts every row two places cyclically; for example, the
    // row at position 19 ends at position 1. The column order is unchanged.
    click(g.jTB_drag, 'm', 0);
    mouse(MouseEvent.MOUSE_MOVED, 1, 3);
    mouse(MouseEvent.MOUSE_PRESSED, 1, 3);
    mouse(MouseEvent.MOUSE_DRAGGED, 2, 3);
    mouse(MouseEvent.MOUSE_DRAGGED, 3, 3);
    mouse(MouseEvent.MOUSE_RELEASED, 3, 3);
    int[] after = rows();
    for (int p = 0; p < before.length; p++)
      assertEquals(before[p], after[(p + 2) % before.length]);
    assertArrayEquals(cols, gap.given_col_ordering);
    mouse(MouseEvent.MOUSE_MOVED, 3, 3);
    mouse(MouseEvent.MOUSE_PRESSED, 3, 3);
    mouse(MouseEvent.MOUSE_DRAGGED, 0, 3); // three rows up in one event: one step, as downwards
    mouse(MouseEvent.MOUSE_RELEASED, 0, 3);
    int[] up = rows();
    for (int p = 0; p < after.length; p++)
      assertEquals(after[p], up[(p + after.length - 1) % after.length]);

    // In info mode, a move shows the one-based cell and the row name in the status bar, and a
    // press opens a text window naming the row.
    click(g.jTB_info, 'm', 0);
    mouse(MouseEvent.MOUSE_MOVED, 0, 0);
    String name = g.ordered_row_name[up[0]];
    assertTrue(w.statusBar.getText().startsWith("(1, 1), (" + name + ", "));
    mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
    String info = "";
    for (Window x : Window.getWindows())
      if (x.isShowing() && Gui.find(x, JTextArea.class) != null)
        info += Gui.find(x, JTextArea.class).getText();
    assertTrue(info.contains("row: 1: " + name));
  }

  @Test
  public void popupExportWritesTheOrderedMatrix() throws Exception {
    // After a reverse, the export's first data line is the last name in ordered_row_name, and the
    // header lists column names in display order.
    click(g.item_reverse, 'm', 0);
    List<String> lines = save(g.item_saveData, 'm');
    assertEquals(gap.no_row + 1, lines.size());
    String[] head = lines.get(0).split("\t"), first = lines.get(1).split("\t");
    int r = gap.given_row_ordering[0];
    assertEquals(g.ordered_row_name[gap.no_row - 1], first[0]);
    for (int j = 0; j < gap.no_col; j++) {
      int c = gap.given_col_ordering[j];
      assertEquals(g.ordered_col_name[c], head[j + 1]);
      assertEquals(gap.origdata[r][c], Double.parseDouble(first[j + 1]), 0);
    }
  }

  @Test
  public void fileMenuExportsTheReversedOrderingThenAsksForAWindow() throws Exception {
    click(g.item_reverse, 'm', 0);
    List<String> lines = save(w.item_ordering, 'm');
    int n = gap.no_row;
    assertEquals("row order", lines.get(0));
    assertEquals("1\t" + n + "\t" + g.ordered_row_name[n - 1], lines.get(2));
    assertEquals("column order", lines.get(n + 3));
    assertEquals("1\t" + gap.no_col + "\t" + g.ordered_col_name[gap.no_col - 1], lines.get(n + 5));
    assertTrue(save(w.item_data, 'm').get(1).startsWith(g.ordered_row_name[n - 1] + "\t"));

    Gui.edt(new Runnable() {
      public void run() {
        // With the cGAP frame disposed, no result window remains, so the ordering export must ask
        // for one.
        g.dispose();
      }
    });
    Gui.later(new Runnable() {
      public void run() {
        w.item_ordering.doClick();
      }
    });
    assertTrue(Gui.dismissMessage().contains("select a result window"));
  }

  @Test
  public void zoomTo100DoublesTheMapWidth() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        // Setting jS_x from 50 to 100 must double the map width, within one pixel for rounding.
        w.jS_x.setValue(50);
      }
    });
    int width = gap.getSize().width;
    Gui.edt(new Runnable() {
      public void run() {
        w.jS_x.setValue(100);
      }
    });
    assertEquals(2 * width, gap.getSize().width, 1);
  }

  @Test
  public void similarPatternRanksItsOwnRowFirst() throws Exception {
    click(g.item_reverse, 'c', 0);
    // Takes display position 7 and the original row shown there.
    final int r = 7, orig = gap.given_row_ordering[r];
    Gui.edt(new Runnable() {
      public void run() {
        g.jT_RowName.setRowSelectionInterval(r, r);
      }
    });
    Gui.later(new Runnable() {
      public void run() {
        g.jB_findSimilarPattern.doClick();
      }
    });
    final FindSimilarPatternDialog d = Gui.waitFor(FindSimilarPatternDialog.class);
    // The dialog's pattern table holds the selected row's values in original column order.
    for (int j = 0; j < gap.no_col; j++)
      assertEquals(gap.origdata[orig][j], (Double) d.jT_pattern.getValueAt(0, j), 0);
    Gui.edt(new Runnable() {
      public void run() {
        // With measure index 0 and OK, the rows are ranked against the pattern, the selected row
        // must come first, and the dialog must close.
        d.jCB_measure.setSelectedIndex(0);
        d.jB_OK.doClick();
      }
    });
    assertEquals(orig, rows()[0]);
    assertFalse(d.isShowing());
  }

  @Test
  public void manualSplitsAreDrawnReportedPlottedAndRemoved() throws Exception {
    // In manual mode each click adds a split at the clicked cell; in remove mode a click on a
    // split removes it from the row and column views too.
    click(g.jTgB_Manual, 'm', 0);
    mouse(MouseEvent.MOUSE_CLICKED, 10, 3);
    mouse(MouseEvent.MOUSE_CLICKED, 15, 3);
    assertArrayEquals(new int[] {10, 15}, gap.obsRowAt);
    assertArrayEquals(new int[] {3, 3}, gap.obsColAt);
    click(g.jTgB_removeManual, 'm', 0);
    mouse(MouseEvent.MOUSE_CLICKED, 15, 3);
    assertArrayEquals(new int[] {10}, gap.obsRowAt);
    assertArrayEquals(new int[] {10}, g.getgaprow().obsRowAt);
    assertArrayEquals(new int[] {3}, g.getgapcol().obsColAt);
    // The pixel row of the remaining split's boundary, which is painted in the split colour at
    // mid-width.
    int y = 10 * gap.r_height / gap.no_row;
    assertEquals(w.Color_split.getRGB(), pixel(gap.r_width / 2, y));

    // Splits at row 10 and column 3 give two row clusters of 10 and two column clusters of 3.
    click(g.jB_cid, 'm', 0);
    String log = w.jTextPane.getText();
    assertTrue(log.contains("Clustering for rows"));
    assertTrue(log.contains("0: 10  ;1: 10  ;"));
    assertTrue(log.contains("0: 3  ;1: 3  ;"));

    // One mean profile per row block; the second block's first value is the mean of the first
    // displayed column over display rows 10-19.
    click(g.item_ProfilePlot_allBlockMean, 'm', 0);
    double[][] p = profiles();
    assertEquals(2, p.length);
    double s = 0;
    for (int i = 10; i < 20; i++)
      s += gap.origdata[gap.given_row_ordering[i]][gap.given_col_ordering[0]] / 10;
    assertEquals(s, p[1][0], 1e-9);

    // Remove all must clear every row and column line on all three maps, and the split colour must
    // vanish.
    click(g.jB_removeAll, 'm', 0);
    for (GAPDisplay d : new GAPDisplay[] {gap, g.getgaprow(), g.getgapcol()})
      assertEquals(0, d.no_rowLine + d.no_colLine);
    assertNotEquals(w.Color_split.getRGB(), pixel(gap.r_width / 2, y));
  }

  int pixel(final int x, final int y) throws Exception {
    // Paints the map into an off-screen image on the event thread, then reads one pixel.
    final BufferedImage im = new BufferedImage(gap.getWidth(), gap.getHeight(), BufferedImage.TYPE_INT_RGB);
    Gui.edt(new Runnable() {
      public void run() {
        gap.paint(im.getGraphics());
      }
    });
    return im.getRGB(x, y);
  }
}
