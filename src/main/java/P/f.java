// Minimal stand-in for androidx ContentInfoCompat as the IME code builds it: the library object it wraps.
package P;

import androidx.core.view.ContentInfoCompat;

public final class f {
    public final ContentInfoCompat compat;

    public f(ContentInfoCompat compat) {
        this.compat = compat;
    }
}
