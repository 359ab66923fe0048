/*
 * Runs the update check end to end against a local UpdateServer. Setup points HTTPS at the
 * server's socket factory and the URL setting at its version list, and teardown closes the server.
 * One test runs UpdateCheckTask and follows its notification into UpdateActivity. The others run
 * the forced check, a BackupRestoreTask given to WorkUtils.setTasks, and read the toast or the
 * screen it started.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.backup.BackupRestoreTask;
import app.planner.ui.TaskRepository;
import app.tools.UpdateHelper;
import app.work.WorkUtils;
import ru.nordarix.planner.App;
import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.UpdateActivity;
import updateserver.UpdateServer;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
	final App app = AppContext.application;
	UpdateServer server;

	@Before
	public void pointTheAppAtTheStandIn() throws Exception {
		server = new UpdateServer();
		HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
		// The URL setting holds the server's list, so the check does not fall back to
		// AppContext.updateUrl.
		AppContext.settings.prefs.edit().putString(UpdateHelper.URL_SETTING, server.listUrl()).commit();
	}

	@After
	public void stop() {
		server.close();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about ten seconds. Each round drains the main looper so that
		// results posted to it are delivered.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The forced check of the settings screen; returns the screen it opened, if any. */
	Intent forcedCheck() throws InterruptedException {
		// Toasts are reset first, so the latest toast afterwards belongs to this check.
		ShadowToast.reset();
		WorkUtils.setTasks(new BackupRestoreTask(app));
		await(() -> WorkUtils.allTasksDone);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void newerStableReleaseIsNotifiedAndOpensTheUpdateScreen() throws Exception {
		server.addRelease("0.9.0", "2024-01-10", "old");
		server.addRelease("99.1.0", "2025-03-01", "Faster lists");
		new UpdateCheckTask(app, AppContext.datePrefs).execute();
		// Waits until exactly one notification has been posted.
		await(() -> shadowOf(TaskRepository.notificationManager).size() == 1);

		Notification notification = shadowOf(TaskRepository.notificationManager).getAllNotifications().get(0);
		// The notification's PendingIntent holds the Intent for the update screen. Starting that
		// screen shows the version header and the release notes.
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
		assertEquals(app.getString(R.string.message_new_version, "99.1.0"),
				((TextView) screen.findViewById(R.id.header_new_version)).getText().toString());
		assertEquals("Faster lists\n", ((TextView) screen.findViewById(R.id.message_new_features)).getText().toString());
	}

	@Test
	public void preReleaseIsOfferedOnlyWithItsSettingElseUpToDate() throws Exception {
		server.addRelease("0.9.0", "2024-01-10", "old");
		server.addRelease("99.2-b1", "2025-04-01", "Try the new calendar");
		// a later stable line older than the pre-release leaves it the newest
		server.addRelease("0.9.5", "2025-05-01", "fixes");
		// With findPreReleaseUpdate off, the pre-release is passed over, 0.9.5 is not newer, and
		// the check reports up to date without opening a screen.
		assertNull(forcedCheck());
		assertEquals(app.getString(R.string.appUpToDate), ShadowToast.getTextOfLatestToast());

		AppContext.settings.prefs.edit().putBoolean("findPreReleaseUpdate", true).commit();
		Intent screen = forcedCheck();
		// With the setting on, 99.2-b1 is offered and handed to UpdateActivity as the version
		// extra.
		assertEquals("99.2-b1", screen.getStringExtra("version"));
		assertEquals(UpdateActivity.class.getName(), screen.getComponent().getClassName());
	}

	@Test
	public void forcedCheckSaysItCannotConnectWhenTheServerIsDown() throws Exception {
		// The server is closed before the check, so the connection fails.
		server.close();
		assertNull(forcedCheck());
		assertEquals(app.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
	}
}
