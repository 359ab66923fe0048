/*
 * Prepares the process at start-up. It publishes the application and its resources through
 * AppContext and sets the WorkUtils data folder, log folder, database file and backup group
 * folders. It also installs default preferences and loads the settings stores before the crash
 * logger reads them. It then opens the database, creating or checking its schema, and keeps a
 * dialog-type failure in AppContext.dialog for a later screen. Last, it registers the update
 * notification channel.
 */
package ru.nordarix.planner;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.base.BaseApplication;
import app.dialog.BaseDialogSpec;
import app.planner.ui.TaskRepository;
import app.settings.Settings;
import app.util.DateUtils;
import app.work.CrashLogger;
import app.work.WorkUtils;
import database.PlannerDatabase;
import ru.nordarix.planner.db.UpdateDB;
import storage.PlannerDatabaseImpl;
import work.core.AppContext;

public class App extends BaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.application = AppContext.context = AppContext.instance = this;
		AppContext.resources = getResources();

		WorkUtils.dataDir = getFilesDir();
		File logDir = new File(WorkUtils.dataDir, "log");
		logDir.mkdirs();
		WorkUtils.dbPath = new File(WorkUtils.dataDir, "data.db");
		// the folder of each group of files that backups name
		WorkUtils.pendingMap = new HashMap<>();
		// Keys are the group names a backup entry carries; internal_data points at the files
		// folder itself.
		WorkUtils.pendingMap.put("internal_data", WorkUtils.dataDir);
		WorkUtils.pendingMap.put("shared_prefs", new File(getDataDir(), "shared_prefs"));

		Map<String, Object> defaults = new HashMap<>();
		defaults.put("autoFindUpdate", true);
		defaults.put("findPreReleaseUpdate", false);
		defaults.put("info_log", false);
		// durations in minutes
		defaults.put("timeoutCheckUpdate", 60);
		// 24 * 60 = 1440 minutes, one day.
		defaults.put("timeoutSuccessfullyCheckUpdate", 24 * 60);
		for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday"})
			defaults.put("time_" + day, 8 * 60);
		defaults.put("time_saturday", 0);
		defaults.put("time_sunday", 0);
		AppContext.preferences = defaults;
		AppContext.settings = AppContext.settingsPrefs = new Settings(this, resolveString("settings"));
		AppContext.datePrefs = new Settings(this, resolveString("date"));
		// Must load before the next line, which reads info_log to set up the crash logger.
		AppContext.settings.reload();

		component = new CrashLogger(logDir, AppContext.settings.getBoolean("info_log")) {};

		// no start-up error until one is caught below
		AppContext.dialog = null;
		try {
			// When no database file exists yet, this creates and closes an empty one at dbPath.
			if (!WorkUtils.dbPath.exists())
				SQLiteDatabase.openOrCreateDatabase(WorkUtils.dbPath, null).close();
			try (PlannerDatabase db = new PlannerDatabaseImpl()) {
				boolean created;
				// A database counts as created when sqlite_master lists a table named versions.
				try (Cursor tables = db.queryCursor("sqlite_master", new String[]{"name"}, "type='table' AND name=?", new String[]{"versions"})) {
					created = tables.getCount() > 0;
				}
				// A new database runs the step from version 0, which creates the tables and
				// reports version 1.
				if (!created)
					new UpdateDB(db).getUpdate(0L).getAsLong();
				// a schema older than the app's is updated on the progress screen (MainActivity)
				WorkUtils.isVisible = db.checkAndUpdateVersion(this);
				if (created)
					db.markSuccessful();
				try (Cursor info = db.queryCursor("info", new String[]{"date_update"}, null, null)) {
					info.moveToFirst();
					WorkUtils.lastUpdate = DateUtils.toLocalDate(info.getLong(0));
				}
			}
		} catch (BaseDialogSpec e) {
			AppContext.dialog = e;
		}

		NotificationManager manager = getSystemService(NotificationManager.class);
		// The id "update" is also the key under which the channel is cached below.
		NotificationChannel channel = new NotificationChannel("update", getString(R.string.channel_update), NotificationManager.IMPORTANCE_DEFAULT);
		manager.createNotificationChannel(channel);
		TaskRepository.notificationManager = manager;
		TaskRepository.cache = new HashMap<>();
		TaskRepository.cache.put("update", channel);
	}
}
