package theme;

import reporting.ErrorReporter;
import app.work.dao.AttributeReader;

import android.content.Context;

public final class ThemeValues {
	/**
	 * Math.round gives 5 here.
	 */
	public static final int DEFAULT_SCALE = (int) Math.round(5.1000000000000005);
	public final boolean flagEnabled;
	public final int cornerRadius;
	public final int borderWidth;
	public final int paddingSize;
	public final float displayDensity;
	
	/**
	 * Values are read once, and the final fields keep them fixed afterwards.
	 */
	public ThemeValues(final Context context){
		final boolean space = AttributeReader.getBoolean(context, 2130969019, false);
		final int radius = ErrorReporter.getInt(context, 2130969018, 0),
				width = ErrorReporter.getInt(context, 2130969017, 0);
		final int padding = ErrorReporter.getInt(context, 2130968876, 0);
		// Density scales dp to pixels, for example 2.0 at 320 dpi.
		final float density = context.getResources().getDisplayMetrics().density;
		flagEnabled = space;
		cornerRadius = radius;
		borderWidth = width;
		paddingSize = padding;
		displayDensity = density;
	}
}
