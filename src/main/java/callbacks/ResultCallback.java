// Minimal stand-in for a synthetic ActivityResultCallback lambda of MainActivity; see result.ResultCallback.
package callbacks;

/**
 * The result handler MainActivity registers when it is built; MainActivity keeps no launcher for
 * it, so no result ever reaches it.
 */
public final class ResultCallback implements result.ResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
    }
}
