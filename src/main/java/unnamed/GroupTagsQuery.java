package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Query of the move-to-group screen: receives the tag groups and hands on one row per group
 * with the tags picked in it, leaving out the group the tags move to.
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
        List<Object[]> rows = new ArrayList<>();
        for (Object group : (List<?>) groups) {
            if (group.equals(targetGroup)) {
                continue;
            }
            Object selected = selectedTags.get(group);
            rows.add(new Object[]{group, selected != null ? selected : new HashSet<>()});
        }
        if (listener instanceof android.app.Activity) {
            androidx.recyclerview.widget.RecyclerView list = ((android.app.Activity) listener).findViewById(net.syravo.R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof TagsGroupAdapter) {
                ((TagsGroupAdapter) list.getAdapter()).setRows(rows);
            }
        }
        callback.onData(rows);
    }
}
