/*
 * Contract for a hideable view showing goal stats for one week.
 */
package net.syravo.q.weekly;

public interface CurrentGoalsView extends HideableView {

    void showCurrentGoals(WeeklyStatsData statsCurrent);
}
