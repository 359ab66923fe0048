package feedback;

import ru.nordarix.planner.R;

/**
 * The kind of a report: its mail tag, subject and spinner label.
 */
public enum FeedbackInfo {
    BUG("bug", R.string.report_subject_bug, R.string.report_type_bug),
    IDEA("idea", R.string.report_subject_idea, R.string.report_type_idea);

    public final String tag;
    /**
     * These boxed Integers hold resource ids, and every constant sets both.
     */
    public final Integer subjectResId;
    public final Integer labelRes;

    FeedbackInfo(String tag, Integer subjectResId, Integer labelRes) {
        this.tag = tag;
        this.subjectResId = subjectResId;
        this.labelRes = labelRes;
    }
}
