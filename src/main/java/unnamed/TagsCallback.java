package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.model.tag.Tag;

/**
 * DataCallback created by the activity screens with the objects it works with.
 * (4, screen, ReplaceCallback, includeArchived): the loaded tags go to the replace screen as
 * ActivityLinks (name, icon, group). Otherwise the data goes on to the last argument when it is a
 * DataCallback or ResultCallback.
 */
public class TagsCallback implements DataCallback {
    public final Object[] args;

    public TagsCallback(Object... args) {
        this.args = args;
    }

    @Override
    public void onData(Object data) {
        if (args.length == 4 && Integer.valueOf(4).equals(args[0]) && args[2] instanceof ReplaceCallback) {
            boolean includeArchived = Boolean.TRUE.equals(args[3]);
            List<ActivityLink> links = new ArrayList<>();
            for (Object item : (List<?>) data) {
                Tag tag = (Tag) item;
                if (tag.isArchived() && !includeArchived) {
                    continue;
                }
                ActivityLink link = new ActivityLink();
                link.name = tag.getName();
                link.icon = tag.getIcon();
                link.group = tag.getTagGroup();
                links.add(link);
            }
            ((ReplaceCallback) args[2]).onItemsLoaded(links);
            return;
        }
        Object last = args.length > 0 ? args[args.length - 1] : null;
        if (last instanceof DataCallback) {
            ((DataCallback) last).onData(data);
        } else if (last instanceof ResultCallback) {
            ((ResultCallback) last).onResult(data);
        }
    }
}
