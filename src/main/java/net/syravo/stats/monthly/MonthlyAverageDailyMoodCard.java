/*
 * Chart stats card for the monthly average daily mood request. Apart from the report type it
 * returns as empty data, all behavior comes from ChartStatsCard.
 */
package net.syravo.stats.monthly;

import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.MonthlyAverageMoodLoader;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.ChartStatsCard;

public class MonthlyAverageDailyMoodCard extends ChartStatsCard<MonthlyAverageMoodLoader.Request> {

    public MonthlyAverageDailyMoodCard(StatsCardView statsCard) {
        super(statsCard);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_AVERAGE_DAILY_MOOD;
    }
}
