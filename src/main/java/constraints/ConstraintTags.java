package constraints;

import androidx.work.Logger;

public final class ConstraintTags {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");
}
