/*
 * Checks two simple screens. The about screen lists the app name with its version, and the
 * libraries. The notification screen requests POST_NOTIFICATIONS and finishes when the answer
 * arrives.
 */
package ru.nordarix.planner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.nordarix.planner.R;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
	@Test
	public void aboutScreenShowsTheVersionAndTheLibraries() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		String other = ((TextView) about.findViewById(R.id.otherTV)).getText().toString();
		assertTrue(other.contains(about.getString(R.string.app_name) + ": " + about.getString(R.string.versionName)));
		assertTrue(((TextView) about.findViewById(R.id.librariesTV)).getText().toString().contains("simplexml"));
	}

	@Test
	public void permissionScreenAsksForNotificationsAndClosesOnTheAnswer() {
		NotificationRequestActivity screen = Robolectric.buildActivity(NotificationRequestActivity.class).setup().get();
		assertEquals(screen.getString(R.string.notification_permission_title),
				((TextView) screen.findViewById(R.id.titleText)).getText().toString());
		// continue_ is called directly rather than through a click, and the request it makes is
		// read back from the shadow.
		screen.continue_(null);
		var request = shadowOf(screen).getLastRequestedPermission();
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
		// 0 is PackageManager.PERMISSION_GRANTED; the screen finishes on this answer.
		screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
		assertTrue(screen.isFinishing());
	}
}
