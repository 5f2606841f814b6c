/*
 * Holds the mood-count bar chart for an advanced stats card. On each bind it passes the data's
 * mood counts, together with the current click listener, to the chart.
 */
package net.syravo.q.weekly;

import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.callback.ObjectCallback;
import net.syravo.g.advancedstats.MoodChartLoader.MoodChartData;
import net.syravo.q.advancedstats.AdvancedStatsHolder;

public class MoodCountChartHolder extends AdvancedStatsHolder<MoodChartData> {

	private MoodBarView barChart;

	/**
	 * Read on every bindData, so a listener set after a bind reaches the chart only at the next
	 * bind.
	 */
	private ObjectCallback listener;

	public MoodCountChartHolder(ViewGroup root) {
		super(root);

		// Mood distribution bar chart
		barChart = new MoodBarView((ViewGroup) root.findViewById(R.id.mood_count_bar_chart_view));
	}

	@Override
	public void bindData(MoodChartData item) {
		barChart.bind(item.getMoodCounts(), listener);
	}

	public void setListener(ObjectCallback listener) {
		this.listener = listener;
	}
}
