package app.base;

import android.app.Application;

import app.work.CrashLogger;

/**
 * The Application as the rest of the app sees it: its crash/info logger and its named strings.
 */
public abstract class BaseApplication extends Application {
	public CrashLogger component;

	/** The string resource of the given name. */
	public String resolveString(String name) {
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException.
		return getString(getResources().getIdentifier(name, "string", getPackageName()));
	}
}
