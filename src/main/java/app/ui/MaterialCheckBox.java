/*
 * Checkbox that can tint its button from the current Material theme. It builds a four-state tint
 * from the activated, on-surface and surface colors, caches it, and applies it or clears it when
 * the flag changes or when the view is attached.
 */
package app.ui;

import androidx.core.widget.CompoundButtonCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Order matters: each row matches the same index in the colors array, enabled-checked,
     * enabled-unchecked, disabled-checked, disabled-unchecked.
     */
    public static final int[][] CHECKBOX_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    /**
     * Built at most once per view and then reused; later theme changes are not picked up.
     */
    public ColorStateList materialThemeTintList;
    /**
     * Remembered so that onAttachedToWindow can apply the tint again.
     */
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int[][] states = CHECKBOX_STATES;
            int[] colors = new int[CHECKBOX_STATES.length];
            int compoundButtonColorPrimary = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int compoundButtonColorSecondary = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // The activated color at full opacity over the surface marks the enabled checked
            // state.
            colors[0] = MaterialColors.layer(colorSurface, compoundButtonColorPrimary, 1.0f);
            // On-surface at 54% marks enabled unchecked; both disabled states use 38%, so disabled
            // looks the same whether checked or not.
            colors[1] = MaterialColors.layer(colorSurface, compoundButtonColorSecondary, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, compoundButtonColorSecondary, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, compoundButtonColorSecondary, 0.38f);
            materialThemeTintList = new ColorStateList(states, colors);
        }
        return materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the Material tint on attach only if the flag is set and no tint is already
        // present, so an explicit tint is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the button tint uses the Material theme colors or is cleared.
     */
    public void setUseMaterialThemeColors(boolean z) {
        useMaterialThemeColors = z;
        // Passing false sets the tint to null instead of restoring a former tint.
        if (z) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
