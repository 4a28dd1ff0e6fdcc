package CalraVio;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class TreeSeriationTest {

	/** Distances of points on a line: {0, 2, 4} and {1, 3, 5} form two clusters far apart. */
	static final double[] P = { 0, 10, 1, 11.5, 2.2, 12 };

	static double[][] dist(double[] p) {
		double[][] d = new double[p.length][p.length];
		for (int i = 0; i < p.length; i++)
			for (int j = 0; j < p.length; j++) d[i][j] = Math.abs(p[i] - p[j]);
		return d;
	}

	static int[] seriate(DataProc dp, double[][] prox, boolean isSimilarity, String s, int[] o) {
		dp.getOrdering(prox, o.length, isSimilarity, "Euclidean Distance (L2)", s, o, 'r');
		return o;
	}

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
		int[] o = seriate(dp, s, true, "Single-linkage", new int[6]);
		assertBlocks(o);
		Dendrogram t = dp.DendrogramRow;
		assertArrayEquals(o, t.getOrdering());
		assertEquals(7.8, t.height[5], 1e-9); // nearest pair of the two clusters: 10 - 2.2
		t.ratio_Y = 10;
		t.calculatePositionY();
		t.calculatePositionX(100);
		t.isVerticalLine = true;
		t.setMouseLocation(50, 0);
		assertEquals(Arrays.asList(String.valueOf(o[0]), String.valueOf(o[3])), t.start_split);
		t.mouseSelect(1, 5);
		assertEquals(o[0], t.start_subject);
		assertEquals(o[1], t.end_subject);
	}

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
		double[] angle = { 0.9, 0.3, 2.4, 1.5, 0, 2.1, 0.6, 3.3, 1.2, 2.7, 1.8, 3.0 };
		double[][] xy = new double[angle.length][];
		for (int i = 0; i < angle.length; i++) xy[i] = new double[] { Math.cos(angle[i]), Math.sin(angle[i]) };
		double[][] d = new double[angle.length][angle.length];
		for (int i = 0; i < angle.length; i++)
			for (int j = 0; j < angle.length; j++) d[i][j] = Math.hypot(xy[i][0] - xy[j][0], xy[i][1] - xy[j][1]);
		int[] e = seriate(new DataProc(), d, false, "Ellipse Sorting", identity(angle.length));
		assertTrue(Arrays.toString(e), monotone(e, angle));
		assertArrayEquals(e, seriate(new DataProc(), d, false, "GAP Tree", identity(angle.length)));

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
		for (int k = 1; k < 6; k++) {
			int[] a = tree.leaves(-k), b = dp.DendrogramRow.leaves(-k);
			Arrays.sort(a);
			Arrays.sort(b);
			assertArrayEquals(a, b);
		}
	}
}
