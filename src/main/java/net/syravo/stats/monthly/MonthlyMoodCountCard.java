/*
 * A pie-chart stats card for monthly mood counts. It passes the card view, collapsed-state
 * preference and callback to PieChartStatsCard and supplies only the report type it uses as empty
 * data.
 */
package net.syravo.stats.monthly;

import net.syravo.AppPreferences;
import net.syravo.callback.ItemsCallback;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.MonthlyMoodCountStats;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.PieChartStatsCard;

public class MonthlyMoodCountCard extends PieChartStatsCard<MonthlyMoodCountStats.MoodCountParams> {

    public MonthlyMoodCountCard(StatsCardView statsCardView, AppPreferences.PreferenceKey<Boolean> collapsedStatePref, ItemsCallback itemsCallback) {
        super(statsCardView, collapsedStatePref, itemsCallback);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_MOOD_COUNT;
    }

}
