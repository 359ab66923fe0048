/*
 * Builds ThemeValues from the Material Components theme and checks the four values it reads:
 * flagEnabled true, cornerRadius 0xFFFFFFFF, borderWidth 0 and paddingSize 0xFF121212.
 */
package theme;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import com.google.android.material.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeValuesTest {

	@Test
	public void overlayColoursOfTheTheme() {
		ThemeValues dark = new ThemeValues(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents));
		assertTrue(dark.flagEnabled);
		assertEquals(0xFFFFFFFF, dark.cornerRadius);
		assertEquals(0, dark.borderWidth);
		assertEquals(0xFF121212, dark.paddingSize);
	}
}
