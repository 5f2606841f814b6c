/*
 * Monthly activity count card. All of its behavior comes from ActivityStatsCard; the only addition
 * is the report type used as empty data.
 */
package net.syravo.stats.monthly;

import net.syravo.AppPreferences;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemListener;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.MonthlyActivityCountLoader;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.ActivityStatsCard;

public class MonthlyActivityCountCard extends ActivityStatsCard<MonthlyActivityCountLoader.Request> {

    public MonthlyActivityCountCard(StatsCardView statsCard,
                                    AppPreferences.PreferenceKey<Boolean> shownCollapsedPreferenceKey,
                                    ItemCallback exploreHandler,
                                    ItemListener itemHandler) {
        // The collapsed-state preference key, the explore handler and the item handler are passed
        // to the base class unchanged.
        super(statsCard, shownCollapsedPreferenceKey, exploreHandler, itemHandler);
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_ACTIVITY_COUNT;
    }
}
