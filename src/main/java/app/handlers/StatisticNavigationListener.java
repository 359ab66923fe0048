/*
 * Click handler for the statistics fragment. Action 0 moves the shown period back by one unit, 1
 * moves it forward, and any other action opens TaskViewActivity for the shown range. The unit
 * follows fragment.periodType: DAY moves day, WEEK moves beginWeek, and anything else moves
 * beginMonth. After the move, updateStatistics redraws using the fragment's view.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;

import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.StatisticFragment;
import ru.nordarix.planner.activity.TaskViewActivity;

public final class StatisticNavigationListener implements View.OnClickListener {
    public final int action;
    public final StatisticFragment fragment;

    public StatisticNavigationListener(StatisticFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StatisticFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                if (fragment.periodType.equals(StatisticPeriod.DAY)) {
                    fragment.day = fragment.day.minusDays(1L);
                } else if (fragment.periodType.equals(StatisticPeriod.WEEK)) {
                    fragment.beginWeek = fragment.beginWeek.minusWeeks(1L);
                } else {
                    // MONTH and any other value share this branch. java.time's minusMonths clamps
                    // to the shorter month, so a 31st moved back one month lands on that month's
                    // last day.
                    fragment.beginMonth = fragment.beginMonth.minusMonths(1L);
                }

                fragment.updateStatistics(fragment.getView());
                break;
            case 1:
                if (fragment.periodType.equals(StatisticPeriod.DAY)) {
                    fragment.day = fragment.day.plusDays(1L);
                } else if (fragment.periodType.equals(StatisticPeriod.WEEK)) {
                    fragment.beginWeek = fragment.beginWeek.plusWeeks(1L);
                } else {
                    fragment.beginMonth = fragment.beginMonth.plusMonths(1L);
                }

                fragment.updateStatistics(fragment.getView());
                break;
            default:
                // The range goes out as ISO date strings under min and max. A day uses the same
                // date for both, while week and month send the fragment's begin and end fields.
                Intent intent = new Intent(fragment.getContext(), TaskViewActivity.class);
                if (fragment.periodType.equals(StatisticPeriod.DAY)) {
                    intent.putExtra("min", DateUtils.toIsoString(fragment.day));
                    intent.putExtra("max", DateUtils.toIsoString(fragment.day));
                } else if (fragment.periodType.equals(StatisticPeriod.WEEK)) {
                    intent.putExtra("min", DateUtils.toIsoString(fragment.beginWeek));
                    intent.putExtra("max", DateUtils.toIsoString(fragment.endWeek));
                } else {
                    intent.putExtra("min", DateUtils.toIsoString(fragment.beginMonth));
                    intent.putExtra("max", DateUtils.toIsoString(fragment.endMonth));
                }

                // The label is copied from the statistics title exactly as currently displayed.
                intent.putExtra("period", ((TextView) fragment.getView().findViewById(R.id.statistic_title)).getText().toString());
                // The activity is started from the fragment's host, so getActivity must not be
                // null when the click arrives.
                fragment.getActivity().startActivity(intent);
        }

    }
}
