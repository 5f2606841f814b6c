/*
 * Helpers for tags and tag groups: ordering, visibility and name checks, grouping tags under their
 * group, and ranking them by usage counts. Several sorts reorder the caller's list in place and
 * also return it. The count rankings build TreeMaps whose comparators look counts up in the source
 * map, and mergeTagCounts joins those rankings into one insertion-ordered map. openTagGroupScreen
 * picks the screen to open and hands back an Intent through a callback, in one branch only after
 * an asynchronous load.
 */
package net.syravo.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.syravo.activities.EditTagGroupActivity;
import net.syravo.activities.TagGroupsListActivity;
import net.syravo.activities.TagsListActivity;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.g.wrappers.Displayable;
import unnamed.ServiceLocator;

public class TagUtils {

	/**
	 * Sorts the caller's list in place first, then returns one more than the order of the tag that
	 * sorts last; an empty list gives 0. Example: if the last sorted tag has order 4, the result
	 * is 5.
	 */
	public static int getNextTagOrder(List<Tag> tags) {
		sortTags(tags);
		return tags.isEmpty() ? 0 : tags.get(tags.size() - 1).getOrder() + 1;
	}

	/**
	 * Same scheme as getNextTagOrder, but an empty list starts at 1 instead of 0.
	 */
	public static int getNextTagGroupOrder(List<TagGroup> tagGroups) {
		sortTagGroups(tagGroups);
		return tagGroups.isEmpty() ? 1 : tagGroups.get(tagGroups.size() - 1).getOrder() + 1;
	}

	public static boolean areAllHidden(List<Tag> tags) {
		// An empty list counts as not all hidden.
		if (tags.isEmpty()) {
			return false;
		}

		for (Tag tag : tags) {
			if (!tag.isHidden()) {
				return false;
			}
		}

		return true;
	}

	public static boolean containsTag(Tag tag, List<Tag> tags) {
		for (Tag currentTag : tags) {
			if (currentTag.isSameAs(tag)) {
				return true;
			}
		}

		return false;

	}

	public static List<Tag> sortTags(List<Tag> tags) {
		Collections.sort(tags);
		return tags;
	}

	public static List<Tag> sortTagsByName(List<Tag> tags) {
		Collections.sort(tags, new TagNameComparator());
		return tags;
	}

	public static List<TagGroup> sortTagGroups(List<TagGroup> tagGroups) {
		Collections.sort(tagGroups);
		return tagGroups;
	}

	/**
	 * Entry order is tags by descending count, then placeholderItemsCount placeholders with count
	 * 0, then tag groups by descending count. Each placeholder is a new anonymous object with
	 * identity equality, so each one adds its own entry; a count of 3 adds three.
	 */
	public static Map<Displayable, Integer> mergeTagCounts(Map<Tag, Integer> tagCountsMap, Map<TagGroup, Integer> tagGroupCounts, int placeholderItemsCount) {
		LinkedHashMap<Displayable, Integer> mergedCounts = new LinkedHashMap<>(sortTagsByCount(tagCountsMap));

		for (int i = 0; i < placeholderItemsCount; i++) {
			mergedCounts.put(createPlaceholderTagGroupItem(), 0);
		}

		mergedCounts.putAll(sortTagGroupsByCount(tagGroupCounts));
		return mergedCounts;
	}

	private static Displayable createPlaceholderTagGroupItem() {
		// Every method returns null, so consumers get no label, title or icon for a placeholder.
		return new Displayable() {
			@Override
			public String getLabel(Context context) {
				return null;
			}

			@Override
			public String getTitle() {
				return null;
			}

			@Override
			public Drawable getIcon(Context context, int maxHeight) {
				return null;
			}
		};
	}

	/**
	 * Groups the given tags by their tag group. The default group entry is dropped when other
	 * groups exist and it holds no tags.
	 */
	public static Map<TagGroup, List<Tag>> groupTagsByTagGroup(List<TagGroup> tagGroups, List<Tag> tags) {
		// Default group needs to be first item in map
		LinkedHashMap<TagGroup, List<Tag>> tagsByGroup = new LinkedHashMap<>();
		tagsByGroup.put(TagGroup.NO_GROUP, new ArrayList<>());

		for (TagGroup tagGroup : tagGroups) {
			// A group equal to NO_GROUP would replace the default list but keep its first
			// position, because LinkedHashMap keeps the original insertion order when a key is put
			// again.
			tagsByGroup.put(tagGroup, new ArrayList<>());
		}

		for (Tag tag : tags) {
			List<Tag> tagsList = tagsByGroup.get(tag.getTagGroup());
			// A tag whose group is not a key is logged and left out of the result.
			if (tagsList != null) {
				tagsList.add(tag);
			} else {
				AppLogger.logDebug("tagGroups size - " + tagGroups.size());

				AppLogger.logError(new Throwable("Tag group is not contained in tagGroups list!"));
			}
		}

		if (tagsByGroup.keySet().size() > 1) {
			TagGroup defaultTagGroup = TagGroup.NO_GROUP;
			List<Tag> tagsInDefaultTagGroup = tagsByGroup.get(defaultTagGroup);

			if (tagsInDefaultTagGroup == null || tagsInDefaultTagGroup.isEmpty()) {
				tagsByGroup.remove(defaultTagGroup);
			} else {
				// When the default group still holds tags, it stays in the map and the state is
				// only reported.
				AppLogger.logRuntimeError(new IllegalStateException("There should not be any tags in default group "
						+ "in case there is at least one other tag group created!"));
			}
		}

		return tagsByGroup;
	}

	/**
	 * TreeMap treats a comparator result of 0 as the same key, so two tags with equal counts that
	 * also compareTo 0 collapse into one entry.
	 */
	public static Map<Tag, Integer> sortTagsByCount(Map<Tag, Integer> tagCountsMap) {
		TagCountComparator countComparator = new TagCountComparator(tagCountsMap);
		TreeMap<Tag, Integer> sortedMap = new TreeMap<>(countComparator);
		sortedMap.putAll(tagCountsMap);

		return sortedMap;
	}

	public static Map<TagGroup, Integer> sortTagGroupsByCount(Map<TagGroup, Integer> tagGroupsCountsMap) {
		TagGroupCountComparator countComparator = new TagGroupCountComparator(tagGroupsCountsMap);
		TreeMap<TagGroup, Integer> sortedMap = new TreeMap<>(countComparator);
		sortedMap.putAll(tagGroupsCountsMap);

		return sortedMap;
	}

	public static List<Tag> filterVisibleTags(List<Tag> tags, List<Tag> selectedTags) {
		List<Tag> visibleTags = new ArrayList<>();

		for (Tag tag : tags) {
			// A hidden tag is kept only when selectedTags is non-null and contains it, so a
			// selected hidden tag stays visible.
			if (!tag.isHidden() || (selectedTags != null && selectedTags.contains(tag))) {
				visibleTags.add(tag);
			}
		}

		return visibleTags;
	}

	public static List<String> getTagGroupNames(List<TagGroup> tagGroups) {
		List<String> tagGroupNames = new ArrayList<>();

		for (TagGroup tagGroup : tagGroups) {
			tagGroupNames.add(tagGroup.getName());
		}

		return tagGroupNames;
	}

	public static boolean containsTagGroupNamed(List<TagGroup> tagGroups, String tagGroupName) {
		for (TagGroup tagGroup : tagGroups) {
			// Name comparison ignores case, so "Work" matches "work".
			if (tagGroup.getName().equalsIgnoreCase(tagGroupName)) {
				return true;
			}
		}
		return false;
	}

	public static void openTagGroupScreen(Context ctx, TagGroup tagGroup, ValueCallback<Intent> openCallback) {
		// Null and NO_GROUP both lead to a list screen chosen after an asynchronous load: the
		// plain tags list when no groups exist, otherwise the groups list. Any other group opens
		// its edit screen at once, with the group stored under the "TAG_GROUP" extra.
		if (tagGroup == null || TagGroup.NO_GROUP.equals(tagGroup)) {
			ServiceLocator.getInstance().getEntryModule().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
				@Override
				public void onPairLists(List<Tag> tags, List<TagGroup> tagGroups) {
					Intent tagGroupsListIntent = tagGroups.isEmpty()
							? new Intent(ctx, TagsListActivity.class)
							: new Intent(ctx, TagGroupsListActivity.class);
					openCallback.onValue(tagGroupsListIntent);
				}
			});
		} else {
			Intent tagGroupDetailsIntent = new Intent(ctx, EditTagGroupActivity.class);
			tagGroupDetailsIntent.putExtra("TAG_GROUP", tagGroup);
			openCallback.onValue(tagGroupDetailsIntent);
		}
	}

	public static class TagCountComparator implements Comparator<Tag> {
		private Map<Tag, Integer> tagCounts;

		public TagCountComparator(Map<Tag, Integer> tagCountsMap) {
			tagCounts = tagCountsMap;
		}

		@Override
		public int compare(Tag tag1, Tag tag2) {
			// Subtracting tag1's count from tag2's puts higher counts first. Example: counts 7 and
			// 3 give signum(3 - 7) = -1, so tag1 comes first. Equal counts fall back to natural
			// order. Every compared key needs a count in the map.
			int compareValue = Integer.signum(tagCounts.get(tag2) - tagCounts.get(tag1));

			return compareValue == 0 ? tag1.compareTo(tag2) : compareValue;
		}
	}

	public static class TagGroupCountComparator implements Comparator<TagGroup> {
		private Map<TagGroup, Integer> tagGroupsCounts;

		public TagGroupCountComparator(Map<TagGroup, Integer> tagGroupsCountsMap) {
			tagGroupsCounts = tagGroupsCountsMap;
		}

		@Override
		public int compare(TagGroup group1, TagGroup group2) {
			// Same descending-count order as TagCountComparator, with natural order breaking ties,
			// applied to tag groups.
			int compareValue = Integer.signum(tagGroupsCounts.get(group2) - tagGroupsCounts.get(group1));

			return compareValue == 0 ? group1.compareTo(group2) : compareValue;
		}
	}

	private static class TagNameComparator implements Comparator<Tag> {
		@Override
		public int compare(Tag tag1, Tag tag2) {
			// Compares names ignoring case, so "apple" and "Apple" tie.
			return tag1.getName().compareToIgnoreCase(tag2.getName());
		}
	}
}
