/*
 * Three-valued enum whose constants mark completed, not completed, or undefined status.
 */
package net.syravo.data.stats.goals;

public enum StatsGoalTodayStatus$Status {
    COMPLETED,
    NOT_COMPLETED,
    UNDEFINED
}
