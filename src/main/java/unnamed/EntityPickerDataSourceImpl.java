/*
 * loadEntities fetches moods, then tags inside that callback, and build turns both lists into one
 * ordered map. Since it is a LinkedHashMap, an entity whose unique id is already present replaces
 * the earlier value but keeps the earlier position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import net.syravo.R;
import net.syravo.data.moods.MoodGroup;
import net.syravo.emoji.Mood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.modules.DataModule;
import net.syravo.views.entities.picker.EntityPickerType;

/**
 * Loads what an entity picker of a type offers, by unique id in display order: for SEARCH the
 * fixed filters (photo, notes, favorites, audio), then mood groups, moods, tag groups and tags;
 * for the other types moods and tags. Inactive moods and archived tags are left out unless
 * includeInactive is set. The map goes to the callback's onResult on the main thread.
 */
public class EntityPickerDataSourceImpl implements EntityPickerDataSource {

    /**
     * These three arrays run in parallel: index i of each gives one filter's id, name and icon, so
     * they must keep the same length and order.
     */
    public static final String[] SPECIAL_IDS = {"photo", "notes", "favorites", "audio"};
    private static final int[] SPECIAL_NAMES = {R.string.entity_photo_editing, R.string.entity_notes_editing,
            R.string.entity_favorites_editing, R.string.entity_audio_editing};
    private static final int[] SPECIAL_ICONS = {R.drawable.ic_24_camera, R.drawable.ic_24_note,
            R.drawable.baseline_star_40, R.drawable.ic_microphone};

    /**
     * Tags load inside the moods callback, so build sees both lists together.
     */
    public void loadEntities(EntityPickerType type, boolean includeInactive, ResultCallback callback) {
        DataModule dataModule = ServiceLocator.get(DataModule.class);
        dataModule.getOrderedMoods(moods -> dataModule.getTags(new DataCallback() {
            @Override
            public void onData(Object tags) {
                callback.onResult(build(type, includeInactive, (List) moods, (List) tags));
            }
        }));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static LinkedHashMap<String, PickerEntity> build(EntityPickerType type, boolean includeInactive, List moods, List tags) {
        boolean search = type == EntityPickerType.SEARCH;
        List<PickerEntity> entities = new ArrayList<>();
        if (search) {
            for (int i = 0; i < SPECIAL_IDS.length; i++) {
                entities.add(new DisplayableEntity(SPECIAL_IDS[i], SPECIAL_NAMES[i], SPECIAL_ICONS[i]));
            }
        }
        List<Mood> shownMoods = new ArrayList<>();
        LinkedHashSet<MoodGroup> moodGroups = new LinkedHashSet<>();
        // A null moods list counts as empty.
        for (Object item : moods == null ? new ArrayList() : moods) {
            Mood mood = (Mood) item;
            if (includeInactive || mood.isActive()) {
                shownMoods.add(mood);
                if (mood.getMoodGroup() != null) {
                    // The set keeps a group once, at the place of the first shown mood in it, as
                    // far as equals treats two groups as one.
                    moodGroups.add(MoodGroup.fromId(mood.getMoodGroup().getId()));
                }
            }
        }
        // Mood groups go in only for SEARCH, after the filters and before the moods.
        if (search) {
            for (MoodGroup group : moodGroups) {
                entities.add(new MoodGroupEntity(group));
            }
        }
        for (Mood mood : shownMoods) {
            entities.add(new MoodEntity(mood));
        }
        List<Tag> shownTags = new ArrayList<>();
        LinkedHashSet<TagGroup> tagGroups = new LinkedHashSet<>();
        // A null tags list counts as empty.
        for (Object item : tags == null ? new ArrayList() : tags) {
            Tag tag = (Tag) item;
            if (includeInactive || !tag.isArchived()) {
                shownTags.add(tag);
                // Tag groups without a name are left out, though their tags are still shown.
                if (tag.getTagGroup() != null && tag.getTagGroup().hasName()) {
                    tagGroups.add(tag.getTagGroup());
                }
            }
        }
        if (search) {
            for (TagGroup group : tagGroups) {
                // The prefixes keep the ids apart: group 3 is "tag_group_3" and tag 3 is "tag_3".
                entities.add(new DisplayableEntity("tag_group_" + group.getId(), group));
            }
        }
        for (Tag tag : shownTags) {
            entities.add(new DisplayableEntity("tag_" + tag.getId(), tag));
        }
        LinkedHashMap<String, PickerEntity> result = new LinkedHashMap<>();
        for (PickerEntity entity : entities) {
            // For SEARCH with one active mood in group G and tag 5 in an unnamed group, the keys
            // run: the four filters, G's id, the mood's id, "tag_5".
            result.put(entity.getUniqueId(), entity);
        }
        return result;
    }
}
