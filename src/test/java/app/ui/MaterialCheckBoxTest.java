package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;
import com.google.android.material.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialCheckBoxTest {

	@Test
	public void themeTintLayersTheColoursOverTheSurface() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MaterialCheckBox box = new MaterialCheckBox(new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light), null);
		box.setUseMaterialThemeColors(true);
		ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
		int[][] states = MaterialCheckBox.CHECKBOX_STATES;
		// secondary #03DAC6 in full; black on-surface at 54 % and 38 % over the white surface
		assertEquals(0xFF03DAC6, tint.getColorForState(states[0], 0));
		assertEquals(0xFF757575, tint.getColorForState(states[1], 0));
		assertEquals(0xFF9E9E9E, tint.getColorForState(states[2], 0));
		assertEquals(0xFF9E9E9E, tint.getColorForState(states[3], 0));

		box.setUseMaterialThemeColors(false);
		assertNull(CompoundButtonCompat.getButtonTintList(box));
		// wanted but cleared: attaching puts the theme tint back
		box.useMaterialThemeColors = true;
		activity.setContentView(box);
		assertSame(tint, CompoundButtonCompat.getButtonTintList(box));
	}
}
