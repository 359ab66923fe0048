package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.recurrence.OrderUnit;
import app.util.DateUtils;
import app.work.CrashLogger;
import app.work.WorkUtils;
import base.ProgressTask;
import database.PlannerDatabase;
import ru.nordarix.android.activity.ProgressActivity;
import ru.nordarix.planner.App;
import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.SendReportActivity;
import storage.PlannerDatabaseImpl;
import tasks.TagTaskRecord;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class BackupTasksTest {
	final App app = AppContext.application;

	static void await() throws InterruptedException {
		for (int i = 0; i < 500 && !WorkUtils.allTasksDone && !WorkUtils.pendingFinish; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(WorkUtils.allTasksDone || WorkUtils.pendingFinish);
	}

	static void run(ProgressTask task) throws InterruptedException {
		WorkUtils.setTasks(task);
		await();
	}

	/** A document the picker chose: content://documents/name, kept in a file. */
	Uri document(String name) {
		File file = new File(app.getCacheDir(), name);
		Uri uri = Uri.parse("content://documents/" + name);
		shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> stream(() -> new FileOutputStream(file)));
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> stream(() -> new FileInputStream(file)));
		return uri;
	}

	static <T> T stream(Callable<T> open) {
		try {
			return open.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Set<String> entries(File zip) throws Exception {
		Set<String> names = new HashSet<>();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; )
				names.add(entry.getName());
		}
		return names;
	}

	@Test
	public void exportDeleteAllDataAndImportBringsTheTasksBack() throws Exception {
		TagTaskRecord task = new TagTaskRecord();
		task.details.first = "Pay the rent";
		task.save();
		Uri backup = document("planner.backup");
		run(new BackupRestoreTask(app, backup, 0));
		assertNull(WorkUtils.pendingResult);
		assertTrue(entries(new File(app.getCacheDir(), "planner.backup")).containsAll(Set.of("backup.xml", "db", "settings")));

		assertTrue(WorkUtils.dbPath.delete());
		run(new BackupRestoreTask(app, backup, 1));
		assertNull(WorkUtils.pendingResult);
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			assertEquals("Pay the rent", TagTaskRecord.load(task.serialId, 0, db).details.first);
		}
	}

	@Test
	public void importOfAFileThatIsNoBackupShowsTheErrorDialog() throws Exception {
		Uri notes = document("notes.txt");
		Files.write(new File(app.getCacheDir(), "notes.txt").toPath(), "no backup".getBytes());
		run(new BackupRestoreTask(app, notes, 1));
		Robolectric.buildActivity(ProgressActivity.class).setup();
		assertEquals(app.getString(R.string.error_not_backup),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	Set<String> sendReport(boolean log, boolean backup) throws Exception {
		SendReportActivity activity = Robolectric.buildActivity(SendReportActivity.class).setup().get();
		((CheckBox) activity.findViewById(R.id.dSendLog)).setChecked(log);
		((CheckBox) activity.findViewById(R.id.dSendBackup)).setChecked(backup);
		activity.send(null);
		await();
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; )
			if (Intent.ACTION_SENDTO.equals(intent.getAction()))
				return entries(new File(WorkUtils.dataDir, "common/" + ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment()));
		throw new AssertionError("no send intent");
	}

	@Test
	public void reportAttachesTheLogAndTheBackupAsTicked() throws Exception {
		CrashLogger.appendText("crash", app.component.errorFile);
		assertTrue(sendReport(true, true).containsAll(Set.of("error", "settings", "date", "db")));
		Set<String> logOnly = sendReport(true, false);
		assertTrue(logOnly.contains("error"));
		assertTrue(!logOnly.contains("db"));
	}

	@Test
	public void maintenanceMovesAnOverdueRepeatingTaskToTodaysOccurrence() throws Exception {
		LocalDate today = LocalDate.now();
		TagTaskRecord task = new TagTaskRecord();
		task.repeatType = OrderUnit.second;
		task.startDate = task.date = today.minusDays(3);
		task.endDate = today.plusDays(30);
		task.save();
		run(new DatabaseMaintenanceTask(app, 1));
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			Cursor series = db.queryCursor("serial_data", new String[]{"start_date", "first_task_id"},
					"id=?", new String[]{task.serialId.toString()});
			series.moveToFirst();
			assertEquals(DateUtils.toStoredDate(today), series.getLong(0));
			assertEquals(4, series.getInt(1));
			assertNotNull(TagTaskRecord.load(task.serialId, 3, db));
			assertEquals(today, WorkUtils.lastUpdate);
		}
	}
}
