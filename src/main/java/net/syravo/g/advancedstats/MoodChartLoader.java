/*
 * Loads entries for one tag or tag group over the request's current period, then the mood list,
 * and turns them into per-mood counts plus counts grouped by mood group for a chart. startLoading
 * fills a MoodChartInput through two chained callbacks. The entry callback stores the entries and
 * asks the sync state module for moods. The mood callback stores the moods and hands the input to
 * the result callback. createResult then builds MoodChartData from the filled input, and
 * createDefault supplies fixed sample data.
 */
package net.syravo.g.advancedstats;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.ReminderView;

public class MoodChartLoader extends BaseStatsLoader<MoodChartLoader.MoodChartInput, MoodChartLoader.MoodChartData> {

    /**
     * Collects what the chained callbacks deliver: the entries, the moods and the tag or tag group
     * the request named.
     */
    protected static class MoodChartInput implements ChartInput {

        private List<DayEntryGroup> entries;
        private List<Mood> moods;
        private Tag activity;
        private TagGroup group;

        @Override
        public boolean hasNoEntries() {
            // Calls isEmpty on entries, so setEntries must have run first.
            return entries.isEmpty();
        }

        @Override
        public boolean validate(ReminderView reminderView) {
            boolean hasError = false;

            // Entity missing
            if (activity == null
                    && group == null) {
                reminderView.showMessage("Entity is missing!");
                hasError = true;
            }

            // Entries are null (may be empty though)
            if (entries == null) {
                reminderView.showMessage("Entry list is null!");
                hasError = true;
            }

            // Moods are null and empty list
            if (moods == null || moods.isEmpty()) {
                reminderView.showMessage("Moods list is null or empty!");
                hasError = true;
            }

            // Returns true when any check failed, not when the input is valid; an empty entry list
            // passes, and only a null one fails.
            return hasError;
        }

        public void setEntries(List<DayEntryGroup> entries) {
            this.entries = entries;
        }

        public void setMoods(List<Mood> moods) {
            this.moods = moods;
        }

        public void setActivity(Tag activity) {
            this.activity = activity;
        }

        public void setGroup(TagGroup group) {
            this.group = group;
        }

        @Override
        public BaseChartData createResult() {
            // Will use default implementation for creating chart input
            return ChartResults.emptyResult(this);
        }
    }

    @Override
    public void startLoading(AdvancedStatsDataRequest request, CancellationSignal signal, ResultCallback<MoodChartInput> callback) {
        MoodChartInput input = new MoodChartInput();

        // Only tag and tag group requests start a load here; for any other request kind no query
        // runs and the callback is not called from this method.
        if (request.isTag()) {
            Tag tag = request.getTag();
            input.setActivity(tag);

            // first is the start and second the end of the period, and both are passed unchanged
            // to the repository.
            Pair2<Long, Long> p = request.getPeriod().getCurrentRange();
            getRepository().getEntriesForTag(tag, p.first, p.second, new MoodEntriesCallback(this, input, callback));
        } else if (request.isTagGroup()) {
            TagGroup tagGroup = request.getTagGroup();
            input.setGroup(tagGroup);

            Pair2<Long, Long> p = request.getPeriod().getCurrentRange();
            getRepository().getEntriesForTagGroup(tagGroup, p.first, p.second, new GroupEntriesCallback(this, input, callback));
        }
    }

    @Override
    protected MoodChartData createResult(MoodChartInput input) {
        MoodChartData data = new MoodChartData();
        // EntryStats computes moodValues from the input's moods and entries, and moodCounts is
        // then derived from moodValues, so both maps come from the same data.
        data.moodValues = EntryStats.countMoods(input.moods, input.entries);
        data.moodCounts = EntryStats.groupCountsByMoodGroup(data.moodValues);
        return data;
    }

    public static class MoodChartData extends BaseChartData {

        /**
         * Both maps start empty, so an instance that neither createResult nor createDefault has
         * filled reports isEmpty.
         */
        private Map<Mood, Integer> moodValues = Collections.emptyMap();
        private LinkedHashMap<MoodGroup, Integer> moodCounts = new LinkedHashMap<>();

        @Override
        public boolean isEmpty() {
            // The chart counts as empty when either map is empty.
            return moodValues.isEmpty() || moodCounts.isEmpty();
        }

        public LinkedHashMap<MoodGroup, Integer> getMoodCounts() {
            return moodCounts;
        }

        public Map<Mood, Integer> getMoodValues() {
            return moodValues;
        }
    }

    @Override
    public MoodChartData createDefault(Context context) {
        MoodChartData data = new MoodChartData();
        data.markLoaded();
        // A LinkedHashMap keeps the five sample moods in insertion order, from GREAT down to
        // AWFUL.
        Map<Mood, Integer> moodValues = new LinkedHashMap<>();
        moodValues.put(PredefinedMood.GREAT.toMood(), 6);
        moodValues.put(PredefinedMood.GOOD.toMood(), 3);
        moodValues.put(PredefinedMood.MEH.toMood(), 2);
        moodValues.put(PredefinedMood.FUGLY.toMood(), 1);
        moodValues.put(PredefinedMood.AWFUL.toMood(), 0);
        data.moodValues = moodValues;
        // Grouped counts are derived the same way as for loaded data, so the sample stays
        // consistent with its per-mood values.
        data.moodCounts = EntryStats.groupCountsByMoodGroup(moodValues);
        return data;
    }
}
