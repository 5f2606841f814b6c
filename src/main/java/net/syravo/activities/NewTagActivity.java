/*
 * A form that creates or edits one tag (shown as an activity), with a name box and an icon picker.
 * The tag comes from saved state or the launch extras under TAG_ENTRY. If there is none, a new one
 * is built with the default icon and the ORDER_ID extra. The toolbar save button, the name box's
 * done action and showIconPicker all save through the data store. TagSavedCallback then returns
 * the tag with a created-or-updated flag and closes the form. originalTag is kept through
 * recreation and serves as the baseline for hasUnsavedChanges.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.callbacks.SaveCallback;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.events.Analytics;
import net.syravo.util.StringUtils;
import net.syravo.managers.DataManager;
import net.syravo.ui.NewItemBox;
import net.syravo.ui.tags.IconPickerListener;
import net.syravo.ui.tags.TagIconPicker;
import net.syravo.views.common.SaveToolbarView;

public class NewTagActivity extends BaseTagActivity implements IconPickerListener {

    /**
     * The first CachedIcon constant serves as the icon for new tags.
     */
    private static final CachedIcon defaultCachedIcon = CachedIcon.getDefault();

    /**
     * Package-visible because TagSavedCallback reads it to put the saved tag into the result.
     */
    Tag tag;
    /**
     * -1 when no ORDER_ID was given, for example when the form is opened from the group form or to
     * edit a tag.
     */
    private int orderId;

    private Tag originalTag;
    private NewItemBox itemBox;

    /**
     * A tag from extras gets a copy as baseline; after recreation onCreate restores the saved
     * baseline instead. A new tag leaves originalTag null, so hasUnsavedChanges is always true
     * for it. Order id -1 means none was given.
     */
    private void initTag() {
        if (tag == null) {
            if (orderId == -1) {
                // default order id
                tag = new Tag("", defaultCachedIcon, System.currentTimeMillis(), 0, null);
            } else {
                tag = new Tag("", defaultCachedIcon, System.currentTimeMillis(), orderId, null);
            }
        } else {
            // creating backup at this stage as we will be modifying this object
            originalTag = new Tag(tag);
        }
    }

    /**
     * Despite its name, this saves the tag. Once the save finishes, the callback returns the
     * result and closes the screen.
     */
    final void showIconPicker() {
        saveTag(new TagSavedCallback(this));
    }

    private void updateTagFromInput() {
        tag.setName(itemBox.getText());
    }

    @Override
    protected int getDiscardQuestionResId() {
        return R.string.discard_new_activity_question;
    }

    /**
     * Comparison uses Tag.equals, so an existing tag whose name and icon are back to their
     * original values counts as unchanged.
     */
    final boolean hasUnsavedChanges() {
        return originalTag == null || !originalTag.equals(tag);
    }

    @Override
    protected boolean isEditing() {
        // A stored tag has an id. This chooses both the toolbar title and whether saveTag updates
        // or adds.
        return tag.hasId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Saved state wins over extras. With neither present, tag stays null and orderId stays
            // 0, so initTag creates a tag with order 0.
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        initTag();
        // Must come after initTag. On recreation, initTag copies the restored tag, which may
        // already hold edits, so the baseline saved before recreation replaces that copy.
        if (savedInstanceState != null) {
            originalTag = savedInstanceState.getParcelable("ORIGINAL_TAG");
        }

        setContentView(R.layout.activity_new_tag);

        setSaveToolbar(new SaveToolbarView(this, isEditing() ? R.string.edit_activity : R.string.new_activity_title, new SaveTagClickListener(this)));

        // The picker starts with the tag's current icon selected, and icon changes come back
        // through onIconSelected.
        setUpIconPicker(tag.getIcon());

        itemBox = new NewItemBox((ViewGroup) findViewById(R.id.new_item_box_root),
                tag.getIcon().getDrawable(NewTagActivity.this),
                tag.getName(), StringUtils.getResourceString(NewTagActivity.this, R.string.new_activity_hint),
                new NewTagItemBoxListener(this), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(AnalyticsScreen.CREATE_ACTIVITY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Typed text is copied into the tag before it is parceled, so an unsaved name survives
        // recreation.
        updateTagFromInput();

        outState.putParcelable("TAG_ENTRY", tag);
        outState.putInt("ORDER_ID", orderId);
        outState.putParcelable("ORIGINAL_TAG", originalTag);
    }

    private void saveTag(SaveCallback callback) {
        updateTagFromInput();

        // Editing updates the store and calls the callback right away. Creating passes the
        // callback to addTag, which decides when to call it.
        if (isEditing()) {
            // edit
            // update tag
            Analytics.trackEventWithValue(AnalyticsEvent.ACTIVITY_EDITED, String.valueOf(tag.getIcon().getId()), tag.getName().length(),
                    new AnalyticsParam[0]);

            DataManager.getInstance().getDataStore().updateTag(tag);
            callback.onSaved();
        } else {
            // create new
            Analytics.trackEventWithValue(AnalyticsEvent.NEW_ACTIVITY_CREATED, String.valueOf(tag.getIcon().getId()), tag.getName().length(),
                    new AnalyticsParam[0]);

            DataManager.getInstance().getDataStore().addTag(tag, callback);
        }
    }

    private void setUpIconPicker(CachedIcon defaultCachedIcon) {
        LinearLayout iconsLayout = (LinearLayout) findViewById(R.id.tag_icon_picker);
        TagIconPicker picker = new TagIconPicker(iconsLayout);
        picker.setSelectedIcon(defaultCachedIcon);
        picker.setListener(this);
    }

    @Override
    public void onIconSelected(CachedIcon moodIcon) {
        // The model and the name box's icon change together, so the preview matches what will be
        // saved.
        tag.setIcon(moodIcon);
        this.itemBox.setIcon(moodIcon.getDrawable(this));
    }

    private void restoreState(Bundle inState) {
        tag = inState.getParcelable("TAG_ENTRY");
        // Without a TAG_ENTRY parcel, tag becomes null and initTag builds a new one. A missing
        // ORDER_ID gives -1.
        orderId = inState.getInt("ORDER_ID", -1);
    }
}

/** Save in the toolbar: saves the tag. */
class SaveTagClickListener implements android.view.View.OnClickListener {
    private final NewTagActivity activity;

    SaveTagClickListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.showIconPicker();
    }
}

/** The name box: done saves the tag, and save is enabled only with a valid name. */
class NewTagItemBoxListener implements net.syravo.ui.NewItemBox.Listener, net.syravo.ui.NewItemView.ValidationListener {
    private final NewTagActivity activity;

    NewTagItemBoxListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoneClicked() {
        activity.showIconPicker();
    }

    @Override
    public void onValidityChanged(boolean valid) {
        // Validation can report before a save toolbar is set, so a null toolbar is skipped.
        if (activity.saveToolbar != null) {
            activity.saveToolbar.setSaveEnabled(valid);
        }
    }
}

/** Once the tag is saved, the form returns it (TAG_ENTRY, TAG_ENTRY_CREATED_OR_UPDATED) and closes. */
class TagSavedCallback implements SaveCallback {
    private final NewTagActivity activity;

    TagSavedCallback(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved() {
        // These extras are what EditTagsAndGroupsActivity reads for request code 100.
        android.content.Intent data = new android.content.Intent();
        data.putExtra("TAG_ENTRY", activity.tag);
        data.putExtra("TAG_ENTRY_CREATED_OR_UPDATED", true);
        activity.setResult(android.app.Activity.RESULT_OK, data);
        activity.finish();
    }
}
