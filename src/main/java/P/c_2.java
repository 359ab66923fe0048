// Minimal stand-in for androidx ContentInfoCompat's builder interface (package-private in core 1.6.0): a = setLinkUri, d = build.
package P;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void a(Uri linkUri);

    void setExtras(Bundle extras);

    f d();
}
