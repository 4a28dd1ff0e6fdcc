package CalraVio;

/**
 * Group-means model: each cell is fitted by the mean of its column within the row's group of a
 * discrete covariate; the residual is the rest.
 */
class SIR {

	static final double missing_value = -1.0E10;
	CalraVio_2 adaptee;
	boolean isConti;

	SIR(CalraVio_2 adaptee, boolean isConti) {
		this.adaptee = adaptee;
		this.isConti = isConti;
	}

	/**
	 * fit[i][j] = mean of column j over the rows whose Yd_data[.][variable_id] equals row i's
	 * (missing cells skipped); res = data - fit. Missing cells stay missing in both.
	 */
	void SlicedMean(double[][] data, int n_row, int n_col, double[][] Yd_data, int no_slice, int variable_id,
			double[][] fit, double[][] res) {
		for (int i = 0; i < n_row; i++)
			for (int j = 0; j < n_col; j++) {
				double s = 0, m = 0;
				for (int r = 0; r < n_row; r++)
					if (Yd_data[r][variable_id] == Yd_data[i][variable_id] && data[r][j] != missing_value) { s += data[r][j]; m++; }
				fit[i][j] = data[i][j] == missing_value ? missing_value : s / m;
				res[i][j] = data[i][j] == missing_value ? missing_value : data[i][j] - fit[i][j];
			}
	}
}
