/*
 * Tests the attachments of the report screen and holds public static helpers. await polls
 * WorkUtils' task flags while it drains the main looper. run gives a ProgressTask to
 * WorkUtils.setTasks and waits. document maps a content Uri onto a cache file, and entries lists
 * the names in a zip. sendReport ticks the log and backup boxes and sends, then finds the
 * ACTION_SENDTO intent and returns the entries of the zip it attaches.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.work.CrashLogger;
import app.work.WorkUtils;
import base.ProgressTask;
import ru.nordarix.planner.App;
import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.SendReportActivity;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class BackupTasksTest {
	final App app = AppContext.application;

	public static void await() throws InterruptedException {
		// Waits up to 500 rounds of 10 ms, about five seconds, until either flag is set. Each
		// round idles the main looper so that work the task posts to it runs.
		for (int i = 0; i < 500 && !WorkUtils.allTasksDone && !WorkUtils.pendingFinish; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(WorkUtils.allTasksDone || WorkUtils.pendingFinish);
	}

	public static void run(ProgressTask task) throws InterruptedException {
		WorkUtils.setTasks(task);
		await();
	}

	/** A document the picker chose: content://documents/name, kept in a file of the cache folder. */
	public static Uri document(String name) {
		App app = AppContext.application;
		File file = new File(app.getCacheDir(), name);
		Uri uri = Uri.parse("content://documents/" + name);
		// Each supplier opens the same file on every call, so what the app writes through the Uri
		// can later be read back through it.
		shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> stream(() -> new FileOutputStream(file)));
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> stream(() -> new FileInputStream(file)));
		return uri;
	}

	static <T> T stream(Callable<T> open) {
		try {
			return open.call();
		} catch (Exception e) {
			// Turns a checked failure to open the file into an unchecked exception for the
			// supplier lambdas above.
			throw new IllegalStateException(e);
		}
	}

	public static Set<String> entries(File zip) throws Exception {
		Set<String> names = new HashSet<>();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; )
				names.add(entry.getName());
		}
		return names;
	}

	Set<String> sendReport(boolean log, boolean backup) throws Exception {
		SendReportActivity activity = Robolectric.buildActivity(SendReportActivity.class).setup().get();
		((CheckBox) activity.findViewById(R.id.dSendLog)).setChecked(log);
		((CheckBox) activity.findViewById(R.id.dSendBackup)).setChecked(backup);
		activity.send(null);
		await();
		// Skips other started activities until the mail intent. Its attachment is the named file
		// in dataDir's common folder.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; )
			if (Intent.ACTION_SENDTO.equals(intent.getAction())) {
				assertTrue(intent.getData().getQueryParameter("body").contains("\napp: ru.nordarix.planner 1.0.0\n"));
				// the mail app may read the attachment
				assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
				assertEquals(intent.getParcelableExtra(Intent.EXTRA_STREAM), intent.getClipData().getItemAt(0).getUri());
				return entries(new File(WorkUtils.dataDir, "common/" + ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment()));
			}
		throw new AssertionError("no send intent");
	}

	@Test
	public void reportAttachesTheLogAndTheBackupAsTicked() throws Exception {
		// A crash entry is written first so that there is an error log to attach.
		CrashLogger.appendText("crash", app.component.errorFile);
		assertTrue(sendReport(true, true).containsAll(Set.of("error", "settings", "db")));
		Set<String> logOnly = sendReport(true, false);
		assertTrue(logOnly.contains("error"));
		// With backup unticked the zip still holds the error log but has no db entry.
		assertTrue(!logOnly.contains("db"));
	}
}
