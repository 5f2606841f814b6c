package net.syravo.stats.yearly3;

import net.syravo.AppPreferences;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemsCallback;
import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyOftenTogetherStats;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.StatsCardRenderer;

/**
 * Yearly often-together card. StatsCardRenderer renders it, using the collapse-state key and
 * separate callbacks for mood taps and tag taps.
 */
public class YearlyOftenTogetherCard extends StatsCardRenderer<YearlyOftenTogetherStats.YearlyOftenTogetherConfig> {

    public YearlyOftenTogetherCard(StatsCardView cardView, AppPreferences.PreferenceKey<Boolean> collapseStateKey, ItemsCallback onMoodClicked, ItemCallback onTagClicked) {
        super(cardView, collapseStateKey, onMoodClicked, onTagClicked);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_YEARLY_OFTEN_TOGETHER;
    }
}
