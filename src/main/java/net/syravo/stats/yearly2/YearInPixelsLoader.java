/*
 * Builds the year-in-pixels grid and mood-group totals for a yearly report. fetch loads the year's
 * day-entry groups and has EntryStats lay them out as a grid for the requested year. It also
 * counts entries per mood group and returns both with the year. compute makes the same shapes from
 * an empty entry list for the current year, and YearInPixelsData carries the grid, the counts and
 * the year.
 */
package net.syravo.stats.yearly2;

import android.content.Context;

import java.time.Year;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.views.stats.common.LabeledChartData;

public class YearInPixelsLoader implements ReportDataProvider<YearInPixelsLoader.YearInPixelsRequest, YearInPixelsLoader.YearInPixelsData> {


    @Override
    public void fetch(YearInPixelsRequest fetchRequest, ResultCallback<YearInPixelsData, String> callback) {
        getRepository().loadEntriesForYear(fetchRequest.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                LabeledChartData yearView = EntryStats.buildYearPixelGrid(result, fetchRequest.year, null, null, null);
                Map<MoodGroup, Integer> moodGroupCounts = EntryStats.countEntryMoodGroups(result);
                callback.onSuccess(new YearInPixelsData(yearView, moodGroupCounts, fetchRequest.year));
            }
        });
    }

    @Override
    public YearInPixelsData compute(Context context) {
        int currentYear = Year.now().getValue();

        // Reuses the grid builder with an empty list, so the preview comes from the same code path
        // as fetched data, for the current year.
        LabeledChartData yearView = EntryStats.buildYearPixelGrid(Collections.emptyList(), currentYear, null, null, null);
        Map<MoodGroup, Integer> moodGroupCounts = new HashMap<>();

        // Every predefined mood's group is set to 0; moods sharing a group overwrite the same key,
        // so each group appears once.
        for (PredefinedMood predefinedMood : PredefinedMood.values()) {
            moodGroupCounts.put(predefinedMood.getMoodGroup(), 0);
        }

        return new YearInPixelsData(yearView, moodGroupCounts, currentYear);
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }


    public static final class YearInPixelsData implements ReportData {

        private LabeledChartData yearView;
        private Map<MoodGroup, Integer> moodGroupCounts;
        /**
         * Year the grid was built for: the requested year in fetch, the current one in compute.
         */
        private int year;

        public YearInPixelsData(LabeledChartData yearView, Map<MoodGroup, Integer> moodGroupCounts, int year) {
            this.yearView = yearView;
            this.moodGroupCounts = moodGroupCounts;
            this.year = year;
        }

        @Override
        public boolean isIncomplete() {
            return yearView == null || moodGroupCounts == null;
        }

        public Map<MoodGroup, Integer> getMoodGroupCounts() {
            return moodGroupCounts;
        }

        public int getYear() {
            return year;
        }

        public LabeledChartData getYearView() {
            return yearView;
        }

        @Override
        public boolean isEmpty() {
            // Empty when the grid has no values or no group counts exist; zero counts alone do not
            // make it empty, so the preview's zero-filled map passes.
            return yearView.getValues().length == 0 || moodGroupCounts.isEmpty();
        }
    }

    public static final class YearInPixelsRequest extends ReportRequest {
        /**
         * Read by fetch from the outer class for both the grid and the returned data.
         */
        private int year;

        public YearInPixelsRequest(int year) {
            super(ReportType.STATS_YEARLY_REPORT_YEAR_IN_PIXELS, year);
            this.year = year;
        }
    }

}
