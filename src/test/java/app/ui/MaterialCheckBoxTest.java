/*
 * Checks MaterialCheckBox's theme tint. While it is on, each of CHECKBOX_STATES gets a colour.
 * When it is off there is no tint. Attaching the box with the field still set brings back the same
 * tint list.
 */
package app.ui;

import static androidx.core.widget.CompoundButtonCompat.getButtonTintList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.ColorStateList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaterialCheckBoxTest {

	@Test
	public void themeTintLayersTheColoursOverTheSurface() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MaterialCheckBox box = new MaterialCheckBox(activity, null);
		box.setUseMaterialThemeColors(true);
		ColorStateList tint = getButtonTintList(box);
		// secondary #03DAC6 in full; black on-surface at 54 % and 38 % over the white surface
		int[] want = {0xFF03DAC6, 0xFF757575, 0xFF9E9E9E, 0xFF9E9E9E};
		// Worked values: 255 − 0.54 × 255 ≈ 117 = 0x75, and 255 − 0.38 × 255 ≈ 158 = 0x9E.
		for (int i = 0; i < 4; i++) assertEquals(want[i], tint.getColorForState(MaterialCheckBox.CHECKBOX_STATES[i], 0));
		box.setUseMaterialThemeColors(false);
		assertNull(getButtonTintList(box));
		// wanted but cleared: attaching puts the theme tint back
		box.useMaterialThemeColors = true;
		activity.setContentView(box);
		assertSame(tint, getButtonTintList(box));
	}
}
