package CalraVio;

import java.util.Random;

/**
 * K-means clustering (Lloyd's iterations) of the rows ('r') or columns ('c') of a data matrix.
 * Cells equal to missing_value are left out of distances and means.
 */
class Kmeans {

	static final double missing_value = -1.0E10;
	/** The measures of KmeansDialog's continuous list, in its order. */
	private static final String[] MEASURES = {"Euclidean Distance (L2)", "Kendall's tau", "Pearson's Correlation", "Spearman's Rank",
			"atan Correlation", "City-Block (L1)", "abs(Pearson's Correlation)", "Uncentered Correlation", "abs(Uncentered Correlation)"};
	private int dim, measure_id;

	Kmeans() {}

	/**
	 * Clusters the observations into k clusters with ids 0..k-1 (clusterid[obs]); centers is
	 * [k][no_col] for 'r' and [no_row][k] for 'c'. Distance (measure_id, the index in the
	 * dialog's continuous list, MEASURES): 0 Euclidean, 5 City-Block, every other measure 1 - its
	 * similarity as DataProc's proximity computes it. Start (init_id): 0 k distinct observations
	 * drawn by Random(seed); 1 the observations of ranks 1+(l-1)n/k by distance to the grand
	 * mean. Only means (method_id 0). Stops when no assignment changes or after max_iterations.
	 * Returns the total within-cluster sum of squares (squared Euclidean distance to the centre
	 * over present cells).
	 */
	double run(int k, int no_row, int no_col, double[][] data, char object, int max_iterations, int method_id,
			int measure_id, int init_id, int[] clusterid, double[][] centers, double[] withinss, int[] size, int seed) {
		this.measure_id = measure_id;
		int n = object == 'r' ? no_row : no_col;
		dim = object == 'r' ? no_col : no_row;
		double[][] x = new double[n][dim];
		for (int i = 0; i < n; i++)
			for (int d = 0; d < dim; d++) x[i][d] = object == 'r' ? data[i][d] : data[d][i];
		int[] start = new int[k];
		if (init_id == 0) {
			int[] idx = new int[n];
			for (int i = 0; i < n; i++) idx[i] = i;
			Random rnd = new Random(seed);
			for (int l = 0; l < k; l++) {
				int r = l + rnd.nextInt(n - l), t = idx[l];
				idx[l] = idx[r]; idx[r] = t;
				start[l] = idx[l];
			}
		} else {
			double[][] grand = new double[1][dim];
			mean(x, new int[n], 0, grand[0]);
			double[] dist = new double[n];
			for (int i = 0; i < n; i++) dist[i] = distance(x[i], grand[0]);
			int[] o = new StatMath().getSortIndex(dist, n);
			for (int l = 0; l < k; l++) start[l] = o[l * n / k];
		}
		double[][] c = new double[k][];
		for (int l = 0; l < k; l++) c[l] = x[start[l]].clone();
		assign(x, c, clusterid);
		for (int it = 1; it < max_iterations; it++) {
			for (int l = 0; l < k; l++) mean(x, clusterid, l, c[l]);
			if (!assign(x, c, clusterid)) break;
		}
		double total = 0;
		for (int l = 0; l < k; l++) {
			mean(x, clusterid, l, c[l]);
			size[l] = 0;
			withinss[l] = 0;
			for (int d = 0; d < dim; d++) {
				if (object == 'r') centers[l][d] = c[l][d]; else centers[d][l] = c[l][d];
			}
		}
		for (int i = 0; i < n; i++) {
			int l = clusterid[i];
			size[l]++;
			for (int d = 0; d < dim; d++)
				if (x[i][d] != missing_value && c[l][d] != missing_value) withinss[l] += (x[i][d] - c[l][d]) * (x[i][d] - c[l][d]);
		}
		for (int l = 0; l < k; l++) total += withinss[l];
		return total;
	}

	/** Puts each observation in its nearest centre (first one on ties); true if any id changed. */
	private boolean assign(double[][] x, double[][] c, int[] id) {
		boolean changed = false;
		for (int i = 0; i < x.length; i++) {
			int best = 0;
			double bd = distance(x[i], c[0]);
			for (int l = 1; l < c.length; l++) {
				double d = distance(x[i], c[l]);
				if (d < bd) { bd = d; best = l; }
			}
			if (id[i] != best) changed = true;
			id[i] = best;
		}
		return changed;
	}

	/** Mean of the present cells of cluster l into m; a cell with no present value keeps its value. */
	private void mean(double[][] x, int[] id, int l, double[] m) {
		for (int d = 0; d < dim; d++) {
			double s = 0, cnt = 0;
			for (int i = 0; i < x.length; i++)
				if (id[i] == l && x[i][d] != missing_value) { s += x[i][d]; cnt++; }
			if (cnt > 0) m[d] = s / cnt;
		}
	}

	private double distance(double[] a, double[] b) {
		if (measure_id != 0 && measure_id != 5) return 1 - DataProc.proximity(new double[][] {a, b}, 2, dim, MEASURES[measure_id])[0][1];
		double s = 0;
		for (int d = 0; d < dim; d++)
			if (a[d] != missing_value && b[d] != missing_value)
				s += measure_id == 5 ? Math.abs(a[d] - b[d]) : (a[d] - b[d]) * (a[d] - b[d]);
		return measure_id == 5 ? s : Math.sqrt(s);
	}
}
