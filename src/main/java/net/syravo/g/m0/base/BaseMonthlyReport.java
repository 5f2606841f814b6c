/*
 * Produces per-activity and per-tag-group usage counts. compute builds fixed samples from the
 * default tags, while fromEntries tallies day entries through EntryStats. Both paths write into
 * the nested result, whose emptiness depends only on the activity map. fetch is left to
 * subclasses, and getRepository goes through RepositoryLocator.
 */
package net.syravo.g.m0.base;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.analysis.EntryStats;

public abstract class BaseMonthlyReport<TRequest extends ReportRequest> implements ReportDataProvider<TRequest, BaseMonthlyReport.CountsResult> {

    @Override
    public CountsResult compute(Context context) {
        CountsResult result = new CountsResult();
        // compute reads indices 0 through 9, so the default tag list must hold at least ten tags
        // or get throws IndexOutOfBoundsException.
        List<Tag> tags = TagDefaults.getDefaultTags(context);
        // Only activityCounts is filled here; tagCounts keeps its empty-map default, so the sample
        // has activity counts but no tag-group totals.
        result.activityCounts = new HashMap<>();
        result.activityCounts.put(tags.get(0), 15);
        result.activityCounts.put(tags.get(1), 12);
        result.activityCounts.put(tags.get(2), 11);
        result.activityCounts.put(tags.get(3), 10);
        result.activityCounts.put(tags.get(4), 9);
        result.activityCounts.put(tags.get(5), 8);
        result.activityCounts.put(tags.get(6), 8);
        result.activityCounts.put(tags.get(7), 5);
        result.activityCounts.put(tags.get(8), 4);
        result.activityCounts.put(tags.get(9), 2);
        return result;
    }

    protected CountsResult fromEntries(List<DayEntryGroup> dayEntries) {
        CountsResult result = new CountsResult();
        result.activityCounts = EntryStats.countActivities(dayEntries);
        result.tagCounts = EntryStats.countTagGroupUsage(dayEntries);
        return result;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class CountsResult implements ReportData {
        /**
         * Empty maps as defaults keep a new result complete and empty.
         */
        private Map<Tag, Integer> activityCounts = Collections.emptyMap();
        private Map<TagGroup, Integer> tagCounts = Collections.emptyMap();

        @Override
        public boolean isIncomplete() {
            return activityCounts == null || tagCounts == null;
        }

        public Map<TagGroup, Integer> getTagCounts() {
            return tagCounts;
        }

        public Map<Tag, Integer> getActivityCounts() {
            return activityCounts;
        }

        @Override
        public boolean isEmpty() {
            // tagCounts is ignored here, so a result with tag-group totals but no activity counts
            // still reports empty.
            return activityCounts.isEmpty();
        }
    }
}
