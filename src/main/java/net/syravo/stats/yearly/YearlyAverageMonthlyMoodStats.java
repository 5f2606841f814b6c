/*
 * Supplies the data for the yearly average-monthly-mood chart: the mood list to draw, twelve short
 * month names and per-month chart values. fetch waits for the presenter's moods, then loads the
 * year's entries and fills a YearlyAverageMonthlyMoodData in two stages before reporting success;
 * compute returns fixed sample data instead. Both paths fill the same three fields, which the data
 * object's isIncomplete and isEmpty checks inspect.
 */
package net.syravo.stats.yearly;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.MonthFloats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.DateUtils2;

public class YearlyAverageMonthlyMoodStats implements ReportDataProvider<YearlyAverageMonthlyMoodStats.YearlyAverageMonthlyMoodConfig, YearlyAverageMonthlyMoodStats.YearlyAverageMonthlyMoodData> {

    @Override
    public void fetch(YearlyAverageMonthlyMoodConfig config, ResultCallback<YearlyAverageMonthlyMoodData, String> callback) {
        EntryListPresenter presenter = Modules.getModule(EntryListPresenter.class);
        presenter.whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moods) {
                YearlyAverageMonthlyMoodData data = new YearlyAverageMonthlyMoodData();
                // Mood entries are captured as soon as the presenter is ready, before the
                // repository load; the same data object is then finished inside the inner
                // callback.
                data.moodEntries = presenter.getEntries();

                getRepository().loadEntriesForYear(config.year, new ListCallback<DayEntryGroup>() {
                    @Override
                    public void onList(List<DayEntryGroup> entries) {
                        // Month names and chart values are filled only here, so success is
                        // reported only after both loads have completed.
                        data.monthNames = DateUtils2.shortMonthNames();
                        data.chartData = EntryStats.createMonthlyStats(entries);
                        callback.onSuccess(data);
                    }
                });
            }
        });
    }

    /**
     * Builds sample data without touching the repository: the five predefined moods in order from
     * GREAT to AWFUL and twelve fixed values, one per month name.
     */
    @Override
    @SuppressLint("VisibleForTests")
    public YearlyAverageMonthlyMoodData compute(Context context) {
        YearlyAverageMonthlyMoodData data = new YearlyAverageMonthlyMoodData();
        data.monthNames = DateUtils2.shortMonthNames();
        List<Mood> moods = new ArrayList<>();
        moods.add(PredefinedMood.GREAT.toMood());
        moods.add(PredefinedMood.GOOD.toMood());
        moods.add(PredefinedMood.MEH.toMood());
        moods.add(PredefinedMood.FUGLY.toMood());
        moods.add(PredefinedMood.AWFUL.toMood());
        data.moodEntries = moods;
        data.chartData = new MonthFloats(new float[]{1.7f, 2.5f, 3.2f, 3.8f, 2.5f, 2.0f, 1.8f, 1.5f, 0.8f, 1.2f, 1.8f, 2.5f});
        return data;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public final static class YearlyAverageMonthlyMoodConfig extends ReportRequest {
        private int year;

        public YearlyAverageMonthlyMoodConfig(int year) {
            super(ReportType.STATS_YEARLY_AVERAGE_MONTHLY_MOOD, year);
            this.year = year;
        }
    }

    public static final class YearlyAverageMonthlyMoodData implements ReportData {
        private MonthFloats chartData;
        private String[] monthNames;
        private List<Mood> moodEntries;

        /**
         * Incomplete when moods or month names are missing, or the month names are not exactly
         * twelve; for example, an array of eleven names marks the data incomplete.
         */
        @Override
        public boolean isIncomplete() {
            return moodEntries == null || monthNames == null || monthNames.length != 12;
        }

        /**
         * Dereferences moodEntries, so it relies on isIncomplete having returned false first;
         * empty means no chart values or no moods.
         */
        @Override
        public boolean isEmpty() {
            return chartData == null || moodEntries.isEmpty();
        }

        public MonthFloats getChartData() {
            return chartData;
        }

        public String[] getMonthNames() {
            return monthNames;
        }

        public List<Mood> getMoodEntries() {
            return moodEntries;
        }
    }
}
