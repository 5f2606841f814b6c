/*
 * Produces a report result holding one GroupedEntries value. compute builds a fixed sample with
 * the GREAT mood group, the first three default tags, a count of 5 and a timestamp taken from a
 * fixed local date at midnight. fromEntries instead stores what EntryStats.getMoodStreak returns
 * for the given day entries. fetch is left to subclasses, and getRepository goes through
 * RepositoryLocator.
 */
package net.syravo.g.m0.base;

import android.annotation.SuppressLint;
import android.content.Context;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

import net.syravo.model.DayEntryGroup;
import net.syravo.model.GroupedEntries;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.analysis.EntryStats;

/**
 * implements default ways of retrieving data
 */
public abstract class BaseYearlyReport<TRequest extends ReportRequest> implements ReportDataProvider<TRequest, BaseYearlyReport.YearlyResult> {

    @SuppressLint("VisibleForTests")
    @Override
    public YearlyResult compute(Context context) {
        YearlyResult result = new YearlyResult();
        // The sample uses tag indices 0 to 2, so the default tag list needs at least three tags.
        List<Tag> tags = TagDefaults.getDefaultTags(context);
        LocalDate date = LocalDate.of(2020, 2, 4);
        LocalDateTime dateTime = LocalDateTime.of(date, LocalTime.MIDNIGHT);
        // Midnight is taken in the system default zone, so the epoch milliseconds differ by device
        // zone; midnight at UTC+2 is two hours earlier than midnight at UTC.
        ZonedDateTime zonedDateTime = dateTime.atZone(ZoneId.systemDefault());
        Instant timestamp = zonedDateTime.toInstant();

        result.groupedEntries = new GroupedEntries(
                MoodGroup.GREAT,
                Arrays.asList(tags.get(0), tags.get(1), tags.get(2)),
                5,
                timestamp.toEpochMilli());

        return result;
    }

    protected YearlyResult fromEntries(List<DayEntryGroup> dayEntries) {
        YearlyResult result = new YearlyResult();
        result.groupedEntries = EntryStats.getMoodStreak(dayEntries);
        return result;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class YearlyResult implements ReportData {
        private GroupedEntries groupedEntries;

        public GroupedEntries getGroupedEntries() {
            return groupedEntries;
        }

        @Override
        public boolean isIncomplete() {
            // Completeness is not tracked for this result; only emptiness is.
            return false;
        }

        @Override
        public boolean isEmpty() {
            // A null value counts like a count of 0, and the sample's count of 5 makes compute's
            // result non-empty.
            return groupedEntries == null || groupedEntries.getCount() == 0;
        }
    }
}
