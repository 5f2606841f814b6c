/*
 * Feeds mood counts to a MoodRowsRenderer. setMoodCounts stores a sorted copy, and bind splits it
 * into two maps, hands both to the renderer, then passes the renderer, the first map's size and
 * the total size to applyState. addTo or addToAt must run before bind, because the renderer needs
 * its container.
 */
package net.syravo.views.stats.common;

import android.view.ViewGroup;

import java.util.Map;

import net.syravo.callback.ItemsCallback;
import net.syravo.emoji.Mood;
import net.syravo.model2.Pair2;
import net.syravo.util.AppLogger;
import net.syravo.util.MoodSorter;
import net.syravo.views.common.ExpandState;

public class CollapsibleMoodController extends CollapsibleState<Mood> {

    private Map<Mood, Integer> moodCounts;
    private MoodRowsRenderer renderer;

    public CollapsibleMoodController(ItemsCallback clickListener) {
        renderer = new MoodRowsRenderer(clickListener);
    }

    public void addTo(ViewGroup topContainer) {
        // Width 0 makes the renderer wait for layout and read the container's own width.
        renderer.attach(topContainer, 0);
    }

    public void addToAt(ViewGroup topContainer, int width) {
        renderer.attach(topContainer, width);
    }

    public void setMoodCounts(Map<Mood, Integer> moodCounts) {
        this.moodCounts = MoodSorter.sortByMoodAndValue(moodCounts);
    }

    public void bind(ExpandState expandedState) {
        if (moodCounts != null) {
            Pair2<Map<Mood, Integer>, Map<Mood, Integer>> positiveAndNegativeMoods = splitByCount(moodCounts, 10);

            renderer.setData(positiveAndNegativeMoods.first, positiveAndNegativeMoods.second);
            applyState(renderer, expandedState, positiveAndNegativeMoods.first.size(), positiveAndNegativeMoods.first.size() + positiveAndNegativeMoods.second.size());
        } else {
            // With no counts set, bind only logs and leaves the rows as they were.
            AppLogger.logErrorMessage("Data is null in collapsible controller!");
        }

    }
}
