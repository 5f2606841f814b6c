/*
 * Loads the entries for one mood, mood group, tag or tag group and finds the longest run of days
 * that contain it (positive streak) and the longest run that do not (negative streak), each with
 * its date range. startLoading picks the entity and a matching RangeQuery. loadWithRange asks the
 * repository for the entity's start date, and RangeClampCallback clamps the period with that date,
 * stores the start and end on the input and runs the query. EntriesLoadedCallback then stores the
 * entries and returns the input. createResult walks the range one calendar day at a time and also
 * picks the label string ids.
 */
package net.syravo.g.advancedstats;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.ReminderView;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.CollectionUtils;
import net.syravo.util.DateUtils2;

public class StreakLoader extends BaseStatsLoader<StreakLoader.StreakInput, StreakLoader.StreakData> {

    // input data + start/end date
    protected static class StreakInput implements ChartInput {

        /**
         * Defaults to an empty list so validate and fillStreaks work even without setEntries; once
         * set, the list is expected newest first, as validate checks.
         */
        private List<DayEntryGroup> entries = Collections.emptyList();
        private Mood mood;
        private Tag activity;
        private MoodGroup goal;
        private TagGroup tag;

        /**
         * -1 marks a time that is not yet set; RangeClampCallback fills start and end,
         * loadWithRange fills today, and validate reports any time still at -1.
         */
        private long startTime = -1;
        private long endTime = -1;
        private long todayTime = -1;

        public void setEntries(List<DayEntryGroup> entries) {
            this.entries = entries;
        }

        public void setMood(Mood mood) {
            this.mood = mood;
        }

        public void setActivity(Tag activity) {
            this.activity = activity;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGoal(MoodGroup goal) {
            this.goal = goal;
        }

        public void setTag(TagGroup tag) {
            this.tag = tag;
        }

        public void setTodayTime(long todayTime) {
            this.todayTime = todayTime;
        }

        /**
         * Always false: an empty entry list is still a valid input, because the days without
         * entries then form a negative streak.
         */
        @Override
        public boolean hasNoEntries() {
            // This can be empty!
            return false;
        }

        @Override
        public boolean validate(ReminderView reminderView) {
            // Every failing check shows its own message rather than stopping at the first, and the
            // method returns true when any check failed.
            boolean hasError = false;

            // Entity missing
            if (activity == null
                    && mood == null
                    && goal == null
                    && tag == null) {
                reminderView.showMessage("Entity is missing!");
                hasError = true;
            }

            // Multiple entities provided
            if (CollectionUtils.countNonNull(activity, mood, tag, goal) != 1) {
                reminderView.showMessage("Only one entity allowed!");
                hasError = true;
            }

            // Missing start time or end time
            if (startTime == -1 || endTime == -1) {
                reminderView.showMessage("Timestamp are missing!");
                hasError = true;
            } else if (startTime > endTime) {
                // Invalid date (start time bigger than end time)
                reminderView.showMessage("Start date timestamp is bigger then end date!");
                hasError = true;
            }

            // Entries not correctly ordered
            if (entries.size() > 0 && entries.get(0).getFirstTimestamp() < entries.get(entries.size() - 1).getFirstTimestamp()) {
                reminderView.showMessage("Entries are not correctly ordered!");
                hasError = true;
            }

            // Entries from before the start date (24 days margin)
            if (entries.size() > 0 && entries.get(entries.size() - 1).getFirstTimestamp() + 2073600000L < startTime) {
                reminderView.showMessage("Entries are queried from the period before start date!");
                hasError = true;
            }

            // Entries from after
            if (entries.size() > 0 && entries.get(0).getFirstTimestamp() > endTime) {
                reminderView.showMessage("Entries are queried from the period after end date!");
                hasError = true;
            }

            // fillStreaks needs todayTime to keep today out of negative streaks.
            if (todayTime == -1) {
                reminderView.showMessage("Today timestamp is missing!");
                hasError = true;
            }

            return hasError;
        }

        @Override
        public BaseChartData createResult() {
            // Will use default implementation for creating chart input
            return ChartResults.emptyResult(this);
        }
    }

    /**
     * Both streak lengths count days, the ranges hold the start and end millis of the recorded
     * runs, and the label fields hold string resource ids that stay 0 until fillLabels or
     * createDefault sets them.
     */
    public static class StreakData extends BaseChartData {

        private int positiveStreak = 0;
        private int negativeStreak = 0;

        private Pair2<Long, Long> positiveRange;
        private Pair2<Long, Long> negativeRange;

        private int withLabel = 0;
        private int withoutLabel = 0;

        @Override
        public boolean isEmpty() {
            // Empty only when neither kind of streak reached a single day.
            return positiveStreak == 0 && negativeStreak == 0;
        }

        public int getNegativeStreak() {
            return negativeStreak;
        }

        public int getWithoutLabel() {
            return withoutLabel;
        }

        public Pair2<Long, Long> getNegativeRange() {
            return negativeRange;
        }

        public int getPositiveStreak() {
            return positiveStreak;
        }

        public int getWithLabel() {
            return withLabel;
        }

        public Pair2<Long, Long> getPositiveRange() {
            return positiveRange;
        }
    }

    @Override
    public void startLoading(AdvancedStatsDataRequest request, CancellationSignal signal, ResultCallback<StreakInput> callback) {
        StreakInput input = new StreakInput();
        // Each branch sets exactly one entity on the input and gives loadWithRange a RangeQuery
        // that calls the matching repository query; for a request of any other kind no load starts
        // and the callback is not called here.
        if (request.isMood()) {
            Mood mood = request.getMood();
            input.setMood(mood);
            loadWithRange(mood, input, request, signal, callback, new RangeQuery<Mood>() {
                @Override
                public void queryRange(Mood mood, long start, long end, ListCallback<DayEntryGroup> listCallback) {
                    getRepository().getEntriesForMood(mood, start, end, listCallback);
                }
            });
        } else if (request.isMoodGroup()) {
            MoodGroup moodGroup = request.getMoodGroup();
            input.setGoal(moodGroup);
            loadWithRange(moodGroup, input, request, signal, callback, new RangeQuery<MoodGroup>() {
                @Override
                public void queryRange(MoodGroup moodGroup, long start, long end, ListCallback<DayEntryGroup> listCallback) {
                    getRepository().getEntriesForMoodGroup(moodGroup, start, end, listCallback);
                }
            });
        } else if (request.isTag()) {
            Tag tag = request.getTag();
            input.setActivity(tag);
            loadWithRange(tag, input, request, signal, callback, new RangeQuery<Tag>() {
                @Override
                public void queryRange(Tag tag, long start, long end, ListCallback<DayEntryGroup> listCallback) {
                    getRepository().getEntriesForTag(tag, start, end, listCallback);
                }
            });
        } else if (request.isTagGroup()) {
            TagGroup tagGroup = request.getTagGroup();
            input.setTag(tagGroup);
            loadWithRange(tagGroup, input, request, signal, callback, new RangeQuery<TagGroup>() {
                @Override
                public void queryRange(TagGroup tagGroup, long start, long end, ListCallback<DayEntryGroup> listCallback) {
                    getRepository().getEntriesForTagGroup(tagGroup, start, end, listCallback);
                }
            });
        }
    }

    /**
     * Lets loadWithRange and RangeClampCallback run the entry query for whichever entity type was
     * requested, using the already clamped start and end.
     */
    interface RangeQuery<T extends YearlyReportDataContract.StatsQuery> {
        void queryRange(T queryData, long startTime, long endTime, ListCallback<DayEntryGroup> listCallback);
    }

    private <T extends YearlyReportDataContract.StatsQuery> void loadWithRange(T queryData, StreakInput input, AdvancedStatsDataRequest request, CancellationSignal signal, ResultCallback<StreakInput> callback, RangeQuery<T> rangeQuery) {
        // The request's period supplies the unclamped start (first) and end (second).
        Pair2<Long, Long> period = request.getPeriod().getCurrentRange();
        // Today is captured when loading starts, and fillStreaks compares each day against it so
        // that an unfilled today is not counted as a missed day.
        input.setTodayTime(Calendar.getInstance().getTimeInMillis());

        // The period is clamped with the loaded timestamp before the entries are queried
        getRepository().getStartDate(queryData, new RangeClampCallback(this, period, input, signal, rangeQuery, queryData, callback));
    }


    @Override
    protected StreakData createResult(StreakInput input) {
        StreakData data = new StreakData();
        // fillStreaks reads the entity fields, entries and times, while fillLabels reads only the
        // entity fields, so neither step depends on the other.
        fillStreaks(data, input);
        fillLabels(data, input);
        return data;
    }

    private void fillLabels(StreakData data, StreakInput input) {
        // The checks are not exclusive, so if several entity fields were set the last matching
        // block wins; goal (a mood group) and tag (a tag group) both get the group labels.
        if (input.mood != null){
            data.withLabel = R.string.with_mood;
            data.withoutLabel = R.string.without_mood;
        }
        if (input.activity != null) {
            data.withLabel = R.string.with_activity;
            data.withoutLabel = R.string.without_activity;
        }
        if (input.goal != null || input.tag != null) {
            data.withLabel = R.string.with_group;
            data.withoutLabel = R.string.without_group;
        }
    }

    @Override
    public StreakData createDefault(Context context) {
        // Fixed sample data that does not depend on the context: streaks of 12 and 8 days over the
        // same range, with the mood labels.
        StreakData data = new StreakData();
        data.markLoaded();

        data.positiveStreak = 12;
        data.negativeStreak = 8;

        Calendar cal = Calendar.getInstance();

        // tomorrow, to include today
        cal.add(Calendar.DAY_OF_MONTH, 1);
        DateUtils2.clearTimeOfDay(cal);
        cal.add(Calendar.MILLISECOND, -1);

        long toTime = cal.getTimeInMillis();

        // 30 days before
        cal.add(Calendar.DAY_OF_MONTH, -30);
        DateUtils2.clearTimeOfDay(cal);
        long fromTime = cal.getTimeInMillis();

        data.positiveRange = new Pair2<>(fromTime, toTime);
        data.negativeRange = new Pair2<>(fromTime, toTime);

        data.withLabel = R.string.with_mood;
        data.withoutLabel = R.string.without_mood;

        return data;
    }

    private void fillStreaks(StreakData data, StreakInput input) {

        data.positiveRange = new Pair2<>(input.startTime, input.endTime);
        data.negativeRange = new Pair2<>(input.startTime, input.endTime);

        // The iterator starts at the end and moves with previous(), so it walks the newest-first
        // list from oldest to newest, in step with the day-by-day walk forward from startTime.
        ListIterator<DayEntryGroup> remainingEntriesIterator = input.entries.listIterator(input.entries.size());

        // itCalendar is the day being examined; it begins at startTime and moves one day per pass
        // until it passes the day of endTime.
        Calendar itCalendar = Calendar.getInstance();
        itCalendar.setTimeInMillis(input.startTime);

        Calendar rangeCalendarTo = Calendar.getInstance();
        rangeCalendarTo.setTimeInMillis(input.endTime);

        // A single start and end pair is shared by whichever streak is running; it is reset when
        // the kind of streak changes and copied into data when a run is recorded.
        Calendar streakStartCalendar = (Calendar) itCalendar.clone();
        Calendar streakEndCalendar = (Calendar) itCalendar.clone();

        int positiveStreak = 0;
        int negativeStreak = 0;

        // null until the first day is processed, and after that it tells whether the previous day
        // matched.
        Boolean lastDataPositive = null;
        DayEntryGroup lastEntry = null;

        // Example: range of days 1 to 3, with matches on days 1 and 2 and day 3 not today. Days 1
        // and 2 give positiveStreak 2. Day 3 records that run as day 1 to day 2 and starts a
        // negative streak of 1, which is recorded after the loop as day 3 to day 3.
        while (!DateUtils2.isDateAfterCalendar(itCalendar, rangeCalendarTo)) {

            // Example: with entries on days 5 and 3, the oldest entry (day 3) is taken and held on
            // day 1; on day 4, which is after day 3, the day 5 entry is taken.
            while (remainingEntriesIterator.hasPrevious()
                    && (lastEntry == null || DateUtils2.isDateAfter(itCalendar, lastEntry.getYear(), lastEntry.getMonth(), lastEntry.getDay()))) {
                // Newer entries are taken while the current day is past the held one, so the held
                // entry is the first one on or after the current day.
                lastEntry = remainingEntriesIterator.previous();
            }

            // A day is positive only when the held entry falls on this very day and contains
            // whichever entity is set; a held entry on a later day makes the day negative.
            if (lastEntry != null
                    && DateUtils2.isSameDayFields(itCalendar, lastEntry.getYear(), lastEntry.getMonth(), lastEntry.getDay())
                    && (((input.activity != null && lastEntry.containsTag(input.activity)
                    || (input.tag != null && lastEntry.containsTagGroup(input.tag)))
                    || (input.mood != null && lastEntry.containsMood(input.mood)
                    || (input.goal != null && lastEntry.containsMoodGroup(input.goal)))))) {

                // At this time we are done with negative streak and have positive one!

                if (lastDataPositive == null) {
                    // On a positive first day, start and end already equal the start day through
                    // the clones above.
                    positiveStreak++;
                } else {
                    if (lastDataPositive) {
                        positiveStreak++;
                        // The run grows by one day, so its end moves to the current day.
                        streakEndCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    } else {

                        // We are done with negative streak. Maybe we will update it, or just clear it
                        if (negativeStreak >= data.getNegativeStreak()) {
                            data.negativeStreak = negativeStreak;
                            data.negativeRange = new Pair2<>(streakStartCalendar.getTimeInMillis(), streakEndCalendar.getTimeInMillis());

                            negativeStreak = 0;
                        }

                        // Start with positive streak
                        positiveStreak = 1;
                        // This day starts a new positive run of length 1 at the current day.
                        streakStartCalendar = (Calendar) itCalendar.clone();
                        streakEndCalendar = (Calendar) itCalendar.clone();
                    }
                }

                lastDataPositive = true;
            } else {
                // User has not provided the input
                // At this time we are done with positive streak and have negative one!

                if (lastDataPositive == null) {
                    // An unmatched today is skipped, so a day not yet filled in does not count as
                    // missed.
                    if (!DateUtils2.isSameDayMillis(itCalendar.getTimeInMillis(), input.todayTime)) {
                        negativeStreak++;
                    }
                } else if (lastDataPositive) {
                    // We are done with positive streak. Maybe we will update it, or just clear it
                    if (positiveStreak >= data.getPositiveStreak()) {
                        data.positiveStreak = positiveStreak;
                        data.positiveRange = new Pair2<>(streakStartCalendar.getTimeInMillis(), streakEndCalendar.getTimeInMillis());

                        positiveStreak = 0;
                    }

                    // Start with negative streak
                    // IMPORTANT: Do not start streak if this day is today
                    if (!DateUtils2.isSameDayMillis(itCalendar.getTimeInMillis(), input.todayTime)) {
                        // The new negative run starts and ends at the current day.
                        streakStartCalendar = (Calendar) itCalendar.clone();
                        streakEndCalendar = (Calendar) itCalendar.clone();

                        negativeStreak = 1;
                    }

                } else {
                    // IMPORTANT: Do not add negative streak if this day is today
                    if (!DateUtils2.isSameDayMillis(itCalendar.getTimeInMillis(), input.todayTime)) {
                        negativeStreak++;
                        streakEndCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }

                lastDataPositive = false;
            }

            // Adding a calendar day rather than a fixed 24 hours keeps itCalendar's time of day
            // across daylight saving changes.
            itCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // We were still in the positive streak
        if (positiveStreak >= data.getPositiveStreak()) {
            // The run still open when the walk ends is recorded by the same >= rule as the runs
            // closed inside the loop.
            data.positiveStreak = positiveStreak;
            data.positiveRange = new Pair2<>(streakStartCalendar.getTimeInMillis(), streakEndCalendar.getTimeInMillis());
        }

        // We were still in the negative streak
        if (negativeStreak >= data.getNegativeStreak()) {
            data.negativeStreak = negativeStreak;
            data.negativeRange = new Pair2<>(streakStartCalendar.getTimeInMillis(), streakEndCalendar.getTimeInMillis());
        }
    }
}
