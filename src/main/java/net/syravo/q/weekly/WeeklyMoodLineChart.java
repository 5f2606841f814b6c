/*
 * Line chart of daily moods for one week, with a two-way toggle to switch between the current and
 * previous week in compare mode. showComparedGoals stores both weeks and hands them to the toggle.
 * The toggle callbacks rebuild the chart from the stored week and show the no-data layout if that
 * week is empty. showCurrentGoals hides the toggle and draws the given week directly. Week days,
 * labels and mood drawables are each computed once and reused for every chart built.
 */
package net.syravo.q.weekly;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.charts.WeeklyMoodLineChartView;
import net.syravo.charts.data.ChartRenderData;
import net.syravo.presenter.Modules;
import net.syravo.ui.StatsViewHolder;
import net.syravo.util.DateUtils2;
import net.syravo.util.MoodSorter;

public class WeeklyMoodLineChart extends StatsViewHolder implements ComparedGoalsView, CurrentGoalsView, DualToggle.DualToggleListener {

    private WeeklyMoodLineChartView chart;
    private DualToggle weekSwitcher;
    private View noDataLayout;
    /**
     * Set only by showComparedGoals; both stay null until then, which updateNoData guards against.
     */
    private WeeklyStatsData currentWeek;
    private WeeklyStatsData previousWeek;
    private String[] chartLabels;
    private int[] weekDays;
    private Drawable[] moodDrawables;
    private ViewGroup container;

    public WeeklyMoodLineChart(ViewGroup container) {
        super(container);

        this.container = container;

        weekSwitcher = new DualToggle((ViewGroup) container.findViewById(R.id.week_switcher_layout));
        chart = container.findViewById(R.id.weekly_mood_line_chart_view);

        weekSwitcher.setListener(this);
        noDataLayout = container.findViewById(R.id.no_data_layout);
    }

    private int[] getWeekDays() {
        if (weekDays == null) {
            weekDays = DateUtils2.weekDaysOrder();
        }

        return weekDays;
    }

    private Drawable[] getMoodDrawables() {
        if (moodDrawables == null) {
            moodDrawables = MoodSorter.toDrawables(Modules.getInstance().getSyncStateModule().getEntries(), container.getContext());
        }

        return moodDrawables;
    }

    /**
     * Skips everything for a null week, so a toggle event before any compared data leaves the
     * chart unchanged.
     */
    private void updateNoData(WeeklyStatsData weekData) {
        if (weekData != null) {
            noDataLayout.setVisibility(weekData.isEmpty() ? View.VISIBLE : View.GONE);
            chart.setChartData(createChartData(weekData));
        }
    }

    private ChartRenderData createChartData(WeeklyStatsData weekData) {
        // Dimensions come from the cached arrays: the mood drawable count plus one and the weekday
        // count minus one, together with the labels, day order and the week's per-day mood counts.
        return new ChartRenderData(getMoodDrawables().length + 1, getWeekDays().length - 1, getMoodDrawables(),
                getChartLabels(), getWeekDays(), weekData.getStatsConfig(), weekData.getDayMoodCounts());
    }

    private String[] getChartLabels() {
        if (chartLabels == null) {
            // Unlike the bar cards, labels come from the no-argument weekdayLabels(), not from
            // getWeekDays()[0].
            chartLabels = DateUtils2.weekdayLabels();
        }

        return chartLabels;
    }

    @Override
    public void showComparedGoals(WeeklyStatsData newData, WeeklyStatsData oldData) {
        container.setVisibility(View.VISIBLE);

        this.currentWeek = newData;
        this.previousWeek = oldData;
        // The chart is not set here; it changes only through onLeftSelected or onRightSelected.
        weekSwitcher.show(newData, oldData);
    }

    @Override
    public void showCurrentGoals(WeeklyStatsData weekData) {
        container.setVisibility(View.VISIBLE);

        weekSwitcher.hide();
        // In single-week mode the no-data layout is always hidden, even for an empty week.
        chart.setChartData(createChartData(weekData));
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onLeftSelected() {
        // Left of the toggle is the newer week and right is the older one, matching the argument
        // order of showComparedGoals.
        updateNoData(currentWeek);
    }

    @Override
    public void onRightSelected() {
        updateNoData(previousWeek);
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly mood chart";
    }
}
