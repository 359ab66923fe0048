/*
 * Tests ChipAccessHelper's two virtual views of a chip on a Robolectric activity: view 0 acts for
 * the chip body and view 1 for its close icon. Clicks, node info and accessibility focus go
 * through the helper, and the test reads their effects from the chip's listeners and the host's
 * accessibility manager.
 */
package app.accessibility;

import static android.view.accessibility.AccessibilityNodeInfo.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import chips.ChipHost;
import com.google.android.material.chip.Chip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChipAccessHelperTest {

	@Test
	public void virtualViewsOfAChip() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Chip chip = new Chip(activity, null);
		activity.setContentView(chip);
		// A one-slot array lets the lambdas count. A body click adds 1 and a close-icon click adds
		// 10, so 11 means one of each.
		int[] clicks = {0};
		chip.setOnClickListener(v -> clicks[0]++);
		ChipHost host = new ChipHost(chip);
		ChipAccessHelper helper = new ChipAccessHelper(host);
		assertTrue(helper.performAction(0, ACTION_CLICK, null));
		// Before text and a visible close icon are set, a click on view 1 is refused.
		assertFalse(helper.performAction(1, ACTION_CLICK, null));
		chip.setText("Tag");
		chip.setCloseIconVisible(true);
		chip.setOnCloseIconClickListener(v -> clicks[0] += 10);
		assertTrue(helper.performAction(1, ACTION_CLICK, null));
		assertEquals(11, clicks[0]);
		// the close icon's node is the chip's own; a drawn chip has its icon's bounds
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		chip.draw(new Canvas());
		AccessibilityNodeInfoCompat close = helper.createAccessibilityNodeInfo(1);
		assertEquals("Remove Tag", close.getContentDescription().toString());
		Rect bounds = new Rect();
		close.getBoundsInParent(bounds);
		assertFalse(bounds.isEmpty());
		assertTrue((close.getActions() & ACTION_CLICK) != 0);

		// Focus is refused until the host's accessibility manager reports that it is enabled with
		// touch exploration.
		assertFalse(helper.performAction(0, ACTION_ACCESSIBILITY_FOCUS, null));
		Shadows.shadowOf(host.accessibilityManager).setEnabled(true);
		Shadows.shadowOf(host.accessibilityManager).setTouchExplorationEnabled(true);
		assertTrue(helper.performAction(0, ACTION_ACCESSIBILITY_FOCUS, null));
		assertTrue(helper.performAction(1, ACTION_ACCESSIBILITY_FOCUS, null));
		assertTrue(helper.findFocus(FOCUS_ACCESSIBILITY).isAccessibilityFocused());
		// Only the view that holds focus can clear it, and view 1 took it from view 0 in the step
		// above.
		assertFalse(helper.performAction(0, ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
		assertTrue(helper.performAction(1, ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
		assertNull(helper.findFocus(FOCUS_ACCESSIBILITY));
	}
}
