/*
 * Builds sectioned lists in an EntityDialogAdapter for selection dialogs. Each build method clears
 * the adapter and may add a leading filter item or searched items. For each non-empty list it then
 * adds a delimiter (only if something already precedes it), a localized header and that list's
 * items, and returns the same adapter. addDividerIfNotEmpty holds the delimiter rule and is shared
 * with MoodAndActivityCallback. loadMoodsInto is the asynchronous path: MoodListCallback receives
 * the moods and then MoodAndActivityCallback receives the tags before the adapter is rebuilt and
 * the caller's callback runs.
 */
package net.syravo.util;

import android.content.Context;

import java.util.List;

import net.syravo.R;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.callback.SimpleCallback;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.ActivityWrapper;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.g.wrappers.Displayable;
import net.syravo.g.wrappers.EmotionWrapper;
import net.syravo.g.wrappers.ItemWrapper;
import net.syravo.presenter.Modules;

public class ItemListBuilder {

    /**
     * Returns at once without touching the adapter; the adapter is filled later, when the sync
     * state module calls the MoodListCallback and the tag load that follows completes.
     */
    public static void loadMoodsInto(Context context, EntityDialogAdapter adapter, SimpleCallback callback) {
        MoodListCallback moodListCallback = new MoodListCallback(
                context,
                adapter,
                callback
        );
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(moodListCallback);
    }

    /**
     * Section order is searched items, activities, activity groups, moods.
     */
    public static EntityDialogAdapter buildFullItemList(Context context, EntityDialogAdapter adapter, List<? extends ItemWrapper> searchedItems, List<TagItem> activities, List<CategoryWrapper> activityGroups, List<ActivityWrapper> moods) {
        // Clearing first means that rebuilding a reused adapter replaces its contents; without it,
        // sections from an earlier build would stay above the new ones.
        adapter.clear();

        // Add searched items
        adapter.addMultipliedItems(searchedItems);

        // Add activities section
        if (!activities.isEmpty()) {
            // If searchedItems is empty, the adapter is still empty here, so the activities header
            // comes first with no delimiter above it.
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activities)));
            adapter.addMultipliedItems(activities);
        }
        // Add activities group section
        if (!activityGroups.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activity_groups)));
            adapter.addMultipliedItems(activityGroups);
        }
        // Add moods section
        if (!moods.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.moods)));
            adapter.addMultipliedItems(moods);
        }

        return adapter;
    }

    /**
     * Builds only the activities and activity groups sections, without searched items or moods.
     */
    public static EntityDialogAdapter buildActivityItems(Context context, EntityDialogAdapter adapter, List<TagItem> activities, List<CategoryWrapper> activityGroups) {
        adapter.clear();

        // Add activities section
        if (!activities.isEmpty()) {
            // No divider call is needed here, since the adapter was just cleared and this is
            // always the first possible section.
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activities)));
            adapter.addMultipliedItems(activities);
        }
        // Add activities group section
        if (!activityGroups.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activity_groups)));
            adapter.addMultipliedItems(activityGroups);
        }

        return adapter;
    }

    /**
     * Like buildActivityItems, but with a filter item placed above all sections.
     */
    public static EntityDialogAdapter buildActivityItemsWithFilter(Context context, EntityDialogAdapter adapter, Displayable filter, List<TagItem> activities, List<CategoryWrapper> activityGroups) {
        adapter.clear();

        // Add filter item
        adapter.addItem(filter);

        // Add activities section
        if (!activities.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activities)));
            adapter.addMultipliedItems(activities);
        }
        // Add activities group section
        if (!activityGroups.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activity_groups)));
            adapter.addMultipliedItems(activityGroups);
        }

        return adapter;
    }

    /**
     * Orders sections as moods, mood groups, activities, activity groups, which is the same layout
     * MoodAndActivityCallback builds from unwrapped model types.
     */
    public static EntityDialogAdapter buildMoodItems(Context context, EntityDialogAdapter adapter, List<ActivityWrapper> moods, List<EmotionWrapper> moodGroups, List<TagItem> activities, List<CategoryWrapper> activityGroups) {
        adapter.clear();

        // Add moods section
        if (!moods.isEmpty()) {
            // Being first after clear, the moods header never needs a delimiter.
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.moods)));
            adapter.addMultipliedItems(moods);
        }
        // Add mood groups section
        if (!moodGroups.isEmpty()) {
            // If moods was empty, the mood groups header becomes the top entry and gets no
            // delimiter.
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.mood_groups)));
            adapter.addMultipliedItems(moodGroups);
        }
        // Add activities section
        if (!activities.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activities)));
            adapter.addMultipliedItems(activities);
        }
        // Add activities group section
        if (!activityGroups.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activity_groups)));
            adapter.addMultipliedItems(activityGroups);
        }

        return adapter;
    }

    /**
     * Same as buildActivityItemsWithFilter, plus a trailing moods section.
     */
    public static EntityDialogAdapter buildMoodAndActivityItemsWithFilter(Context context, EntityDialogAdapter adapter, Displayable filter, List<TagItem> activities, List<CategoryWrapper> activityGroups, List<ActivityWrapper> moods) {
        adapter.clear();

        // Add filter item
        adapter.addItem(filter);

        // Add activities section
        if (!activities.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activities)));
            adapter.addMultipliedItems(activities);
        }
        // Add activities group section
        if (!activityGroups.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.activity_groups)));
            adapter.addMultipliedItems(activityGroups);
        }
        // Add moods section
        if (!moods.isEmpty()) {
            addDividerIfNotEmpty(adapter);
            adapter.addHeader(new EntityDialogAdapter.HeaderItem(context.getString(R.string.moods)));
            adapter.addMultipliedItems(moods);
        }

        return adapter;
    }

    // ---------------------------------
    // INTERNAL

    // Avoid having delimiter at the top of the list
    static void addDividerIfNotEmpty(EntityDialogAdapter adapter) {
        // Example: in buildActivityItems, with empty activities and non-empty groups, the count is
        // 0 when groups are reached. The list then starts with the groups header, and a delimiter
        // only ever separates two sections or follows a filter item.
        if (adapter.getItemCount() != 0) {
            adapter.addDelimiter();
        }
    }
}
