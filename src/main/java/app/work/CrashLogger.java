/*
 * Records app log lines and crashes in two files inside the given directory. Messages and handled
 * throwables go to info.log only while enabled is true, but uncaught exceptions always go to
 * error.log with a timestamp and are then passed on to the handler that was the default before.
 * Constructing an instance makes it the process-wide default handler.
 */
package app.work;

import app.base.BaseApplication;
import work.core.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import ru.nordarix.planner.R;

public abstract class CrashLogger implements Thread.UncaughtExceptionHandler {
	public static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
			TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss dd/MM/yyyy");
	/**
	 * Field initializers run before the constructor body, so this captures the previous default
	 * handler (possibly null) before the constructor replaces it with this instance.
	 */
	public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	public final File infoFile, errorFile;
	public boolean enabled;
	
	public CrashLogger(final File logDir, final boolean enabled){
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.enabled = enabled;
		infoFile = new File(logDir, "info.log");
		errorFile = new File(logDir, "error.log");
		// Written only when enabled is true, because logMessage checks that flag.
		logMessage("create `Log`", true);
	}
	
	/**
	 * Each call opens the file in append mode and closes it afterwards. IO failures are dropped so
	 * that logging does not raise them to the caller.
	 */
	public static void appendText(final String text, final File file){
		try(final Writer out = new FileWriter(file, true)){
			out.write(text);
		} catch(IOException _e){
			// Ignore
		}
	}
	
	public static void appendStackTrace(final Throwable throwable, final File file){
		final StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		appendText(trace + "\n", file);
	}
	
	public static void appendTimestamp(final File file){
		try(final Writer out = new FileWriter(file, true)){
			out.write('[' + LocalDateTime.now().format(DATE_TIME_FORMAT) + "] ");
		} catch(IOException _e){}
	}
	
	/**
	 * Combined size of both log files, with the unit letter taken from a string resource.
	 */
	public final String formatLogSize(final BaseApplication app){
		// The first loop counts how often the total divides by 1024. The second divides size by
		// 1024 for each count above one, and the format divides once more when count is positive.
		// For 3,000,000 bytes, count reaches 2 and then drops to 1, and size becomes 2929, which
		// prints "2.9" with units.charAt(1).
		long size = errorFile.length() + infoFile.length();
		final String units = AppContext.instance.getString(R.string.log_size_units),
				suffix = AppContext.instance.getString(R.string.log_size_suffix);
		int count = 0;
		long scaled = size;
		while(scaled >= 1024){
			scaled /= 1024;
			count++;
		}
		while(count > 1){
			count--;
			size /= 1024;
		}
		return String.format(Locale.getDefault(), "%.1f %c%s",
				count > 0? (double) size/1024: (double) size, units.charAt(count), suffix);
	}
	
	public final void logThrowable(final Throwable throwable, final boolean trace){
		if(enabled){
			final File file = this.infoFile;
			if(trace){
				appendTimestamp(file);
			}
			appendStackTrace(throwable, file);
		}
	}
	
	public final void logMessage(final String message, final boolean timestamp){
		if(enabled){
			final File file = this.infoFile;
			if(timestamp){
				appendTimestamp(file);
			}
			appendText(message.concat("\n"), file);
		}
	}
	
	@Override
	public final void uncaughtException(final Thread thread, final Throwable throwable){
		// This runs whatever the value of enabled is, before delegating.
		final File file = this.errorFile;
		appendTimestamp(file);
		appendStackTrace(throwable, file);
		final Thread.UncaughtExceptionHandler default_ = defaultHandler;
		if(default_ != null){
			default_.uncaughtException(thread, throwable);
		}
	}
}
