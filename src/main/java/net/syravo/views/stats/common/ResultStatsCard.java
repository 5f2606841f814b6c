/*
 * Pairs an advanced stats card with a collapsible toggle built on the renderer's view, and routes
 * the inner card's share holder and analytics name back to this card's own superclass methods.
 */
package net.syravo.views.stats.common;

import net.syravo.AppPreferences;
import net.syravo.g.advancedstats.BaseChartData;
import net.syravo.q.advancedstats.AdvancedStatsCard;
import net.syravo.q.advancedstats.AdvancedStatsHolder;

public class ResultStatsCard<TResultData extends BaseChartData> extends AdvancedStatsCard<TResultData> {

    // Classes
    private CollapsibleStatsCard collapsibleCard;

    // Functionality
    public ResultStatsCard(AdvancedStatsHolder<TResultData> renderer, String title, AppPreferences.PreferenceKey<Boolean> preferenceKey) {
        super(renderer, title);

        // The anonymous card's analytics name is this card's share event name, and its share
        // holder is this card's share holder.
        this.collapsibleCard = new CollapsibleStatsCard(renderer.getView(), preferenceKey) {
            @Override
            protected String getAnalyticsName() {
                return ResultStatsCard.super.getShareEventName();
            }

            @Override
            protected CollapsibleView getShareHolder() {
                return ResultStatsCard.super.getShareHolder();
            }
        };
    }

    /**
     * Must run before notifyCollapseChanged, which calls the listener stored here.
     */
    public void bindCollapsible(CollapsibleState v, ExpandListener expandListener) {
        collapsibleCard.bind(v, expandListener);
    }

    public void notifyCollapseChanged() {
        collapsibleCard.notifyCollapseListener();
    }

}
