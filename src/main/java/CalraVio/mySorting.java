package CalraVio;

import java.util.Arrays;

/**
 * Sorts an array in place when constructed: ascending, or descending when the flag is true.
 */
class mySorting {

	mySorting(double[] v, boolean isDescending) {
		Arrays.sort(v);
		if (isDescending)
			for (int i = 0, j = v.length - 1; i < j; i++, j--) { double t = v[i]; v[i] = v[j]; v[j] = t; }
	}
}
