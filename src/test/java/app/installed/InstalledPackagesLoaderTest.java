package app.installed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import app.reflect.ObjectRef;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstalledPackagesLoaderTest {

	private static void install(PackageManager pm, String name, String dir) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.sourceDir = dir;
		Shadows.shadowOf(pm).installPackage(info);
	}

	private static List<String> names(Object packages) {
		List<String> names = new ArrayList<>();
		for (Object p : (List<?>) packages) names.add(((InstalledPackage) p).packageName);
		return names;
	}

	@Test
	public void allPackagesOrOnlyTheSystemOnes() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		install(pm, "org.sys.clock", "/system/app/Clock.apk");
		install(pm, "org.user.notes", "/data/app/notes.apk");
		ObjectRef holder = new ObjectRef();
		holder.element = pm;
		List<String> all = names(new InstalledPackagesLoader(holder, 0).invoke());
		assertTrue(all.contains("org.sys.clock"));
		assertTrue(all.contains("org.user.notes"));
		List<String> system = names(new InstalledPackagesLoader(holder, 1).invoke());
		assertEquals(List.of("org.sys.clock"), system);
	}
}
