// Minimal stand-in for ConstraintTrackingWorker's private TAG (work 2.7.1).
package constraints;

import androidx.work.Logger;

public final class ConstraintTags {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");
}
