package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Query of the move-to-group screen: once the tag groups are loaded, hands on one row per activity
 * with the set it is picked in, leaving out the activities already in the group they move to.
 */
public class GroupTagsQuery implements DataCallback {
    public final DataManagerImpl dataManager;
    public final Object targetGroup;
    public final SelectionListener listener;
    public final HashMap selectedTags;
    public final DataCallback callback;

    public GroupTagsQuery(DataManagerImpl dataManager, Object targetGroup, SelectionListener listener,
                          HashMap selectedTags, DataCallback callback) {
        this.dataManager = dataManager;
        this.targetGroup = targetGroup;
        this.listener = listener;
        this.selectedTags = selectedTags;
        this.callback = callback;
    }

    @Override
    public void onData(Object groups) {
        // One row per activity outside the target group, with the set it is picked in.
        DataModuleProvider.getDataModule().getTags(tags -> {
            List<Object[]> rows = new ArrayList<>();
            for (Object tag : (List<?>) tags) {
                if (targetGroup.equals(((net.syravo.model.tag.Tag) tag).getTagGroup())) {
                    continue;
                }
                Object selected = selectedTags.get(tag);
                rows.add(new Object[]{tag, selected != null ? selected : new HashSet<>()});
            }
            if (listener instanceof android.app.Activity) {
                androidx.recyclerview.widget.RecyclerView list = ((android.app.Activity) listener).findViewById(net.syravo.R.id.recycler_view);
                if (list != null && list.getAdapter() instanceof TagsGroupAdapter) {
                    ((TagsGroupAdapter) list.getAdapter()).setRows(rows);
                }
            }
            callback.onData(rows);
        });
    }
}
