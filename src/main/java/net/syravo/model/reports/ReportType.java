/*
 * Lists every report kind and pairs each with a constructor reference that creates its
 * ReportDataProvider. A caller picks a constant, takes its factory from getFactory and invokes it;
 * because each factory is a ::new reference, every invocation constructs a fresh provider. The
 * constants fall into three commented groups, whose providers come from the stats.yearly2,
 * g.m0.monthly and stats.yearly packages. The factories use the raw ReportDataProvider type, so
 * request and result types are not checked at this level.
 */
package net.syravo.model.reports;

import net.syravo.g.m0.monthly.AchievementsStatsLoader;
import net.syravo.g.m0.monthly.DaysInRowLoader;
import net.syravo.g.m0.monthly.GoalsLoader;
import net.syravo.g.m0.monthly.LongestStreakLoader;
import net.syravo.g.m0.monthly.MonthlyActivityCountLoader;
import net.syravo.g.m0.monthly.MonthlyAverageMoodLoader;
import net.syravo.g.m0.monthly.MonthlyMoodChartStats;
import net.syravo.g.m0.monthly.MonthlyMoodCountStats;
import net.syravo.g.m0.monthly.MonthlyMoodStabilityStats;
import net.syravo.g.m0.monthly.MonthlyOftenTogetherStats;
import net.syravo.stats.yearly.YearlyActivityCountStats;
import net.syravo.stats.yearly.YearlyAverageDailyMoodStats;
import net.syravo.stats.yearly.YearlyAverageMonthlyMoodStats;
import net.syravo.stats.yearly.YearlyLongestBestDayStreakStats;
import net.syravo.stats.yearly.YearlyMonthlyActivityCountStats;
import net.syravo.stats.yearly.YearlyMoodCountStats;
import net.syravo.stats.yearly.YearlyOftenTogetherStats;
import net.syravo.stats.yearly.YearlyYearInPixelsStats;
import net.syravo.stats.yearly2.AverageDailyMoodLoader;
import net.syravo.stats.yearly2.MoodChartLoader;
import net.syravo.stats.yearly2.MoodCountLoader;
import net.syravo.stats.yearly2.TopActivitiesLoader;
import net.syravo.stats.yearly2.TopGoalsLoader;
import net.syravo.stats.yearly2.YearInPixelsLoader;
import net.syravo.stats.yearly2.YearlyGlanceLoader;
import net.syravo.util.functional.Supplier;

/**
 * Declaration order fixes ordinal() and values() order, so inserting or moving constants changes
 * both for any code that depends on them.
 */
public enum ReportType {
    // yearly

    STATS_YEARLY_REPORT_YEAR_IN_PIXELS(YearInPixelsLoader::new),
    STATS_YEARLY_REPORT_MOOD_COUNT(MoodCountLoader::new),
    STATS_YEARLY_REPORT_AVERAGE_DAILY_MOOD(AverageDailyMoodLoader::new),
    STATS_YEARLY_REPORT_TOP_ACTIVITIES(TopActivitiesLoader::new),
    STATS_YEARLY_REPORT_GLANCE(YearlyGlanceLoader::new),
    STATS_YEARLY_REPORT_MOOD_CHART(MoodChartLoader::new),
    STATS_YEARLY_REPORT_TOP_GOALS(TopGoalsLoader::new),

    // monthly

    STATS_MONTHLY_DAYS_IN_ROW(DaysInRowLoader::new),
    STATS_MONTHLY_MOOD_CHART(MonthlyMoodChartStats::new),
    STATS_MONTHLY_ACHIEVEMENTS(AchievementsStatsLoader::new),
    STATS_MONTHLY_MOOD_COUNT(MonthlyMoodCountStats::new),
    STATS_MONTHLY_GOALS(GoalsLoader::new),
    STATS_MONTHLY_ACTIVITY_COUNT(MonthlyActivityCountLoader::new),
    STATS_MONTHLY_AVERAGE_DAILY_MOOD(MonthlyAverageMoodLoader::new),
    STATS_MONTHLY_MOOD_STABILITY(MonthlyMoodStabilityStats::new),
    STATS_MONTHLY_OFTEN_TOGETHER(MonthlyOftenTogetherStats::new),
    STATS_MONTHLY_LONGEST_BEST_DAY_STREAK(LongestStreakLoader::new),

    // yearly stats

    STATS_YEARLY_AVERAGE_MONTHLY_MOOD(YearlyAverageMonthlyMoodStats::new),
    STATS_YEARLY_MOOD_COUNT(YearlyMoodCountStats::new),
    STATS_YEARLY_MONTHLY_ACTIVITY_COUNT(YearlyMonthlyActivityCountStats::new),
    STATS_YEARLY_ACTIVITY_COUNT(YearlyActivityCountStats::new),
    STATS_YEARLY_AVERAGE_DAILY_MOOD(YearlyAverageDailyMoodStats::new),
    STATS_YEARLY_OFTEN_TOGETHER(YearlyOftenTogetherStats::new),
    STATS_YEARLY_LONGEST_BEST_DAY_STREAK(YearlyLongestBestDayStreakStats::new),
    STATS_YEARLY_YEAR_IN_PIXELS(YearlyYearInPixelsStats::new);

    private Supplier<ReportDataProvider> factory;

    /**
     * Each constant passes a no-argument constructor reference, so a provider is created without
     * any request data.
     */
    ReportType(Supplier<ReportDataProvider> factory) {
        this.factory = factory;
    }

    /**
     * The same Supplier instance is returned on each call; it is set once in the constructor.
     */
    public Supplier<ReportDataProvider> getFactory() {
        return factory;
    }
}
