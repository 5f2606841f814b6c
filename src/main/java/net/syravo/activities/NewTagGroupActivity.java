/*
 * A form that creates or edits a tag group: a name box and rows of tags to check. Each resume
 * loads all tags and groups, and TagGroupTagsLoadedCallback fills the rows with ungrouped tags
 * plus this group's own tags. On the first load, the group's tags are remembered in addedTags.
 * onPause keeps the current picks in selectedTags so the reload can show them again. Saving moves
 * every previously grouped tag out of the group, puts every checked tag in, and hands the group
 * and those tags to the data store. TagGroupSavedCallback then returns the group and closes the
 * form.
 */
package net.syravo.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.events.Analytics;
import net.syravo.helpers.ScreenUtils;
import net.syravo.util.StringUtils;
import net.syravo.helpers.ViewUtils;
import net.syravo.managers.DataManager;
import net.syravo.ui.NewItemBox;
import net.syravo.ui.tags.TagRowsView;
import net.syravo.views.common.SaveToolbarView;

public class NewTagGroupActivity extends BaseTagActivity implements NewItemBox.Listener {
    /**
     * addedTags is the baseline the current selection is compared against. selectedTags holds the
     * selection restored from state or kept when the screen pauses.
     */
    Set<Tag> addedTags;
    Set<Tag> selectedTags;

    TagRowsView rowsView;
    TagGroup tagGroup;
    NewItemBox itemBox;

    /**
     * -1 means no order was given, and the new group keeps TagGroup's default order.
     */
    private int orderId;
    /**
     * Null for a new group, which makes hasUnsavedChanges always true.
     */
    private TagGroup originalTagGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // Must run after restoreState, which may supply the group being edited or the group saved
        // before recreation.
        initTagGroup();

        setContentView(R.layout.activity_new_tag_group);

        setSaveToolbar(new SaveToolbarView(this, isEditing() ? R.string.edit_group : R.string.new_group, new SaveTagGroupClickListener(this)));

        rowsView = new TagRowsView((LinearLayout) findViewById(R.id.rows_with_tags), true);

        setUpItemBox();

        rowsView.setListener(new TagRowsListener(this));


        // Starts empty on each create. The first load that finds tags in this group fills it. A
        // group with no tags keeps it empty, so later loads try again and add nothing.
        addedTags = new HashSet<>();
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen(AnalyticsScreen.CREATE_TAG_GROUP);

        // The rows are rebuilt on every resume, so tags created through onManageTagsClicked show
        // up on return.
        DataManager.getInstance().getDataStore().loadTagsAndGroups(new TagGroupTagsLoadedCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Keep the current picks so the reload on resume shows them again.
        selectedTags = new HashSet<>(getSelectedTags());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        updateTagGroupFromInput();

        outState.putInt("ORDER_ID", orderId);
        outState.putParcelable("TAG_GROUP", tagGroup);
        // The current picks are parceled as a list and read back by restoreState as a set.
        outState.putParcelableArrayList("SELECTED_TAGS", new ArrayList<>(getSelectedTags()));
    }

    final List<Tag> getSelectedTags() {
        return rowsView.getSelectedTags();
    }

    @Override
    protected int getDiscardQuestionResId() {
        return R.string.discard_new_group_question;
    }

    /**
     * The selection is compared as a set against the baseline. For example, a baseline {A, B} and
     * a selection {A} gives true, even if the name is unchanged.
     */
    final boolean hasUnsavedChanges() {
        return originalTagGroup == null || !originalTagGroup.equals(tagGroup) ||
                !new HashSet<>(getSelectedTags()).equals(addedTags);
    }

    private void setUpItemBox() {
        Drawable tagGroupDrawable = ScreenUtils.getDrawable(this, R.drawable.ic_folder_outline_empty);
        ViewUtils.tintDrawable(this, tagGroupDrawable);

        itemBox = new NewItemBox((ViewGroup) findViewById(R.id.new_item_box_root),
                tagGroupDrawable, tagGroup.getName(),
                StringUtils.getResourceString(this, R.string.new_group_hint),
                this, this, new NewTagGroupItemBoxListener(this));
        // The group name is capped at 22 characters, and sentence capitalisation is requested.
        itemBox.setMaxLength(22);
        itemBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    /**
     * A group from state or extras gets a copy as its change baseline. A new one gets only the
     * order, if one was given.
     */
    private void initTagGroup() {
        if (tagGroup == null) {
            tagGroup = new TagGroup();

            if (orderId != -1) {
                tagGroup.setOrder(orderId);
            }
        } else {
            // creating backup at this stage as we will be modifying this object
            originalTagGroup = new TagGroup(tagGroup);
        }
    }

    private void updateTagGroupFromInput() {
        // Name
        tagGroup.setName(itemBox.getText());
    }

    @Override
    protected boolean isEditing() {
        return tagGroup.hasId();
    }

    /**
     * Example: added {A, B} and selected {B, C}. A and B are set to NO_GROUP, then B and C are set
     * to this group, and {A, B, C} is returned. The selected loop must run second so that kept
     * tags end up in the group. The Tag objects are changed in place.
     */
    private List<Tag> collectTagsToSave() {
        //Filter tags
        //make added tags groupless
        for (Tag tagEntry : addedTags) {
            tagEntry.setTagGroup(TagGroup.NO_GROUP);
        }

        for (Tag tagEntry : getSelectedTags()) {
            tagEntry.setTagGroup(tagGroup);
        }

        Set<Tag> set = new HashSet<>(addedTags);
        set.addAll(getSelectedTags());

        return new ArrayList<>(set);
    }

    @Override
    public void onDoneClicked() {
        updateTagGroupFromInput();

        //save
        if (!getSelectedTags().isEmpty()) {
            Analytics.trackEvent(isEditing() ? AnalyticsEvent.TAG_GROUP_EDITED : AnalyticsEvent.TAG_GROUP_CREATED);

            DataManager.getInstance().getDataStore().saveTagGroup(tagGroup, collectTagsToSave(), new TagGroupSavedCallback(this));
        }
    }

    private void restoreState(Bundle inState) {
        orderId = inState.getInt("ORDER_ID", -1);

        tagGroup = inState.getParcelable("TAG_GROUP");

        // SELECTED_TAGS is present only in saved state, because the launch extras carry only
        // ORDER_ID or TAG_GROUP.
        ArrayList<Tag> tagsFromState = inState.getParcelableArrayList("SELECTED_TAGS");
        if (tagsFromState != null) {
            selectedTags = new HashSet<>(tagsFromState);
        }
    }
}

/** Save in the toolbar: saves the group. */
class SaveTagGroupClickListener implements android.view.View.OnClickListener {
    private final NewTagGroupActivity activity;

    SaveTagGroupClickListener(NewTagGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onDoneClicked();
    }
}

/** Managing tags from the rows opens the tag form. */
class TagRowsListener implements net.syravo.views.tags.TagRowsListener {
    private final NewTagGroupActivity activity;

    TagRowsListener(NewTagGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onManageTagsClicked() {
        // Opened without an ORDER_ID and not for a result, so a new tag made there gets order 0.
        // The tag appears here through the reload in onResume.
        activity.startActivity(new android.content.Intent(activity, NewTagActivity.class));
    }
}

/** The name box: save is enabled only with a valid name. */
class NewTagGroupItemBoxListener implements net.syravo.ui.NewItemView.ValidationListener {
    private final NewTagGroupActivity activity;

    NewTagGroupItemBoxListener(NewTagGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidityChanged(boolean valid) {
        if (activity.saveToolbar != null) {
            activity.saveToolbar.setSaveEnabled(valid);
        }
    }
}

/**
 * The tags offered: those in no group and those of this group; on the first load the group's
 * tags (or the restored picks) are checked and remembered as the tags it had.
 */
class TagGroupTagsLoadedCallback implements net.syravo.callbacks.PairCallback<Tag, TagGroup> {
    private final NewTagGroupActivity activity;

    TagGroupTagsLoadedCallback(NewTagGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Tag> tags, List<TagGroup> groups) {
        List<Tag> offered = new ArrayList<>();
        List<Tag> inGroup = new ArrayList<>();
        for (Tag tag : tags) {
            TagGroup group = tag.getTagGroup();
            // Only a stored group can own tags, so a new group never counts any tag as its own.
            boolean mine = activity.tagGroup.hasId() && activity.tagGroup.equals(group);
            if (mine) {
                inGroup.add(tag);
            }
            // A tag whose group is null or has no id counts as ungrouped and is offered. Tags of
            // other stored groups are left out.
            if (mine || group == null || !group.hasId()) {
                offered.add(tag);
            }
        }
        // The baseline is taken only while addedTags is empty, so later reloads do not overwrite
        // what the group had when the form opened.
        if (activity.addedTags.isEmpty()) {
            activity.addedTags.addAll(inGroup);
        }
        // Picks kept from a pause or from saved state take priority. Otherwise the group's current
        // tags are checked.
        activity.rowsView.setTags(offered, activity.selectedTags != null ? new ArrayList<>(activity.selectedTags) : inGroup);
    }
}

/** Once the group is saved, the form returns it (TAG_GROUP, TAG_GROUP_CREATED_OR_UPDATED) and closes. */
class TagGroupSavedCallback implements net.syravo.callbacks.SaveCallback {
    private final NewTagGroupActivity activity;

    TagGroupSavedCallback(NewTagGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved() {
        android.content.Intent data = new android.content.Intent();
        // These extras are what EditTagsAndGroupsActivity reads for request code 200.
        data.putExtra("TAG_GROUP", activity.tagGroup);
        data.putExtra("TAG_GROUP_CREATED_OR_UPDATED", true);
        activity.setResult(android.app.Activity.RESULT_OK, data);
        activity.finish();
    }
}
