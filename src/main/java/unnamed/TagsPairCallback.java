/*
 * Chains two loads: the tags arrive first, then the module is asked for the tag groups, and only
 * when those arrive is the callback given both lists.
 */
package unnamed;

import java.util.List;

import net.syravo.modules.DataModule;

/**
 * Receives all tags, then loads all tag groups and hands both on together.
 */
public final class TagsPairCallback implements DataCallback {

    private final DataModule module;
    private final TagsResultCallback callback;

    public TagsPairCallback(DataModule module, TagsResultCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onData(Object tags) {
        // The inner callback captures the tags, so they are held until the groups come back.
        module.getTagGroups(new DataCallbackAction() {
            @Override
            public void onData(Object tagGroups) {
                callback.onTags((List) tags, (List) tagGroups);
            }
        });
    }
}
