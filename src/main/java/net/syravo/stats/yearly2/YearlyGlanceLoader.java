/*
 * Gathers the yearly at-a-glance figures. When the year has entries, fetch walks every one to
 * total entries, tags and note words. It then asks EntryStats for the weekday and month picked as
 * best, the year's percent figures and the dated groups below a 2.5 threshold, and counts
 * achievements unlocked that year through the achievement module. The fetch callback fills
 * YearlyGlanceData fields directly; compute returns the defaults, which mark the data as
 * incomplete.
 */
package net.syravo.stats.yearly2;

import android.content.Context;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.ZoneId;
import java.util.List;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.ActivityPresenter;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.StringUtils;
import net.syravo.views.stats.common.StatsPercentData;

public class YearlyGlanceLoader implements ReportDataProvider<YearlyGlanceLoader.YearlyGlanceRequest, YearlyGlanceLoader.YearlyGlanceData> {

    @Override
    public void fetch(YearlyGlanceRequest fetchRequest, ResultCallback<YearlyGlanceData, String> callback) {
        getRepository().loadEntriesForYear(fetchRequest.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                // Setting entryCount to 0 overrides the -1 default, so every fetched result counts
                // as complete, even for an empty year.
                YearlyGlanceData fetchResult = new YearlyGlanceData();
                fetchResult.year = fetchRequest.year;
                fetchResult.entryCount = 0;
                fetchResult.tagCount = 0;
                fetchResult.totalDuration = 0;

                // With no entries the remaining fields keep their defaults; bestDay and bestMonth
                // stay null, so isEmpty returns true.
                if (!result.isEmpty()) {
                    for (DayEntryGroup group : result) {
                        for (DayEntry dayEntry : group.getEntries()) {
                            fetchResult.entryCount += 1;
                            fetchResult.tagCount += dayEntry.getTags().size();
                            // totalDuration adds up the word counts of each note title and note,
                            // not a time span.
                            fetchResult.totalDuration += StringUtils.countWords(dayEntry.getNoteTitle());
                            fetchResult.totalDuration += StringUtils.countWords(dayEntry.getNote());
                        }
                    }

                    // The lowest weekday and lowest month from EntryStats are stored as the best
                    // ones.
                    fetchResult.bestDay = EntryStats.createWeekdayStats(result).getLowestDay();

                    fetchResult.bestMonth = EntryStats.createMonthlyStats(result).getLowestMonth();

                    StatsPercentData percentData = EntryStats.getYearStats(fetchRequest.year, result);
                    fetchResult.moodScore = percentData.getPercent();
                    fetchResult.progressPercent = percentData.getMaxPercent();

                    List<DayEntryGroup> averageEntries = EntryStats.filterBelowThreshold(result, 2.5f);
                    if (!averageEntries.isEmpty()) {
                        // Takes the first and last group's dates, so the range covers the filtered
                        // days only if filterBelowThreshold keeps them in date order.
                        LocalDate minDate = averageEntries.get(0).getDate();
                        LocalDate maxDate = averageEntries.get(averageEntries.size() - 1).getDate();
                        fetchResult.dateRange = new Pair2<>(minDate, maxDate);
                    }

                    // Achievements unlocked from Jan 1 of year up to Jan 1 of year+1, in the
                    // device time zone.
                    fetchResult.entriesInYear = getRepository2()
                            .getAchievementsUnlockedBetween(
                                    LocalDateTime.of(LocalDate.of(fetchRequest.year, Month.JANUARY, 1), LocalTime.MIDNIGHT).atZone(ZoneId.systemDefault()).toInstant(),
                                    LocalDateTime.of(LocalDate.of(fetchRequest.year + 1, Month.JANUARY, 1), LocalTime.MIDNIGHT).atZone(ZoneId.systemDefault()).toInstant()
                            )
                            .size();
                }
                // Reached for empty and non-empty years alike, so callers get a result rather than
                // an error.
                callback.onSuccess(fetchResult);
            }
        });
    }

    @Override
    public YearlyGlanceData compute(Context context) {
        // Defaults only: entryCount -1 makes this preview incomplete, and year reads 2020.
        return new YearlyGlanceData();
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    private ActivityPresenter getRepository2() {
        // Returns the achievement module from the Modules instance, which fetch queries for
        // unlocked achievements.
        return Modules.getInstance().getAchievementModule();
    }

    public static final class YearlyGlanceData implements ReportData {

        /**
         * -1 is the incomplete marker tested by isIncomplete; fetch always replaces it.
         */
        private int entryCount = -1;
        private int tagCount = 0;
        private int totalDuration = 0;
        private DayOfWeek bestDay = null;
        private Month bestMonth = null;
        private int moodScore = 0;
        /**
         * Used as-is when fetch finds no entries and in the compute preview.
         */
        private int progressPercent = 100;
        private Pair2<LocalDate, LocalDate> dateRange = null;
        /**
         * Holds the number of achievements unlocked in the year, not a count of entries.
         */
        private int entriesInYear = 0;
        private int year = 2020;

        @Override
        public boolean isIncomplete() {
            return -1 == entryCount;
        }

        @Override
        public boolean isEmpty() {
            // Empty when there are no entries or either best pick is missing; an incomplete
            // default also hits the null checks and counts as empty.
            return entryCount == 0f || bestMonth == null || bestDay == null;
        }

        public DayOfWeek getBestDay() {
            return bestDay;
        }

        public Pair2<LocalDate, LocalDate> getRange() {
            return dateRange;
        }

        public Month getBestMonth() {
            return bestMonth;
        }

        public int getProgressPercent() {
            return progressPercent;
        }

        public int getTagCount() {
            return tagCount;
        }

        public int getEntryCount() {
            return entryCount;
        }

        public int getEntriesInYear() {
            return entriesInYear;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public int getMoodScore() {
            return moodScore;
        }

        public int getYear() {
            return year;
        }
    }

    public static final class YearlyGlanceRequest extends ReportRequest {
        private int year;

        public YearlyGlanceRequest(int year) {
            super(ReportType.STATS_YEARLY_REPORT_GLANCE, year);
            this.year = year;
        }
    }

}
