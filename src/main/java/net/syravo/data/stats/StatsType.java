/*
 * Maps each kind of statistic to the generator object that produces it. Each constant is built
 * with exactly one StatsGenerator. That generator is created once, when the enum class
 * initialises, and is exposed through the public final generator field. The generators come from
 * three classes, YearlyStatsGenerators, GoalStatsGenerators and InsightStatsGenerators, and each
 * takes an int argument. No class is paired with the same argument twice, so adding a statistic
 * means adding a constant with a class-and-argument pair not yet used.
 */
package net.syravo.data.stats;

import unnamed.GoalStatsGenerators;
import unnamed.InsightStatsGenerators;
import unnamed.StatsGenerator;
import unnamed.YearlyStatsGenerators;

/**
 * The generator class does not follow the name prefix. For example, STATS_MONTHLY_MOOD_CHART uses
 * YearlyStatsGenerators and STATS_YEARLY_REPORT_GLANCE uses GoalStatsGenerators, so read the
 * constructor call, not the name, to know what backs a constant.
 */
public enum StatsType {

    /**
     * The int argument is unique within each generator class across the whole enum, and it is the
     * only thing that tells apart two generators of the same class here.
     */
    STATS_YEARLY_REPORT_BASIC(new YearlyStatsGenerators(9)),
    STATS_YEARLY_REPORT_ADVANCED(new YearlyStatsGenerators(11)),
    STATS_YEARLY_REPORT_PHOTOS(new YearlyStatsGenerators(23)),
    STATS_YEARLY_REPORT_GLANCE(new GoalStatsGenerators(5)),
    STATS_YEARLY_REPORT_YEAR_IN_PIXELS(new GoalStatsGenerators(17)),
    STATS_YEARLY_REPORT_MOOD_STABILITY(new GoalStatsGenerators(29)),
    STATS_YEARLY_REPORT_TOP_ACTIVITIES(new InsightStatsGenerators(8)),
    STATS_YEARLY_REPORT_TOP_GOALS(new InsightStatsGenerators(9)),
    STATS_YEARLY_REPORT_PREVIOUS_REPORTS(new InsightStatsGenerators(10)),

    STATS_MONTHLY_DAYS_IN_ROW(new InsightStatsGenerators(11)),
    STATS_MONTHLY_MOOD_CHART(new YearlyStatsGenerators(20)),
    STATS_MONTHLY_ACHIEVEMENTS(new GoalStatsGenerators(1)),
    STATS_MONTHLY_MOOD_COUNT(new GoalStatsGenerators(12)),
    STATS_MONTHLY_GOALS(new GoalStatsGenerators(23)),
    STATS_MONTHLY_ACTIVITY_COUNT(new InsightStatsGenerators(4)),
    STATS_MONTHLY_AVERAGE_DAILY_MOOD(new InsightStatsGenerators(12)),
    STATS_MONTHLY_MOOD_STABILITY(new InsightStatsGenerators(13)),
    STATS_MONTHLY_OFTEN_TOGETHER(new InsightStatsGenerators(14)),
    STATS_MONTHLY_LONGEST_BEST_DAY_STREAK(new InsightStatsGenerators(15)),
    STATS_MONTHLY_GROUP_ACTIVITY_COUNT(new YearlyStatsGenerators(10)),
    STATS_MONTHLY_COLOR_BALANCE(new YearlyStatsGenerators(12)),
    STATS_MONTHLY_SCALE(new YearlyStatsGenerators(13)),

    /**
     * Every yearly entry uses YearlyStatsGenerators, with arguments 14 to 26 except 20 and 23,
     * which belong to STATS_MONTHLY_MOOD_CHART and STATS_YEARLY_REPORT_PHOTOS.
     */
    STATS_YEARLY_MOOD_COUNT(new YearlyStatsGenerators(14)),
    STATS_YEARLY_MONTHLY_ACTIVITY_COUNT(new YearlyStatsGenerators(15)),
    STATS_YEARLY_ACTIVITY_COUNT(new YearlyStatsGenerators(16)),
    STATS_YEARLY_AVERAGE_DAILY_MOOD(new YearlyStatsGenerators(17)),
    STATS_YEARLY_OFTEN_TOGETHER(new YearlyStatsGenerators(18)),
    STATS_YEARLY_LONGEST_BEST_DAY_STREAK(new YearlyStatsGenerators(19)),
    STATS_YEARLY_YEAR_IN_PIXELS(new YearlyStatsGenerators(21)),
    STATS_YEARLY_COLOR_BALANCE(new YearlyStatsGenerators(22)),
    STATS_YEARLY_MOOD_CHART_COMBINED(new YearlyStatsGenerators(24)),
    STATS_YEARLY_AVERAGE_MONTHLY_MOOD(new YearlyStatsGenerators(25)),
    STATS_YEARLY_MOOD_CHART(new YearlyStatsGenerators(26)),

    /**
     * Goal entries switch class partway through: the first three continue YearlyStatsGenerators at
     * 27 to 29, and the rest use GoalStatsGenerators.
     */
    STATS_GOAL_STREAKS(new YearlyStatsGenerators(27)),
    STATS_GOAL_SUCCESS_RATE(new YearlyStatsGenerators(28)),
    STATS_GOAL_DETAILS_SUCCESS_RATE(new YearlyStatsGenerators(29)),
    STATS_GOAL_DETAILS_COMPLETIONS(new GoalStatsGenerators(0)),
    STATS_GOAL_DAY_STATUS(new GoalStatsGenerators(2)),
    STATS_GOAL_SHARE(new GoalStatsGenerators(3)),
    STATS_GOAL_ARCHIVED(new GoalStatsGenerators(4)),
    STATS_GOAL_LEVEL(new GoalStatsGenerators(6)),
    STATS_GOAL_SUCCESS_DAYS(new GoalStatsGenerators(7)),

    STATS_TAG_GOAL_BANNER_TAGS(new GoalStatsGenerators(8)),

    STATS_MONTHLY_REPORT_BASIC(new GoalStatsGenerators(9)),
    STATS_MONTHLY_REPORT_MEMORIES(new GoalStatsGenerators(10)),
    STATS_MONTHLY_REPORT_ACHIEVEMENTS(new GoalStatsGenerators(11)),
    STATS_MONTHLY_REPORT_MOOD_CHART(new GoalStatsGenerators(13)),
    STATS_MONTHLY_REPORT_TOP_TRENDING_TAGS(new GoalStatsGenerators(14)),
    STATS_MONTHLY_REPORT_MOST_INFLUENTIAL_TAGS(new GoalStatsGenerators(15)),
    STATS_MONTHLY_REPORT_TOP_GOALS(new GoalStatsGenerators(16)),
    STATS_MONTHLY_REPORT_SCALE(new GoalStatsGenerators(18)),

    STATS_ENTITY_PICKER_COUNTS(new GoalStatsGenerators(19)),

    STATS_CALENDAR_MOOD_CHART(new GoalStatsGenerators(20)),
    STATS_CALENDAR_MOOD_CHART_COUNTS(new GoalStatsGenerators(21)),
    STATS_CALENDAR_DETAILS(new GoalStatsGenerators(22)),
    STATS_CALENDAR_MONTHLY_COUNT(new GoalStatsGenerators(24)),
    STATS_CALENDAR_WEEKLY_DISTRIBUTION(new GoalStatsGenerators(25)),

    STATS_INSIGHT_MONTHLY_MOOD_COUNT(new GoalStatsGenerators(26)),
    STATS_INSIGHT_MONTHLY_TAG_COUNT(new GoalStatsGenerators(27)),
    STATS_INSIGHT_MONTHLY_TAG_GROUP_COUNT(new GoalStatsGenerators(28)),
    /**
     * Insight entries move from GoalStatsGenerators to InsightStatsGenerators here, and the
     * arguments start again at 0.
     */
    STATS_INSIGHT_MONTHLY_MOOD_AVERAGE(new InsightStatsGenerators(0)),
    STATS_INSIGHT_MONTHLY_GOAL_SUCCESS_RATE(new InsightStatsGenerators(1)),
    STATS_INSIGHT_MONTHLY_GOAL_COMPLETION_COUNTS(new InsightStatsGenerators(2)),
    STATS_INSIGHT_MONTHLY_PHOTO_COUNTS(new InsightStatsGenerators(3)),
    STATS_INSIGHT_MONTHLY_BEST_DAY(new InsightStatsGenerators(5)),
    STATS_INSIGHT_MONTHLY_MOOD_STABILITY(new InsightStatsGenerators(6)),
    STATS_INSIGHT_MONTHLY_LONGEST_BEST_DAY_PERIOD(new InsightStatsGenerators(7)),;

    /**
     * An enum constant and its field are created once per class load, so every holder of a
     * constant reaches the same generator instance for as long as the class stays loaded.
     */
    public final StatsGenerator generator;

    StatsType(StatsGenerator generator) {
        this.generator = generator;
    }
}
