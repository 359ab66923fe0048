/*
 * Tests both variants of InstalledPackagesLoader over Robolectric's package manager. Also checks
 * that each of SettingsReader's three variants returns null for a setting that was never written.
 */
package app.installed;

import static org.junit.Assert.*;

import android.content.pm.*;
import app.reflect.ObjectRef;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InstalledPackagesLoaderTest {

	@Test
	public void allPackagesOrOnlyTheSystemOnes() {
		ObjectRef pm = new ObjectRef();
		pm.element = RuntimeEnvironment.getApplication().getPackageManager();
		for (String dir : new String[] {"/system/app/a.apk", "/data/app/b.apk"}) {
			PackageInfo info = new PackageInfo();
			// Each package name takes the second character of its path, so /system/app gives org.s
			// and /data/app gives org.d.
			info.packageName = "org." + dir.charAt(1);
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = info.packageName;
			info.applicationInfo.sourceDir = dir;
			Shadows.shadowOf((PackageManager) pm.element).installPackage(info);
		}
		List<?> all = (List<?>) new InstalledPackagesLoader(pm, 0).invoke(), system = (List<?>) new InstalledPackagesLoader(pm, 1).invoke();
		// Variant 0 lists one more package than the two installed here. Variant 1 keeps only the
		// one whose source is under /system.
		assertEquals(3, all.size());
		assertEquals(1, system.size());
		assertEquals("org.s", ((InstalledPackage) system.get(0)).packageName);
	}

	@Test
	public void settingNeverSetReadsAsNull() {
		ObjectRef resolver = new ObjectRef();
		resolver.element = RuntimeEnvironment.getApplication().getContentResolver();
		for (int variant = 0; variant < 3; variant++)
			assertNull(new SettingsReader(resolver, variant, "never_set").invoke());
	}
}
