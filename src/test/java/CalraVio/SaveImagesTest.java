/*
 * Tests File > Save images on a cGAP window and on a BW window, and checks the messages when
 * nothing is saved. Each test opens the sample in a fresh main window. The save helper fills the
 * dialog with the folder, the base name "out", every part and all four formats, then posts OK
 * without waiting. The saved helper waits until the dialog is gone, and then the written files are
 * checked against the sizes of the maps.
 */
package CalraVio;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 15: File > Save images writes the selected result window's maps in jpg, png, bmp and eps. */
public class SaveImagesTest {

  /**
   * Target folder for the images; its listing is checked in the last test.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();
  CalraVio_2 w;

  @Before
  public void start() throws Exception {
    w = Gui.start();
    Gui.open(w, Gui.SAMPLE);
  }

  @After
  public void close() {
    w.dispose();
  }

  /** File > Save images: base name "out" in the given folder, all parts, all formats, OK. */
  SaveImageDialog save(File into) throws Exception {
    // Posted without waiting, because the menu item opens the dialog that waitFor then returns.
    Gui.later(() -> w.item_saveImages.doClick());
    final SaveImageDialog d = Gui.waitFor(SaveImageDialog.class);
    Gui.edt(() -> {
      d.jTF_Dir.setText(into.getPath());
      d.jTF_File.setText("out");
      d.jChB_SelectAll.doClick();
      for (javax.swing.JCheckBox b : new javax.swing.JCheckBox[] {d.jChB_jpg, d.jChB_png, d.jChB_bmp, d.jChB_eps})
        b.setSelected(true);
    });
    // Posted without waiting, since OK may raise a message instead of closing the dialog.
    Gui.later(() -> d.jB_OK.doClick());
    return d;
  }

  void saved(SaveImageDialog d) throws Exception {
    // Waits until the dialog is no longer displayable, polling up to 400 times at 50 ms, about
    // twenty seconds.
    for (int i = 0; i < 400 && d.isDisplayable(); i++)
      Thread.sleep(50);
  }

  void assertImage(File f, GAPDisplay map) throws Exception {
    // Each image must be exactly the map's drawn size, r_width by r_height.
    BufferedImage im = ImageIO.read(f);
    assertEquals(map.r_width, im.getWidth());
    assertEquals(map.r_height, im.getHeight());
  }

  @Test
  public void savesTheCGAPWindowInEachFormat() throws Exception {
    GAPFrame g = Gui.runCGAP(w);
    Gui.edt(() -> {
      w.jS_y.setValue(37); // 5.9 pixels per row
      g.jToggleB_showCol.doClick(); // column names go sideways along the top
    });
    saved(save(dir.getRoot()));
    // cGAP images are written into a subfolder named after the base name.
    File out = new File(dir.getRoot(), "out");
    for (String f : new String[] {"jpg", "png", "bmp"}) {
      assertImage(new File(out, "out_gapMatrix." + f), g.getgap());
      assertImage(new File(out, "out_gapRow." + f), g.getgaprow());
      // The row names image matches the map's height. The column names, drawn sideways, match its
      // width and are NameWidth pixels high.
      assertEquals(g.getgap().r_height, ImageIO.read(new File(out, "out_gapRowName." + f)).getHeight());
      BufferedImage c = ImageIO.read(new File(out, "out_gapColName." + f));
      assertEquals(g.getgap().r_width, c.getWidth());
      assertEquals(g.getgapColName().NameWidth, c.getHeight());
    }
    BufferedReader r = new BufferedReader(new FileReader(new File(out, "out_gapMatrix.eps")));
    // The eps file must begin with a PostScript header.
    assertTrue(r.readLine().startsWith("%!PS-Adobe"));
    r.close();
  }

  @Test
  public void savesTheBWWindowMaps() throws Exception {
    Gui.later(() -> w.item_BW.doClick());
    final BWDialog d = Gui.waitFor(BWDialog.class);
    Gui.edt(() -> d.jB_OK.doClick());
    // The BW window may appear after OK returns, so this polls until the desk has a selected
    // frame.
    for (int i = 0; i < 400 && w.desk.getSelectedFrame() == null; i++)
      Thread.sleep(50);
    BWFrame b = (BWFrame) w.desk.getSelectedFrame();
    saved(save(dir.getRoot()));
    // BW images go straight into the chosen folder, named with the base name and each map's
    // suffix.
    assertImage(new File(dir.getRoot(), "out_gapR.png"), b.getgapR());
    assertImage(new File(dir.getRoot(), "out_gapB.bmp"), b.getgapB());
  }

  @Test
  public void saysSoWhenNoImageIsSaved() throws Exception {
    GAPFrame g = Gui.runCGAP(w);
    save(dir.newFile("plain")); // a file where the folder should be
    // Saving into a plain file fails with a message that starts with this prefix.
    assertTrue(Gui.dismissMessage().startsWith("Images could not be saved: "));
    // Closing the cGAP window leaves no result window selected.
    g.doDefaultCloseAction();
    save(dir.getRoot());
    assertEquals("No result window is selected.", Gui.dismissMessage());
    // Neither attempt may write anything, so the folder still holds only the plain file.
    assertArrayEquals(new String[] {"plain"}, dir.getRoot().list());
  }
}
