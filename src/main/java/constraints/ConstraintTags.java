// Minimal stand-in for ConstraintTrackingWorker.kt's private TAG (in ConstraintTrackingWorkerKt, work 2.9.1).
package constraints;

import androidx.work.Logger;

public final class ConstraintTags {
    /**
     * Computed once at class load; the logger adds its own prefix.
     */
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");
}
