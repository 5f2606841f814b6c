/*
 * Fills the yearly average-daily-mood bar chart. On each bind it builds chart data from the
 * result's stats, the entries held by the sync-state module, and weekday axis labels that start at
 * the first day of the configured week order.
 */
package net.syravo.stats.yearly4;

import net.syravo.binding.AverageDailyMoodBarsCardBinding;
import net.syravo.stats.yearly2.AverageDailyMoodLoader;
import net.syravo.presenter.Modules;
import net.syravo.util.ChartHelper;
import net.syravo.util.DateUtils2;

public class AverageDailyMoodPresenter extends ReportCardPresenter<AverageDailyMoodBarsCardBinding, AverageDailyMoodLoader.AverageDailyMoodData> {

    private String[] labels;

    public AverageDailyMoodPresenter(AverageDailyMoodBarsCardBinding binding, AverageDailyMoodLoader.AverageDailyMoodData result) {
        super(binding, result);
    }

    /**
     * Builds the labels on the first call and returns that same array afterwards, so the first
     * startDay passed in fixes the axis for the life of this presenter.
     */
    private String[] getAxisLabels(int startDay) {
        if (labels == null) {
            labels = DateUtils2.weekdayLabels(startDay);
        }
        return labels;
    }

    @Override
    protected void bindResult(AverageDailyMoodLoader.AverageDailyMoodData result) {
        int weekdayAt0 = DateUtils2.weekDaysOrder()[0];
        binding.averageDailyMoodBarsChart.setChartData(ChartHelper.buildMoodChartData(binding.getRoot().getContext(), result.getStats(),
                Modules.getInstance().getSyncStateModule().getEntries(), getAxisLabels(weekdayAt0)));
    }

    @Override
    protected String getAnalyticsName() {
        return "Yearly Report - Average Daily Mood";
    }
}
