package ime;

import A0.h_2;

import B0.p_2;

import P.U_2;
import P.c_2;
import P.d_2;
import P.f;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps an InputConnection so content committed by the keyboard goes to the callback's view first
 * and reaches the wrapped connection only if that view leaves part of it unhandled.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final p_2 callback;

    public ContentCommitConnection(InputConnection ic, p_2 cb) {
        super(ic, false);
        callback = cb;
    }


    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        h_2 inputContentHolder = inputContentInfo == null ? null : new h_2(19, new h_2(inputContentInfo));
        Bundle extras;
        // A read-URI grant must be requested before the content is built; if that request throws,
        // the call falls through to the wrapped connection unchanged.
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0 ) {
            try {
                ((h_2) inputContentHolder.j_2).s();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, opts);
            }

            InputContentInfo permittedInfo = (InputContentInfo) ((h_2) inputContentHolder.j_2).j_2;
            // The caller's bundle is copied rather than changed, so the content-info extra never
            // leaks into the opts the caller still holds.
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", permittedInfo);
        } else {
            extras = opts;
        }

        h_2 contentInfoCompat;
        // The clip holds a single item: the content URI, under the description supplied with the
        // content.
        ClipData clip = new ClipData(((InputContentInfo) ((h_2) inputContentHolder.j_2).j_2).getDescription(), new ClipData.Item(((InputContentInfo) (contentInfoCompat = (h_2) inputContentHolder.j_2).j_2).getContentUri()));
        c_2 builder;
        // From API 31 the platform builder is used; below it the compat builder gets the same clip
        // and source code 2 set directly.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new h_2(clip, 2);
        } else {
            d_2 legacyBuilder = new d_2();
            builder = legacyBuilder;
            legacyBuilder.j = clip;
            legacyBuilder.k = 2;
        }

        builder.a(((InputContentInfo) contentInfoCompat.j_2).getLinkUri());
        builder.setExtras(extras);

        f payload = builder.d();
        // A null result means the view took the whole payload, so it is reported as handled
        // without calling the wrapped connection.
        if (U_2.h((View)callback.i, payload) == null) {
            return true;
        } else {
            return super.commitContent(inputContentInfo, flags, opts);
        }
    }
}
