package ru.nordarix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;

import app.pickers.PickerOpener;

/**
 * Sets one time of day for every key of android:entryValues (TimePreferences of the same screen)
 * through a time picker.
 */
public class TimesPreference extends Preference {
    public TimesPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled array must be recycled once the attribute has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entryValues});
        // android:entryValues is required. Without it values is null, and values.length throws
        // NullPointerException.
        CharSequence[] values = array.getTextArray(0);
        array.recycle();
        String[] keys = new String[values.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = values[i].toString();
        }
        setOnPreferenceClickListener(new PickerOpener(this, 1, keys));
    }
}
