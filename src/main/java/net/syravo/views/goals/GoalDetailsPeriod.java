/*
 * Enumerates the time windows a goal details screen can use, each holding three GoalFilter objects
 * built from distinct integer codes and kept as its title, subtitle and icon.
 */
package net.syravo.views.goals;

import unnamed.GoalFilter;

public enum GoalDetailsPeriod {
    LAST_SEVEN_DAYS(new GoalFilter(3), new GoalFilter(20), new GoalFilter(4)),
    LAST_THIRTY_DAYS(new GoalFilter(5), new GoalFilter(6), new GoalFilter(7)),
    THIS_WEEK(new GoalFilter(8), new GoalFilter(9), new GoalFilter(10)),
    PREVIOUS_FOUR_WEEKS(new GoalFilter(11), new GoalFilter(12), new GoalFilter(13)),
    THIS_MONTH(new GoalFilter(14), new GoalFilter(15), new GoalFilter(16)),
    PREVIOUS_THREE_MONTHS(new GoalFilter(17), new GoalFilter(18), new GoalFilter(19));

    /**
     * Each constant creates its filters once, so every use of a period shares the same three
     * GoalFilter instances.
     */
    public final GoalFilter periodTitle;
    public final GoalFilter periodSubtitle;
    public final GoalFilter periodIcon;

    GoalDetailsPeriod(GoalFilter periodTitle, GoalFilter periodSubtitle, GoalFilter periodIcon) {
        this.periodTitle = periodTitle;
        this.periodSubtitle = periodSubtitle;
        this.periodIcon = periodIcon;
    }
}
