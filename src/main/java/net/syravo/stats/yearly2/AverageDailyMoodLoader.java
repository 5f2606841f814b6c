/*
 * Produces per-weekday mood values for a yearly report. fetch asks the repository for a year's
 * day-entry groups. Through the callback it reports either a fresh WeekdayFloats when the year has
 * no groups, or the statistics EntryStats derives from them. compute builds a fixed sample without
 * touching the repository. The request carries the year, and the data object wraps the weekday
 * values and answers the ReportData checks for incomplete and empty data.
 */
package net.syravo.stats.yearly2;

import android.content.Context;

import java.time.DayOfWeek;
import java.util.List;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.WeekdayFloats;
import net.syravo.presenter.YearlyReportDataContract;

public class AverageDailyMoodLoader implements ReportDataProvider<AverageDailyMoodLoader.AverageDailyMoodRequest, AverageDailyMoodLoader.AverageDailyMoodData> {

    @Override
    public void fetch(AverageDailyMoodRequest fetchRequest, ResultCallback<AverageDailyMoodData, String> callback) {
        getRepository().loadEntriesForYear(fetchRequest.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                AverageDailyMoodData fetchResult;
                // An empty year skips EntryStats and yields a fresh WeekdayFloats, so the result
                // holds a non-null object and is not reported as incomplete.
                if (result.isEmpty()) {
                    fetchResult = new AverageDailyMoodData(new WeekdayFloats());
                } else {
                    fetchResult = new AverageDailyMoodData(EntryStats.createWeekdayStats(result));
                }
                callback.onSuccess(fetchResult);
            }
        });
    }

    @Override
    public AverageDailyMoodData compute(Context context) {
        // Sample values need no Context or repository: each weekday gets the score of a fixed mood
        // group.
        WeekdayFloats stats = new WeekdayFloats();
        stats.setValue(DayOfWeek.SUNDAY, MoodGroup.FUGLY.getScore());
        stats.setValue(DayOfWeek.MONDAY, MoodGroup.MEH.getScore());
        stats.setValue(DayOfWeek.TUESDAY, MoodGroup.GOOD.getScore());
        stats.setValue(DayOfWeek.WEDNESDAY, MoodGroup.GREAT.getScore());
        stats.setValue(DayOfWeek.THURSDAY, MoodGroup.FUGLY.getScore());
        stats.setValue(DayOfWeek.FRIDAY, MoodGroup.MEH.getScore());
        stats.setValue(DayOfWeek.SATURDAY, MoodGroup.AWFUL.getScore());
        return new AverageDailyMoodData(stats);
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class AverageDailyMoodData implements ReportData {
        private WeekdayFloats stats;

        public AverageDailyMoodData(WeekdayFloats stats) {
            this.stats = stats;
        }

        @Override
        public boolean isIncomplete() {
            // Only a null stats object counts as incomplete.
            return stats == null;
        }

        public WeekdayFloats getStats() {
            return stats;
        }

        @Override
        public boolean isEmpty() {
            // Empty means the weekday average equals exactly 0, so any nonzero average, even a
            // tiny one, counts as content.
            return stats.getAverage() == 0f;
        }
    }

    public static final class AverageDailyMoodRequest extends ReportRequest {
        /**
         * Kept beside the year passed to the superclass so fetch can read it directly from the
         * outer class.
         */
        private int year;

        public AverageDailyMoodRequest(int year) {
            super(ReportType.STATS_YEARLY_REPORT_AVERAGE_DAILY_MOOD, year);
            this.year = year;
        }
    }

}
