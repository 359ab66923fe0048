/*
 * Checks the App's start under Robolectric. A first start creates the database at version 1 and
 * the default settings, then opens the main screen. An uncaught crash on another thread is written
 * to the error file. A stored database version above 1 makes the App show a CacheClearDialog
 * instead of the task list, and its positive button queues an ExitingFeedbackTask on the progress
 * screen.
 */
package ru.nordarix.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.backup.ExitingFeedbackTask;
import app.cache.ui.CacheClearDialog;
import app.work.WorkUtils;
import ru.nordarix.android.activity.ProgressActivity;
import ru.nordarix.planner.activity.MainActivity;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static App app() {
		return (App) RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads the version straight from the database file in read-only mode, so the check does not
	 * go through the App's own opening code.
	 */
	static long dbVersion() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(WorkUtils.dbPath.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT db_version FROM versions", null)) {
			c.moveToFirst();
			return c.getLong(0);
		} finally {
			db.close();
		}
	}

	@Test
	public void firstStartCreatesTheDatabaseAndTheSettingsAndShowsTheMainScreen() {
		assertEquals(1L, dbVersion());
		// The settings file name comes from resolveString rather than a literal.
		SharedPreferences settings = app().getSharedPreferences(app().resolveString("settings"), 0);
		assertTrue(settings.getBoolean("autoFindUpdate", false));
		assertEquals(480, settings.getInt("time_monday", 0));
		// A normal start leaves no start dialog pending.
		assertNull(AppContext.dialog);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.findViewById(R.id.tasks).isShown());
		// the first start of a day queues the database maintenance on the progress screen
		assertEquals(ProgressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCrashIsLogged() throws Exception {
		// The crash happens on its own thread, and join waits for that thread to end, so the
		// uncaught-exception handling has written the log before it is read.
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("crash for the log");
		});
		thread.start();
		thread.join();
		String log = new String(java.nio.file.Files.readAllBytes(app().component.errorFile.toPath()));
		assertTrue(log.contains("crash for the log"));
	}

	@Test
	public void aDatabaseOfANewerVersionStopsTheStartWithItsDialog() {
		// Raises the stored version to 2, above the 1 a first start writes.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(WorkUtils.dbPath.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE versions SET db_version = 2");
		db.close();

		// onCreate is run by hand a second time, after Robolectric already ran it when building
		// the application.
		app().onCreate();
		assertTrue(AppContext.dialog instanceof CacheClearDialog);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The task list never exists, because the main layout is not set while the dialog is
		// shown.
		assertNull(main.findViewById(R.id.tasks));
		// The version stays as stored and is not lowered.
		assertEquals(2L, dbVersion());

		// Report runs the report on the progress screen, started from the App
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs only the next main-looper task, the one the button posted.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// the report ends the process once sent: stopped here, before it does
		WorkUtils.tasks[0].cancel(false);
		assertTrue(WorkUtils.tasks[0] instanceof ExitingFeedbackTask);
		assertEquals(ProgressActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}
}
