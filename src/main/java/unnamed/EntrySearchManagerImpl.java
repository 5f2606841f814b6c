package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.syravo.data.moods.MoodGroup;
import net.syravo.data.search.SearchParams;
import net.syravo.database.Database;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryFilter;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * Searches the day entries for SearchParams: the term in the note, the picked moods and mood
 * groups, tags and tag groups, "photo" (entries with an asset) and "notes" (entries with a note);
 * exact matches keep only entries with all picked tags, whole days bring every entry of a matched
 * day. This version's entries store no favourite or audio mark, so "favorites" and "audio" match
 * no entry. The day groups (newest first) go to the callback.
 */
public class EntrySearchManagerImpl implements EntrySearchManager {

    public EntrySearchManagerImpl() {
    }

    public void search(SearchParams params, Map<String, PickerEntity> entities, ResultCallback callback) {
        if (params.isHasFavorite() || params.isHasAudio() || !params.isSearchPossible()) {
            callback.onResult(new ArrayList<DayEntryGroup>());
            return;
        }
        List<Mood> moods = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        for (String id : params.getPickerEntityIds()) {
            PickerEntity entity = entities.get(id);
            if (entity instanceof MoodEntity) {
                moods.add(((MoodEntity) entity).mood);
            } else if (entity instanceof MoodGroupEntity) {
                MoodGroup group = ((MoodGroupEntity) entity).moodGroup;
                for (PickerEntity other : entities.values()) {
                    if (other instanceof MoodEntity) {
                        Mood mood = ((MoodEntity) other).mood;
                        if (mood.getMoodGroup() != null && MoodGroup.fromId(mood.getMoodGroup().getId()) == group
                                && !moods.contains(mood)) {
                            moods.add(mood);
                        }
                    }
                }
            } else if (entity instanceof DisplayableEntity) {
                Object displayable = ((DisplayableEntity) entity).displayable;
                if (displayable instanceof Tag) {
                    tags.add((Tag) displayable);
                } else if (displayable instanceof TagGroup) {
                    long groupId = ((TagGroup) displayable).getId();
                    for (PickerEntity other : entities.values()) {
                        if (other instanceof DisplayableEntity && ((DisplayableEntity) other).displayable instanceof Tag) {
                            Tag tag = (Tag) ((DisplayableEntity) other).displayable;
                            if (tag.getTagGroup() != null && tag.getTagGroup().getId() == groupId && !tags.contains(tag)) {
                                tags.add(tag);
                            }
                        }
                    }
                }
            }
        }
        EntryFilter filter = new EntryFilter();
        filter.setEntries(moods);
        filter.setTags(tags);
        filter.setQuery(params.getSearchTerm());
        filter.setPinned(params.isHasPhoto());
        filter.setArchived(params.isShowExactMatches());
        filter.setStarred(params.isShowWholeDays());
        boolean notesOnly = params.isHasNote();
        if (!filter.hasEntries() && !filter.hasTags() && !filter.hasQuery() && !filter.isPinned()) {
            // Only "notes" is picked: every note matches the bare wildcard, the empty ones go below.
            filter.setQuery("%");
        }
        Database.loadEntriesByFilter(filter, groups -> {
            if (notesOnly) {
                keepEntriesWithNote(groups);
            }
            callback.onResult(groups);
        });
    }

    private static void keepEntriesWithNote(List<DayEntryGroup> groups) {
        Iterator<DayEntryGroup> groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            DayEntryGroup group = groupIterator.next();
            group.getEntries().removeIf(entry -> TextUtils.isEmpty(entry.getNote()) && TextUtils.isEmpty(entry.getNoteTitle()));
            if (group.getEntries().isEmpty()) {
                groupIterator.remove();
            }
        }
    }
}
