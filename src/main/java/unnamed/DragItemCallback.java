/*
 * Archives the activities picked in bulk mode. run takes the selected tags from the provider, sets
 * each to state 1 and saves them. In the save's callback it clears the data module's caches and
 * reloads the provider.
 */
package unnamed;

import java.util.List;

import net.syravo.database.Database;
import net.syravo.model.tag.Tag;

/** Bulk-bar archive (index, bar helper, provider): archives the picked activities. */
public class DragItemCallback implements Runnable {
    public final int index;
    public final DragHelper helper;
    public final ItemsProvider provider;

    public DragItemCallback(int index, DragHelper helper, ItemsProvider provider) {
        this.index = index;
        this.helper = helper;
        this.provider = provider;
    }

    @Override
    public void run() {
        List<Tag> tags = provider.getSelectedTags();
        // With nothing picked, there is no write and no reload.
        if (tags.isEmpty()) {
            return;
        }
        for (Tag tag : tags) {
            tag.setState(1);
        }
        // The cache clear and reload sit in the callback given to updateTags, so the list is
        // reread from there rather than straight after this call.
        Database.updateTags(tags, () -> {
            DataModuleProvider.getDataModule().clearAllCaches();
            provider.reload();
        });
    }
}
