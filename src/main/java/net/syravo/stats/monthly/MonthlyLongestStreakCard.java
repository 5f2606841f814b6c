/*
 * Tags mini stats card for the monthly longest best-day streak. Everything except the report type
 * returned for empty data comes from TagsMiniStatsCard.
 */
package net.syravo.stats.monthly;

import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.LongestStreakLoader;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.TagsMiniStatsCard;

public class MonthlyLongestStreakCard extends TagsMiniStatsCard<LongestStreakLoader.Request> {

    public MonthlyLongestStreakCard(StatsCardView statsCard) {
        super(statsCard);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_LONGEST_BEST_DAY_STREAK;
    }
}
