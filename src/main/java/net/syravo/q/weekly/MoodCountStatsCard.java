/*
 * Shows a collapsible mood-count section together with a bar chart. The card registers itself as
 * the chart's click listener. A clicked mood group goes to the stats callback when it resolves to
 * a single known mood, and to the fallback listener otherwise. Each bindData replaces the set of
 * known moods with the keys of the new mood values, fills the section and reports the collapse
 * state again.
 */
package net.syravo.q.weekly;

import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.callback.ItemsCallback;
import net.syravo.callback.ObjectCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.g.advancedstats.MoodChartLoader.MoodChartData;
import net.syravo.util.MoodSorter;
import net.syravo.views.common.ExpandState;
import net.syravo.views.stats.common.CollapsibleMoodController;
import net.syravo.views.stats.common.ExpandListener;
import net.syravo.views.stats.common.ResultStatsCard;

public class MoodCountStatsCard extends ResultStatsCard<MoodChartData> implements ObjectCallback {

	private CollapsibleMoodController countSection;
	private ItemsCallback statsCallback;
	// Handles mood groups that do not resolve to a single known mood
	private ObjectCallback fallbackListener;

	/**
	 * Starts empty and is replaced on each bindData, so clicks are checked against the moods of
	 * the latest data only.
	 */
	private Set<Mood> knownMoods = Collections.emptySet();

	public MoodCountStatsCard(ViewGroup view, ItemsCallback statsCallback, ObjectCallback fallbackListener) {
		super(new MoodCountChartHolder(view), "Advanced Stats Mood Count", AppPreferences.moodCountAdvancedStatsCollapsed);
		((MoodCountChartHolder) getShareHolder()).setListener(this);
		this.statsCallback = statsCallback;
		this.fallbackListener = fallbackListener;
		countSection = new CollapsibleMoodController(statsCallback);
		countSection.addTo((ViewGroup) view.findViewById(R.id.mood_count_layout));
		// Every expand or collapse rebinds the section with the new state.
		bindCollapsible(countSection, new ExpandListener() {
			@Override
			public void onExpand(ExpandState state) {
				countSection.bind(state);
			}
		});
	}

	@Override
	public void onObject(MoodGroup item) {
		// Resolves the group to one mood among the known moods; a null result means no single
		// match.
		Mood mood = MoodSorter.findSingleEntryForMood(item, knownMoods);
		if (mood == null) {
			fallbackListener.onObject(item);
		} else {
			statsCallback.onItems(mood);
		}
	}

	@Override
	public void bindData(MoodChartData item) {
		super.bindData(item);
		// A fresh set is built on each call, not cleared, so a set captured earlier keeps its old
		// contents.
		knownMoods = new HashSet<>();
		knownMoods.addAll(item.getMoodValues().keySet());
		countSection.setMoodCounts(item.getMoodValues());
		// Runs after the section has its new counts, so the collapse state is reported with the
		// current data.
		notifyCollapseChanged();
	}
}
