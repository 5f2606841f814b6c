/*
 * Builds the monthly mood chart card. It sets a tap-on-chart subtitle and a magnifier button, and
 * both that button and the chart run the same action handler. It holds three controllers: a
 * tag/goal filter, a chart-type switcher and a chart controller. On each content build they are
 * attached to freshly inflated views, the filter is loaded with the data, and the charts are
 * redrawn using the current filter selection and chart type.
 */
package net.syravo.stats.monthly;

import android.view.View;
import android.view.ViewGroup;

import java.time.LocalDate;
import java.time.YearMonth;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.binding.CardContentMonthlyMoodChartBinding;
import net.syravo.callback.VoidCallback;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.MonthlyMoodChartStats;
import net.syravo.theme.ColorPalette;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.stats.chart.controls.ActivityFilterController;
import net.syravo.stats.chart.controls.ChartTypeSwitcher;
import net.syravo.stats.chart.controls.StatsChartController;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.StatsCardView;

public class MonthlyMoodChartCard extends BaseStatsCard<MonthlyMoodChartStats.MoodChartParams, MonthlyMoodChartStats.MoodChartData> {

    private ActivityFilterController monthChart;
    private ChartTypeSwitcher moodChart;
    private StatsChartController summaryView;

    private VoidCallback actionHandler;

    public MonthlyMoodChartCard(StatsCardView statsCard,
                                VoidCallback actionHandler,
                                ActivityFilterController.ActivityFilterListener monthChartListener,
                                ChartTypeSwitcher.ChartTypeListener moodChartListener) {
        super(statsCard);
        this.actionHandler = actionHandler;

        // The header button and the chart tap both run actionHandler.
        statsCard.setSubtitle(R.string.tap_on_chart);

        CircleButton2 circleButton2 = new CircleButton2(statsCard.getContext());
        circleButton2.setSize(0);
        circleButton2.setIconAndColor(R.drawable.ic_24_magnifier_glass, ColorPalette.getCurrent().getPrimaryColor());
        circleButton2.setOnClickListener(v -> actionHandler.run());

        statsCard.addIconAtStart(circleButton2);

        // The filter and the type switcher are each given an AppPreferences key together with
        // their listener.
        monthChart = new ActivityFilterController(AppPreferences.selectedTagNameForLineChart, monthChartListener);
        moodChart = new ChartTypeSwitcher(AppPreferences.monthlyMoodChartType, moodChartListener);
        summaryView = new StatsChartController();
    }

    private void onChartClick(View view) {
        actionHandler.run();
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_MOOD_CHART;
    }

    @Override
    protected View createContent(ViewGroup cardContent, MonthlyMoodChartStats.MoodChartData data) {
        CardContentMonthlyMoodChartBinding b = CardContentMonthlyMoodChartBinding.inflate(getInflater(), cardContent, false);

        // The controllers are attached to the new views on every content build, before any data is
        // set.
        monthChart.setComboBox(b.selectTagCb);
        moodChart.initView(b.viewChartType);
        summaryView.setChartViews(b.moodLineChart, b.moodSwingChart);

        // The filter is loaded first because updateChart reads monthChart.getSelectedItem() and
        // moodChart.getChartType() below.
        monthChart.setData(data.getTags(), data.getGoals(), data.getEntries(), data.getPreviousMonthEntries());
        summaryView.updateChart(
                data.getEntries(),
                data.getPreviousMonthEntries(),
                data.getMoods(),
                monthChart.getSelectedItem(),
                moodChart.getChartType());
        moodChart.updateButtonStates();

        b.chart.setOnClickListener(this::onChartClick);

        return b.getRoot();
    }

    /**
     * Forwards dismissal to the filter controller, if one exists.
     */
    public void dismissChart() {
        if (monthChart != null) {
            monthChart.dismiss();
        }
    }

    // True for the current month while it is still in its first 13 days
    public boolean isRecentMonth(YearMonth month) {
        // For example, on the 13th of the current month this returns true and on the 14th false.
        // Any month other than the current one returns false.
        LocalDate now = LocalDate.now();
        return YearMonth.from(now).equals(month) && now.getDayOfMonth() < 14;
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
