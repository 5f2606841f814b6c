/*
 * Loads the user's tags and groups from the data module and derives suggested tags from them,
 * using one instance of each module held by the singleton. The suggestion module first loads the
 * user's tags through the shared tags module. It then keeps each selectable preset whose localized
 * name matches no existing tag, ignoring case. Results reach callers only through callbacks;
 * nothing is cached between calls.
 */
package net.syravo.modules;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.callback.ListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.taggroup.PredefinedTagGroup;

import unnamed.DataModuleProvider;

/** The tags modules of the older goal screens, on the data module. */
public final class ModuleProvider {

    private static final ModuleProvider INSTANCE = new ModuleProvider();

    private final TagsModule tagsModule = new TagsModule();
    private final SuggestedTagsModule suggestedTagsModule = new SuggestedTagsModule();

    private ModuleProvider() {
    }

    public static ModuleProvider getInstance() {
        return INSTANCE;
    }

    /** The app's module of the given type (see unnamed.ServiceLocator). */
    public static <T> T get(Class<T> moduleClass) {
        return unnamed.ServiceLocator.get(moduleClass);
    }

    public TagsModule getTagsModule() {
        return tagsModule;
    }

    public SuggestedTagsModule getSuggestedTagsModule() {
        return suggestedTagsModule;
    }

    /** The user's activities and groups. */
    public static final class TagsModule {

        @SuppressWarnings("unchecked")
        public void loadTags(ListCallback<Tag> listener) {
            // The cast is unchecked, so a list holding other element types fails only when an
            // element is used as a Tag.
            DataModuleProvider.getDataModule().getTags(result -> listener.onList((List<Tag>) result));
        }

        @SuppressWarnings("unchecked")
        public void loadTagGroups(ListCallback<TagGroup> listener) {
            DataModuleProvider.getDataModule().getTagGroups(result -> listener.onList((List<TagGroup>) result));
        }
    }

    /** The predefined activities the user has not added yet. */
    public static final class SuggestedTagsModule {

        public void loadSuggestedTags(ListCallback<Tag> listener, Context context) {
            INSTANCE.tagsModule.loadTags(tags -> {
                Set<String> names = new HashSet<>();
                for (Tag tag : tags) {
                    // Names are lowercased with the default locale, so "Family" and "family" count
                    // as the same tag.
                    names.add(tag.getName().toLowerCase());
                }
                List<Tag> suggested = new ArrayList<>();
                // DEFAULT is skipped. The names set is not updated in this loop, so a preset in
                // two selectable groups, such as tag_date in SOCIAL and ROMANCE, is suggested once
                // per group.
                for (PredefinedTagGroup group : PredefinedTagGroup.getSelectableGroups()) {
                    for (Tag.Preset preset : group.getTagItems()) {
                        String name = context.getString(preset.getResId());
                        if (!names.contains(name.toLowerCase())) {
                            suggested.add(new Tag(name, preset.getIcon()));
                        }
                    }
                }
                listener.onList(suggested);
            });
        }
    }
}
