/*
 * Tests that the main window starts with its menus, desk and colour choices. They also check that
 * a tab-separated data file is parsed into a DataFile, and that a file with a short line is
 * refused with a message. Each test gets a fresh main window and disposes it afterwards. The files
 * for the missing-value and refusal tests are written into a JUnit temporary folder by write.
 */
package CalraVio;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 1 and 2: the main window starts, and data files are opened or refused. */
public class MainWindowTest {

  /**
   * Temporary folder for the files written by write; JUnit deletes it after each test.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();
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
   * Creates the named file in the temporary folder and closes the writer, so the text is on disk
   * before the window reads it.
   */
  File write(String name, String text) throws IOException {
    File f = dir.newFile(name);
    FileWriter out = new FileWriter(f);
    out.write(text);
    out.close();
    return f;
  }

  @Test
  public void startsWithMenusAndDesk() {
    assertTrue(w.isShowing());
    assertEquals("File", w.jMBar_main.getMenu(0).getText());
    assertEquals("Analysis", w.jMBar_main.getMenu(1).getText());
    assertFalse(w.item_saveImages.isEnabled());
    assertTrue(w.desk.getWidth() > 0 && w.desk.getHeight() > 0);
    // The colour combo box offers one entry per element of color_id.
    assertEquals(w.color_id.length, w.jCB_Gbar1.getItemCount());
  }

  @Test
  public void opensTheSample() throws Exception {
    assertTrue(Gui.open(w, Gui.SAMPLE));
    DataFile f = w.myfile[0];
    assertEquals(1, w.total_file);
    assertEquals(0, w.atfile);
    assertEquals("sample.txt", w.file.getName());
    assertEquals(20, f.no_row);
    assertEquals(6, f.no_col);
    assertEquals("S01", f.row_name[0]);
    assertEquals("Q6", f.col_name[5]);
    assertEquals(3, f.data[10][0], 0);
    // The sample's extra variables are parsed into their own name arrays, one name each.
    assertArrayEquals(new String[] {"Group"}, f.Yd_name);
    assertArrayEquals(new String[] {"Age"}, f.Yc_name);
    assertArrayEquals(new String[] {"Part"}, f.Xd_name);
    assertEquals(2, f.Y_no_group[0]);
    assertEquals(2, f.MaxYd, 0);
    // Yc_data is indexed by row then variable, while Xd_data is indexed by variable then column.
    assertEquals(39.0, f.Yc_data[10][0], 0);
    assertEquals(2, f.Xd_data[0][5], 0);
    assertFalse(f.isNA);
    assertEquals("sample.txt", w.jtData.getChildAt(0).toString());
  }

  @Test
  public void storesNAAndEmptyCellsAsMissing() throws Exception {
    // Header "id a b", then r1 with the text NA and r2 with an empty first cell.
    assertTrue(Gui.open(w, write("na.txt", "id\ta\tb\nr1\tNA\t2\nr2\t\t1\n")));
    DataFile f = w.myfile[0];
    // Both the NA text and the empty cell are stored as the missing marker -1.0E10.
    assertEquals(-1.0E10, f.data[0][0], 0);
    assertEquals(-1.0E10, f.data[1][0], 0);
    assertEquals(1, f.data[1][1], 0);
    assertTrue(f.isNA && f.isOriginalNA);
  }

  @Test
  public void refusesARaggedFile() throws Exception {
    // The third line has one value fewer than the header, so its column count does not match.
    final File bad = write("bad.txt", "id\ta\tb\nr1\t1\t2\nr2\t1\n");
    // Posted without waiting, because opening the file raises a message that must be dismissed.
    Gui.later(new Runnable() {
      public void run() {
        w.openDataFile(bad);
      }
    });
    assertTrue(Gui.dismissMessage().contains("line 3"));
    // A refused file adds no file and no node to the data tree.
    assertEquals(0, w.total_file);
    assertEquals(0, w.jtData.getChildCount());
  }
}
