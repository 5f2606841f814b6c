/*
 * Builds mood-count report results, either from fixed sample counts in compute or from real day
 * entries in fromEntries. Both paths fill a per-mood count map first and then derive per-group
 * totals from it through EntryStats.groupCountsByMoodGroup, so the group map follows the mood map.
 * The nested result holds both maps and answers the ReportData checks. fetch is left to
 * subclasses, and getRepository goes through RepositoryLocator.
 */
package net.syravo.g.m0.base;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.analysis.EntryStats;

public abstract class BaseAverageMoodReport<TRequest extends ReportRequest> implements ReportDataProvider<TRequest, BaseAverageMoodReport.AverageMoodResult> {

    @SuppressLint("VisibleForTests")
    @Override
    public AverageMoodResult compute(Context context) {
        AverageMoodResult result = new AverageMoodResult();
        // Indices 0 to 4 of this list key the sample counts below, which total 42 entries, with
        // GOOD the largest at 15.
        List<Mood> moods = new ArrayList<>();
        moods.add(PredefinedMood.GREAT.toMood());
        moods.add(PredefinedMood.GOOD.toMood());
        moods.add(PredefinedMood.MEH.toMood());
        moods.add(PredefinedMood.FUGLY.toMood());
        moods.add(PredefinedMood.AWFUL.toMood());
        result.moodCounts = new HashMap<>();
        result.moodCounts.put(moods.get(0), 10);
        result.moodCounts.put(moods.get(1), 15);
        result.moodCounts.put(moods.get(2), 12);
        result.moodCounts.put(moods.get(3), 4);
        result.moodCounts.put(moods.get(4), 1);
        // This must run after the puts so the group totals include every sample mood.
        result.moodGroupCounts = EntryStats.groupCountsByMoodGroup(result.moodCounts);
        return result;
    }

    public AverageMoodResult fromEntries(List<DayEntryGroup> dayEntries, List<Mood> moods) {
        AverageMoodResult result = new AverageMoodResult();
        result.moodCounts = EntryStats.countMoods(moods, dayEntries);
        result.moodGroupCounts = EntryStats.groupCountsByMoodGroup(result.moodCounts);
        return result;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class AverageMoodResult implements ReportData {
        /**
         * Empty-map defaults instead of null make a new result complete but empty until compute or
         * fromEntries replaces them.
         */
        private Map<Mood, Integer> moodCounts = Collections.emptyMap();
        private Map<MoodGroup, Integer> moodGroupCounts = Collections.emptyMap();

        /**
         * Returns true on the first non-null count above zero and skips null and zero counts. So a
         * map like {GREAT=0, MEH=3} is non-empty, while {GREAT=0, GOOD=0} counts as empty.
         */
        private boolean hasPositiveCount(Map<Mood, Integer> map) {
            for (Integer count : map.values()) {
                if (count != null && count > 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isIncomplete() {
            return moodCounts == null || moodGroupCounts == null;
        }

        public Map<MoodGroup, Integer> getMoodGroupCounts() {
            return moodGroupCounts;
        }

        public Map<Mood, Integer> getMoodCounts() {
            return moodCounts;
        }

        @Override
        public boolean isEmpty() {
            return !hasPositiveCount(moodCounts);
        }
    }

}
