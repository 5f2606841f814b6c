/*
 * Contract for a hideable view that compares two weeks of goal stats.
 */
package net.syravo.q.weekly;

public interface ComparedGoalsView extends HideableView {

    void showComparedGoals(WeeklyStatsData statsPrevious, WeeklyStatsData statsCurrent);

}
