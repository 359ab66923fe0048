package app.insets;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsetsTest {

	static final class CountingView extends View {
		int requests;
		CountingView(Context context) { super(context); }
		@Override
		public void requestApplyInsets() { requests++; super.requestApplyInsets(); }
	}

	@Test
	public void insetsAreRequestedOnTheFirstAttachOnly() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		CountingView view = new CountingView(activity);
		view.addOnAttachStateChangeListener(new AttachInsetsListener());
		root.addView(view);
		assertEquals(1, view.requests);
		root.removeView(view);
		root.addView(view);
		assertEquals(1, view.requests);
	}

	@Test
	public void imeRunnableShowsTheKeyboardForTheView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText edit = new EditText(activity);
		activity.setContentView(edit);
		edit.requestFocus();
		InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
		assertFalse(Shadows.shadowOf(imm).isSoftInputVisible());
		new ImeShowRunnable(edit).run();
		assertTrue(Shadows.shadowOf(imm).isSoftInputVisible());
	}
}
