/*
 * Lists the top activities of one week in up to ten ranked slots, or a no-data layout with the
 * sub-header hidden. Each showCurrentGoals call first hides all slots. Then either the placeholder
 * shows, for an empty week or an empty item list, or ChartHelper fills the slots from the week's
 * chart items and wires taps to the activity filter.
 */
package net.syravo.q.weekly;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.callback.ItemCallback;
import net.syravo.model.tag.TagItem;
import net.syravo.ui.StatsViewHolder;
import net.syravo.util.ChartHelper;

public class WeeklyTopActivitiesSingleWeek extends StatsViewHolder implements CurrentGoalsView {

    /**
     * Ten slots, matching the limit of 10 passed to fillTagRows; the two must change together.
     */
    private static final int[] tagIds = new int[]{R.id.tag_1, R.id.tag_2, R.id.tag_3, R.id.tag_4, R.id.tag_5,
            R.id.tag_6, R.id.tag_7, R.id.tag_8, R.id.tag_9, R.id.tag_10};

    private List<RankItemHolder> tagViews;
    private View noDataLayout;
    private View subHeader;
    private ItemCallback activityFilter;
    private ViewGroup container;

    public WeeklyTopActivitiesSingleWeek(ViewGroup container, final ItemCallback activityFilter) {
        super(container);

        this.container = container;

        this.activityFilter = activityFilter;

        tagViews = new ArrayList<>();
        for (int i = 0; i < tagIds.length; i++) {
            tagViews.add(new RankItemHolder(this.container.findViewById(tagIds[i])));
        }

        noDataLayout = container.findViewById(R.id.full_no_data_layout);
        subHeader = container.findViewById(R.id.card_sub_header);
    }

    private void clearTags() {
        for (RankItemHolder tagView : tagViews) {
            tagView.hide();
        }
    }

    @Override
    public void showCurrentGoals(WeeklyStatsData weekData) {
        container.setVisibility(View.VISIBLE);

        // Hides all slots first so a week with fewer items than the last one leaves no stale rows
        // showing.
        clearTags();

        // An empty week and a week with no chart items get the same placeholder; getChartItems is
        // not called for an empty week.
        if (weekData.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            subHeader.setVisibility(View.GONE);
        } else {
            List<TagItem> chartItems = weekData.getChartItems();
            if (chartItems.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                subHeader.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                subHeader.setVisibility(View.VISIBLE);

                // At most 10 items are placed, and taps on a slot go to activityFilter.
                ChartHelper.fillTagRows(chartItems, tagViews, 10, activityFilter);
            }
        }
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly top activities - single week";
    }
}
