/*
 * Counts, per weekday, the entries that match one mood, mood group, tag or tag group within the
 * requested period. startLoading stores the entity and the weekday order and labels in
 * WeekdayParams, then asks the repository for matching day groups. createResult filters each
 * group's entries by the same entity, buckets them by day of week and builds arrays aligned with
 * orderedDays. Mood and mood-group requests get a fixed mood per day plus a bar value from
 * computeWeight, while tag and tag-group requests get the mood of each day's combined entries.
 */
package net.syravo.g.advancedstats;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.ReminderView;
import net.syravo.util.CollectionUtils;
import net.syravo.util.DateUtils2;

public class WeekdayStatsLoader extends BaseStatsLoader<WeekdayStatsLoader.WeekdayParams, WeekdayStatsLoader.WeekdayResult> {
    /**
     * All four arrays share one index, the position in params.orderedDays, with labels taken from
     * params.dayLabels; the result counts as empty when any array is null.
     */
    public static class WeekdayResult extends BaseChartData {

        private String[] labels;
        private int[] counts;
        private MoodGroup[] entries;
        private float[] values;

        @Override
        public boolean isEmpty() {
            return counts == null
                    || labels == null
                    || values == null
                    || entries == null;
        }

        public float[] getValues() {
            return values;
        }

        public int[] getCounts() {
            return counts;
        }

        public String[] getLabels() {
            return labels;
        }

        public MoodGroup[] getEntries() {
            return entries;
        }
    }

    /**
     * Only one branch runs, so exactly one entity is set, as validate requires; a request of none
     * of the four kinds starts no query and never calls the callback.
     */
    @Override
    public void startLoading(AdvancedStatsDataRequest request, CancellationSignal signal, final ResultCallback<WeekdayParams> callback) {
        final WeekdayParams params = new WeekdayParams();
        // The request period bounds every repository query below.
        Pair2<Long, Long> period = request.getPeriod().getCurrentRange();
        params.orderedDays = DateUtils2.weekDaysOrder();
        params.dayLabels = DateUtils2.weekdayLabels();

        if (request.isMood()) {
            Mood mood = request.getMood();
            params.setMood(mood);
            getRepository().getEntriesForMood(mood, period.first, period.second, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> result) {
                    params.setEntries(result);
                    callback.onResult(params);
                }
            });
        } else if (request.isMoodGroup()) {
            MoodGroup moodGroup = request.getMoodGroup();
            params.setMoodLevel(moodGroup);
            getRepository().getEntriesForMoodGroup(moodGroup, period.first, period.second, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> result) {
                    params.setEntries(result);
                    callback.onResult(params);
                }
            });
        } else if (request.isTag()) {
            Tag tag = request.getTag();
            params.setTag(tag);
            getRepository().getEntriesForTag(tag, period.first, period.second, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> result) {
                    params.setEntries(result);
                    callback.onResult(params);
                }
            });
        } else if (request.isTagGroup()) {
            TagGroup goal = request.getTagGroup();
            params.setGoal(goal);
            getRepository().getEntriesForTagGroup(goal, period.first, period.second, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> result) {
                    params.setEntries(result);
                    callback.onResult(params);
                }
            });
        }
    }

    @Override
    protected WeekdayResult createResult(WeekdayParams params) {
        WeekdayResult result = new WeekdayResult();

        // Keys are DayEntry.getDayOfWeek values, later looked up with params.orderedDays, so both
        // must use the same day numbering; days missing from orderedDays are dropped.
        Map<Integer, List<DayEntry>> day2Entry = new HashMap<>();
        SortedSet<Integer> counts = new TreeSet<Integer>().descendingSet();
        int max = 0;

        for (DayEntryGroup entryGroup : params.entries) {
            // With no entity set, the list stays empty and the group adds nothing.
            List<DayEntry> entries = Collections.emptyList();

            // The repository already selected whole groups; this second filter keeps only the
            // entries in each group that match the entity.
            if (params.mood != null) {
                entries = entryGroup.getEntriesByMood(params.mood);
            } else if (params.moodLevel != null) {
                entries = entryGroup.getEntriesByMoodGroup(params.moodLevel);
            } else if (params.tag != null) {
                entries = entryGroup.getEntriesWithTag(params.tag);
            } else if (params.goal != null) {
                entries = entryGroup.getEntriesWithTagGroup(params.goal);
            }

            for (DayEntry e : entries) {
                int day = e.getDayOfWeek();
                List<DayEntry> daySpecificEntries = day2Entry.get(day);

                if (daySpecificEntries == null) {
                    daySpecificEntries = new ArrayList<>();
                    day2Entry.put(day, daySpecificEntries);
                }

                daySpecificEntries.add(e);
            }
        }

        // Days with no entries get 0, and max is the largest day count; for example, counts 2, 5
        // and 3 give max 5.
        int[] countArray = new int[params.orderedDays.length];
        for (int i = 0; i < params.orderedDays.length; i++) {
            List<DayEntry> entriesForDay = day2Entry.get(params.orderedDays[i]);
            if (entriesForDay == null) {
                countArray[i] = 0;
            } else {
                int size = entriesForDay.size();
                countArray[i] = size;
                counts.add(size);
                if (size > max) {
                    max = size;
                }
            }
        }

        MoodGroup[] entries = new MoodGroup[params.orderedDays.length];
        float[] values = new float[params.orderedDays.length];
        // Empty days get a null MoodGroup and a value of 0.
        for (int i = 0; i < params.orderedDays.length; i++) {
            List<DayEntry> entriesForDay = day2Entry.get(params.orderedDays[i]);
            if (entriesForDay == null) {
                entries[i] = null;
                values[i] = 0;
            } else {
                // For tags and goals, the day's entries are merged into one DayEntryGroup whose
                // mood is shown, and the value stays 0. For moods, the mood's own group is
                // repeated and the value comes from computeWeight.
                if (params.tag != null || params.goal != null) {
                    entries[i] = new DayEntryGroup(entriesForDay).getMood();
                    values[i] = 0;
                } else if (params.mood != null) {
                    entries[i] = params.mood.getMoodGroup();
                    values[i] = computeWeight(max, entriesForDay.size());
                } else if (params.moodLevel != null) {
                    entries[i] = params.moodLevel;
                    values[i] = computeWeight(max, entriesForDay.size());
                }
            }
        }

        result.labels = params.dayLabels;
        result.counts = countArray;
        result.entries = entries;
        result.values = values;
        return result;
    }

    /**
     * Maps a count to 0..0.8, higher for days with fewer entries: with max 5, a count of 5 gives 0
     * and a count of 2 gives 0.8 / 5 * 3 = 0.48. Math.max keeps the divisor at least 0.01, so a
     * max of 0 cannot divide by zero.
     */
    private float computeWeight(int max, int myValue) {
        return 0.8f / Math.max(max, 0.01f) * (max - myValue);
    }

    /**
     * Fixed seven-day sample that needs no stored data, with all values 0; the labels line up with
     * the arrays only if weekdayLabels has seven items.
     */
    @Override
    public WeekdayResult createDefault(Context context) {
        WeekdayResult result = new WeekdayResult();
        result.markLoaded();

        result.labels = DateUtils2.weekdayLabels();
        result.counts = new int[7];
        result.values = new float[7];
        result.entries = new MoodGroup[7];
        result.counts[0] = 6;
        result.counts[1] = 12;
        result.counts[2] = 4;
        result.counts[3] = 11;
        result.counts[4] = 8;
        result.counts[5] = 7;
        result.counts[6] = 10;
        result.entries[0] = MoodGroup.GOOD;
        result.entries[1] = MoodGroup.GREAT;
        result.entries[2] = MoodGroup.MEH;
        result.entries[3] = MoodGroup.FUGLY;
        result.entries[4] = MoodGroup.GREAT;
        result.entries[5] = MoodGroup.AWFUL;
        result.entries[6] = MoodGroup.GOOD;
        for (int i = 0; i < result.values.length; i++) {
            result.values[i] = 0;
        }

        return result;
    }

    /**
     * Input gathered by startLoading: exactly one of tag, goal, mood and moodLevel is expected,
     * and entries arrives from the repository callback.
     */
    protected static class WeekdayParams implements ChartInput {

        private Tag tag;
        private TagGroup goal;
        private Mood mood;
        private MoodGroup moodLevel;
        private List<DayEntryGroup> entries;
        private int[] orderedDays;
        private String[] dayLabels;

        /**
         * Also treats a week order or label set without exactly seven items as no data; entries,
         * orderedDays and dayLabels are dereferenced and must be non-null.
         */
        @Override
        public boolean hasNoEntries() {
            return entries.isEmpty() || orderedDays.length != 7 || dayLabels.length != 7;
        }

        // Returns true if any required data is missing
        @Override
        public boolean validate(ReminderView view) {
            // Every failed check adds its message and sets invalid, and checking continues, so
            // several messages can appear.
            boolean invalid = false;
            if (entries == null) {
                view.showMessage("Entry list is null!");
                invalid = true;
            }

            if (tag == null && mood == null && moodLevel == null && goal == null) {
                view.showMessage("Entity is missing!");
                invalid = true;
            }

            // countNonNull must find exactly one of the four entities; startLoading sets one per
            // request kind.
            if (CollectionUtils.countNonNull(tag, mood, goal, moodLevel) != 1) {
                view.showMessage("Only one entity allowed!");
                invalid = true;
            }

            if (orderedDays == null) {
                view.showMessage("Ordered days of week is null!");
                invalid = true;
            }

            if (dayLabels == null) {
                view.showMessage("Ordered days of week labels is null!");
                invalid = true;
            }

            return invalid;
        }

        public void setEntries(List<DayEntryGroup> entries) {
            this.entries = entries;
        }

        public void setMood(Mood mood) {
            this.mood = mood;
        }

        public void setMoodLevel(MoodGroup moodLevel) {
            this.moodLevel = moodLevel;
        }

        public void setTag(Tag tag) {
            this.tag = tag;
        }

        public void setGoal(TagGroup goal) {
            this.goal = goal;
        }

        /**
         * The empty-data result comes from ChartResults.emptyResult for these params.
         */
        @Override
        public BaseChartData createResult() {
            return ChartResults.emptyResult(this);
        }
    }
}
