/*
 * Card for an average mood result: a collapsible list of mood counts managed by
 * CollapsibleMoodController, plus a half pie chart with a total. The constructor binds the
 * controller to a CollapsibleStatsCardHelper keyed by prefKey, with refreshChart as the callback
 * that receives each ExpandState. createContent attaches the controller to the inflated view,
 * fills the pie chart and the total, then binds the helper to the root.
 */
package net.syravo.views.stats.common;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.binding.CardContentMoodCountBinding;
import net.syravo.callback.ItemsCallback;
import net.syravo.charts.data.PieChartData;
import net.syravo.model.reports.ReportRequest;
import net.syravo.g.m0.base.BaseAverageMoodReport;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.views.common.ExpandState;
import net.syravo.views.custom.StatsCardView;

public abstract class PieChartStatsCard<TRequest extends ReportRequest> extends BaseStatsCard<TRequest, BaseAverageMoodReport.AverageMoodResult> {

    private CollapsibleMoodController chartData;
    private CollapsibleStatsCardHelper renderer;

    public PieChartStatsCard(StatsCardView statsCardView, PreferenceKey<Boolean> prefKey, ItemsCallback statsListener) {
        super(statsCardView);

        this.chartData = new CollapsibleMoodController(statsListener);

        this.renderer = new CollapsibleStatsCardHelper(prefKey);
        this.renderer.bind(chartData, this::refreshChart);
    }

    private void refreshChart(ExpandState state) {
        chartData.bind(state);
    }

    @Override
    protected View createContent(ViewGroup cardHost, BaseAverageMoodReport.AverageMoodResult data) {
        CardContentMoodCountBinding binding = CardContentMoodCountBinding.inflate(getInflater(), cardHost, false);

        chartData.addToAt(binding.moodStatsView, cardHost.getWidth());
        chartData.setMoodCounts(data.getMoodCounts());

        // This local shadows the chartData field for the rest of the method. Its second element is
        // the integer shown as the total.
        androidx.core.util.Pair<PieChartData, Integer> chartData = PieChartData.createFromCounts(getContext(), data.getMoodGroupCounts());

        binding.moodCountHalfPieChart.setData(chartData.first);
        binding.textTotalNumberOfMoods.setText(String.valueOf(chartData.second));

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
