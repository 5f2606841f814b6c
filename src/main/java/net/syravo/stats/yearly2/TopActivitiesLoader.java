/*
 * Supplies the activity list for a yearly report. fetch loads the year's day-entry groups and
 * passes them to EntryStats for activity counts, which it hands to the callback unchanged. compute
 * lists the default tags with zero counts as a preview, and TopActivitiesData wraps the list.
 */
package net.syravo.stats.yearly2;

import android.content.Context;

import java.util.List;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagItem;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.CollectionUtils2;

public class TopActivitiesLoader implements ReportDataProvider<TopActivitiesLoader.TopActivitiesRequest, TopActivitiesLoader.TopActivitiesData> {

    @Override
    public void fetch(TopActivitiesRequest fetchRequest, ResultCallback<TopActivitiesData, String> callback) {
        getRepository().loadEntriesForYear(fetchRequest.year, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                // No sorting or trimming happens here, so the order and length are whatever
                // EntryStats returns.
                callback.onSuccess(new TopActivitiesData(EntryStats.getActivityCounts(result)));
            }
        });
    }

    @Override
    public TopActivitiesData compute(Context context) {
        // Each default tag becomes a TagItem with count 0; mapNotNull would drop a null result,
        // but this mapper always creates an item.
        List<TagItem> topActivities =
                CollectionUtils2.mapNotNull(
                        TagDefaults.getDefaultTags(context),
                        e -> new TagItem(e, 0)
                );
        return new TopActivitiesData(topActivities);
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class TopActivitiesData implements ReportData {
        private List<TagItem> topActivities;

        public TopActivitiesData(List<TagItem> topActivities) {
            this.topActivities = topActivities;
        }

        @Override
        public boolean isIncomplete() {
            return topActivities == null;
        }

        public List<TagItem> getTopActivities() {
            return topActivities;
        }

        @Override
        public boolean isEmpty() {
            // Only an empty list counts as empty, so a list of zero-count items, such as the
            // preview, is still treated as content.
            return topActivities.isEmpty();
        }
    }

    public static final class TopActivitiesRequest extends ReportRequest {
        /**
         * Read by fetch from the outer class to choose which year to load.
         */
        private int year;

        public TopActivitiesRequest(int year) {
            super(ReportType.STATS_YEARLY_REPORT_TOP_ACTIVITIES, year);
            this.year = year;
        }
    }

}
