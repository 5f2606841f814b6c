package net.syravo.stats.yearly3;

import net.syravo.AppPreferences;
import net.syravo.callback.ItemsCallback;
import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyMoodCountStats;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.PieChartStatsCard;

/**
 * Yearly mood count pie chart. PieChartStatsCard renders it, stores collapse state under the given
 * key and forwards mood taps.
 */
public class YearlyMoodCountCard extends PieChartStatsCard<YearlyMoodCountStats.YearlyMoodCountConfig> {

    public YearlyMoodCountCard(StatsCardView cardView, AppPreferences.PreferenceKey<Boolean> collapseStateKey, ItemsCallback onMoodClicked) {
        super(cardView, collapseStateKey, onMoodClicked);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_YEARLY_MOOD_COUNT;
    }
}
