/*
 * Collapsible card that shows one week's mood counts as a bar chart plus an expandable count list
 * with sharing. The constructor puts the count controller into its layout and wraps the bar chart
 * view. It registers an expand listener that rebinds the controller with the new expand state,
 * then calls updateView. Each showCurrentGoals call rebinds both views from the week data, then
 * notifies the collapse listener.
 */
package net.syravo.q.weekly;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.callback.ItemsCallback;
import net.syravo.callback.ObjectCallback;
import net.syravo.views.common.ExpandState;
import net.syravo.views.stats.common.CollapsibleMoodController;
import net.syravo.views.stats.common.CollapsibleStatsCard;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ExpandListener;
import net.syravo.views.stats.common.ShareButtonHolder;

public class WeeklyMoodCountSingleWeek extends CollapsibleStatsCard implements CurrentGoalsView {

    private ShareButtonHolder headerView;
    private CollapsibleMoodController countLayout;
    private MoodBarView barChartView;
    private final ObjectCallback statsFilter;
    private ViewGroup container;

    public WeeklyMoodCountSingleWeek(ViewGroup container, AppPreferences.PreferenceKey<Boolean> preferenceKey,
                                     ItemsCallback sharingCallback, final ObjectCallback statsFilter) {
        // The preference key is handed to CollapsibleStatsCard together with the container.
        super(container, preferenceKey);

        this.container = container;
        headerView = new ShareButtonHolder(container);
        this.statsFilter = statsFilter;
        countLayout = new CollapsibleMoodController(sharingCallback);
        countLayout.addTo((ViewGroup) container.findViewById(R.id.mood_count_layout));
        barChartView = new MoodBarView((ViewGroup) container.findViewById(R.id.mood_count_bar_chart_view));
        // On each expand-state change the count controller is rebound, so its rows follow the
        // card's expanded or collapsed state.
        bind(countLayout, new ExpandListener() {
            @Override
            public void onExpand(ExpandState state) {
                countLayout.bind(state);
            }
        });

        updateView();
    }

    @Override
    public void showCurrentGoals(WeeklyStatsData weekData) {
        container.setVisibility(View.VISIBLE);

        // Taps on the chart go to statsFilter; the chart uses per-group counts while the list
        // below uses per-mood counts.
        barChartView.bind(weekData.getMoodCountsByGroup(), statsFilter);
        countLayout.setMoodCounts(weekData.getMoodCounts());
        // Runs after the new counts are set, so the collapse listener is notified with the fresh
        // data in place.
        notifyCollapseListener();
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    protected CollapsibleView getShareHolder() {
        return headerView;
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly mood count - single week";
    }
}
