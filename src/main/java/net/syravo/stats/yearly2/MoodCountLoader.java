/*
 * Counts how often each mood and each mood group occurs in a year's entries. fetch chains two
 * asynchronous steps: the repository first loads the year's day-entry groups, then the
 * EntryListPresenter module reports the available moods. Only after both arrive does EntryStats
 * build per-mood counts and fold them into per-group counts kept in insertion order. compute
 * builds a sample from the predefined moods without any loading, and MoodCountData holds both
 * maps.
 */
package net.syravo.stats.yearly2;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.CollectionUtils2;

public class MoodCountLoader implements ReportDataProvider<MoodCountLoader.MoodCountRequest, MoodCountLoader.MoodCountData> {

    @Override
    public void fetch(MoodCountRequest fetchRequest, ResultCallback<MoodCountData, String> callback) {
        getRepository().loadEntriesForYear(fetchRequest.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                // The mood list is requested only after the entries arrive, so this inner callback
                // runs with both lists available; the entries are captured from the outer
                // callback.
                getMoodRepository().whenEntriesLoaded(new ListCallback<Mood>() {
                    @Override
                    public void onList(List<Mood> availableMoods) {
                        // Both lists feed EntryStats; the group counts are then derived from this
                        // per-mood map rather than from the entries again.
                        Map<Mood, Integer> moodCounts = EntryStats.countMoods(availableMoods, result);
                        LinkedHashMap<MoodGroup, Integer> moodGroupCounts = EntryStats.groupCountsByMoodGroup(moodCounts);
                        callback.onSuccess(new MoodCountData(moodCounts, moodGroupCounts));
                    }
                });
            }
        });
    }

    @Override
    public MoodCountData compute(Context context) {
        Map<Mood, Integer> moodCategoryCounts = new HashMap<>();
        Map<MoodGroup, Integer> moodGroupCounts = new HashMap<>();

        // Each predefined mood gets a count of 1, and its group is set, not incremented, to 1, so
        // a group shared by several moods still shows 1.
        for (PredefinedMood predefinedMood : PredefinedMood.values()) {
            Mood mood = predefinedMood.toMood();
            moodCategoryCounts.put(mood, 1);
            moodGroupCounts.put(mood.getMoodGroup(), 1);
        }
        return new MoodCountData(moodCategoryCounts, moodGroupCounts);
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    /**
     * Moods come from the EntryListPresenter module, looked up through Modules on each call.
     */
    private EntryListPresenter getMoodRepository() {
        return Modules.getModule(EntryListPresenter.class);
    }


    public static final class MoodCountData implements ReportData {

        private Map<Mood, Integer> moodCategoryCounts;
        private Map<MoodGroup, Integer> moodGroupCounts;

        public MoodCountData(Map<Mood, Integer> moodCategoryCounts, Map<MoodGroup, Integer> moodGroupCounts) {
            this.moodCategoryCounts = moodCategoryCounts;
            this.moodGroupCounts = moodGroupCounts;
        }

        @Override
        public boolean isIncomplete() {
            return moodCategoryCounts == null || moodGroupCounts == null;
        }

        public Map<MoodGroup, Integer> getMoodGroupCounts() {
            return moodGroupCounts;
        }

        public Map<Mood, Integer> getMoodCategoryCounts() {
            return moodCategoryCounts;
        }

        @Override
        public boolean isEmpty() {
            // Empty when either map is empty or no mood has a positive count; a year whose moods
            // all count zero is empty even though the maps have keys.
            return moodCategoryCounts.isEmpty() || moodGroupCounts.isEmpty() ||
                    !CollectionUtils2.anyMatch(
                        moodCategoryCounts.values(),
                            v -> v.intValue() > 0
                    );
        }
    }

    public static final class MoodCountRequest extends ReportRequest {
        private int year;

        public MoodCountRequest(int year) {
            super(ReportType.STATS_YEARLY_REPORT_MOOD_COUNT, year);
            this.year = year;
        }
    }

}
