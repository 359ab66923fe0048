package app.handlers;

import app.fragment.FragmentManagerHolder;
import app.period.PeriodOption;
import app.period.PeriodSelectionListener;

import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.StatisticActivity;
import ru.nordarix.planner.activity.StatisticFragment;

public final class StatisticPeriodListener implements PeriodSelectionListener {
    public final StatisticActivity activity;

    public StatisticPeriodListener(StatisticActivity activity) {
        this.activity = activity;
    }

    /**
     * The keys "day", "week" and "month" set the period type. Any other key keeps the previous
     * type, but statistics are refreshed for every key.
     */
    public final void onPeriodSelected(PeriodOption option) {
        // Requires a StatisticFragment attached under R.id.fragment_statistics. Anything else
        // throws on cast or dereference.
        StatisticFragment fragment = (StatisticFragment) ((FragmentManagerHolder) this.activity.holder.fragmentHolder).manager.findFragmentById(R.id.fragment_statistics);
        if (option.key.equals("day")) {
            fragment.periodType = StatisticPeriod.DAY;
            fragment.updateStatistics(fragment.rootView);
        } else if (option.key.equals("week")) {
            fragment.periodType = StatisticPeriod.WEEK;
            fragment.updateStatistics(fragment.rootView);
        } else if (option.key.equals("month")) {
            fragment.periodType = StatisticPeriod.MONTH;
            fragment.updateStatistics(fragment.rootView);
        }

        fragment.updateStatistics(fragment.rootView);
    }
}
