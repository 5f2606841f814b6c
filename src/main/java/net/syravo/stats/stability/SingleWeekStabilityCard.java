/*
 * Drives a single-week stability card. The constructor builds a SingleWeekStabilityHolder over the
 * given root view and sets up sharing. Each showCurrentGoals call makes the card visible, then
 * picks a premium overlay, a no-data state or bound values from the week's StatsPercentData. The
 * holder also serves as the share target, and hide just sets its view to GONE.
 */
package net.syravo.stats.stability;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.q.weekly.CurrentGoalsView;
import net.syravo.q.weekly.WeeklyStatsData;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareableStatsCard;
import net.syravo.views.stats.common.StatsPercentData;

public class SingleWeekStabilityCard extends ShareableStatsCard implements CurrentGoalsView {

    private SingleWeekStabilityHolder holder;

    public SingleWeekStabilityCard(ViewGroup rootView, View.OnClickListener listener) {
        holder = new SingleWeekStabilityHolder(rootView, listener);
        setupShareButton();
    }

    @Override
    public void showCurrentGoals(final WeeklyStatsData weeklyStatsData) {
        holder.show();

        StatsPercentData statsPercentData = weeklyStatsData.getTimeUnit();
        // A highlighted value still binds its numbers under the overlay, but the no-data flag is
        // not touched in this branch, so it keeps whatever the previous call set.
        if (statsPercentData.isHighlighted()) {
            holder.setPremiumOverlayVisible(true);
            holder.bind(statsPercentData);
        } else {
            holder.setPremiumOverlayVisible(false);
            if (statsPercentData.isDefault()) {
                holder.setNoDataVisible(true);
            } else {
                holder.setNoDataVisible(false);
                holder.bind(statsPercentData);
            }
        }
    }

    @Override
    public void hide() {
        holder.hide();
    }

    @Override
    protected CollapsibleView getShareHolder() {
        return holder;
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly Mood Stability - single week";
    }

}
