package app.accessibility;

import static android.view.accessibility.AccessibilityNodeInfo.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import chips.ChipHost;
import com.google.android.material.R;
import com.google.android.material.chip.Chip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChipAccessHelperTest {

	@Test
	public void virtualViewsOfAChip() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Chip chip = new Chip(new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light));
		activity.setContentView(chip);
		int[] clicks = new int[2];
		chip.setOnClickListener(v -> clicks[0]++);
		ChipHost host = new ChipHost(chip);
		ChipAccessHelper helper = new ChipAccessHelper(host);

		assertTrue(helper.performAction(0, ACTION_CLICK, null));
		assertTrue(helper.performAction(-1, ACTION_CLICK, null));
		assertEquals(2, clicks[0]);
		assertFalse(helper.performAction(1, ACTION_CLICK, null));
		chip.setOnCloseIconClickListener(v -> clicks[1]++);
		assertTrue(helper.performAction(1, ACTION_CLICK, null));
		assertEquals(1, clicks[1]);

		// accessibility focus moves only while touch exploration is on
		assertFalse(helper.performAction(0, ACTION_ACCESSIBILITY_FOCUS, null));
		Shadows.shadowOf(host.accessibilityManager).setEnabled(true);
		Shadows.shadowOf(host.accessibilityManager).setTouchExplorationEnabled(true);
		assertNull(helper.findFocus(FOCUS_ACCESSIBILITY));
		assertTrue(helper.performAction(0, ACTION_ACCESSIBILITY_FOCUS, null));
		assertFalse(helper.performAction(0, ACTION_ACCESSIBILITY_FOCUS, null));
		assertTrue(helper.performAction(1, ACTION_ACCESSIBILITY_FOCUS, null));
		assertEquals(1, host.accessibilityFocusedId);
		assertTrue(helper.findFocus(FOCUS_ACCESSIBILITY).isAccessibilityFocused());
		assertFalse(helper.performAction(0, ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
		assertTrue(helper.performAction(1, ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
		assertNull(helper.findFocus(FOCUS_ACCESSIBILITY));
		assertNotSame(host.createNodeInfo(-1).unwrap(), helper.createAccessibilityNodeInfo(-1).unwrap());
	}
}
