/*
 * Tests the seriations of DataProc.getOrdering and its dendrogram. The first two tests use small
 * distance matrices built from points, and the last two use the sample's cGAP window. The matrix
 * tests check that linkage trees keep clusters contiguous and that ellipse sorting follows an arc.
 * They also check that flips reorder the same tree and that cutting names the split leaves. The
 * window tests, via update, check the tree's heights, drawing, flip and cut, and the ellipse
 * stepping timer. The window is held in a static field so that update can create it and close can
 * dispose it.
 */
package CalraVio;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class TreeSeriationTest {

	/**
	 * Set only by update, so tests without a window leave it null.
	 */
	static CalraVio_2 w;

	@After
	public void close() {
		if (w != null) w.dispose();
		w = null;
	}

	/** Distances of points on a line: {0, 2, 4} and {1, 3, 5} form two clusters far apart. */
	static final double[] P = { 0, 10, 1, 11.5, 2.2, 12 };

	/**
	 * Distance matrix of points on a line: the absolute difference of each pair.
	 */
	static double[][] dist(double[] p) {
		double[][] d = new double[p.length][p.length];
		for (int i = 0; i < p.length; i++)
			for (int j = 0; j < p.length; j++) d[i][j] = Math.abs(p[i] - p[j]);
		return d;
	}

	/**
	 * getOrdering writes the seriation into o in place, with 'r' for rows, and o is returned for
	 * chaining.
	 */
	static int[] seriate(DataProc dp, double[][] prox, boolean isSimilarity, String s, int[] o) {
		dp.getOrdering(prox, o.length, isSimilarity, "Euclidean Distance (L2)", s, o, 'r');
		return o;
	}

	/**
	 * Indexes of one parity form one cluster, so the first three positions must share o[0]'s
	 * parity and the last three the other.
	 */
	static void assertBlocks(int[] o) {
		int side = o[0] % 2;
		for (int i = 0; i < 3; i++) assertEquals(side, o[i] % 2);
		for (int i = 3; i < 6; i++) assertEquals(1 - side, o[i] % 2);
	}

	@Test
	public void linkageKeepsClustersContiguousAndCutSplitsThem() {
		DataProc dp = new DataProc();
		// similarities (negated distances) become max - s, the same tree as the distances
		double[][] s = dist(P);
		for (double[] r : s) for (int j = 0; j < r.length; j++) r[j] = -r[j];
		// The ordering array starts as zeros and is filled by getOrdering.
		int[] o = seriate(dp, s, true, "Single-linkage", new int[6]);
		assertBlocks(o);
		Dendrogram t = dp.DendrogramRow;
		assertArrayEquals(o, t.getOrdering());
		assertEquals(7.8, t.height[5], 1e-9); // nearest pair of the two clusters: 10 - 2.2
		// Scales and positions the tree in a width of 100, so a vertical line at x = 50 crosses
		// the link between the two clusters.
		t.ratio_Y = 10;
		t.calculatePositionY();
		t.calculatePositionX(100);
		t.isVerticalLine = true;
		t.setMouseLocation(50, 0);
		// The cut names the first displayed leaf of each resulting cluster, o[0] and o[3].
		assertEquals(Arrays.asList(String.valueOf(o[0]), String.valueOf(o[3])), t.start_split);
		t.mouseSelect(1, 5);
		assertEquals(o[0], t.start_subject);
		assertEquals(o[1], t.end_subject);
	}

	/**
	 * True if the values at pos follow the order strictly upwards or strictly downwards.
	 */
	static boolean monotone(int[] o, double[] pos) {
		boolean up = true, down = true;
		for (int i = 1; i < o.length; i++) {
			up &= pos[o[i]] > pos[o[i - 1]];
			down &= pos[o[i]] < pos[o[i - 1]];
		}
		return up || down;
	}

	static int[] identity(int n) {
		int[] o = new int[n];
		for (int i = 0; i < n; i++) o[i] = i;
		return o;
	}

	@Test
	public void ellipseFollowsTheArcAndFlipsReorderTheSameTree() {
		// Points on the unit circle at these angles; ellipse sorting must order them by angle, and
		// GAP Tree must give the same order.
		double[] angle = { 0.9, 0.3, 2.4, 1.5, 0, 2.1, 0.6, 3.3, 1.2, 2.7, 1.8, 3.0 };
		double[][] xy = new double[angle.length][];
		for (int i = 0; i < angle.length; i++) xy[i] = new double[] { Math.cos(angle[i]), Math.sin(angle[i]) };
		double[][] d = new double[angle.length][angle.length];
		for (int i = 0; i < angle.length; i++)
			for (int j = 0; j < angle.length; j++) d[i][j] = Math.hypot(xy[i][0] - xy[j][0], xy[i][1] - xy[j][1]);
		int[] e = seriate(new DataProc(), d, false, "Ellipse Sorting", identity(angle.length));
		assertTrue(Arrays.toString(e), monotone(e, angle));
		assertArrayEquals(e, seriate(new DataProc(), d, false, "GAP Tree", identity(angle.length)));

		// Points where the plain average-linkage order is not sorted. Flip 1 makes it monotone,
		// and flip 3 on the reversed start order returns the reversed order.
		double[] q = { 11, 0, 13, 3, 10, 1 };
		DataProc dp = new DataProc();
		int[] plain = seriate(dp, dist(q), false, "Average-linkage", identity(6));
		Dendrogram tree = dp.DendrogramRow;
		assertFalse(monotone(plain, q));
		dp.flip_id = 1;
		assertTrue(monotone(seriate(dp, dist(q), false, "Average-linkage", identity(6)), q));
		dp.flip_id = 3;
		int[] reversed = new int[6];
		for (int i = 0; i < 6; i++) reversed[i] = plain[5 - i];
		assertArrayEquals(reversed, seriate(dp, dist(q), false, "Average-linkage", reversed.clone()));
		// The flipped tree must keep the same leaf set for every cluster id.
		for (int k = 1; k < 6; k++) {
			int[] a = tree.leaves(-k), b = dp.DendrogramRow.leaves(-k);
			Arrays.sort(a);
			Arrays.sort(b);
			assertArrayEquals(a, b);
		}
	}

	/** Opens the sample, runs cGAP and presses Update with these row and column seriations. */
	static GAPFrame update(final String rows, final String cols) throws Exception {
		w = Gui.start();
		Gui.open(w, Gui.SAMPLE);
		final GAPFrame g = Gui.runCGAP(w);
		Gui.edt(new Runnable() {
			public void run() {
				g.jCB_GAP_Row_Seriation.setSelectedItem(rows);
				g.jCB_GAP_Col_Seriation.setSelectedItem(cols);
				g.jB_GAP_Update.doClick();
			}
		});
		return g;
	}

	/**
	 * Sends a left-button click with the given click count, so a count of 2 is a double-click.
	 */
	static void click(TreePanel p, int x, int y, int count) {
		p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, count, false, MouseEvent.BUTTON1));
	}

	/** Height at which the adjacent leaves a and b first share a cluster of tree t. */
	static double join(Dendrogram t, int a, int b) {
		// Stays Double.MAX_VALUE if no cluster holds both leaves; cluster k is addressed as -k and
		// its height is height[k].
		double h = Double.MAX_VALUE;
		for (int k = 1; k < t.n; k++) {
			int[] l = t.leaves(-k);
			Arrays.sort(l);
			if (Arrays.binarySearch(l, a) >= 0 && Arrays.binarySearch(l, b) >= 0) h = Math.min(h, t.height[k]);
		}
		return h;
	}

	@Test
	public void singleLinkageTreeIsDrawnFlippedAndCutInTheWindow() throws Exception {
		final GAPFrame g = update("Single-linkage", "Original Order");
		final Dendrogram t = g.getDendrogramRow();
		final int[] o = g.getgap().given_row_ordering.clone();
		double[][] d = g.getgaprow().origdata;
		for (int k = 1; k < 20; k++) { // each cluster contiguous, joined at the nearest pair of its halves
			int[] l = t.leaves(t.left[k]), r = t.leaves(t.right[k]), all = t.leaves(-k);
			// The display position of the cluster's first leaf; the whole cluster must follow from
			// there in order.
			int first = Arrays.asList(Arrays.stream(o).boxed().toArray()).indexOf(all[0]);
			for (int i = 0; i < all.length; i++) assertEquals(all[i], o[first + i]);
			double min = Double.MAX_VALUE;
			// Single linkage joins at the smallest distance between one leaf of each half.
			for (int i : l) for (int j : r) min = Math.min(min, d[i][j]);
			assertEquals(min, t.height[k], 1e-9);
		}
		final TreePanel p = g.getTP_Row();
		assertSame(g.jP_desk, g.getlTP_Row().getParent());
		BufferedImage im = new BufferedImage(p.width, p.height, BufferedImage.TYPE_INT_RGB);
		Gui.edt(new Runnable() {
			public void run() {
				p.paint(im.getGraphics());
				g.jTgB_flipTree.setSelected(true);
				click(p, p.width - 2, 5, 1); // the root
			}
		});
		// The tree painted before the flip must have drawn at least one black pixel.
		assertTrue(Arrays.stream(im.getRGB(0, 0, p.width, p.height, null, 0, p.width)).anyMatch(c -> (c & 0xffffff) == 0));
		assertSame(t, g.getDendrogramRow());
		// Flipping at the root keeps the same tree object but changes the display order to the
		// tree's new leaf order.
		assertFalse(Arrays.equals(o, g.getgap().given_row_ordering));
		assertArrayEquals(t.getOrdering(), g.getgap().given_row_ordering);
		Gui.edt(new Runnable() {
			public void run() {
				g.jTgB_cutTree.setSelected(true);
				click(p, p.width / 2, 5, 2);
			}
		});
		int[] row = g.getgap().given_row_ordering;
		double max = 0, cut;
		for (int k = 1; k < 20; k++) max = Math.max(max, t.height[k]);
		// The root is taken as drawn at x = width - 2 at the maximum height, so a double-click at
		// mid-width cuts at max * (width / 2) / (width - 2). For example, a width of 202 gives max
		// * 101 / 200.
		cut = max * (p.width / 2) / (p.width - 2);
		int splits = 0;
		for (int i = 1; i < 20; i++)
			if (join(t, row[i - 1], row[i]) >= cut) assertEquals(i, g.getgap().obsRowAt[splits++]);
		assertTrue(splits > 0);
		assertEquals(splits, g.getgap().obsRowAt.length);
	}

	@Test
	public void ellipseOrderStepsUpOnePlace() throws Exception {
		final GAPFrame g = update("Ellipse Sorting", "Ellipse Sorting");
		int[] o = g.getgap().given_row_ordering.clone(), sorted = o.clone();
		Arrays.sort(sorted);
		assertArrayEquals(identity(20), sorted);
		// Ellipse sorting gives a permutation of all 20 rows, stores it in Ellipse_row_ordering,
		// and builds no dendrogram.
		assertArrayEquals(o, g.Ellipse_row_ordering);
		assertNull(g.getDendrogramRow());
		assertEquals("Elliptical Guide", g.jCB_Row_Flip.getItemAt(4));
		Gui.edt(new Runnable() {
			public void run() {
				g.jTB_row.doClick();
			}
		});
		// The first click starts the row timer; this waits up to a second for the first step
		// before the second click stops it.
		for (int i = 0; i < 100 && Arrays.equals(o, g.getgap().given_row_ordering); i++) Thread.sleep(10);
		Gui.edt(new Runnable() {
			public void run() {
				g.jTB_row.doClick();
			}
		});
		int[] moved = g.getgap().given_row_ordering;
		// One step rotates the order up by one place, so the first row wraps to the end.
		for (int i = 0; i < 20; i++) assertEquals(o[(i + 1) % 20], moved[i]);
		assertFalse(g.timer_row.isRunning());
	}
}
