/*
 * Builds a stats card that shows counts of related items for one selected item. The selection can
 * be a Mood from the activities list, a Tag, a TagGroup or a MoodGroup, and it is remembered by
 * name in a string preference. createContent inflates the layout, restores the saved selection or
 * falls back to the lowest tracked mood, and binds it. Tapping the selector opens a dialog of all
 * items; a pick stores its title, rebinds the card and closes the dialog. Mood and MoodGroup
 * selections show Tag counts through secondaryHelper, Tag and TagGroup selections show Mood counts
 * through primaryHelper, and both share one CollapsibleStatsCardHelper for the show-all toggle.
 */
package net.syravo.views.stats.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

import net.syravo.AppPreferences;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.binding.OftenTogetherBinding;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemsCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.reports.ReportRequest;
import net.syravo.g.m0.base.BaseStatsLoader;
import net.syravo.g.wrappers.ActivityWrapper;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.g.wrappers.EmotionWrapper;
import net.syravo.model.EntryIndex;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.theme.ColorPalette;
import net.syravo.util.CollectionUtils;
import net.syravo.util.DialogFactory;
import net.syravo.util.ItemListBuilder;
import net.syravo.views.common.ExpandState;
import net.syravo.views.custom.StatsCardView;

public abstract class StatsCardRenderer<TRequest extends ReportRequest> extends BaseStatsCard<TRequest, BaseStatsLoader.Result> {

    // Helpers
    private CollapsibleStatsCardHelper collapsibleHelper;
    /**
     * Shows Tag counts for Mood and MoodGroup selections inside tagStatsView.
     */
    private TagStatsDelegate secondaryHelper;
    /**
     * Shows Mood counts for Tag and TagGroup selections inside moodStatsView.
     */
    private CollapsibleMoodController primaryHelper;

    // Views
    private MaterialDialog dialog;
    /**
     * Cached dialog adapter. Its listeners capture the binding and result from the createContent
     * call that built it, so createContent clears it before each new layout.
     */
    private EntityDialogAdapter typeDispatcher;

    public StatsCardRenderer(StatsCardView statsCardView, AppPreferences.PreferenceKey<Boolean> preferenceKey, ItemsCallback itemsCallback, ItemCallback itemCallback) {
        super(statsCardView);

        this.secondaryHelper = new TagStatsDelegate(itemCallback);
        this.primaryHelper = new CollapsibleMoodController(itemsCallback);
        this.collapsibleHelper = new CollapsibleStatsCardHelper(preferenceKey);
    }

    /**
     * Each dispatch method takes an item picked in the dialog and binds it against the entry index
     * of the result captured with the adapter; the pairing of names is uneven, and this one leads
     * to the TagGroup path.
     */
    private void dispatchSimpleEntry(OftenTogetherBinding binding, BaseStatsLoader.Result result, CategoryWrapper type) {
        bindSimpleCard(binding, type, result.getEntryIndex());
    }

    private void dispatchDailyEntry(OftenTogetherBinding binding, BaseStatsLoader.Result result, ActivityWrapper type) {
        bindDailyCard(binding, type, result.getEntryIndex());
    }

    private void dispatchCountEntry(OftenTogetherBinding binding, BaseStatsLoader.Result result, EmotionWrapper type) {
        bindCountCard(binding, type, result.getEntryIndex());
    }

    /**
     * Toggle callback for Mood counts: passes the new expand state to primaryHelper.
     */
    private void onPrimaryRowClick(ExpandState v) {
        primaryHelper.bind(v);
    }

    /**
     * Toggle callback for Tag counts; the new state and true are passed to
     * secondaryHelper.updateView.
     */
    private void onSecondaryRowClick(ExpandState v) {
        secondaryHelper.updateView(v, true);
    }

    /**
     * Every card-binding method first stores the picked item's title, so createContent can restore
     * the choice by name later, then binds the item and closes the picker if it is open.
     */
    private void bindCountCard(OftenTogetherBinding binding, EmotionWrapper wrapper, EntryIndex entryIndex) {
        copyText(wrapper.getTitle());
        bindGoalEntry(binding, wrapper.getItem(), wrapper.getItemId(), entryIndex);
        dismissDialog();
    }

    private void bindDailyCard(OftenTogetherBinding binding, ActivityWrapper wrapper, EntryIndex entryIndex) {
        copyText(wrapper.getTitle());

        bindTagEntry(binding, wrapper.getItem(), wrapper.getItemId(), entryIndex);
        dismissDialog();
    }

    private void bindSimpleCard(OftenTogetherBinding binding, CategoryWrapper wrapper, EntryIndex entryIndex) {
        copyText(wrapper.getTitle());

        bindCountEntry(binding, wrapper.getItem(), wrapper.getItemId(), entryIndex);

        dismissDialog();
    }

    private void bindAchievementCard(OftenTogetherBinding binding, TagItem tagItem, EntryIndex entryIndex) {
        copyText(tagItem.getTitle());

        bindAchievementEntry(binding, tagItem.getItem(), tagItem.getItemId(), entryIndex);

        dismissDialog();
    }

    private void copyText(String name) {
        // createContent looks this name up in all four item lists, so items of different kinds
        // that share a title resolve by that method's priority.
        AppPreferences.putValue(getStatsPreference(), name);
    }

    /**
     * Despite the name, this shows the Tag-count area and hides the Mood-count area; Mood and
     * MoodGroup bindings use it.
     */
    private void showPlaceholder(OftenTogetherBinding binding) {
        binding.moodStatsView.setVisibility(View.GONE);
        binding.textYouOftenFeel.setVisibility(View.GONE);
        binding.tagStatsView.setVisibility(View.VISIBLE);
        binding.textYouOftenDo.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the Mood-count area and hides the Tag-count area; Tag and TagGroup bindings use it.
     */
    private void hidePlaceholder(OftenTogetherBinding binding) {
        binding.moodStatsView.setVisibility(View.VISIBLE);
        binding.textYouOftenFeel.setVisibility(View.VISIBLE);
        binding.tagStatsView.setVisibility(View.GONE);
        binding.textYouOftenDo.setVisibility(View.GONE);
    }

    private void bindTagEntry(OftenTogetherBinding binding, Mood group, int count, EntryIndex entryIndex) {
        showPlaceholder(binding);
        Drawable icon = group.getIconDrawable(getContext());
        // The icon is copied through its constant state and mutated, so later changes affect only
        // this copy and not the shared drawable; a drawable with no constant state is used as is.
        if (icon.getConstantState() != null) {
            icon = icon.getConstantState().newDrawable().mutate();
        }
        binding.selectTagComboBox.setTextWithCount(group.getLabel(getContext()), count);
        binding.selectTagComboBox.setIcon(icon);

        // A null map from the index leaves the previous toggle binding untouched (see
        // applyAchievementCollapse).
        applyAchievementCollapse(binding, entryIndex.getTagCounts(group));
    }

    private void bindGoalEntry(OftenTogetherBinding binding, MoodGroup moodGroup, int count, EntryIndex entryIndex) {
        showPlaceholder(binding);
        Drawable icon = moodGroup.getDrawable(getContext());
        if (icon.getConstantState() != null) {
            icon = icon.getConstantState().newDrawable().mutate();
        }
        // A MoodGroup selection shows an empty label, with only its count beside the icon.
        binding.selectTagComboBox.setTextWithCount("", count);
        binding.selectTagComboBox.setIcon(icon);

        applyAchievementCollapse(binding, entryIndex.getTagCountsByGroup(moodGroup));
    }

    private void bindAchievementEntry(OftenTogetherBinding binding, Tag item, int count, EntryIndex entryIndex) {
        hidePlaceholder(binding);
        binding.selectTagComboBox.setTextWithCount(item.getName(), count);
        binding.selectTagComboBox.setIcon(item.getIcon().getDrawable(getContext()));

        applyTagCollapse(binding, entryIndex.getEntriesByTag(item));
    }

    private void bindCountEntry(OftenTogetherBinding binding, TagGroup type, int count, EntryIndex entryIndex) {
        hidePlaceholder(binding);
        binding.selectTagComboBox.setTextWithCount(type.getName(), count);
        // The TagGroup icon is requested in the palette's current primary colour.
        binding.selectTagComboBox.setIcon(type.getIcon(getContext(), ColorPalette.getCurrent().getPrimaryColor()));

        applyTagCollapse(binding, entryIndex.getEntriesByFeature(type));
    }

    private void applyTagCollapse(OftenTogetherBinding binding, Map<Mood, Integer> primaryItems) {
        // A null map means the index returned nothing for this selection; the toggle keeps its
        // earlier binding.
        if (primaryItems == null) {
            return;
        }

        primaryHelper.setMoodCounts(primaryItems);
        // Order matters: the helper is first bound to primaryHelper with the saved state,
        // bindToView then turns animation off, and notifyCollapse reports the saved state to
        // onPrimaryRowClick before it turns animation on for later clicks.
        collapsibleHelper.bind(primaryHelper, v -> onPrimaryRowClick(v));
        collapsibleHelper.bindToView(binding.getRoot());
        collapsibleHelper.notifyCollapse();
    }

    private void showShareDialog(OftenTogetherBinding binding, BaseStatsLoader.Result result) {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());

        EntityDialogAdapter typeDispatcher = getTypeDispatcher(binding, result);
        // Fills the adapter with emotions, tags, tag groups and activities from the result, in
        // that argument order.
        ItemListBuilder.buildFullItemList(getContext(), typeDispatcher, result.getEmotions(), result.getTags(), result.getTagGroups(), result.getActivities());

        builder.adapter(typeDispatcher, null);
        // The dialog is kept so that dismissDialog can close it after a pick or on detach.
        dialog = builder.show();
    }

    private void applyAchievementCollapse(OftenTogetherBinding binding, Map<Tag, Integer> secondaryItems) {
        if (secondaryItems == null) {
            return;
        }

        secondaryHelper.setCounts(secondaryItems);
        // Same order as applyTagCollapse: bind to secondaryHelper, attach to the views, then
        // report the saved state to onSecondaryRowClick.
        collapsibleHelper.bind(secondaryHelper, v -> onSecondaryRowClick(v));
        collapsibleHelper.bindToView(binding.getRoot());
        collapsibleHelper.notifyCollapse();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared only when it was showing; a dialog that was already closed stays referenced
            // until the next one replaces it.
            dialog = null;
        }
    }

    private EntityDialogAdapter getTypeDispatcher(OftenTogetherBinding binding, BaseStatsLoader.Result result) {
        // Built once per layout; each item class maps to one path, for example a picked TagItem
        // goes through dispatchAchievementCard to bindAchievementEntry and bindAchievementEntry
        // then calls applyTagCollapse.
        if (typeDispatcher == null) {
            typeDispatcher = new EntityDialogAdapter(getContext());
            typeDispatcher.setListener(TagItem.class, (item -> dispatchAchievementCard(binding, result, item)));
            typeDispatcher.setListener(CategoryWrapper.class, (item -> dispatchSimpleEntry(binding, result, item)));
            typeDispatcher.setListener(ActivityWrapper.class, (item -> dispatchDailyEntry(binding, result, item)));
            typeDispatcher.setListener(EmotionWrapper.class, (item -> dispatchCountEntry(binding, result, item)));
        }

        return typeDispatcher;
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return false;
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

    private String getStatsKey() {
        return AppPreferences.getValue(getStatsPreference());
    }

    private AppPreferences.PreferenceKey<String> getStatsPreference() {
        return AppPreferences.selectedTagNameForOftenTogetherChart;
    }

    private void onCardClicked(OftenTogetherBinding binding, BaseStatsLoader.Result result, View v) {
        showShareDialog(binding, result);
    }

    private void dispatchAchievementCard(OftenTogetherBinding binding, BaseStatsLoader.Result result, TagItem tagItem) {
        bindAchievementCard(binding, tagItem, result.getEntryIndex());
    }

    @Override
    protected View createContent(ViewGroup parent, BaseStatsLoader.Result result) {
        OftenTogetherBinding containerBinding = OftenTogetherBinding.inflate(getInflater(), parent, false);
        // Clearing the cache makes the next dialog capture this binding and result rather than
        // those of an earlier layout.
        typeDispatcher = null;
        // Both helpers are attached to their containers before any selection is bound;
        // primaryHelper also receives the parent's current width.
        secondaryHelper.inflate(containerBinding.tagStatsView);
        primaryHelper.addToAt(containerBinding.moodStatsView, parent.getWidth());

        containerBinding.selectTagComboBox.setOnClickListener(v -> onCardClicked(containerBinding, result, v));

        EntryIndex entryIndex = result.getEntryIndex();
        // The saved name is looked up in each of the four lists. A match for which the index
        // returns a null map is dropped, for example a saved Tag whose getEntriesByTag is null
        // becomes null here.
        String tagName = getStatsKey();
        Tag firstItemTag = CollectionUtils.findTypeOfItemByName(result.getTags(), tagName);
        if (firstItemTag != null) {
            Map<Mood, Integer> moodMap = entryIndex.getEntriesByTag(firstItemTag);
            if (moodMap == null) {
                firstItemTag = null;
            }
        }
        Mood firstItemMood = CollectionUtils.findTypeOfItemByName(result.getActivities(), tagName);
        if (firstItemMood != null) {
            Map<Tag, Integer> activityMap = entryIndex.getTagCounts(firstItemMood);
            if (activityMap == null) {
                firstItemMood = null;
            }
        }
        TagGroup firstItemGroup = CollectionUtils.findTypeOfItemByName(result.getTagGroups(), tagName);
        if (firstItemGroup != null) {
            Map<Mood, Integer> moodMap = entryIndex.getEntriesByFeature(firstItemGroup);
            if (moodMap == null) {
                firstItemGroup = null;
            }
        }
        MoodGroup moodGroup = CollectionUtils.findTypeOfItemByName(result.getEmotions(), tagName);
        if (moodGroup != null) {
            Map<Tag, Integer> moodGroupCountMap = entryIndex.getTagCountsByGroup(moodGroup);
            if (moodGroupCountMap == null) {
                moodGroup = null;
            }
        }

        // With no usable match the lowest mood among the tracked entries is chosen; if that is
        // null as well, no selection is bound.
        if (firstItemMood == null && firstItemTag == null && moodGroup == null && firstItemGroup == null) {
            firstItemMood = MoodGroup.findLowestMood(entryIndex.getTrackedEntries());
        }

        // When several lists hold the saved name, the priority is Mood, then Tag, then TagGroup,
        // then MoodGroup; for example, a name that matches both a Mood and a Tag binds the Mood.
        // The count beside the label comes from getCountByType on the matching list.
        if (firstItemMood != null) {
            bindTagEntry(containerBinding, firstItemMood, CollectionUtils.getCountByType(result.getActivities(),firstItemMood), entryIndex);
        } else if (firstItemTag != null) {
            bindAchievementEntry(containerBinding, firstItemTag, CollectionUtils.getCountByType(result.getTags(), firstItemTag), entryIndex);
        } else if (firstItemGroup != null) {
            bindCountEntry(containerBinding, firstItemGroup, CollectionUtils.getCountByType(result.getTagGroups(), firstItemGroup), entryIndex);
        } else if (moodGroup != null) {
            bindGoalEntry(containerBinding, moodGroup, CollectionUtils.getCountByType(result.getEmotions(), moodGroup), entryIndex);
        }

        return containerBinding.getRoot();
    }

    /**
     * Closes an open picker dialog so it does not outlive the card.
     */
    public void onDetach() {
        // Destroy dialog (if there is one)
        dismissDialog();
    }

}
