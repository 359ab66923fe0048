package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;

import work.core.AppContext;

/**
 * One SharedPreferences file; a key the file lacks reads as its default from AppContext.preferences.
 */
public final class Settings {
	public final SharedPreferences prefs;
	/** The file's name under shared_prefs. */
	public final String fileName;

	public Settings(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		fileName = name + ".xml";
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public boolean getBoolean(String key) {
		// A key with no default in AppContext.preferences unboxes null and throws
		// NullPointerException, even when the file holds the key.
		return prefs.getBoolean(key, (Boolean) AppContext.preferences.get(key));
	}

	/** A duration kept in whole minutes. */
	public Duration getDuration(String key) {
		// Example: a stored 90 gives a duration of 1 hour 30 minutes.
		return Duration.ofMinutes(prefs.getInt(key, (Integer) AppContext.preferences.get(key)));
	}

	/** Kept as epoch seconds in UTC. */
	public void putDateTime(String key, LocalDateTime time) {
		// The local date-time is read as UTC, so no zone shift is applied.
		prefs.edit().putLong(key, time.toEpochSecond(ZoneOffset.UTC)).apply();
	}

	/** Writes the default of every setting the file lacks (first start, after a reset). */
	public void reload() {
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, Object> entry : AppContext.preferences.entrySet()) {
			// Values already present are kept; only missing keys get defaults.
			if (prefs.contains(entry.getKey()))
				continue;
			// Any default that is not a Boolean must be an Integer, or the cast throws.
			if (entry.getValue() instanceof Boolean)
				editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
			else
				editor.putInt(entry.getKey(), (Integer) entry.getValue());
		}
		// commit writes synchronously, so the defaults are on disk before reload returns.
		editor.commit();
	}
}
