/*
 * Reads one boolean and three color ints from Material theme attributes, plus the screen density,
 * once at construction into final fields.
 */
package theme;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;

public final class ThemeValues {
	/**
	 * Rounds to 5.
	 */
	public static final int DEFAULT_SCALE = (int) Math.round(5.1000000000000005);
	public final boolean flagEnabled;
	public final int cornerRadius;
	public final int borderWidth;
	public final int paddingSize;
	public final float displayDensity;
	
	public ThemeValues(final Context context){
		// Each lookup falls back to its default, false or 0, when the theme does not define the
		// attribute. Despite their names, the int fields hold resolved color values.
		final boolean space = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
		final int radius = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
				width = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
		final int padding = MaterialColors.getColor(context, R.attr.colorSurface, 0);
		final float density = context.getResources().getDisplayMetrics().density;
		flagEnabled = space;
		cornerRadius = radius;
		borderWidth = width;
		paddingSize = padding;
		displayDensity = density;
	}
}
