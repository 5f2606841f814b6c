package unnamed;

import android.content.Context;

/**
 * A section of the entity picker (moods, activities, ...), shown as a header in the list and as a
 * tab. A group with no title (title 0) is shown without header and has no name.
 */
public class EntityGroup implements SelectableItem {
    public final String key;
    public final int titleResId;

    public EntityGroup(String key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    @Override
    public String getName(Context context) {
        return titleResId == 0 ? null : context.getString(titleResId);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityGroup && key.equals(((EntityGroup) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
