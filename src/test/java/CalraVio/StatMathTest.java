/*
 * Checks that StatMath.getSortIndex returns positions in ascending value order, with ties kept in
 * their input order.
 */
package CalraVio;

import static org.junit.Assert.*;

import org.junit.Test;

public class StatMathTest {

	@Test
	public void intSortIndexIsStable() {
		// The 0s are at 1 and 3, the 1s at 2 and 5, and the 2s at 0 and 4, which gives {1, 3, 2,
		// 5, 0, 4}; 6 is the number of values.
		assertArrayEquals(new int[] { 1, 3, 2, 5, 0, 4 }, new StatMath().getSortIndex(new int[] { 2, 0, 1, 0, 2, 1 }, 6));
	}
}
