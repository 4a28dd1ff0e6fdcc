package CalraVio;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Matrix statistics used by the displays: copies, correlations, ranges, means, ranks, sort
 * indices, similarity of a pattern to each row, and the decomposition of a correlation matrix
 * into between and within parts (WABA, or a regression on one covariate).
 * Cells equal to missing_value are skipped wherever a statistic is taken over cells.
 */
class StatMath {

	static final double missing_value = -1.0E10;
	int no_row, no_col;

	void setRowCol(int no_row, int no_col) {
		this.no_row = no_row;
		this.no_col = no_col;
	}

	void arraycopy(double[][] src, int nr, int nc, double[][] dst) {
		for (int i = 0; i < nr; i++)
			for (int j = 0; j < nc; j++) dst[i][j] = src[i][j];
	}

	/** Pearson correlation between the rows, over the cells present in both rows. */
	double[][] correlation(double[][] x, int nr, int nc) {
		double[][] r = new double[nr][nr];
		for (int i = 0; i < nr; i++)
			for (int k = 0; k <= i; k++) r[i][k] = r[k][i] = pearson(x[i], x[k], nc, true);
		return r;
	}

	/** Pearson (centered true) or uncentered correlation of a and b over their common present cells; 0 if undefined. */
	static double pearson(double[] a, double[] b, int n, boolean centered) {
		double sa = 0, sb = 0, m = 0;
		for (int j = 0; j < n; j++)
			if (a[j] != missing_value && b[j] != missing_value) { sa += a[j]; sb += b[j]; m++; }
		if (m == 0) return 0;
		double ma = centered ? sa / m : 0, mb = centered ? sb / m : 0, sab = 0, saa = 0, sbb = 0;
		for (int j = 0; j < n; j++)
			if (a[j] != missing_value && b[j] != missing_value) {
				sab += (a[j] - ma) * (b[j] - mb); saa += (a[j] - ma) * (a[j] - ma); sbb += (b[j] - mb) * (b[j] - mb);
			}
		return saa > 0 && sbb > 0 ? sab / Math.sqrt(saa * sbb) : 0;
	}

	/** {max, min} of the present cells; mode 1 uses |x|, mode 2 uses x|x|. */
	private static double[] maxMin(double[][] x, int r0, int r1, int c0, int c1, int mode) {
		double[] mm = { Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY };
		for (int i = r0; i < r1; i++)
			for (int j = c0; j < c1; j++) {
				if (x[i][j] == missing_value) continue;
				double v = mode == 1 ? Math.abs(x[i][j]) : mode == 2 ? x[i][j] * Math.abs(x[i][j]) : x[i][j];
				mm[0] = Math.max(mm[0], v);
				mm[1] = Math.min(mm[1], v);
			}
		return mm;
	}

	double[] getMaxMinMatrix(double[][] x, int nr, int nc) { return maxMin(x, 0, nr, 0, nc, 0); }

	double[] getMaxMinAbsMatrix(double[][] x, int nr, int nc) { return maxMin(x, 0, nr, 0, nc, 1); }

	double[] getMaxMinSignSquareMatrix(double[][] x, int nr, int nc) { return maxMin(x, 0, nr, 0, nc, 2); }

	/** [nr][2]: [i][0] max and [i][1] min of row i. */
	double[][] getMaxMinRow(double[][] x, int nr, int nc) {
		double[][] r = new double[nr][];
		for (int i = 0; i < nr; i++) r[i] = maxMin(x, i, i + 1, 0, nc, 0);
		return r;
	}

	/** [2][nc]: [0][j] max and [1][j] min of column j. */
	double[][] getMaxMinCol(double[][] x, int nr, int nc) {
		double[][] r = new double[2][nc];
		for (int j = 0; j < nc; j++) {
			double[] mm = maxMin(x, 0, nr, j, j + 1, 0);
			r[0][j] = mm[0];
			r[1][j] = mm[1];
		}
		return r;
	}

	/** {mean, sample standard deviation} of the present cells. */
	private static double[] meanSD(double[][] x, int r0, int r1, int c0, int c1) {
		double s = 0, ss = 0, m = 0;
		for (int i = r0; i < r1; i++)
			for (int j = c0; j < c1; j++)
				if (x[i][j] != missing_value) { s += x[i][j]; ss += x[i][j] * x[i][j]; m++; }
		double mean = s / m;
		return new double[] { mean, Math.sqrt(Math.max(0, (ss - m * mean * mean) / (m - 1))) };
	}

	double[] getMeanSDMatrix(double[][] x, int nr, int nc) { return meanSD(x, 0, nr, 0, nc); }

	/** [2][nc]: [0][j] mean and [1][j] sd of column j. */
	double[][] getMeanSDCol(double[][] x, int nr, int nc) {
		double[][] r = new double[2][nc];
		for (int j = 0; j < nc; j++) {
			double[] ms = meanSD(x, 0, nr, j, j + 1);
			r[0][j] = ms[0];
			r[1][j] = ms[1];
		}
		return r;
	}

	/** [nr][2]: [i][0] mean and [i][1] sd of row i. */
	double[][] getMeanSDRow(double[][] x, int nr, int nc) {
		double[][] r = new double[nr][];
		for (int i = 0; i < nr; i++) r[i] = meanSD(x, i, i + 1, 0, nc);
		return r;
	}

	/** Ranks 1..n of v, ties get their average rank (a missing cell ranks as its value, lowest). */
	double[] getRank_tie(double[] v, int n) {
		int[] o = getSortIndex(v, n);
		double[] rank = new double[n];
		for (int a = 0, b; a < n; a = b) {
			for (b = a + 1; b < n && v[o[b]] == v[o[a]]; b++);
			for (int c = a; c < b; c++) rank[o[c]] = (a + b + 1) / 2.0;
		}
		return rank;
	}

	/** Ranks over the whole matrix, flat row-major (cell (i,j) at i*nc+j). */
	double[] getRankMatrix_tie(double[][] x, int nr, int nc) {
		double[] v = new double[nr * nc];
		for (int i = 0; i < nr; i++)
			for (int j = 0; j < nc; j++) v[i * nc + j] = x[i][j];
		return getRank_tie(v, nr * nc);
	}

	/** Ranks within each row. */
	double[][] getRankRow_tie(double[][] x, int nr, int nc) {
		double[][] r = new double[nr][];
		for (int i = 0; i < nr; i++) r[i] = getRank_tie(x[i], nc);
		return r;
	}

	/** Ranks within each column. */
	double[][] getRankCol_tie(double[][] x, int nr, int nc) {
		double[][] r = new double[nr][nc];
		double[] v = new double[nr];
		for (int j = 0; j < nc; j++) {
			for (int i = 0; i < nr; i++) v[i] = x[i][j];
			double[] rk = getRank_tie(v, nr);
			for (int i = 0; i < nr; i++) r[i][j] = rk[i];
		}
		return r;
	}

	/** Stable ascending order: result[position] = index into v. */
	private static int[] sortIndex(int n, Comparator<Integer> cmp) {
		Integer[] o = new Integer[n];
		for (int i = 0; i < n; i++) o[i] = i;
		Arrays.sort(o, cmp);
		int[] r = new int[n];
		for (int i = 0; i < n; i++) r[i] = o[i];
		return r;
	}

	int[] getSortIndex(final double[] v, int n) {
		return sortIndex(n, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) { return Double.compare(v[a], v[b]); }
		});
	}

	int[] getSortIndex(final int[] v, int n) {
		return sortIndex(n, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) { return Integer.compare(v[a], v[b]); }
		});
	}

	/** Sorts v ascending in place; orderIndex[position] = original index (largest last). */
	void Sort(double[] v, int n, int[] orderIndex) {
		int[] o = getSortIndex(v, n);
		double[] c = Arrays.copyOf(v, n);
		for (int i = 0; i < n; i++) { orderIndex[i] = o[i]; v[i] = c[o[i]]; }
	}

	/** Euclidean distance of pattern to each row over the cells present in both; squared when isSqrt is false. */
	double[] L2_distance_vector(double[] pattern, double[][] data, int nr, int nc, boolean isSqrt) {
		double[] d = new double[nr];
		for (int i = 0; i < nr; i++) {
			for (int j = 0; j < nc; j++)
				if (pattern[j] != missing_value && data[i][j] != missing_value)
					d[i] += (pattern[j] - data[i][j]) * (pattern[j] - data[i][j]);
			if (isSqrt) d[i] = Math.sqrt(d[i]);
		}
		return d;
	}

	/** Pearson correlation of pattern with each row (uncentered, i.e. cosine, when isUncentered). */
	double[] corr_vector(double[] pattern, double[][] data, int nr, int nc, boolean isUncentered) {
		double[] r = new double[nr];
		for (int i = 0; i < nr; i++) r[i] = pearson(pattern, data[i], nc, !isUncentered);
		return r;
	}

	/** Kendall's tau-b of pattern with each row, over the cells present in both. */
	double[] kendallsTau_vector(double[] pattern, double[][] data, int nr, int nc) {
		double[] tau = new double[nr];
		for (int i = 0; i < nr; i++) {
			double s = 0, ta = 0, tb = 0;
			for (int j = 0; j < nc; j++)
				for (int k = j + 1; k < nc; k++) {
					if (pattern[j] == missing_value || pattern[k] == missing_value
							|| data[i][j] == missing_value || data[i][k] == missing_value) continue;
					double a = Math.signum(pattern[j] - pattern[k]), b = Math.signum(data[i][j] - data[i][k]);
					s += a * b; ta += a * a; tb += b * b;
				}
			tau[i] = ta > 0 && tb > 0 ? s / Math.sqrt(ta * tb) : 0;
		}
		return tau;
	}

	/**
	 * WABA on the columns of data: every row present in all columns is split into its group mean
	 * (between part) and its deviation from it (within part); group = factor code of each row.
	 * The number of groups is counted from the codes present.
	 */
	void RBW(double[][] data, int nr, int nc, int[] group, int no_group, double[][] R, double[][] B, double[][] W,
			double[][] sB, double[][] sW, double[] eB, double[] eW, double[][] RI, double[][] Z, double[][] p) throws IOException {
		double[][] x = complete(data, nr, nc, null);
		HashMap<Integer, double[]> sum = new HashMap<Integer, double[]>();
		int[] g = new int[x.length];
		for (int i = 0, n = 0; i < nr; i++) {
			if (!present(data[i], nc, null, i)) continue;
			g[n] = group[i];
			double[] s = sum.get(g[n]);
			if (s == null) sum.put(g[n], s = new double[nc + 1]);
			for (int j = 0; j < nc; j++) s[j] += x[n][j];
			s[nc]++;
			n++;
		}
		double[][] b = new double[x.length][nc];
		for (int i = 0; i < x.length; i++) {
			double[] s = sum.get(g[i]);
			for (int j = 0; j < nc; j++) b[i][j] = s[j] / s[nc];
		}
		decompose(x, b, nc, sum.size() - 1, R, B, W, sB, sW, eB, eW, RI, Z, p);
	}

	/**
	 * The same decomposition with a simple linear regression of each column on Y (intercept and
	 * slope) over the rows present in all columns and in Y: B gets the correlation of the fitted
	 * values (Model), W that of the residuals; eB = |r(column, Y)| = sqrt(R^2), eW = sqrt(1-R^2).
	 */
	void Partial_RBW(double[][] data, int nr, int nc, double[] Y, double[][] R, double[][] B, double[][] W,
			double[][] sB, double[][] sW, double[] eB, double[] eW, double[][] RI, double[][] Z, double[][] p) {
		double[][] x = complete(data, nr, nc, Y);
		int n = x.length;
		double[] y = new double[n];
		double my = 0, syy = 0;
		for (int i = 0, m = 0; i < nr; i++) if (present(data[i], nc, Y, i)) my += (y[m++] = Y[i]) / n;
		for (int i = 0; i < n; i++) syy += (y[i] - my) * (y[i] - my);
		double[][] f = new double[n][nc];
		for (int j = 0; j < nc; j++) {
			double mx = 0, sxy = 0;
			for (int i = 0; i < n; i++) mx += x[i][j] / n;
			for (int i = 0; i < n; i++) sxy += (x[i][j] - mx) * (y[i] - my);
			for (int i = 0; i < n; i++) f[i][j] = mx + (syy > 0 ? sxy / syy : 0) * (y[i] - my);
		}
		decompose(x, f, nc, 1, R, B, W, sB, sW, eB, eW, RI, Z, p);
	}

	private static boolean present(double[] row, int nc, double[] Y, int i) {
		if (Y != null && Y[i] == missing_value) return false;
		for (int j = 0; j < nc; j++) if (row[j] == missing_value) return false;
		return true;
	}

	/** The rows present in every column (and in Y when given), in order. */
	private static double[][] complete(double[][] data, int nr, int nc, double[] Y) {
		int n = 0;
		for (int i = 0; i < nr; i++) if (present(data[i], nc, Y, i)) n++;
		double[][] x = new double[n][];
		for (int i = 0, m = 0; i < nr; i++) if (present(data[i], nc, Y, i)) x[m++] = data[i];
		return x;
	}

	/**
	 * x: observations, fit: their between part (group mean or fitted value), dfB its degrees of
	 * freedom (groups-1, or 1 for the regression); the within part is x - fit. With St, Sb, Sw the
	 * cross-products of the centered total, between and within parts (St = Sb + Sw):
	 * R, B, W are their correlations, eB_j = sqrt(Sb_jj/St_jj), eW_j = sqrt(Sw_jj/St_jj),
	 * sB_jk = eB_j eB_k B_jk and sW_jk = eW_j eW_k W_jk, so R = sB + sW.
	 * RI (intraclass correlation): the one-way ANOVA ICC(1) carried over to pairs of columns,
	 * RI_jk = (MSB_jk - MSW_jk) / sqrt(D_j D_k), D_j = MSB_jj + (n0-1) MSW_jj, with MSB = Sb/dfB,
	 * MSW = Sw/dfW, dfW = n-dfB-1 and n0 = n/(dfB+1) observations per class; RI_jj is ICC(1) of column j.
	 * Z: WABA's test of B against W, (atanh B_jk - atanh W_jk) / sqrt(1/(dfB-2) + 1/(dfW-2));
	 * it is 0 where undefined (dfB or dfW below 3, or |B| or |W| equal to 1, as on the diagonal
	 * and always in the regression, whose fitted values are perfectly correlated).
	 * p: two-sided normal p-value of Z.
	 */
	private static void decompose(double[][] x, double[][] fit, int nc, int dfB, double[][] R, double[][] B, double[][] W,
			double[][] sB, double[][] sW, double[] eB, double[] eW, double[][] RI, double[][] Z, double[][] p) {
		int n = x.length, dfW = n - dfB - 1;
		double[] mean = new double[nc];
		for (int i = 0; i < n; i++) for (int j = 0; j < nc; j++) mean[j] += x[i][j] / n;
		double[][] St = new double[nc][nc], Sb = new double[nc][nc], Sw = new double[nc][nc];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < nc; j++)
				for (int k = 0; k < nc; k++) {
					St[j][k] += (x[i][j] - mean[j]) * (x[i][k] - mean[k]);
					Sb[j][k] += (fit[i][j] - mean[j]) * (fit[i][k] - mean[k]);
					Sw[j][k] += (x[i][j] - fit[i][j]) * (x[i][k] - fit[i][k]);
				}
		for (int j = 0; j < nc; j++) {
			eB[j] = St[j][j] > 0 ? Math.sqrt(Sb[j][j] / St[j][j]) : 0;
			eW[j] = St[j][j] > 0 ? Math.sqrt(Sw[j][j] / St[j][j]) : 0;
		}
		double n0 = (double) n / (dfB + 1);
		for (int j = 0; j < nc; j++)
			for (int k = 0; k < nc; k++) {
				R[j][k] = cor(St, j, k);
				B[j][k] = cor(Sb, j, k);
				W[j][k] = cor(Sw, j, k);
				sB[j][k] = eB[j] * eB[k] * B[j][k];
				sW[j][k] = eW[j] * eW[k] * W[j][k];
				double dj = Sb[j][j] / dfB + (n0 - 1) * Sw[j][j] / dfW, dk = Sb[k][k] / dfB + (n0 - 1) * Sw[k][k] / dfW;
				RI[j][k] = dj > 0 && dk > 0 ? (Sb[j][k] / dfB - Sw[j][k] / dfW) / Math.sqrt(dj * dk) : 0;
				boolean ok = dfB > 2 && dfW > 2 && Math.abs(B[j][k]) < 1 && Math.abs(W[j][k]) < 1;
				Z[j][k] = ok ? (atanh(B[j][k]) - atanh(W[j][k])) / Math.sqrt(1.0 / (dfB - 2) + 1.0 / (dfW - 2)) : 0;
				p[j][k] = Math.min(1, erfc(Math.abs(Z[j][k]) / Math.sqrt(2)));
			}
	}

	private static double cor(double[][] S, int j, int k) {
		return S[j][j] > 0 && S[k][k] > 0 ? S[j][k] / Math.sqrt(S[j][j] * S[k][k]) : 0;
	}

	private static double atanh(double r) { return 0.5 * Math.log((1 + r) / (1 - r)); }

	/** Complementary error function for z >= 0 (Chebyshev fit, relative error below 1.2e-7). */
	private static double erfc(double z) {
		double t = 1 / (1 + 0.5 * z);
		return t * Math.exp(-z * z - 1.26551223 + t * (1.00002368 + t * (0.37409196 + t * (0.09678418 + t * (-0.18628806
				+ t * (0.27886807 + t * (-1.13520398 + t * (1.48851587 + t * (-0.82215223 + t * 0.17087277)))))))));
	}

	/**
	 * Fit of B to R over the pairs j<k: {sum (R-B)^2, Kruskal stress-1 sqrt(sum (R-B)^2 / sum R^2),
	 * stress-2 sqrt(sum (R-B)^2 / sum (R-mean R)^2), mean |R-B|, Pearson correlation of R and B}.
	 */
	double[] Stress(double[][] R, double[][] B, int nc) {
		int m = nc * (nc - 1) / 2, c = 0;
		double[] r = new double[m], b = new double[m];
		for (int j = 0; j < nc; j++)
			for (int k = j + 1; k < nc; k++) { r[c] = R[j][k]; b[c++] = B[j][k]; }
		double d2 = 0, r2 = 0, ad = 0, mr = 0, v = 0;
		for (int i = 0; i < m; i++) { d2 += (r[i] - b[i]) * (r[i] - b[i]); r2 += r[i] * r[i]; ad += Math.abs(r[i] - b[i]); mr += r[i] / m; }
		for (int i = 0; i < m; i++) v += (r[i] - mr) * (r[i] - mr);
		return new double[] { d2, Math.sqrt(d2 / r2), Math.sqrt(d2 / v), ad / m, pearson(r, b, m, true) };
	}
}
