package net.syravo.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.syravo.activities.TagsListActivity;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.ui.tags.TagsController;

/** Tag lists of the entry screens. */
public final class ListUtils {

    /** Tags per row of the tag rows. */
    private static final int TAGS_PER_ROW = 4;

    private ListUtils() {
    }

    /** Hands the intent that opens the activities editor to the starter. */
    public static void openEditTags(Context context, Consumer<Intent> starter) {
        starter.accept(new Intent(context, TagsListActivity.class));
    }

    public static void runIfReady(Context context, Consumer<Intent> starter) {
        openEditTags(context, starter);
    }

    /** The groups followed by the tags. */
    public static List<Object> combine(List<TagGroup> groups, List<Tag> tags) {
        List<Object> items = new ArrayList<>(groups);
        items.addAll(tags);
        return items;
    }

    /** The tags that are not among the removed ones. */
    public static List<Tag> subtract(List<Tag> tags, List<Tag> removed) {
        List<Tag> result = new ArrayList<>(tags);
        result.removeAll(removed);
        return result;
    }

    public static List<Tag> toList(List<Tag> tags) {
        return new ArrayList<>(tags);
    }

    public static List<String> names(List<Tag> tags) {
        return toTagNames(tags);
    }

    public static List<Tag> getTagsWithoutGroups(List<Tag> tags) {
        List<Tag> result = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag.getTagGroup() == null) {
                result.add(tag);
            }
        }
        return result;
    }

    /** A title row per tag group, then the tags without a group in rows of TAGS_PER_ROW. */
    public static List<TagsController.Row> createTagRows(List<TagGroup> groups, List<Tag> tagsWithoutGroups) {
        List<TagsController.Row> rows = new ArrayList<>();
        for (TagGroup group : groups) {
            rows.add(new TagsController.Row(group, new ArrayList<>()));
        }
        for (int i = 0; i < tagsWithoutGroups.size(); i += TAGS_PER_ROW) {
            rows.add(new TagsController.Row(null,
                    new ArrayList<>(tagsWithoutGroups.subList(i, Math.min(i + TAGS_PER_ROW, tagsWithoutGroups.size())))));
        }
        return rows;
    }

    public static List<String> toTagNames(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            names.add(tag.getName());
        }
        return names;
    }
}
