// Minimal stand-in for ResourcesCompat.FontCallback's delivery of a loaded typeface.
package support;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public abstract class FontCallback extends ResourcesCompat.FontCallback {
    public final void deliverTypeface(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
