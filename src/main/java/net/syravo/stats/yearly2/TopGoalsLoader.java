/*
 * Ranks goals by how often they were met in a year. fetch loads the year's day-entry groups, then
 * all goals, and scores each goal with GoalHelper against those entries. It keeps only positive
 * scores and sorts them highest first. compute builds three sample goals from the default tags,
 * and TopGoalsData holds the ranked pairs of goal and score.
 */
package net.syravo.stats.yearly2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model2.Pair2;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.DateUtils2;
import net.syravo.util.GoalHelper;

public class TopGoalsLoader implements ReportDataProvider<TopGoalsLoader.TopGoalsRequest, TopGoalsLoader.TopGoalsData> {

    @Override
    public void fetch(TopGoalsRequest fetchRequest, ResultCallback<TopGoalsData, String> callback) {
        getRepository().loadEntriesForYear(fetchRequest.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> entries) {
                // Goals are requested only after the entries arrive, so both lists are in scope
                // when scoring.
                getRepository().getAllGoals(new ListCallback<Goal>() {

                    @Override
                    public void onList(List<Goal> goals) {
                        List<Pair2<Goal, Integer>> goalResults = new ArrayList<>();

                        for (Goal goal : goals) {
                            int goalHits = GoalHelper.calculateCompletionRate(goal, fetchRequest.year, entries);
                            // Goals scoring 0 or less are dropped, so a year with no matches
                            // yields an empty list and isEmpty returns true.
                            if (goalHits > 0) {
                                goalResults.add(new Pair2<>(goal, goalHits));
                            }
                        }

                        // Sorted by descending score. Collections.sort is stable, so goals with
                        // equal scores keep the order getAllGoals returned. Example: scores 40,
                        // 90, 40 become 90, 40, 40.
                        Collections.sort(goalResults, (a, b) -> b.second.compareTo(a.second));

                        callback.onSuccess(new TopGoalsData(goalResults));
                    }
                });

            }
        });

    }

    @Override
    public TopGoalsData compute(Context context) {
        List<Pair2<Goal, Integer>> elements = new ArrayList<>();

        // The sample reads indexes 0 to 2, so it needs at least three default tags.
        List<Tag> tags = TagDefaults.getDefaultTags(context);

        {
            Goal g = new Goal();
            g.setTag(tags.get(0));
            g.setRepeatType(RepeatType.DAILY);
            // A daily goal on all seven day numbers, 1 to 7.
            g.setRepeatValue(DateUtils2.daysToBitmask(new int[]{2, 3, 4, 5, 6, 7, 1}));
            // Scores 95, 82 and 75 are already in descending order, matching the order fetch would
            // produce.
            elements.add(new Pair2<>(g, 95));
        }
        {
            Goal g = new Goal();
            g.setTag(tags.get(1));
            g.setRepeatType(RepeatType.MONTHLY);
            g.setRepeatValue(5);
            elements.add(new Pair2<>(g, 82));
        }
        {
            Goal g = new Goal();
            g.setTag(tags.get(2));
            g.setRepeatType(RepeatType.DAILY);
            // A daily goal limited to day numbers 7 and 1.
            g.setRepeatValue(DateUtils2.daysToBitmask(new int[]{7, 1}));
            elements.add(new Pair2<>(g, 75));
        }

        return new TopGoalsData(elements);
    }
    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class TopGoalsData implements ReportData {

        private List<Pair2<Goal, Integer>> topGoals;

        public TopGoalsData(List<Pair2<Goal, Integer>> topGoals) {
            this.topGoals = topGoals;
        }

        @Override
        public boolean isIncomplete() {
            return topGoals == null;
        }

        public List<Pair2<Goal, Integer>> getTopGoals() {
            return topGoals;
        }

        @Override
        public boolean isEmpty() {
            return topGoals.isEmpty();
        }
    }

    public static final class TopGoalsRequest extends ReportRequest {

        private int year;

        public TopGoalsRequest(int year) {
            super(ReportType.STATS_YEARLY_REPORT_TOP_GOALS, year);
            this.year = year;
        }
    }

}
