package app.ui;

import app.receive.ButtonTint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import util.ErrorReporter;
import widget.CompatCheckBox;

public final class MaterialCheckBox extends CompatCheckBox {
    /**
     * Row order matters: ColorStateList uses the first matching row, and the colors array built
     * below is indexed to match these rows.
     */
    public static final int[][] CHECKBOX_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    /**
     * Built on first use and then cached, so a later theme change does not rebuild it.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int[][] states = CHECKBOX_STATES;
            int[] colors = new int[CHECKBOX_STATES.length];
            int compoundButtonColorPrimary = ErrorReporter.resolveColor(this, 2130968835);
            int compoundButtonColorSecondary = ErrorReporter.resolveColor(this, 2130968854);
            int colorSurface = ErrorReporter.resolveColor(this, 2130968876);
            // Enabled and checked uses the primary color at full opacity over the surface. Enabled
            // and unchecked uses 54 percent, and both disabled states use 38 percent.
            colors[0] = ErrorReporter.layerColor(colorSurface, compoundButtonColorPrimary, 1.0f);
            colors[1] = ErrorReporter.layerColor(colorSurface, compoundButtonColorSecondary, 0.54f);
            colors[2] = ErrorReporter.layerColor(colorSurface, compoundButtonColorSecondary, 0.38f);
            colors[3] = ErrorReporter.layerColor(colorSurface, compoundButtonColorSecondary, 0.38f);
            materialThemeTintList = new ColorStateList(states, colors);
        }
        return materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only if it was requested and no tint has been set since, so an
        // explicit tint wins.
        if (useMaterialThemeColors && ButtonTint.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the button tint uses the Material theme colors or is cleared.
     */
    public void setUseMaterialThemeColors(boolean z) {
        useMaterialThemeColors = z;
        if (z) {
            ButtonTint.setTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning theme colors off clears any button tint, including one the caller set.
            ButtonTint.setTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
