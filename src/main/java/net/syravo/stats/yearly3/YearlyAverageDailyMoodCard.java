/*
 * Yearly average-daily-mood card whose chart rendering lives entirely in ChartStatsCard; this
 * subclass only supplies the card view and the matching report type.
 */
package net.syravo.stats.yearly3;

import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyAverageDailyMoodStats;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.ChartStatsCard;

public class YearlyAverageDailyMoodCard extends ChartStatsCard<YearlyAverageDailyMoodStats.YearlyAverageDailyMoodConfig> {

    public YearlyAverageDailyMoodCard(StatsCardView cardView) {
        super(cardView);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_YEARLY_AVERAGE_DAILY_MOOD;
    }
}
