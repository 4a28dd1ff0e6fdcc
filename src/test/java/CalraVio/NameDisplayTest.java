package CalraVio;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import javax.swing.JTable;

import org.junit.Test;

/** Name labels, the name table and the saved selection agree on which item sits at a display position. */
public class NameDisplayTest {

	@Test
	public void namesFollowTheDisplayOrdering() {
		String[] names = { "a", "b", "c", "d" };
		int[] reverse = { 3, 2, 1, 0 };
		TextDisplay td = new TextDisplay('r');
		td.givenOrderingNOchange(4);
		td.setName(names, 4);
		td.orderingName(reverse);
		assertEquals("d", td.name[td.given_ordering[0]]);

		nameTable model = new nameTable();
		model.setData(reverse, names, 4, 'r');
		for (int r = 0; r < 4; r++)
			assertEquals(names[reverse[r]], model.getValueAt(r, 1));
		JTable table = new JTable(model);
		table.setRowSelectionInterval(0, 0);
		td.saveID(table);
		assertEquals(1, td.no_select);
		assertEquals(model.getValueAt(0, 0), td.id[0] + 1);
		assertEquals(3, td.id[0]);

		// painting the selection and cluster colours must not fail
		td.setCID(new int[] { 0, 1, 2, 3 });
		td.setNameRatio(10);
		td.setBounds(0, 0, 60, 40);
		td.paint(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
	}
}
