/*
 * Shows a report's activity and tag counts as a collapsible grid card. The constructor builds an
 * ActivityStatsDelegate and a CollapsibleStatsCardHelper keyed by prefKey, and binds refreshStats
 * as the callback that receives each ExpandState. createContent hands the delegate its container
 * and data, then binds the helper to the inflated root and notifies it.
 */
package net.syravo.views.stats.common;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.binding.CardContentActivityCountBinding;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemListener;
import net.syravo.model.reports.ReportRequest;
import net.syravo.g.m0.base.BaseMonthlyReport;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.views.common.ExpandState;
import net.syravo.views.custom.StatsCardView;

public abstract class ActivityStatsCard<TRequest extends ReportRequest> extends BaseStatsCard<TRequest, BaseMonthlyReport.CountsResult> {

    private CollapsibleStatsCardHelper renderer;

    private ActivityStatsDelegate activityStats;

    public ActivityStatsCard(StatsCardView statsCardView, PreferenceKey<Boolean> prefKey, ItemCallback tagListener, ItemListener activityListener) {
        super(statsCardView);

        this.activityStats = new ActivityStatsDelegate(tagListener, activityListener);

        this.renderer = new CollapsibleStatsCardHelper(prefKey);
        this.renderer.bind(activityStats, this::refreshStats);
    }

    /**
     * Always renders with animate true, so entries appear as count badges rather than percentages.
     */
    private void refreshStats(ExpandState state) {
        activityStats.updateView(state, true);
    }

    @Override
    protected View createContent(ViewGroup cardHost, BaseMonthlyReport.CountsResult data) {
        CardContentActivityCountBinding binding = CardContentActivityCountBinding.inflate(getInflater(), cardHost, false);

        // The host width may still be 0 at this point; the renderer then defers drawing until the
        // container is laid out.
        activityStats.inflate(binding.tagStatsView, cardHost.getWidth());
        activityStats.setData(data.getActivityCounts(), data.getTagCounts());

        renderer.bindToView(binding.getRoot());
        renderer.notifyCollapse();

        return binding.getRoot();
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return false;
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

}
