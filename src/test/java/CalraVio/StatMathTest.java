package CalraVio;

import static org.junit.Assert.*;

import org.junit.Test;

public class StatMathTest {

	static final double[][] X = { { 1, 2, 5 }, { 2, 1, 3 }, { 3, 4, 4 }, { 4, 3, 8 }, { 6, 8, 1 },
			{ 5, 6, 2 }, { 9, 7, 6 }, { 8, 9, 9 }, { 7, 5, 7 } };

	static double plainCor(int j, int k) {
		double mj = 0, mk = 0, sjk = 0, sjj = 0, skk = 0;
		for (double[] r : X) { mj += r[j] / X.length; mk += r[k] / X.length; }
		for (double[] r : X) { sjk += (r[j] - mj) * (r[k] - mk); sjj += (r[j] - mj) * (r[j] - mj); skk += (r[k] - mk) * (r[k] - mk); }
		return sjk / Math.sqrt(sjj * skk);
	}

	static void checkIdentity(boolean partial) throws Exception {
		int nc = 3;
		double[][] R = new double[nc][nc], B = new double[nc][nc], W = new double[nc][nc], sB = new double[nc][nc],
				sW = new double[nc][nc], RI = new double[nc][nc], Z = new double[nc][nc], p = new double[nc][nc];
		double[] eB = new double[nc], eW = new double[nc];
		StatMath sm = new StatMath();
		if (partial)
			sm.Partial_RBW(X, 9, nc, new double[] { 0.5, 1, 2, 2.5, 4, 3, 6, 5, 4.5 }, R, B, W, sB, sW, eB, eW, RI, Z, p);
		else
			sm.RBW(X, 9, nc, new int[] { 1, 1, 2, 1, 2, 3, 3, 2, 3 }, 3, R, B, W, sB, sW, eB, eW, RI, Z, p);
		for (int j = 0; j < nc; j++) {
			assertEquals(1, eB[j] * eB[j] + eW[j] * eW[j], 1e-9);
			for (int k = 0; k < nc; k++) {
				assertEquals(plainCor(j, k), R[j][k], 1e-9);
				assertEquals(R[j][k], sB[j][k] + sW[j][k], 1e-9);
			}
		}
		assertTrue(eB[0] > 0 && eW[0] > 0);
	}

	@Test
	public void wabaSplitsTotalCorrelation() throws Exception {
		checkIdentity(false);
	}

	@Test
	public void regressionSplitsTotalCorrelation() throws Exception {
		checkIdentity(true);
	}

	@Test
	public void intSortIndexIsStable() {
		assertArrayEquals(new int[] { 1, 3, 2, 5, 0, 4 }, new StatMath().getSortIndex(new int[] { 2, 0, 1, 0, 2, 1 }, 6));
	}

	@Test
	public void kmeansSeparatesTwoGroups() {
		double[][] d = { { 0, 0 }, { 10, 10 }, { 1, 0 }, { 11, 9 }, { 0, 1 }, { 9, 10 } };
		int[] id = new int[6], id2 = new int[6], size = new int[2];
		double[] ss = new double[2];
		double total = new Kmeans().run(2, 6, 2, d, 'r', 100, 0, 0, 0, id, new double[2][2], ss, size, 7);
		assertTrue(id[0] == id[2] && id[2] == id[4] && id[1] == id[3] && id[3] == id[5] && id[0] != id[1]);
		double want = 0;
		for (int c = 0; c < 2; c++)
			for (int dim = 0; dim < 2; dim++) {
				double m = 0, n = 0;
				for (int i = 0; i < 6; i++) if (id[i] == c) { m += d[i][dim]; n++; }
				for (int i = 0; i < 6; i++) if (id[i] == c) want += (d[i][dim] - m / n) * (d[i][dim] - m / n);
			}
		assertEquals(want, total, 1e-9);
		new Kmeans().run(2, 6, 2, d, 'r', 100, 0, 0, 0, id2, new double[2][2], new double[2], new int[2], 7);
		assertArrayEquals(id, id2);
	}
}
