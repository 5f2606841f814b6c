/*
 * Defines the four reminder timings for a milestone, from one month before up to the day itself.
 * Each timing has a numeric id, a string key, a unit string, a title string resource and four
 * MilestoneOffset values. All of it is fixed when the enum loads and nothing here computes dates,
 * so the offsets carry whatever the MilestoneOffset constructor makes of its argument.
 */
package net.syravo.data.milestones;

import net.syravo.R;

import unnamed.MilestoneOffset;

public enum MilestoneReminder {
    ONE_MONTH_BEFORE(
            1,
            "oneMonthBefore",
            "month",
            R.string.one_month_before,
            new MilestoneOffset(14),
            new MilestoneOffset(27),
            new MilestoneOffset(28),
            new MilestoneOffset(29)),
    ONE_WEEK_BEFORE(
            2,
            "oneWeekBefore",
            "week",
            R.string.one_week_before,
            new MilestoneOffset(15),
            new MilestoneOffset(16),
            new MilestoneOffset(17),
            new MilestoneOffset(18)),
    ONE_DAY_BEFORE(
            3,
            "oneDayBefore",
            "day_before",
            R.string.one_day_before,
            new MilestoneOffset(19),
            new MilestoneOffset(20),
            new MilestoneOffset(21),
            new MilestoneOffset(22)),
    ON_THE_DAY(
            4,
            "onTheDay",
            "on_day",
            R.string.on_the_day,
            new MilestoneOffset(23),
            new MilestoneOffset(24),
            new MilestoneOffset(25),
            new MilestoneOffset(26));

    /**
     * Ids run from 1 to 4 in declaration order, so id equals ordinal() + 1 only while that order
     * is kept.
     */
    public final int id;
    /**
     * The key is camelCase, while the unit uses other spellings such as day_before and on_day;
     * neither string is derived from the other.
     */
    public final String key;
    public final String unit;
    public final int titleRes;
    /**
     * The four levels are stored as separate fields rather than an array, and each constant
     * supplies its own four offsets with no value shared between constants.
     */
    public final MilestoneOffset offsetLevel1;
    public final MilestoneOffset offsetLevel2;
    public final MilestoneOffset offsetLevel3;
    public final MilestoneOffset offsetLevel4;

    MilestoneReminder(int id, String key, String unit, int titleRes, MilestoneOffset offsetLevel1, MilestoneOffset offsetLevel2, MilestoneOffset offsetLevel3, MilestoneOffset offsetLevel4) {
        this.id = id;
        this.key = key;
        this.unit = unit;
        this.titleRes = titleRes;
        this.offsetLevel1 = offsetLevel1;
        this.offsetLevel2 = offsetLevel2;
        this.offsetLevel3 = offsetLevel3;
        this.offsetLevel4 = offsetLevel4;
    }
}
