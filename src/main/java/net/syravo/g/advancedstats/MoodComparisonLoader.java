/*
 * Compares mood weights of entries that carry a tag or tag group against those that don't, for
 * single entries, whole day groups and the neighbouring day groups. startLoading picks a
 * ComparisonFilter, and loadWithFilter starts a callback chain. MoodsCallback runs once the sync
 * state module has its entries, TimeRangeCallback asks the repository for the first entry date and
 * clamps the period, and EntriesCallback fills the value lists and hands ComparisonParams to the
 * result callback. The three callbacks share one ComparisonParams, the filter and the
 * CancellationSignal by reference, and each one stops when the signal is canceled. createResult
 * then turns each list pair into GroupStats.
 */
package net.syravo.g.advancedstats;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.YearlyReportDataContract.StatsQuery;
import net.syravo.presenter.Modules;
import net.syravo.presenter.ReminderView;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;

public class MoodComparisonLoader extends BaseStatsLoader<MoodComparisonLoader.ComparisonParams, MoodComparisonLoader.ComparisonResult> {

    /**
     * Two views of the same criterion: matchesTag judges one DayEntry and feeds the per-entry
     * lists, while matchesEntry judges a whole DayEntryGroup and feeds the group and neighbour-day
     * lists.
     */
    interface ComparisonFilter {

        boolean matchesTag(@NonNull DayEntry dayEntry);

        boolean matchesEntry(@NonNull DayEntryGroup dayEntryGroup);
    }

    /**
     * Holds four comparisons that start as the shared GroupStats.EMPTY. As createResult assigns
     * them, firstStats covers single entries, secondStats whole day groups, thirdStats the
     * preceding neighbour groups and fourthStats the following ones.
     */
    public static class ComparisonResult extends BaseChartData {

        /**
         * Names the compared entity; startLoading sets either tag or goal, never both.
         */
        private Tag tag;
        private TagGroup goal;

        private GroupStats firstStats = GroupStats.EMPTY;
        private GroupStats secondStats = GroupStats.EMPTY;
        private GroupStats thirdStats = GroupStats.EMPTY;
        private GroupStats fourthStats = GroupStats.EMPTY;

        /**
         * One matching-versus-rest comparison: mean and entries describe the matching side,
         * otherMean and otherEntries the rest, where entries is the Mood looked up from the mean.
         */
        public static final class GroupStats {

            public static final GroupStats EMPTY = new GroupStats();

            private float mean = 0;
            private Mood entries = null;
            private float otherMean = 0;
            private Mood otherEntries = null;
            /**
             * Signed percent of the mood scale by which mean exceeds otherMean, rounded with
             * Math.round.
             */
            private int difference = 0;

            // N/A [0], 90% [1], 95% [2]
            private int significance = 0;

            // Additional statistical values
            private double pValue;

            public int getSignificance() {
                return significance;
            }

            public float getMean() {
                return mean;
            }

            public float getOtherMean() {
                return otherMean;
            }

            public Mood getEntries() {
                return entries;
            }

            public Mood getOtherEntries() {
                return otherEntries;
            }

            public int getDifference() {
                return difference;
            }

            /**
             * True for the shared EMPTY instance, when either mood lookup gave null, or when
             * either mean is exactly 0, so a computed mean of 0 also counts as empty.
             */
            public boolean isEmpty() {
                return EMPTY.equals(this)
                        || entries == null || otherEntries == null
                        || mean == 0 || otherMean == 0;
            }
        }

        /**
         * Only the single-entry comparison decides emptiness; the three group comparisons may
         * still be EMPTY inside a non-empty result.
         */
        @Override
        public boolean isEmpty() {
            return firstStats.isEmpty();
        }

        @NonNull
        public GroupStats getThirdStats() {
            return thirdStats;
        }

        @NonNull
        public GroupStats getFirstStats() {
            return firstStats;
        }

        @NonNull
        public GroupStats getFourthStats() {
            return fourthStats;
        }

        @NonNull
        public GroupStats getSecondStats() {
            return secondStats;
        }

        public Tag getTag() {
            return tag;
        }

        public TagGroup getGoal() {
            return goal;
        }
    }

    @Override
    public void startLoading(AdvancedStatsDataRequest request, CancellationSignal signal, ResultCallback<ComparisonParams> resultCallback) {
        final ComparisonParams params = new ComparisonParams();

        // Only tag and tag-group requests start a load; for any other request this method returns
        // without calling resultCallback.
        if (request.isTag()) {
            final Tag tag = request.getTag();
            // Only params.tag is set here and goal stays null, which validate accepts because one
            // of the two is present.
            params.tag = tag;
            loadWithFilter(tag, request, signal, resultCallback, params, new ComparisonFilter() {

                @Override
                public boolean matchesTag(@NonNull DayEntry dayEntry) {
                    return dayEntry.hasTag(tag);
                }

                @Override
                public boolean matchesEntry(@NonNull DayEntryGroup dayEntryGroup) {
                    return dayEntryGroup.containsTag(tag);
                }
            });
        } else if (request.isTagGroup()) {
            final TagGroup tagGroup = request.getTagGroup();
            params.goal = tagGroup;
            loadWithFilter(tagGroup, request, signal, resultCallback, params, new ComparisonFilter() {

                @Override
                public boolean matchesTag(@NonNull DayEntry dayEntry) {
                    return dayEntry.hasTagGroup(tagGroup);
                }

                @Override
                public boolean matchesEntry(@NonNull DayEntryGroup dayEntryGroup) {
                    return dayEntryGroup.containsTagGroup(tagGroup);
                }
            });
        }
    }

    /**
     * First link of the loading chain; it carries the request state that TimeRangeCallback and
     * EntriesCallback later read through their moodsCallback reference.
     */
    private static class MoodsCallback implements ListCallback<Mood> {

        final MoodComparisonLoader loader;
        final ComparisonParams params;
        final AdvancedStatsDataRequest request;
        final CancellationSignal signal;
        final StatsQuery query;
        final ComparisonFilter filter;
        final ResultCallback<ComparisonParams> callback;

        MoodsCallback(MoodComparisonLoader loader, ComparisonParams params, AdvancedStatsDataRequest request, CancellationSignal signal, StatsQuery query, ComparisonFilter filter, ResultCallback<ComparisonParams> callback) {
            this.loader = loader;
            this.params = params;
            this.request = request;
            this.signal = signal;
            this.query = query;
            this.filter = filter;
            this.callback = callback;
        }

        @Override
        public void onList(List<Mood> allMoods) {
            // createResult maps mean weights back to Moods from this list, and validate rejects it
            // when it is null or empty.
            params.allMoods = Modules.getInstance().getSyncStateModule().getEntries();

            Pair2<Long, Long> period = request.getPeriod().getCurrentRange();
            // When canceled, the chain stops here and the result callback is never called.
            if (!signal.isCanceled()) {
                // query is the Tag or TagGroup passed through loadWithFilter.
                loader.getRepository().getStartDate(query, new TimeRangeCallback(this, period));
            }
        }
    }

    /**
     * Second link: narrows the requested period so it starts no earlier than the first stored
     * entry, then fetches the groups in that range.
     */
    private static class TimeRangeCallback implements ValueListener<Long> {

        final MoodsCallback moodsCallback;
        final Pair2 period;

        TimeRangeCallback(MoodsCallback moodsCallback, Pair2 period) {
            this.moodsCallback = moodsCallback;
            this.period = period;
        }

        @Override
        public void onValue(Long firstEntryDate) {
            if (!moodsCallback.signal.isCanceled()) {
                // period is a raw Pair2, so both ends are cast to Long; firstEntryDate is unboxed
                // by Math.max and must not be null.
                Long startDate = (Long)period.first;
                // With period 1000..5000 and a first entry at 2000, the range becomes 2000..5000.
                // With a first entry at 6000 it becomes 6000..6000, because the end is raised to
                // at least the start rather than left inverted.
                long effectiveTimeStampFrom = Math.max(firstEntryDate, startDate);
                long effectiveTimeStampTo = Math.max(effectiveTimeStampFrom, (Long)period.second);

                moodsCallback.loader.getRepository().getEntriesInRange(effectiveTimeStampFrom, effectiveTimeStampTo, new EntriesCallback(this));
            }
        }
    }

    /**
     * Last link: sorts the mood weights of each group into four list pairs, each pair holding
     * matching values and non-matching values.
     */
    private static class EntriesCallback implements ValueListener<List<DayEntryGroup>> {

        final TimeRangeCallback timeRangeCallback;

        EntriesCallback(TimeRangeCallback timeRangeCallback) {
            this.timeRangeCallback = timeRangeCallback;
        }

        @Override
        public void onValue(List<DayEntryGroup> dayEntryGroups) {
            if (!timeRangeCallback.moodsCallback.signal.isCanceled()) {
                // The lists are created anew here, so each call starts from empty lists; before
                // this they are null, which validate reports.
                timeRangeCallback.moodsCallback.params.tagValues = new ArrayList<>();
                timeRangeCallback.moodsCallback.params.otherTagValues = new ArrayList<>();

                // Moods of the whole day entry groups
                timeRangeCallback.moodsCallback.params.moodValues = new ArrayList<>();
                timeRangeCallback.moodsCallback.params.otherMoodValues = new ArrayList<>();

                // Moods of the following and the preceding day entry groups
                timeRangeCallback.moodsCallback.params.thirdValues = new ArrayList<>();
                timeRangeCallback.moodsCallback.params.fourthValues = new ArrayList<>();
                timeRangeCallback.moodsCallback.params.firstValues = new ArrayList<>();
                timeRangeCallback.moodsCallback.params.secondValues = new ArrayList<>();

                // Only list positions i+1 and i-1 can become neighbours, so the outcome depends on
                // the order in which the repository returns the groups.
                for (int i = 0; i < dayEntryGroups.size(); i++) {
                    DayEntryGroup dayEntryGroup = dayEntryGroups.get(i);

                    // Day entry group from the next day (if any)
                    DayEntryGroup nextDayDayEntryGroup = null;
                    if (i < dayEntryGroups.size() - 1) {
                        DayEntryGroup tmpNextDayEntryGroup = dayEntryGroups.get(i + 1);
                        // The neighbour is kept only when isOnSameDayAsEndMillis holds for the two
                        // first timestamps; otherwise it stays null and adds no value.
                        if (DateUtils2.isOnSameDayAsEndMillis(tmpNextDayEntryGroup.getFirstTimestamp(), dayEntryGroup.getFirstTimestamp())) {
                            nextDayDayEntryGroup = tmpNextDayEntryGroup;
                        }
                    }

                    // Day entry group from the previous day (if any)
                    DayEntryGroup previousDayDayEntryGroup = null;
                    // The later position goes first and the earlier second, the same order as in
                    // the next-day check above, so both checks test the same pair relation.
                    if (i > 0) {
                        DayEntryGroup tmpPreviousDayEntryGroup = dayEntryGroups.get(i - 1);
                        if (DateUtils2.isOnSameDayAsEndMillis(dayEntryGroup.getFirstTimestamp(), tmpPreviousDayEntryGroup.getFirstTimestamp())) {
                            previousDayDayEntryGroup = tmpPreviousDayEntryGroup;
                        }
                    }

                    // Each group lands on exactly one side. A match adds its weight to moodValues,
                    // its next neighbour to thirdValues and its previous neighbour to firstValues;
                    // a non-match uses otherMoodValues, fourthValues and secondValues.
                    if (timeRangeCallback.moodsCallback.filter.matchesEntry(dayEntryGroup)) {
                        timeRangeCallback.moodsCallback.params.moodValues.add(dayEntryGroup.getMood().getWeight());

                        if (nextDayDayEntryGroup != null) {
                            timeRangeCallback.moodsCallback.params.thirdValues.add(nextDayDayEntryGroup.getMood().getWeight());
                        }
                        if (previousDayDayEntryGroup != null) {
                            timeRangeCallback.moodsCallback.params.firstValues.add(previousDayDayEntryGroup.getMood().getWeight());
                        }
                    } else {
                        timeRangeCallback.moodsCallback.params.otherMoodValues.add(dayEntryGroup.getMood().getWeight());

                        if (nextDayDayEntryGroup != null) {
                            timeRangeCallback.moodsCallback.params.fourthValues.add(nextDayDayEntryGroup.getMood().getWeight());
                        }
                        if (previousDayDayEntryGroup != null) {
                            timeRangeCallback.moodsCallback.params.secondValues.add(previousDayDayEntryGroup.getMood().getWeight());
                        }
                    }

                    // The per-entry split ignores whether the group matched and uses each entry's
                    // mood group weight, while the lists above use the group's own mood weight.
                    for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                        if (timeRangeCallback.moodsCallback.filter.matchesTag(dayEntry)) {
                            timeRangeCallback.moodsCallback.params.tagValues.add(dayEntry.getMood().getMoodGroup().getWeight());
                        } else {
                            timeRangeCallback.moodsCallback.params.otherTagValues.add(dayEntry.getMood().getMoodGroup().getWeight());
                        }
                    }
                }

                // All entries are loaded here
                timeRangeCallback.moodsCallback.callback.onResult(timeRangeCallback.moodsCallback.params);
            }
        }
    }

    /**
     * Defers the chain until the sync state module reports its entries loaded; query is typed as
     * StatsQuery because it is handed on to getStartDate.
     */
    private <T extends StatsQuery> void loadWithFilter(final T query, AdvancedStatsDataRequest request, final CancellationSignal signal, ResultCallback<ComparisonParams> resultCallback, final ComparisonParams params, final ComparisonFilter filter) {
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new MoodsCallback(this, params, request, signal, query, filter, resultCallback));
    }

    /**
     * Each buildComparison call takes the matching list first. fourthStats comes from thirdValues
     * and fourthValues, the next-day lists, and thirdStats from firstValues and secondValues, the
     * previous-day lists.
     */
    @Override
    protected ComparisonResult createResult(ComparisonParams params) {
        ComparisonResult result = new ComparisonResult();
        result.tag = params.tag;
        result.goal = params.goal;
        result.firstStats = buildComparison(params.allMoods, params.tagValues, params.otherTagValues);
        result.secondStats = buildComparison(params.allMoods, params.moodValues, params.otherMoodValues);

        result.fourthStats = buildComparison(params.allMoods, params.thirdValues, params.fourthValues);
        result.thirdStats = buildComparison(params.allMoods, params.firstValues, params.secondValues);
        return result;
    }

    /**
     * If either list is empty, the shared EMPTY instance is returned and nothing is computed.
     * Otherwise both means are taken, their difference is scaled by the weight span between the
     * best and worst MoodGroup, and a Mann-Whitney p-value sets significance. Example: means 4.0
     * and 3.0 with a span of 4 give round(100 * 1 / 4) = 25.
     */
    private ComparisonResult.GroupStats buildComparison(List<Mood> allMoods, List<Float> firsValues, List<Float> secondValues) {
        ComparisonResult.GroupStats stat;
        if (firsValues.isEmpty() || secondValues.isEmpty()) {
            stat = ComparisonResult.GroupStats.EMPTY;
        } else {
            stat = new ComparisonResult.GroupStats();

            // Prepare data for computation
            double[] weights1 = new double[firsValues.size()];
            // The array copies the values for the rank test while the same loop sums them for the
            // mean.
            int counter1 = 0;
            float sum = 0;
            for (Float weight : firsValues) {
                weights1[counter1] = weight;
                counter1++;
                sum += weight;
            }
            // Example: values 4, 5 and 3 sum to 12, so mean is 12 / 3 = 4.0.
            stat.mean = sum / firsValues.size();
            // The mean is mapped to a MoodGroup and then to a Mood in allMoods; a null result
            // makes isEmpty report these stats as empty.
            stat.entries = MoodGroup.findByWeight(stat.mean).findMoodIn(allMoods);

            double[] weights2 = new double[secondValues.size()];
            int counter2 = 0;
            // sum is reset so the second mean does not include the first list.
            sum = 0;
            for (Float weight : secondValues) {
                weights2[counter2] = weight;
                counter2++;
                sum += weight;
            }
            stat.otherMean = sum / secondValues.size();
            stat.otherEntries = MoodGroup.findByWeight(stat.otherMean).findMoodIn(allMoods);

            // Difference of the means in percent of the mood scale
            stat.difference = Math.round(100 * (stat.mean - stat.otherMean) / (MoodGroup.getBest().getWeight() - MoodGroup.getWorst().getWeight()));

            // Any Throwable from the test is logged and swallowed; pValue then stays 0 and
            // significance stays 0 (N/A), while the means and difference remain filled.
            try {
                MannWhitneyPValue mannWhitneyPValue = new MannWhitneyPValue();
                stat.pValue = mannWhitneyPValue.pValue(weights1, weights2);

                // Example: p = 0.03 gives 2 (95%), p = 0.07 gives 1 (90%), and p = 0.2 leaves 0.
                if (stat.pValue < 0.050f) {
                    stat.significance = 2;
                } else if (stat.pValue < 0.1f) {
                    stat.significance = 1;
                }
            } catch (Throwable t) {
                AppLogger.logError(t);
            }
        }

        return stat;
    }

    /**
     * Builds a fixed sample result that needs no stored data: preset means, differences and
     * significance levels, GREAT and MEH moods on every comparison, and a tag named from a string
     * resource.
     */
    @Override
    public ComparisonResult createDefault(Context context) {
        ComparisonResult result = new ComparisonResult();
        result.markLoaded();

        result.firstStats = new ComparisonResult.GroupStats();
        result.firstStats.mean = 4.5f;
        result.firstStats.otherMean = 3.2f;
        result.firstStats.difference = 32;
        result.firstStats.significance = 0;

        result.secondStats = new ComparisonResult.GroupStats();
        result.secondStats.mean = 1f;
        result.secondStats.otherMean = 1f;
        result.secondStats.difference = 10;
        result.secondStats.significance = 1;

        result.thirdStats = new ComparisonResult.GroupStats();
        result.thirdStats.mean = 1f;
        result.thirdStats.otherMean = 1f;
        result.thirdStats.difference = -3;
        result.thirdStats.significance = 0;

        result.fourthStats = new ComparisonResult.GroupStats();
        result.fourthStats.mean = 1f;
        result.fourthStats.otherMean = 1f;
        result.fourthStats.difference = 5;
        result.fourthStats.significance = 2;

        // Predefined moods
        Mood great = PredefinedMood.GREAT.toMood();
        result.firstStats.entries = great;

        Mood meh = PredefinedMood.MEH.toMood();
        result.firstStats.otherEntries = meh;

        result.secondStats.entries = great;

        result.secondStats.otherEntries = meh;

        result.thirdStats.entries = great;

        result.thirdStats.otherEntries = meh;

        result.fourthStats.entries = great;

        result.fourthStats.otherEntries = meh;

        // Tag
        Tag tag = new Tag();
        tag.setName(context.getString(R.string.tag_work));
        result.tag = tag;

        return result;
    }

    /**
     * Mutable state shared along the callback chain: tag or goal come from startLoading, allMoods
     * from MoodsCallback, and the eight value lists from EntriesCallback, paired as createResult
     * reads them.
     */
    protected static class ComparisonParams implements ChartInput {

        private Tag tag;
        private TagGroup goal;

        List<Float> tagValues;
        List<Float> otherTagValues;

        List<Float> moodValues;
        List<Float> otherMoodValues;

        List<Float> firstValues;
        List<Float> secondValues;

        List<Float> thirdValues;
        List<Float> fourthValues;

        List<Mood> allMoods;

        /**
         * Only the per-entry lists are checked, matching how firstStats alone decides emptiness;
         * both lists are dereferenced, so they must be non-null here.
         */
        @Override
        public boolean hasNoEntries() {
            return tagValues.isEmpty() || otherTagValues.isEmpty();
        }

        @Override
        public BaseChartData createResult() {
            return new BaseChartData() {
                @Override
                public boolean isEmpty() {
                    return true;
                }

                @Override
                public int getEmptyMessageId() {
                    // An empty otherTagValues means every entry matched, so the message asks for
                    // more days without the activity; an empty tagValues falls back to the EMPTY
                    // message.
                    return otherTagValues.isEmpty() ?
                            R.string.advanced_stats_more_days_without_activity_needed :
                            EMPTY.getEmptyMessageId();
                }
            };
        }

        // Returns true if any required data is missing
        @Override
        public boolean validate(ReminderView view) {
            // Checks do not stop at the first failure, so several messages can be shown and any
            // single failure makes the result true; all four list-pair checks share one message
            // text.
            boolean invalid = false;

            // Tag entity
            if (this.tag == null && this.goal == null) {
                view.showMessage("Tag entity is null!");
                invalid = true;
            }

            // Moods
            if (this.tagValues == null || this.otherTagValues == null) {
                view.showMessage("Moods list is null!");
                invalid = true;
            }
            if (this.moodValues == null || this.otherMoodValues == null) {
                view.showMessage("Moods list is null!");
                invalid = true;
            }
            if (this.firstValues == null || this.secondValues == null) {
                view.showMessage("Moods list is null!");
                invalid = true;
            }
            if (this.thirdValues == null || this.fourthValues == null) {
                view.showMessage("Moods list is null!");
                invalid = true;
            }
            if (this.allMoods == null || this.allMoods.isEmpty()) {
                view.showMessage("Predefined moods list is null or empty!");
                invalid = true;
            }

            return invalid;
        }
    }
}
