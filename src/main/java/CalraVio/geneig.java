package CalraVio;

/**
 * Eigenpairs of a symmetric matrix by cyclic Jacobi rotations.
 */
class geneig {

	geneig() {}

	/**
	 * Fills eigenvalues[l] and the column eigenvectors[.][l] (unit length) for l < no_eigen of the
	 * symmetric n x n matrix A (A is not changed). isDecreasing true: the largest eigenvalues,
	 * largest first; false: the smallest, smallest first.
	 */
	void eigs(double[][] A, int n, int no_eigen, double[] eigenvalues, double[][] eigenvectors, boolean isDecreasing) {
		double[][] a = new double[n][n], v = new double[n][n];
		for (int i = 0; i < n; i++) { v[i][i] = 1; for (int j = 0; j < n; j++) a[i][j] = A[i][j]; }
		for (int sweep = 0; sweep < 100; sweep++) {
			double off = 0, all = 0;
			for (int i = 0; i < n; i++) for (int j = 0; j < n; j++) { all += a[i][j] * a[i][j]; if (i != j) off += a[i][j] * a[i][j]; }
			if (off <= 1e-30 * all) break;
			for (int p = 0; p < n; p++)
				for (int q = p + 1; q < n; q++) {
					if (a[p][q] == 0) continue;
					double th = (a[q][q] - a[p][p]) / (2 * a[p][q]);
					double t = Math.signum(th) / (Math.abs(th) + Math.sqrt(th * th + 1));
					if (th == 0) t = 1;
					double c = 1 / Math.sqrt(t * t + 1), s = t * c;
					for (int k = 0; k < n; k++) {   // columns p, q of a <- a J
						double akp = a[k][p], akq = a[k][q];
						a[k][p] = c * akp - s * akq; a[k][q] = s * akp + c * akq;
					}
					for (int k = 0; k < n; k++) {   // rows p, q of a <- J^T a
						double apk = a[p][k], aqk = a[q][k];
						a[p][k] = c * apk - s * aqk; a[q][k] = s * apk + c * aqk;
						double vkp = v[k][p], vkq = v[k][q];
						v[k][p] = c * vkp - s * vkq; v[k][q] = s * vkp + c * vkq;
					}
				}
		}
		boolean[] used = new boolean[n];
		for (int l = 0; l < Math.min(no_eigen, n); l++) {
			int best = -1;
			for (int i = 0; i < n; i++)
				if (!used[i] && (best < 0 || (isDecreasing ? a[i][i] > a[best][best] : a[i][i] < a[best][best]))) best = i;
			used[best] = true;
			eigenvalues[l] = a[best][best];
			for (int k = 0; k < n; k++) eigenvectors[k][l] = v[k][best];
		}
	}
}
