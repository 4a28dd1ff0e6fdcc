/*
 * Checks the colour views of a cGAP window built on the sample before each test: dragging balls in
 * the RGB cube, the star plot of selected rows, the colour panel's spectrum and condition boxes
 * acting on the map chosen in its data map box, and how the raw data map shows missing and zero
 * cells. Changes are found by comparing the pixels of the window's images before and after, or by
 * painting a component into an image. Actions run on the event thread through Gui.edt, so each
 * assertion follows the work the action did there.
 */
package CalraVio;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Jobs 10 and 11 on a cGAP window of the sample: RGB cube, star plot, spectrum, condition. */
public class ColourViewsTest {

  CalraVio_2 w;
  GAPFrame g;

  @Before
  public void start() throws Exception {
    w = Gui.start();
    Gui.open(w, Gui.SAMPLE);
    g = Gui.runCGAP(w);
  }

  @After
  public void close() {
    w.dispose();
  }

  static int[] pixels(BufferedImage im) {
    return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
  }

  /** The component as it paints now; non-white pixels are true. */
  static boolean[] drawn(final JComponent c) throws Exception {
    // Paints c into an RGB image of c's size on the event thread; non-white pixels count as drawn.
    int[] p = pixels(Gui.edt(new Callable<BufferedImage>() {
      public BufferedImage call() {
        BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(im.getGraphics());
        return im;
      }
    }));
    boolean[] b = new boolean[p.length];
    for (int i = 0; i < p.length; i++)
      b[i] = (p[i] & 0xffffff) != 0xffffff;
    return b;
  }

  /**
   * Replaces the name table's selection with the given rows, one interval per row.
   */
  void selectRows(final int... rows) throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        g.jT_RowName.clearSelection();
        for (int r : rows)
          g.jT_RowName.addRowSelectionInterval(r, r);
      }
    });
  }

  @Test
  public void rgbCubeBallMoveRecoloursTheMap() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        g.jB_rgbcube.doClick();
      }
    });
    assertTrue(g.settingD_rgb.isShowing());
    final RGBCubeDisplay d = Gui.find(g.settingD_rgb, RGBCubeDisplay.class);
    // The cube display must be laid out larger than 182 by 178.
    assertTrue(d.getWidth() > 182 && d.getHeight() > 178);
    int[] before = pixels(g.getGAPimage());
    Gui.edt(new Runnable() {
      public void run() { // drag the red ball onto the green one
        d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_PRESSED, 0, 0, d.rx + 5, d.ry + 5, 1, false));
        d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_RELEASED, 0, 0, d.gx + 5, d.gy + 5, 1, false));
      }
    });
    // After the drag, rball_pos is 2 and the map must be recoloured.
    assertEquals(2, d.rball_pos);
    assertFalse(Arrays.equals(before, pixels(g.getGAPimage())));
  }

  @Test
  public void starPlotDrawsOneStarPerSelectedRow() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        g.jB_starplot.doClick();
      }
    });
    assertTrue(g.settingD_star.isShowing());
    JComponent plot = (JComponent) g.settingD_star.getContentPane().getComponent(0);
    // Drawings with no row, row 0, row 7 and both: with both selected, the picture must be the
    // union of the two single-row pictures, pixel by pixel.
    boolean[] none = drawn(plot);
    selectRows(0);
    boolean[] a = drawn(plot);
    selectRows(7);
    boolean[] b = drawn(plot);
    selectRows(0, 7);
    boolean[] both = drawn(plot);
    assertEquals(1, g.star_mode);
    assertFalse(Arrays.equals(none, a));
    assertFalse(Arrays.equals(a, b));
    for (int i = 0; i < both.length; i++)
      assertEquals(a[i] || b[i], both[i]);
  }

  @Test
  public void spectrumOnRowProximityChangesMapAndLegends() throws Exception {
    // Spectrum index 5 on the row proximity map must set ColorSpectrum_R to 5 and change both the
    // row map and the legend bar.
    final int[] map = pixels(g.getGAProwimage()), legend = pixels(g.GAPColorLegend.colorBarM.image);
    Gui.edt(new Runnable() {
      public void run() {
        w.jCB_dataMaps.setSelectedItem("Row Proximity Matrix");
        w.jCB_Gbar1.setSelectedIndex(5);
      }
    });
    assertEquals(5, g.ColorSpectrum_R);
    assertFalse(Arrays.equals(map, pixels(g.getGAProwimage())));
    final int[] rowLegend = pixels(g.GAPColorLegend.colorBarM.image);
    assertFalse(Arrays.equals(legend, rowLegend));
    Gui.edt(new Runnable() {
      public void run() { // the window's own legend combo shows another map's legend and back
        g.jCB_colorLegend.setSelectedItem("Raw Data");
      }
    });
    assertFalse(Arrays.equals(rowLegend, pixels(g.GAPColorLegend.colorBarM.image)));
    Gui.edt(new Runnable() {
      public void run() {
        g.jCB_colorLegend.setSelectedItem("Row Proximity");
      }
    });
    // Going back must restore the row legend pixel for pixel.
    assertArrayEquals(rowLegend, pixels(g.GAPColorLegend.colorBarM.image));
  }

  @Test
  public void conditionRescalesTheMapAndItsLegendRange() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        w.jCB_dataMaps.setSelectedItem("Raw Data Matrix");
        w.jCB_Gbar1.setSelectedIndex(0);
      }
    });
    int[] before = pixels(g.getGAPimage());
    Gui.edt(new Runnable() {
      public void run() {
        // Condition index 5 must set the raw map's scale_id to CONDITION_ID[5].
        w.jCB_Condition.setSelectedIndex(5);
      }
    });
    assertEquals(CalraVio_2.CONDITION_ID[5], g.gap.scale_id);
    assertFalse(Arrays.equals(before, pixels(g.getGAPimage())));

    Gui.edt(new Runnable() {
      public void run() {
        w.jCB_dataMaps.setSelectedItem("Row Proximity Matrix");
        w.jCB_Gbar1.setSelectedIndex(5);
        w.jCB_Condition.setSelectedItem("global rank");
      }
    });
    double max = g.getgaprow().dataMax; // ranks of the 20 x 20 distances, far above any distance
    assertTrue(max > 100);
    // The legend's max and the colour panel's jL_c2L, which shows the minimum, are both rounded to
    // two places.
    assertEquals("max: " + Math.round(max * 100) / 100.0, g.GAPColorLegend.jL_maxBarM.getText());
    assertEquals(String.valueOf(Math.round(g.getgaprow().dataMin * 100) / 100.0), w.jL_c2L.getText());

    Gui.edt(new Runnable() {
      public void run() {
        w.jCB_Condition.setSelectedItem("signed square");
      }
    });
    double[][] d = g.getgaprow().origdata, s = g.getgaprow().scale_data;
    double dmax = 0;
    for (double[] r : d)
      for (double x : r)
        dmax = Math.max(dmax, x);
    assertEquals(dmax * dmax, g.getgaprow().dataMax, 1e-9); // the scale is the largest signed square
    for (int i = 0; i < d.length; i++)
      for (int j = 0; j < d.length; j++)
        assertEquals((d[i][j] * d[i][j] + dmax * dmax) / (2 * dmax * dmax), s[i][j], 1e-9);

    Gui.edt(new Runnable() {
      public void run() { // a row-wise condition: the legend names it beside the bar
        w.jCB_Condition.setSelectedItem("row and relative");
      }
    });
    // Paints the legend desk and looks for any drawn pixel in the band x 30..89, y 30..227 beside
    // the bar.
    JComponent desk = g.GAPColorLegend.jP_deskM;
    boolean[] shown = drawn(desk);
    boolean text = false;
    for (int y = 30; y < 228; y++)
      for (int x = 30; x < 90; x++)
        text |= shown[y * desk.getWidth() + x];
    assertTrue(text);
  }

  @Test
  public void rawDataMapKeepsMissingCellsAndAZeroRowAfterAReverse() throws Exception {
    Gui.open(w, new File("src/test/resources/zeros.txt"));
    final GAPFrame h = Gui.runCGAP(w);
    Gui.edt(new Runnable() {
      public void run() {
        // Sets object to 'm' before clicking reverse, then shows the raw map in spectrum 0.
        h.object = 'm';
        h.item_reverse.doClick();
        w.jCB_dataMaps.setSelectedItem("Raw Data Matrix");
        w.jCB_Gbar1.setSelectedIndex(0);
      }
    });
    // getRGB takes (x, y), so the first argument is the column and the second the row.
    BufferedImage im = h.getGAPimage();
    assertEquals(0xffffff, im.getRGB(3, 4) & 0xffffff); // R2's missing Q1, reversed
    assertEquals(im.getRGB(0, 5), im.getRGB(0, 1)); // R5's Q4 is 0 as R1's
    Gui.edt(new Runnable() {
      public void run() {
        w.jCB_Condition.setSelectedItem("row absolute and relative");
      }
    });
    for (double x : h.getgap().scale_data[0]) // R1 is all 0
      assertEquals(0.5, x, 0);
    Gui.edt(new Runnable() {
      public void run() { // scales 2 to 1.5, past the top colour
        w.jCB_Condition.setSelectedItem("global, fixed range -1..1");
      }
    });
    assertEquals(im.getRGB(3, 3), im.getRGB(0, 3)); // R3's 1 and 2 both take the top colour
  }
}
