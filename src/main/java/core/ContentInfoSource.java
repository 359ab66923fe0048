// Minimal stand-in for androidx ContentInfoCompat's inner Compat (private in core 1.6.0): the values of the wrapped payload.
package core;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

public final class ContentInfoSource {
    public final ContentInfoCompat compat;

    public ContentInfoSource(ContentInfoCompat compat) {
        this.compat = compat;
    }

    public ClipData getClip() {
        return compat.getClip();
    }

    public int getSource() {
        return compat.getSource();
    }

    public int getFlags() {
        return compat.getFlags();
    }
}
