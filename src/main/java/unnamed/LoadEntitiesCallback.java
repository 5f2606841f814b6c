/*
 * Reaches the picker screen in two stages. onResult filters the loaded entities and reads the sort
 * chosen for the type. For COUNT it asks DataModule for all day entries and continues in deliver
 * once they arrive; any other sort calls deliver at once with no counts. deliver groups the
 * entities, sorts each group and passes groups, counts and the entity to scroll to onto the
 * activity. Both stages check first that the activity is still alive, because the count stage
 * finishes later.
 */
package unnamed;

import android.content.Context;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.syravo.R;
import net.syravo.activities.EntityPickerActivity;
import net.syravo.data.common.DateRange;
import net.syravo.data.moods.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;
import net.syravo.views.entities.picker.EntityPickerSortType;
import net.syravo.views.entities.picker.EntityPickerType;

/**
 * Receives the picker type's entities and shows them on the picker screen: the excluded ids and
 * the filter entity are left out, only names holding the search query stay, and each group is
 * sorted by the sort chosen for the type (by count counts the entries in the date range, or all
 * entries without one). Moods and mood groups go to the Moods group, tags and tag groups to the
 * Activities group, the fixed filters to a first group without a name. No data closes the screen
 * through the error listener.
 */
public class LoadEntitiesCallback implements ResultCallback {
    public final EntityPickerPresenterImpl presenter;
    public final HashSet<String> excluded;
    public final String scrollToEntity;
    public final EntityPickerType type;
    public final DateRange dateRange;
    public final String filterEntityUniqueId;
    public final EntityPickerActivity activity;
    public final String query;
    public final BackClickListener errorListener;
    public final boolean includeInactive;

    public LoadEntitiesCallback(EntityPickerPresenterImpl presenter, HashSet<String> excluded, String scrollToEntity,
                                EntityPickerType type, DateRange dateRange, String filterEntityUniqueId,
                                EntityPickerActivity activity, String query, BackClickListener errorListener,
                                boolean includeInactive) {
        this.presenter = presenter;
        this.excluded = excluded;
        this.scrollToEntity = scrollToEntity;
        this.type = type;
        this.dateRange = dateRange;
        this.filterEntityUniqueId = filterEntityUniqueId;
        this.activity = activity;
        this.query = query;
        this.errorListener = errorListener;
        this.includeInactive = includeInactive;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        // A finishing or destroyed screen drops the result without showing anything.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null or non-Map result goes to the error listener instead.
        if (!(result instanceof Map)) {
            errorListener.onBackClick();
            return;
        }
        Map<String, PickerEntity> all = (Map<String, PickerEntity>) result;
        Context context = activity;
        // The query is trimmed and lower-cased in the default locale, so " Run " matches
        // "Running". A null or blank query keeps every name.
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        List<PickerEntity> shown = new ArrayList<>();
        for (PickerEntity entity : all.values()) {
            String id = entity.getUniqueId();
            // A null filterEntityUniqueId matches no id, so nothing extra is removed.
            if (excluded.contains(id) || id.equals(filterEntityUniqueId)) {
                continue;
            }
            String name = entity.getName(context);
            // With a query set, an entity without a name is left out.
            if (!needle.isEmpty() && (name == null || !name.toLowerCase(Locale.getDefault()).contains(needle))) {
                continue;
            }
            shown.add(entity);
        }
        EntityPickerSortType sortType = presenter.getSortType(type);
        if (sortType == EntityPickerSortType.COUNT) {
            // The filtered list is captured now; counting and delivery happen when the entries
            // arrive.
            ServiceLocator.get(DataModule.class).getAllDayEntries(
                    entries -> deliver(shown, sortType, countEntries(entries)));
        } else {
            // With no counts, count() returns 0 for every entity.
            deliver(shown, sortType, Collections.<String, Integer>emptyMap());
        }
    }

    /** Number of entries (in the date range, if any) that hold each entity, by unique id. */
    public HashMap<String, Integer> countEntries(Object entries) {
        HashMap<String, Integer> counts = new HashMap<>();
        // Anything that is not Iterable, null included, yields no counts.
        if (!(entries instanceof Iterable)) {
            return counts;
        }
        for (Object item : (Iterable<?>) entries) {
            if (!(item instanceof DayEntry)) {
                continue;
            }
            DayEntry entry = (DayEntry) item;
            LocalDate day = entry.getOffsetDateTime().toLocalDate();
            // A null date range counts entries from every day.
            if (dateRange != null && !dateRange.isWithinRange(day)) {
                continue;
            }
            // A set, so each id counts once per entry. Two tags of one group add 1 to that group,
            // not 2.
            HashSet<String> ids = new HashSet<>();
            if (entry.getMood() != null) {
                ids.add(new MoodEntity(entry.getMood()).getUniqueId());
                if (entry.getMood().getMoodGroup() != null) {
                    ids.add(MoodGroup.fromId(entry.getMood().getMoodGroup().getId()).getHash());
                }
            }
            if (entry.getTags() != null) {
                for (Tag tag : entry.getTags()) {
                    // These ids start with "tag_", which is what deliver uses to put tags and tag
                    // groups in the activities group.
                    ids.add("tag_" + tag.getId());
                    if (tag.getTagGroup() != null) {
                        ids.add("tag_group_" + tag.getTagGroup().getId());
                    }
                }
            }
            for (String id : ids) {
                Integer count = counts.get(id);
                // The first sighting stores 1, and each later entry adds 1.
                counts.put(id, count == null ? 1 : count + 1);
            }
        }
        return counts;
    }

    public void deliver(List<PickerEntity> shown, EntityPickerSortType sortType, Map<String, Integer> counts) {
        // Checked again because, for COUNT, this runs after an asynchronous load.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The fixed filters' group has no title resource.
        EntityGroup special = new EntityGroup("special", 0);
        EntityGroup moods = new EntityGroup("moods", R.string.entity_group_moods_editing);
        EntityGroup activities = new EntityGroup("activities", R.string.entity_group_activities_editing);
        LinkedHashMap<EntityGroup, List<PickerEntity>> byGroup = new LinkedHashMap<>();
        for (PickerEntity entity : shown) {
            // Mood types are checked first. Any other id starting "tag_" (including "tag_group_")
            // goes to activities, and the rest go to special.
            EntityGroup group = entity instanceof MoodEntity || entity instanceof MoodGroupEntity ? moods
                    : entity.getUniqueId().startsWith("tag_") ? activities : special;
            List<PickerEntity> list = byGroup.get(group);
            if (list == null) {
                list = new ArrayList<>();
                byGroup.put(group, list);
            }
            list.add(entity);
        }
        GroupedEntries grouped = new GroupedEntries();
        // The output order is fixed as special, moods, activities. Groups with no entities are
        // left out.
        for (EntityGroup group : new EntityGroup[]{special, moods, activities}) {
            List<PickerEntity> list = byGroup.get(group);
            if (list == null) {
                continue;
            }
            if (sortType == EntityPickerSortType.ALPHABET) {
                // Case-insensitive by name. String.valueOf turns a null name into "null" instead
                // of throwing.
                Collections.sort(list, (a, b) -> String.valueOf(a.getName(activity))
                        .compareToIgnoreCase(String.valueOf(b.getName(activity))));
            } else if (sortType == EntityPickerSortType.COUNT) {
                // Descending: counts 5 and 2 put the 5 first. Collections.sort is stable, so ties
                // keep their filtered order. Other sorts keep that order too.
                Collections.sort(list, (a, b) -> Integer.compare(count(counts, b), count(counts, a)));
            }
            grouped.groupMap.put(group, list);
        }
        activity.showEntities(grouped, counts, scrollToEntity);
    }

    private static int count(Map<String, Integer> counts, PickerEntity entity) {
        Integer count = counts.get(entity.getUniqueId());
        // An entity found in no counted entry counts as 0.
        return count == null ? 0 : count;
    }
}
