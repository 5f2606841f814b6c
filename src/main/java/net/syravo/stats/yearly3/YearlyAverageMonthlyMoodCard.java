/*
 * Renders a year's average mood per month as a bar chart. createContent inflates the layout and
 * hands it chart data built by createMonthlyChartData. That method turns each monthly average into
 * a bar height measured from the worst mood score, colours each bar by the mood group of its score
 * and adds the mood icons. The card is always enabled and never allows an empty state.
 */
package net.syravo.stats.yearly3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.syravo.binding.YearlyAverageMoodBinding;
import net.syravo.charts.data.ChartData;
import net.syravo.model.MonthFloats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyAverageMonthlyMoodStats;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.util.MoodSorter;
import net.syravo.views.custom.StatsCardView;

public class YearlyAverageMonthlyMoodCard extends BaseStatsCard<YearlyAverageMonthlyMoodStats.YearlyAverageMonthlyMoodConfig, YearlyAverageMonthlyMoodStats.YearlyAverageMonthlyMoodData> {

    public YearlyAverageMonthlyMoodCard(StatsCardView statsCardView) {
        super(statsCardView);
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_YEARLY_AVERAGE_MONTHLY_MOOD;
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return false;
    }

    @Override
    protected View createContent(ViewGroup viewGroup, YearlyAverageMonthlyMoodStats.YearlyAverageMonthlyMoodData stats) {
        YearlyAverageMoodBinding binding = YearlyAverageMoodBinding.inflate(getInflater(), viewGroup, false);

        binding.getRoot().setChartData(createMonthlyChartData(
                stats.getChartData(), stats.getMoodEntries(), stats.getMonthNames()));

        return binding.getRoot();
    }

    private ChartData createMonthlyChartData(MonthFloats monthFloats, List<Mood> moods, String[] monthNames) {
        float[] arr = monthFloats.getValues();

        // Distance from the worst mood; -1 marks months without a value
        float[] data = new float[arr.length];
        for (int i = 0; i < arr.length; i++) {
            // Only scores above zero count as a value. For example, if the worst score were 1, a
            // month averaging 4.0 would get a bar of 3.0, while a month of 0 gets -1.
            if (arr[i] > 0) {
                data[i] = Math.abs(arr[i] - MoodGroup.getWorst().getScore());
            } else {
                data[i] = -1;
            }
        }

        int[] colors = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            // Colours are looked up for every month, including ones without a value, whose score
            // of 0 or less still goes through findByScore.
            MoodGroup moodGroup = MoodGroup.findByScore(arr[i]);
            colors[i] = androidx.core.content.ContextCompat.getColor(getContext(), moodGroup.getColorIndex());
        }

        // Bars are distances from the worst score, so the whole score range is passed as the
        // chart's upper bound.
        float maxValue = MoodGroup.getScoreRange();
        Drawable[] icons = MoodSorter.toDrawables(moods, getContext());

        return new ChartData(data, monthNames, colors, 6, maxValue, icons);
    }

}
