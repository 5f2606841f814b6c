/*
 * Presents the yearly mood-count card as a collapsible half-pie chart with a per-mood breakdown.
 * The constructor wires a CollapsibleStatsCard to a CollapsibleMoodController placed in the card's
 * mood stats view; the card's collapsed state is the yearly report's mood-count preference. Each
 * bind feeds the pie with group counts, shows the total and hands the category counts to the
 * controller.
 */
package net.syravo.stats.yearly4;

import net.syravo.AppPreferences;
import net.syravo.binding.HalfPieChartCardBinding;
import net.syravo.callback.ItemsCallback;
import net.syravo.charts.data.PieChartData;
import net.syravo.stats.yearly2.MoodCountLoader;
import net.syravo.views.common.ExpandState;
import net.syravo.views.stats.common.CollapsibleMoodController;
import net.syravo.views.stats.common.CollapsibleStatsCard;
import net.syravo.views.stats.common.CollapsibleView;

public class MoodCountPresenter extends ReportCardPresenter<HalfPieChartCardBinding, MoodCountLoader.MoodCountData> {

    private CollapsibleStatsCard countCard;
    private CollapsibleMoodController chartView;

    public MoodCountPresenter(HalfPieChartCardBinding binding, ItemsCallback itemLongClickListener, MoodCountLoader.MoodCountData result) {
        super(binding, result);

        // The anonymous card borrows this presenter's analytics name and share holder, so both
        // report as the same card.
        this.countCard = new CollapsibleStatsCard(binding.getRoot(), AppPreferences.moodCountYearlyReportCollapsed) {
            @Override
            protected String getAnalyticsName() {
                return MoodCountPresenter.this.getAnalyticsName();
            }

            @Override
            protected CollapsibleView getShareHolder() {
                return MoodCountPresenter.this.getShareHolder();
            }
        };

        this.chartView = new CollapsibleMoodController(itemLongClickListener);
        chartView.addTo(this.binding.moodStatsView);
        countCard.bind(chartView, this::onPointSelected);
    }

    private void onPointSelected(ExpandState point) {
        chartView.bind(point);
    }

    @Override
    protected void bindResult(MoodCountLoader.MoodCountData result) {
        androidx.core.util.Pair<PieChartData, Integer> chartData = PieChartData.createFromCounts(binding.getRoot().getContext(), result.getMoodGroupCounts());
        binding.chart.setData(chartData.first);
        binding.totalMoodsText.setText(String.valueOf(chartData.second));
        chartView.setMoodCounts(result.getMoodCategoryCounts());

        // Runs after the controller has its new counts, so the collapse notification acts on the
        // current data.
        countCard.notifyCollapseListener();
    }

    @Override
    protected String getAnalyticsName() {
        return "Yearly Report - Mood Count";
    }
}
