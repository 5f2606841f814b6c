/*
 * Supplies data for the monthly mood chart. compute builds fixed sample data, while fetch starts
 * an asynchronous chain: the presenter's loaded moods trigger MoodChartLoader, then tags and tag
 * groups load, then the trimmed previous-month groups from loadPreviousMonthMoods, then the chosen
 * month's groups, until ChartResultCallback fills a MoodChartData. The chain classes reach back
 * into this object for getRepository and loadPreviousMonthMoods and read its package-private
 * fields directly. Each step starts the next only from inside its callback, which fixes the order.
 */
package net.syravo.g.m0.monthly;

import android.annotation.SuppressLint;
import android.content.Context;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.DateUtils2;
import net.syravo.util.DayEntryUtils;

public class MonthlyMoodChartStats implements ReportDataProvider<MonthlyMoodChartStats.MoodChartParams, MonthlyMoodChartStats.MoodChartData> {

    /**
     * Sample data built without the repository. The moods list holds GREAT, GOOD, MEH, FUGLY and
     * AWFUL in that order, so index 0 is GREAT and index 4 is AWFUL, and the entries below pick
     * moods by those indexes.
     */
    @SuppressLint("VisibleForTests")
    @Override
    public MoodChartData compute(Context context) {
        MoodChartData data = new MoodChartData();
        data.moods = new ArrayList<>();
        data.moods.add(PredefinedMood.GREAT.toMood());
        data.moods.add(PredefinedMood.GOOD.toMood());
        data.moods.add(PredefinedMood.MEH.toMood());
        data.moods.add(PredefinedMood.FUGLY.toMood());
        data.moods.add(PredefinedMood.AWFUL.toMood());
        // There are twenty-six entries over thirty days from a fixed start at midnight. Several
        // days carry more than one entry (offset 17 has three), so groupByDay sees shared days.
        List<DayEntry> entries = new ArrayList<>();
        LocalDateTime startDateTime = LocalDateTime.of(LocalDate.of(2020, 1, 1), LocalTime.MIDNIGHT);
        entries.add(new DayEntry(data.moods.get(4), Collections.emptyList(), startDateTime));
        entries.add(new DayEntry(data.moods.get(3), Collections.emptyList(), startDateTime.plusDays(1)));
        entries.add(new DayEntry(data.moods.get(1), Collections.emptyList(), startDateTime.plusDays(5)));
        entries.add(new DayEntry(data.moods.get(2), Collections.emptyList(), startDateTime.plusDays(8)));
        entries.add(new DayEntry(data.moods.get(2), Collections.emptyList(), startDateTime.plusDays(9)));
        entries.add(new DayEntry(data.moods.get(3), Collections.emptyList(), startDateTime.plusDays(9)));
        entries.add(new DayEntry(data.moods.get(3), Collections.emptyList(), startDateTime.plusDays(10)));
        entries.add(new DayEntry(data.moods.get(3), Collections.emptyList(), startDateTime.plusDays(11)));
        entries.add(new DayEntry(data.moods.get(2), Collections.emptyList(), startDateTime.plusDays(12)));
        entries.add(new DayEntry(data.moods.get(1), Collections.emptyList(), startDateTime.plusDays(12)));
        entries.add(new DayEntry(data.moods.get(0), Collections.emptyList(), startDateTime.plusDays(14)));
        entries.add(new DayEntry(data.moods.get(0), Collections.emptyList(), startDateTime.plusDays(14)));
        entries.add(new DayEntry(data.moods.get(1), Collections.emptyList(), startDateTime.plusDays(15)));
        entries.add(new DayEntry(data.moods.get(0), Collections.emptyList(), startDateTime.plusDays(15)));
        entries.add(new DayEntry(data.moods.get(0), Collections.emptyList(), startDateTime.plusDays(17)));
        entries.add(new DayEntry(data.moods.get(0), Collections.emptyList(), startDateTime.plusDays(17)));
        entries.add(new DayEntry(data.moods.get(2), Collections.emptyList(), startDateTime.plusDays(17)));
        entries.add(new DayEntry(data.moods.get(3), Collections.emptyList(), startDateTime.plusDays(19)));
        entries.add(new DayEntry(data.moods.get(2), Collections.emptyList(), startDateTime.plusDays(20)));
        entries.add(new DayEntry(data.moods.get(1), Collections.emptyList(), startDateTime.plusDays(20)));
        entries.add(new DayEntry(data.moods.get(1), Collections.emptyList(), startDateTime.plusDays(21)));
        entries.add(new DayEntry(data.moods.get(2), Collections.emptyList(), startDateTime.plusDays(25)));
        entries.add(new DayEntry(data.moods.get(3), Collections.emptyList(), startDateTime.plusDays(26)));
        entries.add(new DayEntry(data.moods.get(4), Collections.emptyList(), startDateTime.plusDays(27)));
        entries.add(new DayEntry(data.moods.get(4), Collections.emptyList(), startDateTime.plusDays(28)));
        entries.add(new DayEntry(data.moods.get(3), Collections.emptyList(), startDateTime.plusDays(29)));
        data.entries = DayEntryUtils.groupByDay(entries);
        // Empty lists rather than null keep isIncomplete() false, and the five moods keep
        // isEmpty() false.
        data.previousMonthEntries = new ArrayList<>();
        data.tags = new ArrayList<>();
        data.goals = new ArrayList<>();

        return data;
    }

    /**
     * Does not query the repository itself: it waits until the presenter's entries are loaded,
     * then MoodChartLoader starts the chain, and the callback travels along it until
     * ChartResultCallback calls onSuccess.
     */
    @Override
    public void fetch(MoodChartParams params, ResultCallback<MoodChartData, String> callback) {
        EntryListPresenter entryListPresenter = Modules.getModule(EntryListPresenter.class);

        entryListPresenter.whenEntriesLoaded(new MoodChartLoader(this, params, entryListPresenter, callback));
    }

    /**
     * Delivers the last days of the previous month, or an empty list. With includePreviousMonth
     * false, the callback runs at once with an empty list. Otherwise it runs after the repository
     * answers for params.month minus one month.
     */
    final void loadPreviousMonthMoods(MoodChartParams params, ValueCallback<List<DayEntryGroup>> callback) {
        List<DayEntryGroup> result = new ArrayList<>();
        if (params.includePreviousMonth) {
            getRepository().getEntriesForMonth(params.month.minusMonths(1), new ListCallback<DayEntryGroup>() {

                @Override
                public void onList(List<DayEntryGroup> value) {
                    // This list stays empty unless the groups are non-empty and
                    // DateUtils2.isNextMonth holds for the first group's first timestamp.
                    List<DayEntryGroup> previousMonthEntries = new ArrayList<>();
                    // Only the last days of the previous month are taken, fewer the later it is in the current month.
                    if (!value.isEmpty() && DateUtils2.isNextMonth(value.get(0).getFirstTimestamp())) {
                        // The window follows today's date, not params.month. Days 1 to 7 take 7
                        // days, then one fewer per day: the 10th gives 7 - (10 - 7) = 4, and from
                        // the 14th on the result is 0.
                        int daysInCurrentMonthToTake = Math.max(0, 7 - Math.max(0, DateUtils2.today().get(Calendar.DATE) - 7));
                        Calendar calendar = DateUtils2.today();
                        calendar.add(Calendar.MONTH, -1);
                        // This is the first day to keep. With a 31-day month and 4 to take it is
                        // 31 - 4 + 1 = 28, so days 28 to 31 pass; with 0 to take it is 32 and
                        // nothing passes.
                        int lastDateToTake = calendar.getActualMaximum(Calendar.DATE) - daysInCurrentMonthToTake + 1;
                        for (DayEntryGroup group : value) {
                            if (group.getDay() >= lastDateToTake) {
                                previousMonthEntries.add(group);
                            }
                        }
                    }
                    // result is a fresh list, so the callback gets an empty list, not null, when
                    // nothing qualified.
                    result.addAll(previousMonthEntries);

                    callback.onValue(result);
                }
            });
        } else {
            callback.onValue(result);
        }
    }

    /**
     * Looked up on each call through RepositoryLocator with this provider; the chain classes use
     * it for their repository requests.
     */
    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    /**
     * Fields start as empty lists and are package-private so that compute and ChartResultCallback
     * can assign them. A filled chart holds the very lists it was given.
     */
    public static final class MoodChartData implements ReportData {
        List<DayEntryGroup> entries = Collections.emptyList();
        List<DayEntryGroup> previousMonthEntries = Collections.emptyList();
        List<Mood> moods = Collections.emptyList();
        List<Tag> tags = Collections.emptyList();
        List<TagGroup> goals = Collections.emptyList();

        /**
         * Only null counts as incomplete; the default empty lists do not.
         */
        @Override
        public boolean isIncomplete() {
            return entries == null || previousMonthEntries == null || moods == null || tags == null || goals == null;
        }

        public List<DayEntryGroup> getEntries() {
            return entries;
        }

        public List<Mood> getMoods() {
            return moods;
        }

        /**
         * Judged by moods alone, which ChartResultCallback leaves at the empty default when both
         * months hold fewer than two day groups.
         */
        @Override
        public boolean isEmpty() {
            return moods.isEmpty();
        }

        public List<DayEntryGroup> getPreviousMonthEntries() {
            return previousMonthEntries;
        }

        public List<TagGroup> getGoals() {
            return goals;
        }

        public List<Tag> getTags() {
            return tags;
        }
    }

    /**
     * month is also given to ReportRequest with the report type. includePreviousMonth decides
     * whether loadPreviousMonthMoods queries the repository at all.
     */
    public final static class MoodChartParams extends ReportRequest {
        YearMonth month;
        private boolean includePreviousMonth;

        public MoodChartParams(YearMonth month, boolean includePreviousMonth) {
            super(ReportType.STATS_MONTHLY_MOOD_CHART, month);
            this.month = month;
            this.includePreviousMonth = includePreviousMonth;
        }
    }
}
