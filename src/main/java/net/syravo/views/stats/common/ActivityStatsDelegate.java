/*
 * Holds the merged tag and group counts and pushes them to an ActivityRowsRenderer. The call order
 * is inflate first, then setData, then updateView for each expand state.
 */
package net.syravo.views.stats.common;

import android.view.ViewGroup;

import java.util.Map;

import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemListener;
import net.syravo.g.wrappers.Displayable;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.util.TagUtils;
import net.syravo.views.common.ExpandState;

public class ActivityStatsDelegate extends CollapsibleState<Displayable> {

    private ActivityRowsRenderer renderer;

    private Map<Displayable, Integer> countsByActivity;
    private int spacerCount = 0;

    public ActivityStatsDelegate(ItemCallback tagListener, ItemListener activityListener) {
        this.renderer = new ActivityRowsRenderer(tagListener, activityListener);
    }

    public void inflate(ViewGroup container, int width) {
        renderer.init(container, width);
    }

    public void setData(Map<Tag, Integer> countsByTag, Map<TagGroup, Integer> countsByGroup) {
        // Pad an incomplete last row of tags so that groups start on a new row
        if (countsByTag.size() >= 20 || countsByTag.size() % 5 <= 0) {
            spacerCount = 0;
        } else {
            spacerCount = 5 - (countsByTag.size() % 5);
        }

        countsByActivity = TagUtils.mergeTagCounts(countsByTag, countsByGroup, spacerCount);
    }

    public void updateView(ExpandState state, boolean animate) {
        Pair2<Map<Displayable, Integer>, Map<Displayable, Integer>> splitCounts = splitByCount(countsByActivity, 20);
        renderer.update(splitCounts.first, splitCounts.second, animate);

        // Spacer entries are subtracted so that the sizes passed on count only real tags and
        // groups.
        applyState(renderer, state,
                splitCounts.first.size() - spacerCount,
                splitCounts.first.size() + splitCounts.second.size() - spacerCount);
    }

}
