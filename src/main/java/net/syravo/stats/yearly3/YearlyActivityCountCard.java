/*
 * Yearly activity-count card whose rendering all comes from ActivityStatsCard. It passes on the
 * card view, the preference key holding its collapse state, and callbacks for tag clicks and state
 * changes.
 */
package net.syravo.stats.yearly3;

import net.syravo.AppPreferences;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemListener;
import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyActivityCountStats;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.ActivityStatsCard;

public class YearlyActivityCountCard extends ActivityStatsCard<YearlyActivityCountStats.YearlyActivityCountConfig> {

    public YearlyActivityCountCard(StatsCardView cardView, AppPreferences.PreferenceKey<Boolean> collapseStateKey, ItemCallback onTagClicked, ItemListener onStateChanged) {
        super(cardView, collapseStateKey, onTagClicked, onStateChanged);
    }

    @Override
    protected ReportType getEmptyData() {
        // Ties this card to the yearly activity-count report type.
        return ReportType.STATS_YEARLY_ACTIVITY_COUNT;
    }
}
