/*
 * Turns a year's entries into a mood line chart of 78 evenly spaced points. fetch loads the year's
 * day-entry groups and splits the span from the first to the last millisecond of the year, in the
 * device time zone, into equal buckets. It then averages the mood-group order of the entries in
 * each bucket and marks empty buckets with -1. compute returns a fixed twelve-point sample for the
 * current year, and MoodChartData carries the values with their year.
 */
package net.syravo.stats.yearly2;

import android.content.Context;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.Year;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.YearlyReportDataContract;

public class MoodChartLoader implements ReportDataProvider<MoodChartLoader.MoodChartRequest, MoodChartLoader.MoodChartData> {

    @Override
    public void fetch(MoodChartRequest fetchRequest, ResultCallback<MoodChartData, String> callback) {
        getRepository().loadEntriesForYear(fetchRequest.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                List<Float> moodValues = new ArrayList<>();
                List<Integer> entryCounts = new ArrayList<>();

                // Bucket count, and so the number of chart points; moodValues and entryCounts are
                // both prefilled to this size so set() can index any bucket.
                final int LOCAL_MOOD_CHART_COUNT = 78;

                for (int i = 0; i < LOCAL_MOOD_CHART_COUNT; i++) {
                    moodValues.add(0f);
                    entryCounts.add(0);
                }

                long minVal = LocalDateTime.of(
                        LocalDate.of(fetchRequest.year, Month.JANUARY, 1),
                        LocalTime.MIN
                ).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

                long maxVal = LocalDateTime.of(
                        LocalDate.of(fetchRequest.year, Month.DECEMBER, 31),
                        LocalTime.MAX
                ).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

                // Bucket width in ms. In a zone with no offset change during the year, a non-leap
                // year spans 31,535,999,999 ms, giving 404,307,692 ms (about 4.7 days) per bucket;
                // the remainder of the integer division is dropped.
                long step = (maxVal - minVal) / LOCAL_MOOD_CHART_COUNT;

                // Splits the year into equal time buckets and sums the mood order per bucket
                for (DayEntryGroup entryGroup : result) {
                    for (DayEntry entry : entryGroup.getEntries()) {
                        float entryMoodOrder = entry.getMood().getMoodGroup().getOrder();

                        long entryTimestamp = entry.getAdjustedMillis();
                        // Example: an entry exactly at maxVal gives 31,535,999,999 / 404,307,692 =
                        // 78, one past the last index, which the clamp below moves to 77.
                        int bucket = (int) ((entryTimestamp - minVal) / step);

                        // Clamping puts entries whose adjusted time falls outside the year into
                        // the first or last bucket rather than failing on an out-of-range index.
                        if (bucket < 0) {
                            bucket = 0;
                        } else if (bucket > moodValues.size() - 1) {
                            bucket = moodValues.size() - 1;
                        }

                        moodValues.set(bucket, moodValues.get(bucket) + entryMoodOrder);
                        entryCounts.set(bucket, entryCounts.get(bucket) + 1);
                    }
                }

                // Averages each bucket; -1 marks buckets without entries
                for (int i = 0; i < moodValues.size(); i++) {
                    int count = entryCounts.get(i);
                    if (count != 0) {
                        // Example: two entries with orders 2 and 4 in one bucket give (2 + 4) / 2
                        // = 3.
                        moodValues.set(i, moodValues.get(i) / (count));
                    } else {
                        moodValues.set(i, -1f);
                    }
                }

                callback.onSuccess(new MoodChartData(moodValues, fetchRequest.year));
            }
        });
    }

    @Override
    public MoodChartData compute(Context context) {
        // Preview values only: twelve points rather than the 78 that fetch produces, tagged with
        // the current year.
        List<Float> moodValues = new ArrayList<>();
        moodValues.add(1f);
        moodValues.add(2f);
        moodValues.add(3f);
        moodValues.add(2.5f);
        moodValues.add(2f);
        moodValues.add(3f);
        moodValues.add(4f);
        moodValues.add(2f);
        moodValues.add(1f);
        moodValues.add(3f);
        moodValues.add(0f);
        moodValues.add(1f);
        return new MoodChartData(moodValues, Year.now().getValue());
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class MoodChartData implements ReportData {
        private List<Float> moodValues;
        private int year;

        public MoodChartData(List<Float> moodValues, int year) {
            this.moodValues = moodValues;
            this.year = year;
        }

        @Override
        public boolean isIncomplete() {
            return moodValues == null;
        }

        public List<Float> getMoodValues() {
            return moodValues;
        }

        public int getYear() {
            return year;
        }

        @Override
        public boolean isEmpty() {
            // Fewer than two points counts as empty; data from fetch always has 78 points and so
            // never counts as empty.
            return moodValues.size() < 2;
        }
    }

    public static final class MoodChartRequest extends ReportRequest {
        /**
         * Read by fetch from the outer class to pick the year and bound the buckets.
         */
        private int year;

        public MoodChartRequest(int year) {
            super(ReportType.STATS_YEARLY_REPORT_MOOD_CHART, year);
            this.year = year;
        }
    }

}
