/*
 * Runs one bulk-bar action, chosen by the action code, over the activities selected in the
 * provider. Nothing happens when no activity is selected, when the code is not 1, 2 or 3, or when
 * the screen is not of the type that action needs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import net.syravo.database.Database;
import net.syravo.model.tag.Tag;

/**
 * Bulk-bar action on the picked activities (provider, action): 1 deletes them, 2 opens the move
 * screen for their group, 3 opens the colour choice of their group.
 */
public class DragItemHandler implements Runnable {
    public final ItemsProvider provider;
    public final int action;

    public DragItemHandler(ItemsProvider provider, int action) {
        this.provider = provider;
        this.action = action;
    }

    @Override
    public void run() {
        List<Tag> tags = provider.getSelectedTags();
        if (tags.isEmpty()) {
            return;
        }
        // Delete clears the caches and reloads right after deleteTags returns, without a
        // completion callback, unlike the archive action.
        if (action == 1) {
            Database.deleteTags(tags);
            DataModuleProvider.getDataModule().clearAllCaches();
            provider.reload();
        } else if (action == 2 && provider.screen instanceof Activity) {
            Activity activity = (Activity) provider.screen;
            // Starts the move screen by class name with the first selected tag's group as
            // TAG_GROUP, so a selection spanning several groups opens for the first tag's group
            // only.
            activity.startActivity(new Intent().setClassName(activity, "net.syravo.activities.MoveToGroupActivity")
                    .putExtra("TAG_GROUP", tags.get(0).getTagGroup()));
        } else if (action == 3 && provider.screen instanceof TagCallbacks) {
            ((TagCallbacks) provider.screen).onTagColorClicked(tags.get(0).getTagGroup());
        }
    }
}
