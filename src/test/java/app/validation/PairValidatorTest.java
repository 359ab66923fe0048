/*
 * Checks that PairValidator.validator, given two label–id pairs, yields the second id only when
 * both labels hold non-blank text, and null otherwise; spaces alone count as blank.
 */
package app.validation;

import static org.junit.Assert.*;

import java.util.List;
import kotlin.Pair;
import org.junit.Test;

public class PairValidatorTest {

	@Test
	public void givesTheSecondIdOnlyWhenBothLabelsHaveText() {
		assertEquals(7, PairValidator.validator.apply(List.of(new Pair<>("created", 3), new Pair<>("weight", 7))));
		assertNull(PairValidator.validator.apply(List.of(new Pair<>("", 3), new Pair<>("weight", 7))));
		assertNull(PairValidator.validator.apply(List.of(new Pair<>("created", 3), new Pair<>("  ", 7))));
	}
}
