/*
 * Tests that AttachInsetsListener asks for insets only on a view's first attach, and that
 * ImeShowRunnable shows the soft keyboard for a focused text field.
 */
package app.insets;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InsetsTest {

	@Test
	public void insetsOnTheFirstAttachOnlyAndTheKeyboardShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		int[] requests = {0};
		// The override counts insets requests instead of dispatching them.
		EditText edit = new EditText(activity) {
			@Override
			public void requestApplyInsets() { requests[0]++; }
		};
		edit.addOnAttachStateChangeListener(new AttachInsetsListener());
		root.addView(edit);
		root.removeView(edit);
		root.addView(edit);
		// Two attaches give one request, because the attach after removal asks for none.
		assertEquals(1, requests[0]);

		edit.requestFocus();
		new ImeShowRunnable(edit).run();
		assertTrue(Shadows.shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
	}
}
