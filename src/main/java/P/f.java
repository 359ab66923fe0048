// Minimal stand-in for androidx ContentInfoCompat as the IME code builds it: core.ContentInfoWrapper.
package P;

import androidx.core.view.ContentInfoCompat;

public final class f extends core.ContentInfoWrapper {
    public f(ContentInfoCompat compat) {
        super(compat);
    }
}
