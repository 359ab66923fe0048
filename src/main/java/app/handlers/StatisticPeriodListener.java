/*
 * Switches the statistics fragment's period when a tab is picked. The tab's tag, "day", "week" or
 * "month", selects the StatisticPeriod, and the fragment redraws. Unselect and reselect events are
 * ignored.
 */
package app.handlers;

import com.google.android.material.tabs.TabLayout;

import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.StatisticActivity;
import ru.nordarix.planner.activity.StatisticFragment;

public final class StatisticPeriodListener implements TabLayout.OnTabSelectedListener {
    public final StatisticActivity activity;

    public StatisticPeriodListener(StatisticActivity activity) {
        this.activity = activity;
    }

    public final void onTabSelected(TabLayout.Tab option) {
        // The fragment is looked up on every selection, so it must be attached under
        // fragment_statistics. A tag matching none of the three keeps the current period but still
        // redraws.
        StatisticFragment fragment = (StatisticFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_statistics);
        if (option.getTag().equals("day")) {
            fragment.periodType = StatisticPeriod.DAY;
            fragment.updateStatistics(fragment.getView());
        } else if (option.getTag().equals("week")) {
            fragment.periodType = StatisticPeriod.WEEK;
            fragment.updateStatistics(fragment.getView());
        } else if (option.getTag().equals("month")) {
            fragment.periodType = StatisticPeriod.MONTH;
            fragment.updateStatistics(fragment.getView());
        }

        fragment.updateStatistics(fragment.getView());
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
