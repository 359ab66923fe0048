// Minimal stand-in for androidx ContentInfoCompat, whose inner Compat field is private in core 1.6.0: source is that field.
package core;

import androidx.core.view.ContentInfoCompat;

public class ContentInfoWrapper {
    public final ContentInfoSource source;

    public ContentInfoWrapper(ContentInfoCompat compat) {
        source = new ContentInfoSource(compat);
    }

    @Override
    public String toString() {
        return source.compat.toString();
    }
}
