/*
 * Checks that PickerOpener, built with 2 and an empty FragmentOperation and set as a
 * CancellationSignal's cancel listener, ends a running animator when the signal is cancelled.
 */
package app.pickers;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import androidx.core.os.CancellationSignal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerOpenerTest {
	@Test
	public void cancellingTheSignalEndsTheAnimator() {
		// A duration of one minute keeps the animator running until the cancel.
		ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(60000);
		animator.start();
		assertTrue(animator.isStarted());
		CancellationSignal signal = new CancellationSignal();
		signal.setOnCancelListener(new PickerOpener(animator, 2, new FragmentOperation() {}));
		signal.cancel();
		assertFalse(animator.isStarted());
	}
}
