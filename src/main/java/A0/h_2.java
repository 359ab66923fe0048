// Minimal stand-in for androidx InputContentInfoCompat, its API 25 impl and ContentInfoCompat's API 31 builder (their fields are private in core 1.6.0).
package A0;

import P.c_2;
import P.f;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;

public final class h_2 implements c_2 {
    /**
     * The wrapped object: the impl for the compat (kind 19), the InputContentInfo for the impl,
     * the library's ContentInfoCompat.Builder for the builder.
     */
    public final Object j_2;

    public h_2(int kind, Object impl) {
        j_2 = impl;
    }

    public h_2(InputContentInfo info) {
        j_2 = info;
    }

    public h_2(ClipData clip, int source) {
        j_2 = new ContentInfoCompat.Builder(clip, source);
    }

    /** requestPermission() of the wrapped InputContentInfo. */
    public void s() {
        ((InputContentInfo) j_2).requestPermission();
    }

    @Override
    public void a(Uri linkUri) {
        ((ContentInfoCompat.Builder) j_2).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfoCompat.Builder) j_2).setExtras(extras);
    }

    @Override
    public f d() {
        return new f(((ContentInfoCompat.Builder) j_2).build());
    }
}
