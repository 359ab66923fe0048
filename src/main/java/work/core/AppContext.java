package work.core;

import android.content.res.Resources;

import java.util.Map;

import app.dialog.BaseDialogSpec;
import app.settings.Settings;
import ru.nordarix.planner.App;

/**
 * The application's globals, set once by App.onCreate.
 */
public final class AppContext {
	/**
	 * Every field stays null until App.onCreate sets it, so code running earlier must not read
	 * them.
	 */
	public static App application, context, instance;
	/** settings and settingsPrefs are the "settings" file, datePrefs the "date" file. */
	public static Settings settings, settingsPrefs, datePrefs;
	/** Default value of each setting, by key. */
	public static Map<String, Object> preferences;
	public static Resources resources;
	/** A start-up error, shown by the first screen. */
	public static BaseDialogSpec dialog;
	/** The update server's version list when no setting names one (none is built in). */
	public static String updateUrl;

	private AppContext() {}
}
