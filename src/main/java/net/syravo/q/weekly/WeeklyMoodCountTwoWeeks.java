/*
 * Compares mood counts of two weeks: one bar chart per week and a table of five rows, each with a
 * left and right count for one mood group. showComparedGoals fills the rows in MoodGroup.values()
 * order, makes rows that have any count clickable through statsFilter, and toggles each side's
 * no-data placeholder. It binds both charts, then sets row icons from drawables built once from
 * the synced mood entries.
 */
package net.syravo.q.weekly;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.syravo.R;
import net.syravo.callback.ObjectCallback;
import net.syravo.emoji.MoodGroup;
import net.syravo.presenter.Modules;
import net.syravo.ui.StatsViewHolder;
import net.syravo.util.MoodSorter;

public class WeeklyMoodCountTwoWeeks extends StatsViewHolder implements ComparedGoalsView {

    /**
     * Rows are indexed by position in MoodGroup.values() and icons by position in the drawable
     * array, so there must be a row for each group and a drawable for each row.
     */
    private static final int[] rowIds = new int[]{R.id.row_1, R.id.row_2, R.id.row_3, R.id.row_4, R.id.row_5};

    private List<CountView> rows;
    private MoodBarView leftBarChart;
    private MoodBarView rightBarChart;
    private View leftNoData;
    private View rightNoData;
    private Drawable[] moodDrawables;
    private ObjectCallback statsFilter;
    private ViewGroup container;

    public WeeklyMoodCountTwoWeeks(ViewGroup container, final ObjectCallback statsFilter) {
        super(container);

        this.container = container;
        this.statsFilter = statsFilter;

        leftBarChart = new MoodBarView((ViewGroup) container.findViewById(R.id.left_week_mood_count_bar_chart_view));
        rightBarChart = new MoodBarView((ViewGroup) container.findViewById(R.id.right_week_mood_count_bar_chart_view));
        leftNoData = container.findViewById(R.id.left_no_data_layout);
        rightNoData = container.findViewById(R.id.right_no_data_layout);

        rows = new ArrayList<>();
        for (int i = 0; i < rowIds.length; i++) {
            rows.add(new CountView(this.container.findViewById(rowIds[i])));
        }
    }

    /**
     * Built once from the synced entries; later changes to those entries are not seen by this
     * card.
     */
    private Drawable[] getMoodDrawables() {
        if (moodDrawables == null) {
            moodDrawables = MoodSorter.toDrawables(Modules.getInstance().getSyncStateModule().getEntries(), container.getContext());
        }

        return moodDrawables;
    }

    @Override
    public void showComparedGoals(WeeklyStatsData leftWeek, WeeklyStatsData rightWeek) {
        container.setVisibility(View.VISIBLE);

        LinkedHashMap<MoodGroup, Integer> leftMap = leftWeek.getMoodCountsByGroup();
        LinkedHashMap<MoodGroup, Integer> rightMap = rightWeek.getMoodCountsByGroup();

        int row = 0;
        for (final MoodGroup mood : MoodGroup.values()) {
            // Both maps need an entry for every group, since unboxing a missing Integer throws a
            // NullPointerException.
            int leftCount = leftMap.get(mood);
            int rightCount = rightMap.get(mood);
            CountView rowView = rows.get(row);
            rowView.setCounts(leftCount, rightCount);

            // A row gets a listener only when either week has that group; the listener sends the
            // group itself to statsFilter.
            if (leftCount > 0 || rightCount > 0) {
                rowView.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statsFilter.onObject(mood);
                    }
                });
            }

            ++row;
        }

        // INVISIBLE keeps the placeholder's space, so both halves stay aligned; the chart is bound
        // even for an empty week.
        leftNoData.setVisibility(leftWeek.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        leftBarChart.bind(leftMap, statsFilter);

        rightNoData.setVisibility(rightWeek.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        rightBarChart.bind(rightMap, statsFilter);

        // Icon i must belong to the same group as row i, which relies on MoodSorter producing
        // drawables in MoodGroup order.
        for (int i = 0; i < rowIds.length; i++) {
            rows.get(i).setIcon(getMoodDrawables()[i]);
        }
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly mood count - two weeks";
    }
}
