/*
 * Keeps per-tag values, either percentages or counts, and renders them through a TagRowsRenderer.
 * setProbabilities or setCounts must run before updateView.
 */
package net.syravo.views.stats.common;

import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.callback.ItemCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model2.Pair2;
import net.syravo.util.TagUtils;
import net.syravo.views.common.ExpandState;

public class TagStatsDelegate extends CollapsibleState<Tag> {

    private TagRowsRenderer renderer;

    private Map<Tag, Integer> countsByTag;

    public TagStatsDelegate(ItemCallback tagListener) {
        this.renderer = new TagRowsRenderer(tagListener);
    }

    public void inflate(ViewGroup container) {
        renderer.init(container);
    }

    public void setProbabilities(List<Pair2<Tag, Float>> probabilities) {
        countsByTag = new LinkedHashMap<>();
        for (Pair2<Tag, Float> pair2 : probabilities) {
            // Converts fractions to whole percentages; for example, 0.456 becomes 46. Insertion
            // order is kept, and a repeated tag overwrites its value but stays at its first
            // position.
            countsByTag.put(pair2.first, Math.round(pair2.second * 100));
        }
    }

    public void setCounts(Map<Tag, Integer> counts) {
        countsByTag = TagUtils.sortTagsByCount(counts);
    }

    public void updateView(ExpandState state, boolean animate) {
        Pair2<Map<Tag, Integer>, Map<Tag, Integer>> splitCounts = splitByCount(countsByTag, 20);
        renderer.update(splitCounts.first, splitCounts.second, animate);

        applyState(renderer, state, splitCounts.first.size(), splitCounts.first.size() + splitCounts.second.size());
    }

}
