package app.validation;

import static org.junit.Assert.*;

import java.util.List;
import model.TaskInfo;
import org.junit.Test;

public class PairValidatorTest {

	@Test
	public void givesTheSecondIdOnlyWhenBothLabelsHaveText() {
		assertEquals(7, PairValidator.validator.apply(List.of(new TaskInfo("created", 3), new TaskInfo("weight", 7))));
		assertNull(PairValidator.validator.apply(List.of(new TaskInfo("", 3), new TaskInfo("weight", 7))));
		assertNull(PairValidator.validator.apply(List.of(new TaskInfo("created", 3), new TaskInfo("  ", 7))));
	}
}
