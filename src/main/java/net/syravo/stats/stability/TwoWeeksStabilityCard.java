/*
 * Compares mood stability for two weeks side by side. showComparedGoals makes the card visible and
 * binds both weeks' values and charts. It then decides the overlays. If either week's data is
 * highlighted, the premium overlay is shown and both no-data layouts are hidden. Otherwise each
 * side shows its no-data layout when its week is empty or its value is default, and the holder
 * doubles as the share target.
 */
package net.syravo.stats.stability;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.q.weekly.ComparedGoalsView;
import net.syravo.q.weekly.WeeklyStatsData;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareableStatsCard;
import net.syravo.views.stats.common.StatsPercentData;

public class TwoWeeksStabilityCard extends ShareableStatsCard implements ComparedGoalsView {

    private TwoWeeksStabilityHolder holder;

    public TwoWeeksStabilityCard(ViewGroup rootView, View.OnClickListener listener) {
        holder = new TwoWeeksStabilityHolder(rootView, listener);
        setupShareButton();
    }

    @Override
    public void showComparedGoals(WeeklyStatsData leftWeeklyStatsData, WeeklyStatsData rightWeeklyStatsData) {
        holder.show();

        StatsPercentData left = leftWeeklyStatsData.getTimeUnit();
        StatsPercentData right = rightWeeklyStatsData.getTimeUnit();
        // Both sides are bound before any visibility is decided, so their values are in place
        // under whichever overlay or no-data layout is shown afterwards.
        holder.showLeft(left);
        holder.showRight(right);

        if (left.isHighlighted() || right.isHighlighted()) {
            holder.setPremiumOverlayVisible(true);
            holder.setLeftNoDataVisible(false);
            holder.setRightNoDataVisible(false);
        } else {
            holder.setPremiumOverlayVisible(false);
            // A side counts as having no data if either the week itself reports empty or its
            // percent data is default; for example, a non-empty week with default data still shows
            // the no-data layout.
            holder.setLeftNoDataVisible(leftWeeklyStatsData.isEmpty() || left.isDefault());
            holder.setRightNoDataVisible(rightWeeklyStatsData.isEmpty() || right.isDefault());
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
        return "Weekly Mood Stability - two weeks";
    }

}
