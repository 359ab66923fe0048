package theme;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.ContextThemeWrapper;
import com.google.android.material.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeValuesTest {

	@Test
	public void overlayColoursOfTheTheme() {
		Application app = RuntimeEnvironment.getApplication();
		ThemeValues dark = new ThemeValues(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents));
		assertTrue(dark.flagEnabled);
		assertEquals(0xFFFFFFFF, dark.cornerRadius);
		assertEquals(0, dark.borderWidth);
		assertEquals(0xFF121212, dark.paddingSize);
		ThemeValues light = new ThemeValues(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light));
		assertFalse(light.flagEnabled);
		assertEquals(0xFFFFFFFF, light.paddingSize);
		assertEquals(app.getResources().getDisplayMetrics().density, light.displayDensity, 0f);
	}
}
