/*
 * Supplies the yearly per-month activity chart: a count table of tags by month, twelve short month
 * names, overall activity counts and tag-group counts. fetch loads the configured year's entries
 * and derives all four pieces with EntryStats; compute returns sample data built from the default
 * tags. The data object starts with empty lists, so a missing summary yields empty rather than
 * null lists.
 */
package net.syravo.stats.yearly;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.CountTable;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.DateUtils2;

public class YearlyMonthlyActivityCountStats implements ReportDataProvider<YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountConfig, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData> {

    @Override
    public void fetch(YearlyMonthlyActivityCountConfig request, ResultCallback<YearlyMonthlyActivityCountData, String> callback) {
        getRepository().loadEntriesForYear(request.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> entries) {
                YearlyMonthlyActivityCountData data = new YearlyMonthlyActivityCountData();
                data.summary = EntryStats.createActivityStats(entries);
                data.monthNames = DateUtils2.shortMonthNames();

                // The two count lists are computed only when a summary exists; otherwise they keep
                // their empty defaults, so isIncomplete stays false and isEmpty returns true
                // because summary is null.
                if (data.summary != null) {
                    data.activityCounts = EntryStats.getActivityCounts(entries);
                    data.monthlyCounts = EntryStats.getTagGroupCounts(entries);
                }

                callback.onSuccess(data);
            }
        });
    }

    /**
     * Sample data for the first default tag, which must exist since get(0) is used: twelve monthly
     * counts, one per month name, and a single activity total of 280.
     */
    @Override
    @SuppressLint("VisibleForTests")
    public YearlyMonthlyActivityCountData compute(Context context) {
        YearlyMonthlyActivityCountData data = new YearlyMonthlyActivityCountData();

        List<Tag> syravoTags = TagDefaults.getDefaultTags(context);
        // Keyed by tag; each array holds one count per month.
        Map<Tag, Integer[]> data2D = new HashMap<>();
        data2D.put(syravoTags.get(0), new Integer[]{20, 25, 30, 28, 20, 18, 22, 26, 29, 32, 30, 24});
        data.summary = new CountTable(data2D);
        data.monthNames = DateUtils2.shortMonthNames();

        data.activityCounts = new ArrayList<>();
        data.activityCounts.add(new TagItem(syravoTags.get(0), 280));
        // Left empty, so the sample data shows no tag-group counts yet still passes isIncomplete.
        data.monthlyCounts = new ArrayList<>();

        return data;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public final static class YearlyMonthlyActivityCountConfig extends ReportRequest {
        private int year;

        public YearlyMonthlyActivityCountConfig(int year) {
            super(ReportType.STATS_YEARLY_MONTHLY_ACTIVITY_COUNT, year);
            this.year = year;
        }
    }


    public final static class YearlyMonthlyActivityCountData implements ReportData {
        private CountTable summary;
        private String[] monthNames;
        /**
         * Default empty lists keep isIncomplete false and stop isEmpty from dereferencing null
         * when fetch never sets them.
         */
        private List<TagItem> activityCounts = Collections.EMPTY_LIST;
        private List<CategoryWrapper> monthlyCounts = Collections.EMPTY_LIST;

        @Override
        public boolean isIncomplete() {
            // Incomplete when any list or the month names are null, or there are not exactly
            // twelve month names.
            return activityCounts == null || monthlyCounts == null || monthNames == null || monthNames.length != 12;
        }

        @Override
        public boolean isEmpty() {
            // Empty when no summary was built or no activity was counted; for example, a year
            // whose summary is null reports empty with both lists still at their defaults.
            return summary == null || activityCounts.isEmpty();
        }

        public List<TagItem> getActivityCounts() {
            return activityCounts;
        }

        public String[] getMonthNames() {
            return monthNames;
        }

        public List<CategoryWrapper> getMonthlyCounts() {
            return monthlyCounts;
        }

        public CountTable getSummary() {
            return summary;
        }
    }
}
