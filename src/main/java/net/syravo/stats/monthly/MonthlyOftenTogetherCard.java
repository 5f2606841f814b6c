/*
 * Monthly often-together card. Everything except the report type used for empty data comes from
 * StatsCardRenderer.
 */
package net.syravo.stats.monthly;

import net.syravo.AppPreferences;
import net.syravo.callback.ItemsCallback;
import net.syravo.callback.ItemCallback;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.MonthlyOftenTogetherStats;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.StatsCardRenderer;

public class MonthlyOftenTogetherCard extends StatsCardRenderer<MonthlyOftenTogetherStats.OftenTogetherParams> {

    public MonthlyOftenTogetherCard(StatsCardView statsCard,
                                    AppPreferences.PreferenceKey<Boolean> shownCollapsedPreferenceKey,
                                    ItemsCallback exploreHandler,
                                    ItemCallback itemHandler) {
        // The collapsed-state preference key, the explore handler and the item handler are passed
        // to the base renderer unchanged.
        super(statsCard, shownCollapsedPreferenceKey, exploreHandler, itemHandler);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_OFTEN_TOGETHER;
    }
}
