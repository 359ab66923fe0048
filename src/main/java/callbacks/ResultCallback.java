// Minimal stand-in for a synthetic ActivityResultCallback lambda of MainActivity.
package callbacks;

import androidx.activity.result.ActivityResultCallback;

/**
 * The result handler MainActivity registers when it is built; MainActivity keeps no launcher for
 * it, so no result ever reaches it.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Empty, because no launcher is kept for it and no result ever arrives to handle.
     */
    @Override
    public void onActivityResult(Object result) {
    }
}
