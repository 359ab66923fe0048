package support;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

// Minimal stand-in for ResourcesCompat.FontCallback's delivery of a loaded typeface.
public abstract class FontCallback extends ResourcesCompat.FontCallback {
    public final void deliverTypeface(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
