/*
 * Robolectric tests of the settings screen: each test opens SettingsActivity, takes the
 * SettingsFragment in its settings container, and works the preferences as a user would, by
 * clicking an entry and answering the time picker, alert or document picker it brings up. Results
 * are then read back from AppContext.settings, from files in the cache and log locations, and from
 * the planner database. The helpers pickTime, confirm and pick all use the fragment field, so open
 * must run first. It must also run again after anything that should be reread from storage, such
 * as an import.
 */
package ru.nordarix.planner.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import app.backup.BackupTasksTest;
import app.handlers.SettingsFragment;
import app.recurrence.OrderUnit;
import app.work.CrashLogger;
import app.work.WorkUtils;
import database.PlannerDatabase;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import ru.nordarix.android.activity.ProgressActivity;
import ru.nordarix.planner.R;
import storage.PlannerDatabaseImpl;
import tasks.TagTaskRecord;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsActivityTest {
	/**
	 * Set by open; each call replaces both with a freshly built screen.
	 */
	SettingsActivity activity;
	SettingsFragment fragment;

	void open() {
		// setup drives the activity through create, start and resume, so the fragment is attached
		// and its preferences exist when findFragmentById runs.
		activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
	}

	/**
	 * The click must show a TimePickerDialog, since the latest dialog is cast to it. Idling the
	 * main looper afterwards runs whatever the positive button posted, so the new time is stored
	 * before the caller asserts. For example, 7 and 45 give the 465 minutes that the tests read
	 * back as Duration.ofMinutes(465).
	 */
	void pickTime(String key, int hour, int minute) {
		fragment.findPreference(key).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Same pattern for entries that ask for confirmation: the latest dialog must be an AlertDialog
	 * with a positive button, and idling runs the work its click posts.
	 */
	void confirm(String key) {
		fragment.findPreference(key).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The entry opens the document picker, which answers with the document; the progress
	 * screen runs the task.
	 */
	void pick(String key, Uri document) throws InterruptedException {
		fragment.findPreference(key).performClick();
		// The click must start an activity for result; its intent is handed back through
		// receiveResult with RESULT_OK and the document as data, as if the user had chosen that
		// document.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
		// The result must lead on to ProgressActivity; the helper then calls BackupTasksTest.await
		// and builds ProgressActivity.
		assertEquals(ProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		BackupTasksTest.await();
		Robolectric.buildActivity(ProgressActivity.class).setup();
	}

	@Test
	public void importBringsBackTheExportedTasksAndSettings() throws Exception {
		// The task is stored before the screen opens so the export includes it; after the database
		// file is deleted, only the import can bring its title back.
		TagTaskRecord task = MainActivityTest.task("Pay the rent", 0, OrderUnit.first, 0);
		open();
		SwitchPreferenceCompat update = fragment.findPreference("check_update");
		// Exported state: Monday's time is 7:45 and the update switch is turned off (it starts
		// checked, as the third test shows).
		pickTime("time_monday", 7, 45);
		update.performClick();
		Uri backup = BackupTasksTest.document("planner.backup");
		pick("export", backup);
		assertNull(WorkUtils.pendingResult);
		// The backup is read from the cache file with the document's name, and it must hold at
		// least these three entries.
		assertTrue(BackupTasksTest.entries(new File(activity.getCacheDir(), "planner.backup")).containsAll(Set.of("backup.xml", "db", "settings")));

		// Both settings are moved away from the exported values and the database is removed, so
		// only the import can restore them.
		pickTime("time_monday", 10, 0);
		update.performClick();
		assertTrue(WorkUtils.dbPath.delete());
		pick("import", backup);
		assertNull(WorkUtils.pendingResult);
		// Reopened so the switch is rebuilt from the imported settings rather than keeping the
		// state from before the import.
		open();
		assertFalse(((SwitchPreferenceCompat) fragment.findPreference("check_update")).isChecked());
		assertFalse(AppContext.settings.getBoolean("autoFindUpdate"));
		assertEquals(Duration.ofMinutes(465), AppContext.settings.getDuration("time_monday"));
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			assertEquals("Pay the rent", TagTaskRecord.load(task.serialId, 0, db).details.first);
		}
	}

	@Test
	public void importOfAFileThatIsNoBackupShowsTheErrorDialog() throws Exception {
		Uri notes = BackupTasksTest.document("notes.txt");
		// The document named notes.txt is read from the cache file of the same name, as
		// planner.backup is in the first test, so the import gets plain text instead of a backup.
		Files.write(new File(AppContext.application.getCacheDir(), "notes.txt").toPath(), "no backup".getBytes());
		open();
		pick("import", notes);
		assertEquals(activity.getString(R.string.error_not_backup),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void everyEntryIsListedAndItsChangeReadBack() {
		open();
		// Every listed key must resolve to a preference; the key is passed as the assertion
		// message, so a failure names the missing entry.
		for (String key : new String[]{"export", "import", "check_update", "force_check_update", "enable_pre_release",
				"info_log", "delete_log", "delete_data", "reset_setting", "send_report", "time_monday",
				"time_tuesday", "time_wednesday", "time_thursday", "time_friday", "time_saturday", "time_sunday"})
			assertNotNull(key, fragment.findPreference(key));
		// info_log starts off and check_update starts on. One click turns logging on, both in the
		// settings and in the CrashLogger component, and one click turns autoFindUpdate off.
		SwitchPreferenceCompat log = fragment.findPreference("info_log"), update = fragment.findPreference("check_update");
		log.performClick();
		assertTrue(AppContext.settings.getBoolean("info_log"));
		assertTrue(AppContext.application.component.enabled);
		assertTrue(update.isChecked());
		update.performClick();
		assertFalse(AppContext.settings.getBoolean("autoFindUpdate"));

		pickTime("time_monday", 7, 45);
		assertEquals(Duration.ofMinutes(465), AppContext.settings.getDuration("time_monday"));
		// one time for every weekday
		pickTime("time_all", 2, 0);
		// time_all sets all seven days: Sunday reads 2 hours, and Monday's summary shows 02:00, so
		// the weekday entries are refreshed as well.
		assertEquals(Duration.ofHours(2), AppContext.settings.getDuration("time_sunday"));
		assertEquals("02:00", fragment.findPreference("time_monday").getSummary().toString());
	}

	@Test
	public void deleteLogRemovesBothFilesAndShowsTheNewSize() throws Exception {
		CrashLogger logger = AppContext.application.component;
		// 3000 bytes in each log make the size shown in the summary differ from the size after
		// deletion.
		Files.write(logger.infoFile.toPath(), new byte[3000]);
		Files.write(logger.errorFile.toPath(), new byte[3000]);
		open();
		Preference preference = fragment.findPreference("delete_log");
		String before = preference.getSummary().toString();
		preference.performClick();
		assertFalse(logger.infoFile.exists());
		assertFalse(logger.errorFile.exists());
		// The summary is recomputed with formatLogSize after deleting, rather than kept from when
		// the screen opened.
		assertEquals(logger.formatLogSize(AppContext.application), preference.getSummary().toString());
		assertNotEquals(before, preference.getSummary().toString());
	}

	@Test
	public void confirmedDeletionAndResetGoThrough() {
		open();
		confirm("delete_data");
		// The positive answer must reach ActivityManager's user-data clearing, which the shadow
		// records.
		assertTrue(shadowOf(activity.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());

		// Values are written straight into the preferences, including a raw int for time_monday,
		// so the reset has something to undo. After the reset, autoFindUpdate is true, Monday
		// reads 8 hours, and the screen finishes.
		AppContext.settings.prefs.edit().putBoolean("autoFindUpdate", false).putInt("time_monday", 5).commit();
		confirm("reset_setting");
		assertTrue(AppContext.settings.getBoolean("autoFindUpdate"));
		assertEquals(Duration.ofHours(8), AppContext.settings.getDuration("time_monday"));
		assertTrue(activity.isFinishing());
	}
}
