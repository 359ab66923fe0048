/*
 * Catches content that a keyboard commits, such as an image, and offers it to the view through the
 * androidx receive-content path before the underlying connection sees it. commitContent converts
 * the framework InputContentInfo into a ContentInfoCompat tagged as coming from an input method.
 * When the flags ask for it, read permission is obtained first. The original call goes to the
 * wrapped connection when that permission request fails or when the view hands back anything
 * unconsumed.
 */
package ime;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Wraps an InputConnection so content committed by the keyboard goes to the view first
 * and reaches the wrapped connection only if that view leaves part of it unhandled.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final View view;

    public ContentCommitConnection(InputConnection ic, View view) {
        super(ic, false);
        this.view = view;
    }


    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputContentHolder = InputContentInfoCompat.wrap(inputContentInfo);
        Bundle extras;
        // Permission is requested only when the grant flag is set. The granted info is then stored
        // in a copy of opts under the androidx key, so the caller's bundle keeps its contents, and
        // a null opts becomes a new empty bundle.
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0 ) {
            try {
                inputContentHolder.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, opts);
            }

            InputContentInfo permittedInfo = (InputContentInfo) inputContentHolder.unwrap();
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", permittedInfo);
        } else {
            extras = opts;
        }

        // The clip carries the content description and the content URI as its single item, and the
        // link URI and extras travel alongside in the payload.
        ClipData clip = new ClipData(inputContentHolder.getDescription(), new ClipData.Item(inputContentHolder.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);

        builder.setLinkUri(inputContentHolder.getLinkUri());
        builder.setExtras(extras);

        ContentInfoCompat payload = builder.build();
        // performReceiveContent returns whatever part the view did not consume, and null means it
        // took everything, so true is returned without touching the wrapped connection. Any
        // leftover sends the full original info, not only the leftover, to super.
        if (ViewCompat.performReceiveContent(view, payload) == null) {
            return true;
        } else {
            return super.commitContent(inputContentInfo, flags, opts);
        }
    }
}
