/*
 * Loads the entries for one subject over the request's current date range, plus the previous range
 * when the range defines one. It then turns them into one bar per day, a count for each range and
 * a comparison between the two. startLoading picks the repository query that matches the subject
 * and starts a callback chain: the first entry timestamp, then the current entries, then the
 * previous entries. That chain ends in an AdvancedStatsInput, which BaseStatsLoader validates and
 * passes to createResult on a background thread. createResult fills bars and counts in a fixed
 * order; for ALL_TIME, fillTrend replaces the day bars with a frequency bar row.
 */
package net.syravo.g.advancedstats;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.ReminderView;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.stats2.DateRange;
import net.syravo.util.CollectionUtils;
import net.syravo.util.DateUtils2;

public class AdvancedStatsLoader extends BaseStatsLoader<AdvancedStatsLoader.AdvancedStatsInput, AdvancedStatsLoader.AdvancedStatsResult> {

    public static class AdvancedStatsResult extends BaseChartData {

        private DateRange period;
        private List<ChartBar> items;
        private FrequencyStats chartData;
        /**
         * Number of matching entries in the current range, not the number of days that have one.
         */
        private int count = 0;
        /**
         * Matching entries in the previous range; stays 0 for ALL_TIME, which has no previous
         * entries.
         */
        private int totalCount = 0;
        /**
         * Absolute gap between count and totalCount; percentDifference keeps the sign.
         */
        private int difference = 0;
        private int percentDifference = 0;

        @Override
        public boolean isEmpty() {
            // For a period other than ALL_TIME, chartData is null. The || short-circuits and
            // equals returns false before chartData is read, so it is never touched in that case.
            return count == 0 || (DateRange.ALL_TIME.equals(period) && chartData.isEmpty());
        }

        public int getCount() {
            return count;
        }

        public List<ChartBar> getItems() {
            return items;
        }

        public DateRange getPeriod() {
            return period;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public FrequencyStats getChartData() {
            return chartData;
        }

        public int getDifference() {
            return difference;
        }

        public int getPercentDifference() {
            return percentDifference;
        }

    }

    /**
     * Filled step by step by startLoading and the callback chain, then checked by validate before
     * createResult reads it.
     */
    protected static class AdvancedStatsInput implements ChartInput {

        private Tag tag;
        private Mood mood;
        private MoodGroup moodGroup;
        private TagGroup tagGroup;

        /**
         * Expected newest first; validate checks this and fillEntries relies on it.
         */
        private List<DayEntryGroup> entries;
        /**
         * Must be null for ALL_TIME and non-null for every other period; validate reports either
         * mismatch.
         */
        private List<DayEntryGroup> previousEntries;

        DateRange period;
        /**
         * -1 marks a timestamp that RangeCallback has not set yet.
         */
        long startTimestamp = -1;
        long endTimestamp = -1;

        @Override
        public boolean hasNoEntries() {
            // Only called after validate passed, which guarantees entries is non-null.
            return entries.isEmpty();
        }

        @Override
        public boolean validate(ReminderView view) {
            // Returns true when any check fails. Each failure is shown through the view, and
            // checking continues after a failure.
            boolean hasError = false;

            // With no entity set, both this message and the "Only one entity allowed!" message
            // below are shown.
            if (tag == null && mood == null && moodGroup == null && tagGroup == null) {
                view.showMessage("Entity missing!");
                hasError = true;
            }

            if (CollectionUtils.countNonNull(tag, mood, tagGroup, moodGroup) != 1) {
                view.showMessage("Only one entity allowed!");
                hasError = true;
            }

            if (entries == null) {
                view.showMessage("Current entries list is null!");
                hasError = true;
            } else if (entries.size() > 0) {
                // Only the first and last groups are compared, so a list that is newest first at
                // its ends but out of order in between passes.
                if (entries.get(0).getFirstTimestamp() < entries.get(entries.size() - 1).getFirstTimestamp()) {
                    view.showMessage("Current entries are not correctly ordered!");
                    hasError = true;
                }
            }

            if (previousEntries == null) {
                if (!DateRange.ALL_TIME.equals(period)) {
                    view.showMessage("Previous entries list is null for non ALL_TIME frequency!");
                    hasError = true;
                }
            } else if (DateRange.ALL_TIME.equals(period)) {
                view.showMessage("Previous entries list is not null for ALL_TIME frequency!");
                hasError = true;
            } else if (previousEntries.size() > 0) {
                if (previousEntries.get(0).getFirstTimestamp() < previousEntries.get(previousEntries.size() - 1).getFirstTimestamp()) {
                    view.showMessage("Previous entries are not correctly ordered!");
                    hasError = true;
                }
            }

            if (startTimestamp == -1) {
                view.showMessage("Start date timestamp is missing!");
                hasError = true;
            }

            // The start/end comparison runs only when end is set; an unset start of -1 never
            // exceeds a set end.
            if (endTimestamp == -1) {
                view.showMessage("End date timestamp is missing!");
                hasError = true;
            } else if (startTimestamp > endTimestamp) {
                view.showMessage("Start date timestamp is bigger then end date!");
                hasError = true;
            }

            if (period == null) {
                view.showMessage("Missing period!");
                hasError = true;
            }

            return hasError;
        }

        public void setEntries(List<DayEntryGroup> entries) {
            this.entries = entries;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public void setMood(Mood mood) {
            this.mood = mood;
        }

        public void setMoodGroup(MoodGroup moodGroup) {
            this.moodGroup = moodGroup;
        }

        public void setPeriod(DateRange period) {
            this.period = period;
        }

        public void setPreviousEntries(List<DayEntryGroup> previousEntries) {
            this.previousEntries = previousEntries;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public void setTag(Tag tag) {
            this.tag = tag;
        }

        public void setTagGroup(TagGroup tagGroup) {
            this.tagGroup = tagGroup;
        }

        @Override
        public BaseChartData createResult() {
            // Used when the input has no entries, giving BaseStatsLoader an empty result to pass
            // to onEmpty.
            return ChartResults.emptyResult(this);
        }

    }

    // Walks day by day from start to end, consuming entry groups from the oldest one
    private void fillEntries(AdvancedStatsInput inputData, AdvancedStatsResult result) {
        // Starts past the last, oldest group, so each previous() call moves one group forward in
        // time, matching the day walk.
        ListIterator<DayEntryGroup> iterator = inputData.entries.listIterator(inputData.entries.size());
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(inputData.startTimestamp);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(inputData.endTimestamp);

        result.items = new ArrayList<>();
        DayEntryGroup entryGroup = null;
        // Runs from start to end inclusive and adds exactly one bar per day, so items.size()
        // equals the number of days.
        while (!DateUtils2.isDateAfterCalendar(currentDate, endDate)) {
            ChartBar tile = ChartBar.emptyInstance();

            // Moves to the next group when none is held yet or the current day has passed the held
            // group's day. Example: groups for the 3rd and 5th, starting on the 1st. The 1st takes
            // the 3rd and stays empty; the 2nd is empty; the 3rd gets a bar; the 4th takes the 5th
            // and stays empty; the 5th gets a bar. Later days keep the 5th and stay empty.
            if ((entryGroup == null || DateUtils2.isDateAfter(currentDate, entryGroup.getYear(),
                    entryGroup.getMonth(), entryGroup.getDay())) && iterator.hasPrevious()) {
                entryGroup = iterator.previous();
            }

            // A group is used only on its own day; on any other day the bar stays empty.
            if (entryGroup != null && DateUtils2.isSameDayFields(currentDate,
                    entryGroup.getYear(), entryGroup.getMonth(), entryGroup.getDay())) {
                // Branches test tag, tagGroup, mood and moodGroup in that order. validate ensures
                // only one is set, so only one branch can run.
                if (inputData.tag != null) {
                    List<DayEntry> entries = entryGroup.getEntriesWithTag(inputData.tag);
                    if (!entries.isEmpty()) {
                        // For tag subjects the bar takes the mood of the matching entries grouped
                        // together, so its color can differ from day to day.
                        tile = ChartBar.fullOf(new DayEntryGroup(entries).getMood());
                        // Adds the number of matching entries, so a day with three matches raises
                        // count by 3.
                        result.count += entries.size();
                    }

                } else if (inputData.tagGroup != null) {
                    List<DayEntry> entries = entryGroup.getEntriesWithTagGroup(inputData.tagGroup);
                    if (!entries.isEmpty()) {
                        tile = ChartBar.fullOf(new DayEntryGroup(entries).getMood());
                        result.count += entries.size();
                    }

                } else if (inputData.mood != null) {
                    List<DayEntry> entries = entryGroup.getEntriesByMood(inputData.mood);
                    if (!entries.isEmpty()) {
                        // For mood subjects every bar uses the mood's group, whatever else
                        // happened that day.
                        tile = ChartBar.fullOf(inputData.mood.getMoodGroup());
                        result.count += entries.size();
                    }

                } else if (inputData.moodGroup != null) {
                    List<DayEntry> entries = entryGroup.getEntriesByMoodGroup(inputData.moodGroup);
                    if (!entries.isEmpty()) {
                        tile = ChartBar.fullOf(inputData.moodGroup);
                        result.count += entries.size();
                    }
                }
            }

            result.items.add(tile);
            currentDate.add(Calendar.DATE, 1);
        }
    }

    /**
     * Totals the previous range with the same matching rules as fillEntries, giving the baseline
     * for computeDifference.
     */
    private void countEntries(AdvancedStatsInput inputData, AdvancedStatsResult result) {
        int totalCount = 0;
        // previousEntries is null for ALL_TIME, so totalCount stays 0 there.
        if (inputData.previousEntries != null) {
            for (DayEntryGroup entries : inputData.previousEntries) {
                if (inputData.mood != null) {
                    totalCount += entries.getEntriesByMood(inputData.mood).size();

                } else if (inputData.moodGroup != null) {
                    totalCount += entries.getEntriesByMoodGroup(inputData.moodGroup).size();

                } else if (inputData.tag != null) {
                    totalCount += entries.getEntriesWithTag(inputData.tag).size();

                } else if (inputData.tagGroup != null) {
                    totalCount += entries.getEntriesWithTagGroup(inputData.tagGroup).size();
                }
            }
        }
        result.totalCount = totalCount;
    }

    private void fillTrend(AdvancedStatsInput inputData, AdvancedStatsResult result) {
        // Adds 1 because both ends count. Example: start and end on the same day gives 1 day.
        int days = (int) DateUtils2.daysBetween(inputData.startTimestamp, inputData.endTimestamp) + 1;

        result.chartData = new FrequencyStats(result.count, days);
        Pair2<Float, FrequencyStats.Period> firstPeriod = result.chartData.getFirst();
        Pair2<Float, FrequencyStats.Period> secondPeriod = result.chartData.getSecond();
        // Uses the second period instead when the first is per-week and FrequencyStats.isWhole
        // rejects its value, and only if a second period exists.
        if (firstPeriod != null && secondPeriod != null && R.string.per_week == firstPeriod.second.getTitleResId() && !FrequencyStats.isWhole(firstPeriod)) {
            firstPeriod = secondPeriod;
        }
        if (firstPeriod != null) {
            MoodGroup moodGroup = null;
            // Stays null for tag and tag group subjects, so their trend bars carry no mood group.
            if (inputData.moodGroup != null) {
                moodGroup = inputData.moodGroup;

            } else if (inputData.mood != null) {
                moodGroup = inputData.mood.getMoodGroup();
            }

            // One bar per day of the period: empty, partial or full depending on the remaining count
            result.items = new ArrayList<>();
            // Fills the period one unit per bar. Example: 2.5 over a 7-day period gives full
            // (2.5), full (1.5), partial (0.5), then four empty bars (-0.5 and below).
            float countLeft = firstPeriod.first;
            for (int i = 0; i < firstPeriod.second.getDays(); i++) {
                // Below 0.1 counts as nothing and from 0.9 up as a whole, so small rounding
                // leftovers do not show as partial bars.
                if (countLeft < 0.1F) {
                    result.items.add(ChartBar.emptyInstance());

                } else if (countLeft < 0.9F) {
                    result.items.add(ChartBar.partialOf(moodGroup));

                } else {
                    result.items.add(ChartBar.fullOf(moodGroup));

                }
                countLeft -= 1;
            }
        }
    }

    /**
     * Must run after fillEntries and countEntries, since it reads count and totalCount.
     */
    private void computeDifference(AdvancedStatsResult result) {
        result.difference = Math.abs(result.count - result.totalCount);
        if (result.totalCount != 0) {
            // Casting to float avoids integer division. Example: count 21 and totalCount 18 give 3
            // / 18 * 100 = 16.67, rounded to 17, with difference 3.
            result.percentDifference = Math.round((float) (result.count - result.totalCount) / (float) result.totalCount * 100);
        } else {
            // With no previous entries the change is reported as 100 percent, even when count is 0
            // as well.
            result.percentDifference = 100;
        }
    }

    /**
     * Lets RangeCallback and EntriesCallback run the same repository query for the current and
     * previous ranges without knowing the subject type.
     */
    interface EntriesFetcher<T extends YearlyReportDataContract.StatsQuery> {
        void fetch(T query, long startTimestamp, long endTimestamp, ListCallback<DayEntryGroup> callback);
    }

    /**
     * The shared type T makes the fetcher receive the exact subject object passed as query.
     */
    private <T extends YearlyReportDataContract.StatsQuery> void loadEntries(T query, AdvancedStatsDataRequest dataRequest, CancellationSignal signal, ResultCallback<AdvancedStatsInput> callback, AdvancedStatsInput inputData, Pair2<Long, Long> range, EntriesFetcher<T> fetcher) {
        // getStartDate reports the first entry timestamp for the query to RangeCallback. That
        // callback then fetches the current range, followed by the previous one.
        getRepository().getStartDate(query, new RangeCallback(this, inputData, range, fetcher, query, signal, dataRequest, callback));
    }

    /**
     * Stores the period and the matching entity on the input before any fetch, so the callback
     * chain only adds timestamps and entries.
     */
    @Override
    public void startLoading(AdvancedStatsDataRequest dataRequest, CancellationSignal signal, ResultCallback<AdvancedStatsInput> callback) {
        AdvancedStatsInput inputData = new AdvancedStatsInput();
        inputData.setPeriod(dataRequest.getPeriod());
        // Computed once here; RangeCallback keeps it and EntriesCallback derives the previous
        // range from it.
        Pair2<Long, Long> range = dataRequest.getPeriod().getCurrentRange();
        if (dataRequest.isMood()) {
            Mood mood = dataRequest.getMood();
            inputData.setMood(mood);
            loadEntries(mood, dataRequest, signal, callback, inputData, range, new EntriesFetcher<Mood>() {

                @Override
                public void fetch(Mood query, long startTimestamp, long endTimestamp, ListCallback<DayEntryGroup> callback) {
                    getRepository().getEntriesForMood(query, startTimestamp, endTimestamp, callback);
                }
            });

        } else if (dataRequest.isMoodGroup()) {
            MoodGroup moodGroup = dataRequest.getMoodGroup();
            inputData.setMoodGroup(moodGroup);
            loadEntries(moodGroup, dataRequest, signal, callback, inputData, range, new EntriesFetcher<MoodGroup>() {

                @Override
                public void fetch(MoodGroup query, long startTimestamp, long endTimestamp, ListCallback<DayEntryGroup> callback) {
                    getRepository().getEntriesForMoodGroup(query, startTimestamp, endTimestamp, callback);
                }
            });

        } else if (dataRequest.isTag()) {
            Tag tag = dataRequest.getTag();
            inputData.setTag(tag);
            loadEntries(tag, dataRequest, signal, callback, inputData, range, new EntriesFetcher<Tag>() {

                @Override
                public void fetch(Tag query, long startTimestamp, long endTimestamp, ListCallback<DayEntryGroup> callback) {
                    getRepository().getEntriesForTag(query, startTimestamp, endTimestamp, callback);
                }
            });

        } else if (dataRequest.isTagGroup()) {
            TagGroup tagGroup = dataRequest.getTagGroup();
            inputData.setTagGroup(tagGroup);
            loadEntries(tagGroup, dataRequest, signal, callback, inputData, range, new EntriesFetcher<TagGroup>() {

                @Override
                public void fetch(TagGroup query, long startTimestamp, long endTimestamp, ListCallback<DayEntryGroup> callback) {
                    getRepository().getEntriesForTagGroup(query, startTimestamp, endTimestamp, callback);
                }
            });

        } else {
            // With no subject kind, the input goes back without entity or entries; validate then
            // reports both, and the loader calls onError.
            callback.onResult(inputData);
        }
    }

    /**
     * Bars and count come first, then the previous-range total, then the difference built from
     * both. For ALL_TIME, fillTrend then replaces the bars using the count.
     */
    @Override
    protected AdvancedStatsResult createResult(AdvancedStatsInput inputData) {
        AdvancedStatsResult result = new AdvancedStatsResult();
        result.period = inputData.period;
        fillEntries(inputData, result);
        countEntries(inputData, result);
        computeDifference(result);
        if (DateRange.ALL_TIME.equals(inputData.period)) {
            fillTrend(inputData, result);
        }
        return result;
    }

    /**
     * Builds a fixed sample result that is already marked loaded. It needs no repository data.
     */
    @Override
    public AdvancedStatsResult createDefault(Context context) {
        AdvancedStatsResult result = new AdvancedStatsResult();
        result.markLoaded();
        result.period = DateRange.LAST_THIRTY_DAYS;
        // The figures agree with computeDifference: 21 against 18 gives a difference of 3 and 17
        // percent.
        result.count = 21;
        result.totalCount = 18;
        result.percentDifference = 17;
        result.difference = 3;
        result.items = new ArrayList<>();
        // Thirty empty bars, one per day of the sample period; seventeen are then set to full bars
        // of various mood groups.
        for (int i = 0; i < 30; i++) {
            result.items.add(ChartBar.emptyInstance());
        }
        List<ChartBar> list = result.items;
        list.set(0, ChartBar.fullOf(MoodGroup.MEH));
        list.set(1, ChartBar.fullOf(MoodGroup.MEH));
        list.set(5, ChartBar.fullOf(MoodGroup.GREAT));
        list.set(6, ChartBar.fullOf(MoodGroup.GREAT));
        list.set(7, ChartBar.fullOf(MoodGroup.FUGLY));
        list.set(10, ChartBar.fullOf(MoodGroup.MEH));
        list.set(11, ChartBar.fullOf(MoodGroup.GOOD));
        list.set(13, ChartBar.fullOf(MoodGroup.MEH));
        list.set(14, ChartBar.fullOf(MoodGroup.AWFUL));
        list.set(16, ChartBar.fullOf(MoodGroup.MEH));
        list.set(19, ChartBar.fullOf(MoodGroup.FUGLY));
        list.set(20, ChartBar.fullOf(MoodGroup.GOOD));
        list.set(21, ChartBar.fullOf(MoodGroup.GOOD));
        list.set(22, ChartBar.fullOf(MoodGroup.MEH));
        list.set(24, ChartBar.fullOf(MoodGroup.GREAT));
        list.set(26, ChartBar.fullOf(MoodGroup.GOOD));
        list.set(27, ChartBar.fullOf(MoodGroup.GOOD));
        return result;
    }

}
