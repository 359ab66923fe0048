// Minimal stand-in for androidx ContentInfoCompat's pre-API-31 builder, whose fields are package-private in core 1.6.0: j = clip, k = source.
package P;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public final class d_2 implements c_2 {
    public ClipData j;
    public int k;
    public Uri l;
    public Bundle m;

    @Override
    public void a(Uri linkUri) {
        l = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        m = extras;
    }

    @Override
    public f d() {
        return new f(new ContentInfoCompat.Builder(j, k).setLinkUri(l).setExtras(m).build());
    }
}
