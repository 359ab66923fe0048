package report;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The report type spinner's titles, in the order of SendReportActivity.reportTypes.
 */
public final class ReportTypeAdapter extends ArrayAdapter<String> {
    /**
     * Each position must match the report type at the same index.
     */
    public ReportTypeAdapter(Context context, int resource, String[] titles) {
        super(context, resource, titles);
    }
}
