/*
 * Gathers the tags picked in a screen's activity list and asks the screen to reload. Each method
 * acts only when the screen object has the matching type, and does nothing otherwise.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.syravo.model.tag.Tag;

/** The activities picked in bulk mode on a screen (index, screen), read from its list. */
public class ItemsProvider {
    public final int index;
    public final Object screen;

    public ItemsProvider(int index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    public List<Tag> getSelectedTags() {
        List<Tag> tags = new ArrayList<>();
        if (screen instanceof Activity) {
            RecyclerView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof ActivitiesAdapter) {
                // Each value of the adapter's selected map is one set of tags. The sets are
                // appended in map order, so a tag held in two sets appears twice in the result.
                for (HashSet<Tag> picked : ((ActivitiesAdapter) list.getAdapter()).selected.values()) {
                    tags.addAll(picked);
                }
            }
        }
        return tags;
    }

    public void reload() {
        if (screen instanceof ActivityListener) {
            ((ActivityListener) screen).onReloadRequested();
        }
    }
}
