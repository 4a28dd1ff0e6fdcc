package CalraVio;

import static org.junit.Assert.*;

import org.junit.Test;

/** The native HOMALS library, called with the arguments laid out as GAPFrame.runcGAP lays them out. */
public class HomalsTest {

	/** Returns {albxx, albcat}; codes row-major, 1..acat[j], 0 = missing; the dialog's default iterations and precisions. */
	static double[][][] homals(int nrow, int ncol, int[] acat, int[] data) {
		int ncat = 0, maxcat = 0;
		int[] avars = new int[ncol], zero = new int[ncol], lev = new int[ncol];
		for (int j = 0; j < ncol; j++) {
			ncat += acat[j];
			maxcat = Math.max(maxcat, acat[j]);
			avars[j] = j;
			lev[j] = 1;
		}
		double[][] albxx = new double[nrow + 1][4], albcat = new double[ncat + 1][4];
		new ObjectArrayTest().runHomals(3, ncol, nrow, maxcat, 100, 0, ncol, 0, 0, false, false, true,
				avars, zero, acat, zero, lev, zero, lev, zero, data, 1e-8, 1e-6, albxx, albcat);
		return new double[][][] { albxx, albcat };
	}

	/** Two variables that agree: two groups, scores +-1 on dimension 1 (sum of squares = nrow), no further dimension. */
	@Test
	public void twoAgreeingVariables() {
		double[][][] r = homals(4, 2, new int[] { 2, 2 }, new int[] { 1, 1, 1, 1, 2, 2, 2, 2 });
		double[][] x = r[0], y = r[1];
		double s = x[1][1];
		assertEquals(1, Math.abs(s), 1e-12);
		double[] want = { s, s, -s, -s };
		for (int i = 1; i <= 4; i++) {
			assertEquals(want[i - 1], x[i][1], 1e-12);
			assertEquals(0, x[i][2], 1e-12);
			assertEquals(0, x[i][3], 1e-12);
			assertEquals(0, x[i][0], 0);
		}
		assertArrayEquals(new double[] { 0, s, -s, s, -s }, new double[] { y[0][1], y[1][1], y[2][1], y[3][1], y[4][1] }, 1e-12);
		assertArrayEquals(new double[4], x[0], 0);
	}

	/** 8 objects, one missing cell, rows 1 and 5 alike; category 2 of variable 3 is empty. */
	@Test
	public void scoresAreCentredOrthonormalAndRepeatable() {
		int[] acat = { 3, 2, 3 };
		int[] data = { 1, 1, 1, 2, 1, 3, 3, 2, 1, 1, 2, 3, 1, 1, 1, 2, 2, 0, 3, 1, 3, 2, 2, 1 };
		double[][][] r = homals(8, 3, acat, data);
		double[][] x = r[0], y = r[1];
		for (int d = 1; d <= 3; d++) {
			double sum = 0;
			for (int i = 1; i <= 8; i++)
				sum += x[i][d];
			assertEquals(0, sum, 1e-9);
			for (int e = 1; e <= 3; e++) {
				double p = 0;
				for (int i = 1; i <= 8; i++)
					p += x[i][d] * x[i][e];
				assertEquals(d == e ? 8 : 0, p, 1e-9);
			}
		}
		assertArrayEquals(x[1], x[5], 0);
		// category 1 of variable 2 (albcat row 4) holds objects 1, 2, 5 and 7
		for (int d = 1; d <= 3; d++) {
			assertEquals((x[1][d] + x[2][d] + x[5][d] + x[7][d]) / 4, y[4][d], 1e-12);
			assertEquals(0, y[7][d], 0);
		}
		// converged: the centred means of each object's categories are proportional to dimension 1
		double[] t = new double[9];
		double mean = 0;
		for (int i = 1; i <= 8; i++) {
			int used = 0;
			for (int j = 0; j < 3; j++) {
				int c = data[(i - 1) * 3 + j], k = (j == 0 ? 0 : j == 1 ? 3 : 5) + c;
				if (c > 0) {
					t[i] += y[k][1];
					used++;
				}
			}
			t[i] /= used;
			mean += t[i] / 8;
		}
		double lambda = (t[1] - mean) / x[1][1];
		for (int i = 1; i <= 8; i++)
			assertEquals(lambda * x[i][1], t[i] - mean, 1e-8);
		double[][][] again = homals(8, 3, acat, data);
		for (int i = 0; i <= 8; i++)
			assertArrayEquals(x[i], again[0][i], 0);
	}
}
