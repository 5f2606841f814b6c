/*
 * Receives loaded data, either one object or a list, and picks out the element equal to item. For
 * kind 5 it sets a Tag's icon from the first id and saves the tag. For kind 4 it fetches all tags
 * and moves those whose id is in ids into the TagGroup. Any other case only reloads. The saving
 * paths pass reload as the completion of Database.updateTags. reload clears the data module's
 * caches and asks an ActivityListener screen to reload.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.database.Database;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * Applies a choice of ids to an item once it is (re)loaded (screen, item, ids, kind):
 * 4 moves the activities with those ids into the group, 5 gives the activity the icon id,
 * 6 (a scale) only reloads. The screen then reloads.
 */
public class ItemActionCallback implements DataCallback, ResultCallback {
    public final Object screen;
    public final Object item;
    public final int[] ids;
    public final int kind;

    public ItemActionCallback(Object screen, Object item, int[] ids, int kind) {
        this.screen = screen;
        this.item = item;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public void onResult(Object data) {
        onData(data);
    }

    @Override
    public void onData(Object data) {
        Object target = data;
        // A list is searched with equals, and the last matching element wins. If nothing matches,
        // target stays null and nothing happens at all, not even a reload.
        if (data instanceof List) {
            target = null;
            for (Object each : (List<?>) data) {
                if (each.equals(item)) {
                    target = each;
                }
            }
        }
        if (target == null) {
            return;
        }
        // Kind 5 needs at least one id and a Tag target; an empty ids array or a non-Tag target
        // falls through to a plain reload. Only ids[0] is used.
        if (kind == 5 && target instanceof Tag && ids.length > 0) {
            ((Tag) target).setIcon(CachedIcon.forId(ids[0]));
            List<Tag> changed = new ArrayList<>();
            changed.add((Tag) target);
            Database.updateTags(changed, this::reload);
        } else if (kind == 4 && target instanceof TagGroup) {
            TagGroup group = (TagGroup) target;
            DataModuleProvider.getDataModule().getTags(tags -> {
                List<Tag> moved = new ArrayList<>();
                for (Object each : (List<?>) tags) {
                    Tag tag = (Tag) each;
                    // Each tag is compared with every id, so if an id appears twice in ids, the
                    // same tag is added to moved twice.
                    for (int id : ids) {
                        if (tag.getId() == id) {
                            tag.setTagGroup(group);
                            moved.add(tag);
                        }
                    }
                }
                Database.updateTags(moved, this::reload);
            });
        } else {
            reload();
        }
    }

    private void reload() {
        DataModuleProvider.getDataModule().clearAllCaches();
        if (screen instanceof ActivityListener) {
            ((ActivityListener) screen).onReloadRequested();
        }
    }
}
