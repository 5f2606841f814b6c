/*
 * Turns a weekly report result into a mood bar chart. The weekday values, moods and weekday labels
 * go through ChartHelper.buildMoodChartData, and the result is set on the inflated chart view. The
 * card never allows an empty state and is always enabled.
 */
package net.syravo.views.stats.common;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.binding.CardContentAverageDailyMoodBinding;
import net.syravo.model.reports.ReportRequest;
import net.syravo.g.m0.base.BaseWeeklyReport;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.util.ChartHelper;
import net.syravo.views.custom.StatsCardView;

public abstract class ChartStatsCard<TRequest extends ReportRequest> extends BaseStatsCard<TRequest, BaseWeeklyReport.WeeklyResult> {

    public ChartStatsCard(StatsCardView statsCardView) {
        super(statsCardView);
    }

    @Override
    protected View createContent(ViewGroup cardHost, BaseWeeklyReport.WeeklyResult data) {
        CardContentAverageDailyMoodBinding binding = CardContentAverageDailyMoodBinding.inflate(getInflater(), cardHost, false);
        binding.dailyMoodBarsChart.setChartData(ChartHelper.buildMoodChartData(getContext(), data.getWeekdayFloats(), data.getMoods(), data.getWeekdayLabels()));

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
