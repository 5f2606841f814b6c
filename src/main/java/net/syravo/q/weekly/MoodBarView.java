/*
 * Lays out a horizontal bar with up to five mood segments and four dividers between them. bind()
 * walks the ordered group-to-count map, sets each segment's layout weight to its count so widths
 * are proportional, colours it with a ripple, and wires clicks to the callback with that group. It
 * then sizes the visible dividers relative to the total count, or hides them all when only one
 * group is non-zero.
 */
package net.syravo.q.weekly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.syravo.R;
import net.syravo.callback.ObjectCallback;
import net.syravo.emoji.MoodGroup;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class MoodBarView {

    private ViewGroup container;
    /**
     * Segment ids in display order. The i-th entry of the map is bound to moodIds[i], so the map
     * must have at most five entries.
     */
    private static final int[] moodIds = new int[]{
            R.id.great,
            R.id.good,
            R.id.meh,
            R.id.fugly,
            R.id.awful
    };

    /**
     * Divider i sits after segment i and is shown only when that segment's count is non-zero.
     */
    private static final int[] dividerIds = new int[]{
            R.id.divider1,
            R.id.divider2,
            R.id.divider3,
            R.id.divider4
    };

    public MoodBarView(ViewGroup container) {
        this.container = container;
    }

    public void bind(
            LinkedHashMap<MoodGroup, Integer> groupCounts,
            final ObjectCallback callback
    ) {
        container.setVisibility(View.VISIBLE);
        // The keys are copied into a list so they can be indexed by position. LinkedHashMap keeps
        // insertion order, so segment order follows the order in which the caller filled the map.
        List<MoodGroup> moodGroups = new ArrayList<>(groupCounts.keySet());
        int moodCount = 0;
        int groupCount = 0;
        for (int i = 0; i < moodGroups.size(); i++) {
            final View moodView = container.findViewById(moodIds[i]);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) moodView.getLayoutParams();
            final MoodGroup moodGroup = moodGroups.get(i);
            int groupCountVal = groupCounts.get(moodGroup);
            moodCount += groupCountVal;
            // A count of zero gives weight 0, so that segment takes no width.
            lp.weight = groupCountVal;
            moodView.setLayoutParams(lp);
            //更改背景
            Context context = container.getContext();
            moodView.setBackground(ViewUtils.createRippleDrawable(moodGroup.getColor(context),
                    ResourceUtils.getColor(context, R.color.ripple)));
            moodView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onObject(moodGroup);
                }
            });
            if (i < dividerIds.length) {
                View divider = container.findViewById(dividerIds[i]);
                divider.setVisibility(groupCountVal == 0 ? View.GONE : View.VISIBLE);
            }
            if (groupCountVal != 0) {
                groupCount += 1;
            }
        }

        // Each divider's weight is 2% of the total count, so its width stays a fixed share of the
        // bar. Example: counts 10, 5, 0, 3, 2 give moodCount 20 and a divider weight of 0.4 next
        // to segment weights 10, 5, 3 and 2.
        float dividerWeight = moodCount * 0.02f;
        for (int dividerId : dividerIds) {
            View divider = container.findViewById(dividerId);
            // With a single non-zero group there is nothing to separate, so even the divider after
            // that group, shown in the loop above, is hidden.
            if (groupCount == 1) {
                divider.setVisibility(View.GONE);
            } else if (divider.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
                lp.weight = dividerWeight;
                divider.setLayoutParams(lp);
            }
        }
    }
}
