package net.syravo.q.advancedstats;

import android.view.View;

import net.syravo.g.advancedstats.RelatedActivitiesChart;

/**
 * Holder with no data binding of its own. AdvancedStatsActivitiesCard fills the views.
 */
public class AdvancedStatsActivitiesHolder extends AdvancedStatsHolder<RelatedActivitiesChart.RelatedResult> {

    public AdvancedStatsActivitiesHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bindData(RelatedActivitiesChart.RelatedResult data) {
        // The card binds this data to its own views
    }
}
