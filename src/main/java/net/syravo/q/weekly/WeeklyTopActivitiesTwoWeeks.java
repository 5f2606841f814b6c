/*
 * Compares the top activities of two weeks in five ranked rows, one left and one right item per
 * row. A week with no chart items is replaced by fixed sample activities built from the default
 * tags, with a placeholder over that side. When both weeks are empty, one full placeholder covers
 * both samples. Rows are filled by index, and a row hides only when neither list reaches it.
 */
package net.syravo.q.weekly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.callback.ItemCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagItem;
import net.syravo.ui.StatsViewHolder;

public class WeeklyTopActivitiesTwoWeeks extends StatsViewHolder implements ComparedGoalsView {

    /**
     * Five rows, matching the five sample items per side, so sample data fills every row.
     */
    private static final int[] rowIds = new int[]{R.id.row_1, R.id.row_2, R.id.row_3, R.id.row_4, R.id.row_5};

    private List<TagsHolder> rows;
    private View leftNoData;
    private View rightNoData;
    private View fullNoData;
    private ItemCallback activityFilter;
    private ViewGroup container;

    public WeeklyTopActivitiesTwoWeeks(ViewGroup container, final ItemCallback activityFilter) {
        super(container);

        this.container = container;
        this.activityFilter = activityFilter;

        rows = new ArrayList<>();
        for (int i = 0; i < rowIds.length; i++) {
            rows.add(new TagsHolder(this.container.findViewById(rowIds[i])));
        }

        leftNoData = container.findViewById(R.id.left_no_data_layout);
        rightNoData = container.findViewById(R.id.right_no_data_layout);
        fullNoData = container.findViewById(R.id.full_no_data_layout);
    }

    // Sample activities shown in place of a week without data
    private List<TagItem> createSingleWeekActivities(Context c) {
        List<TagItem> singleWeekActivities = new ArrayList<>();

        List<Tag> tags = TagDefaults.getDefaultTags(c);
        // Sample counts fall from 8 to 1 so the sample looks ranked; this needs at least five
        // default tags.
        singleWeekActivities.add(new TagItem(tags.get(0), 8));
        singleWeekActivities.add(new TagItem(tags.get(1), 7));
        singleWeekActivities.add(new TagItem(tags.get(2), 4));
        singleWeekActivities.add(new TagItem(tags.get(3), 3));
        singleWeekActivities.add(new TagItem(tags.get(4), 1));

        return singleWeekActivities;
    }

    /**
     * Uses default tags 4 to 8, so at least nine default tags are needed; tag 4 appears in both
     * samples, in fifth and first place.
     */
    private List<TagItem> createOtherWeekActivities(Context c) {
        List<TagItem> anotherWeekActivities = new ArrayList<>();

        List<Tag> tags = TagDefaults.getDefaultTags(c);
        anotherWeekActivities.add(new TagItem(tags.get(4), 7));
        anotherWeekActivities.add(new TagItem(tags.get(5), 5));
        anotherWeekActivities.add(new TagItem(tags.get(6), 5));
        anotherWeekActivities.add(new TagItem(tags.get(7), 2));
        anotherWeekActivities.add(new TagItem(tags.get(8), 1));

        return anotherWeekActivities;
    }

    @Override
    public void showComparedGoals(WeeklyStatsData leftWeek, WeeklyStatsData rightWeek) {
        container.setVisibility(View.VISIBLE);

        List<TagItem> leftActivities = leftWeek.getChartItems();
        List<TagItem> rightActivities = rightWeek.getChartItems();

        // Exactly one of four visibility states is set; each branch sets all three placeholders,
        // so nothing from an earlier call remains.
        if (leftActivities.isEmpty() && rightActivities.isEmpty()) {
            leftActivities = createSingleWeekActivities(container.getContext());
            rightActivities = createOtherWeekActivities(container.getContext());
            // With both sides on sample data, a single full placeholder covers them, so the
            // per-side ones are GONE.
            fullNoData.setVisibility(View.VISIBLE);
            leftNoData.setVisibility(View.GONE);
            rightNoData.setVisibility(View.GONE);
        } else if (leftActivities.isEmpty()) {
            leftActivities = createSingleWeekActivities(container.getContext());
            fullNoData.setVisibility(View.GONE);
            leftNoData.setVisibility(View.VISIBLE);
            // The side with real data uses INVISIBLE, not GONE, so both columns keep their width.
            rightNoData.setVisibility(View.INVISIBLE);
        } else if (rightActivities.isEmpty()) {
            rightActivities = createOtherWeekActivities(container.getContext());
            fullNoData.setVisibility(View.GONE);
            leftNoData.setVisibility(View.INVISIBLE);
            rightNoData.setVisibility(View.VISIBLE);
        } else {
            fullNoData.setVisibility(View.GONE);
            leftNoData.setVisibility(View.INVISIBLE);
            rightNoData.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < rowIds.length; i++) {
            TagsHolder row = rows.get(i);
            // A row hides only when both lists are shorter than i + 1; otherwise a missing side is
            // passed as null.
            if (leftActivities.size() <= i && rightActivities.size() <= i) {
                row.hide();
            } else {
                TagItem leftActivity = leftActivities.size() > i ? leftActivities.get(i) : null;
                TagItem rightActivity = rightActivities.size() > i ? rightActivities.get(i) : null;
                // The rank shown starts at 1, and each bound row gets activityFilter for taps.
                row.bind(leftActivity, rightActivity, i + 1);
                row.setListener(activityFilter);
            }
        }
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly top activities - two weeks";
    }
}
