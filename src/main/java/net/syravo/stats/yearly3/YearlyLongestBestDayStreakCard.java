package net.syravo.stats.yearly3;

import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyLongestBestDayStreakStats;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.TagsMiniStatsCard;

/**
 * Yearly longest best-day streak card. TagsMiniStatsCard renders it, and this class only supplies
 * the report type.
 */
public class YearlyLongestBestDayStreakCard extends TagsMiniStatsCard<YearlyLongestBestDayStreakStats.YearlyLongestBestDayStreakConfig> {

    public YearlyLongestBestDayStreakCard(StatsCardView cardView) {
        super(cardView);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_YEARLY_LONGEST_BEST_DAY_STREAK;
    }
}
