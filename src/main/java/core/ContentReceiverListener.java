// Minimal stand-in for androidx OnReceiveContentListener; a view calls it through onReceiveContent.
package core;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public interface ContentReceiverListener extends OnReceiveContentListener {
    ContentInfoWrapper receiveContent(View target, ContentInfoWrapper contentInfo);

    @Override
    default ContentInfoCompat onReceiveContent(View target, ContentInfoCompat payload) {
        ContentInfoWrapper remaining = receiveContent(target, new ContentInfoWrapper(payload));
        return remaining == null ? null : remaining.source.compat;
    }
}
