/*
 * Loads and scores the tags that tend to appear with a chosen mood or mood group. startLoading
 * sets one of entity or group on a RelatedInput and starts a chain of callbacks: the repository's
 * start date feeds TimeRangeCallback, the entry count feeds CountCallback, the EntryFetcher
 * fetches the item's entries, loadTagEntries loads tag entries one tag at a time, and
 * CompletionCallback delivers the filled input. createResult turns that input into tag scores
 * ordered by rankActivities, and createDefault supplies a sample chart.
 */
package net.syravo.g.advancedstats;

import android.content.Context;
import android.os.CancellationSignal;

import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model2.Pair2;
import net.syravo.presenter.ReminderView;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.theme.Triplet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RelatedActivitiesChart extends BaseStatsLoader<RelatedActivitiesChart.RelatedInput, RelatedActivitiesChart.RelatedResult> {

    /**
     * Sorts the list in place: higher score first, then more entries with the tag and the item,
     * then lower tag order. For example (0.8, 4, t1) precedes (0.8, 2, t2), which precedes (0.5,
     * 9, t3). The counts are then dropped, keeping (tag, score) pairs.
     */
    private List<Pair2<Tag, Float>> rankActivities(List<Triplet<Float, Integer, Tag>> activitiesWithScore) {
        // Sort by highest score, then by higher number of entries with the tag
        Collections.sort(activitiesWithScore, new Comparator<Triplet<Float, Integer, Tag>>() {
            @Override
            public int compare(Triplet<Float, Integer, Tag> o1, Triplet<Float, Integer, Tag> o2) {
                // Taking the signum of the difference gives -1, 0 or 1, so the float gap cannot be
                // truncated to a wrong sign or to zero.
                int comparisonScore = (int) Math.signum(o2.getFirst() - o1.getFirst());

                if (comparisonScore == 0) {
                    comparisonScore = (int) Math.signum(o2.getSecond() - o1.getSecond());
                }

                if (comparisonScore == 0) {
                    // Sort by order
                    comparisonScore = (int) Math.signum(o1.getThird().getOrder() - o2.getThird().getOrder());
                }

                return comparisonScore;
            }
        });

        // Get list of pairs
        List<Pair2<Tag, Float>> activityWithScoreList = new ArrayList<>();
        for (Triplet<Float, Integer, Tag> videoInfoWithScore : activitiesWithScore) {
            activityWithScoreList.add(new Pair2<>(videoInfoWithScore.getThird(), videoInfoWithScore.getFirst()));
        }

        return activityWithScoreList;
    }

    /**
     * Recursive: removes the head tag, asks the repository for its entries in the range, stores
     * them and recurses from inside the callback, so the requests run one after another. The list
     * is consumed, so it must be modifiable. On cancellation the callback still runs, with only
     * the tags loaded so far.
     */
    final void loadTagEntries(List<Tag> tagsLeftToLoad, Pair2<Long, Long> dateRange, Map<Tag, List<DayEntryGroup>> tagToEntriesMap, CancellationSignal cancellationSignal, SimpleCallback callback) {
        if (cancellationSignal.isCanceled() || tagsLeftToLoad.isEmpty()) {
            callback.run();
        } else {
            Tag currentTag = tagsLeftToLoad.remove(0);
            getRepository().getEntriesForTag(currentTag, dateRange.first, dateRange.second, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> result) {
                    tagToEntriesMap.put(currentTag, result);
                    loadTagEntries(tagsLeftToLoad, dateRange, tagToEntriesMap, cancellationSignal, callback);
                }
            });
        }
    }

    private <T extends YearlyReportDataContract.StatsQuery> void loadWithQuery(
            T query,
            RelatedInput relatedInput,
            AdvancedStatsDataRequest request,
            CancellationSignal cancellationSignal,
            ResultCallback<RelatedInput> resultCallback,
            EntryFetcher<T> entriesFetcher
    ) {
        // Takes the current range of the request's period; TimeRangeCallback moves its start to
        // the repository's reported start date when that date is later.
        Pair2<Long, Long> dateRange = request.getPeriod().getCurrentRange();
        getRepository().getStartDate(query, new TimeRangeCallback(this, dateRange, cancellationSignal, relatedInput, entriesFetcher, query, resultCallback));
    }

    @Override
    public void startLoading(AdvancedStatsDataRequest request, CancellationSignal cancellationSignal, ResultCallback<RelatedInput> resultCallback) {
        RelatedInput relatedInput = new RelatedInput();

        if (request.isMood()) {
            Mood mood = request.getMood();
            relatedInput.entity = mood;
            loadWithQuery(mood, relatedInput, request, cancellationSignal, resultCallback, new EntryFetcher<Mood>() {
                @Override
                public void fetch(Mood query, long startTime, long endTime, ListCallback<DayEntryGroup> resultCallback) {
                    getRepository().getEntriesForMood(query, startTime, endTime, resultCallback);
                }
            });

        } else if (request.isMoodGroup()) {
            MoodGroup moodGroup = request.getMoodGroup();
            relatedInput.group = moodGroup;
            loadWithQuery(moodGroup, relatedInput, request, cancellationSignal, resultCallback, new EntryFetcher<MoodGroup>() {
                @Override
                public void fetch(MoodGroup query, long startTime, long endTime, ListCallback<DayEntryGroup> resultCallback) {
                    getRepository().getEntriesForMoodGroup(query, startTime, endTime, resultCallback);
                }
            });

        } else { // Tag and tag group not supported
            // Any other request gets the input back untouched, with count 0 and null lists, which
            // hasNoEntries treats as having no entries.
            resultCallback.onResult(relatedInput);
        }
    }

    interface EntryFetcher<T extends YearlyReportDataContract.StatsQuery> {
        void fetch(T entity, long startTime, long endTime, ListCallback<DayEntryGroup> callback);
    }

    @Override
    protected RelatedResult createResult(RelatedInput data) {
        RelatedResult result = new RelatedResult();
        result.group = data.group;
        result.entity = data.entity;

        // Counts the entries carrying the selected mood or mood group across the item's day
        // groups.
        int entriesWithItemCount = 0;
        for (DayEntryGroup dayEntryGroup : data.entries) {
            int entryWithItemCount = 0;

            if (result.entity != null) {
                entryWithItemCount = dayEntryGroup.getEntriesByMood(data.entity).size();
            } else if (result.group != null) {
                entryWithItemCount = dayEntryGroup.getEntriesByMoodGroup(data.group).size();
            }
            entriesWithItemCount += entryWithItemCount;
        }

        // data.count is the entry count the repository reported for the range, so this is the
        // share of those entries that have the item.
        float probabilityOfItem = entriesWithItemCount * 1f / data.count;
        List<Triplet<Float, Integer, Tag>> activitiesWithScore = new ArrayList<>();

        if (entriesWithItemCount > 0) {
            for (Map.Entry<Tag, List<DayEntryGroup>> entry : data.tagEntries.entrySet()) {
                Tag tag = entry.getKey();
                int entriesWithTagCount = 0;
                for (DayEntryGroup dayEntryGroup : entry.getValue()) {
                    entriesWithTagCount += dayEntryGroup.getEntriesWithTag(tag).size();
                }

                float probabilityOfTag = entriesWithTagCount * 1f / data.count;

                // Skip tags that have never been used
                if (probabilityOfTag > 0) {
                    int entriesWithTagAndItem = 0;
                    for (DayEntryGroup dayEntryGroup : data.entries) {
                        entriesWithTagAndItem += dayEntryGroup.getEntriesWithTag(tag).size();
                    }

                    // Both probabilities divide by data.count, so the score reduces to
                    // entriesWithTagAndItem / entriesWithTagCount. Example: count 20, 8 item
                    // entries, 5 tag entries, 4 with both gives (4/8)·0.4/0.25 = 0.8 = 4/5.
                    float score = (entriesWithTagAndItem * 1f / entriesWithItemCount) * probabilityOfItem / probabilityOfTag;

                    // Skip tags that never accompanied the selected item
                    if (score > 0) {
                        activitiesWithScore.add(new Triplet<>(score, entriesWithTagAndItem, tag));
                    }
                }
            }
        }

        result.scores = rankActivities(activitiesWithScore);

        return result;
    }

    @Override
    public RelatedResult createDefault(Context context) {
        // Sample chart: marked loaded and set to the GREAT mood. It gets ten fixed, already
        // descending scores only when at least ten default tags exist; otherwise scores stays
        // empty and isEmpty reports true.
        List<Tag> defaultTags = TagDefaults.getDefaultTags(context);

        RelatedResult exampleResult = new RelatedResult();
        exampleResult.markLoaded();
        exampleResult.entity = PredefinedMood.GREAT.toMood();
        if (defaultTags.size() >= 10) {
            List<Pair2<Tag, Float>> scores = new ArrayList<>();
            scores.add(new Pair2<>(defaultTags.get(0), 0.92f));
            scores.add(new Pair2<>(defaultTags.get(1), 0.8f));
            scores.add(new Pair2<>(defaultTags.get(2), 0.59f));
            scores.add(new Pair2<>(defaultTags.get(3), 0.5f));
            scores.add(new Pair2<>(defaultTags.get(4), 0.44f));
            scores.add(new Pair2<>(defaultTags.get(5), 0.35f));
            scores.add(new Pair2<>(defaultTags.get(6), 0.32f));
            scores.add(new Pair2<>(defaultTags.get(7), 0.2f));
            scores.add(new Pair2<>(defaultTags.get(8), 0.2f));
            scores.add(new Pair2<>(defaultTags.get(9), 0.08f));

            exampleResult.scores = scores;
        }

        return exampleResult;
    }

    public static class RelatedResult extends BaseChartData {
        private Mood entity;
        private MoodGroup group;
        private List<Pair2<Tag, Float>> scores = Collections.emptyList();

        @Override
        public boolean isEmpty() {
            return scores.isEmpty() || (entity == null && group == null);
        }

        public Mood getEntity() {
            return entity;
        }

        public MoodGroup getGroup() {
            return group;
        }

        public List<Pair2<Tag, Float>> getScores() {
            return scores;
        }
    }

    /**
     * The loading callbacks fill these fields step by step: startLoading sets entity or group,
     * CountCallback sets count, and TagEntriesCallback sets tagEntries.
     */
    protected static class RelatedInput implements ChartInput {
        private Mood entity;
        private MoodGroup group;
        List<DayEntryGroup> entries;
        Map<Tag, List<DayEntryGroup>> tagEntries;
        int count;

        @Override
        public boolean hasNoEntries() {
            // count is checked first, so an input returned untouched from startLoading, with null
            // lists, reports no entries instead of failing on isEmpty.
            return count <= 0 || entries.isEmpty() || tagEntries.isEmpty();
        }

        @Override
        public boolean validate(ReminderView view) {
            // Checks every rule instead of stopping at the first, so each problem gets its own
            // message. Exactly one of entity or group must be set, and both entry collections must
            // be present.
            boolean error = false;
            if (entity == null && group == null) {
                view.showMessage("Entity is missing!");
                error = true;
            }
            if (entity != null && group != null) {
                view.showMessage("Only one entity is allowed!");
                error = true;
            }
            if (entries == null) {
                view.showMessage("Entries with mood or mood group list is null!");
                error = true;
            }
            if (tagEntries == null) {
                view.showMessage("Tag to entries with tag map is null!");
                error = true;
            }
            return error;
        }

        @Override
        public BaseChartData createResult() {
            // Ignores this input's data and returns the shared empty chart.
            return ChartResults.emptyResult(this);
        }
    }
}
