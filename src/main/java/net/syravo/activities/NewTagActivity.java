package net.syravo.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.callbacks.SaveCallback;
import net.syravo.entities.analytics.AnalyticsEvent;
import net.syravo.entities.analytics.AnalyticsParam;
import net.syravo.entities.analytics.AnalyticsScreen;
import net.syravo.entities.icons.MoodIcon;
import net.syravo.entities.tags.TagEntry;
import net.syravo.helpers.Analytics;
import net.syravo.helpers.StringUtils;
import net.syravo.managers.DataManager;
import net.syravo.ui.NewItemBox;
import net.syravo.ui.tags.IconPickerListener;
import net.syravo.ui.tags.TagIconPicker;
import net.syravo.views.common.SaveToolbarView;

public class NewTagActivity extends BaseTagActivity implements IconPickerListener {

    /**
     * The first MoodIcon constant serves as the icon for new tags.
     */
    private static final MoodIcon defaultMoodIcon = MoodIcon.values()[0];

    TagEntry tag;
    private int orderId;

    private TagEntry originalTag;
    private NewItemBox itemBox;

    /**
     * A tag restored from state or extras gets a copy as baseline. A new tag leaves originalTag
     * null, so hasUnsavedChanges is always true for it. Order id -1 means none was given.
     */
    private void initTag() {
        if (tag == null) {
            if (orderId == -1) {
                // default order id
                tag = new TagEntry("", defaultMoodIcon, System.currentTimeMillis());
            } else {
                tag = new TagEntry("", defaultMoodIcon, System.currentTimeMillis(), orderId);
            }
        } else {
            // creating backup at this stage as we will be modifying this object
            originalTag = new TagEntry(tag);
        }
    }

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
     * True for any new tag, and for an edited tag that no longer equals its copy.
     */
    final boolean hasUnsavedChanges() {
        return originalTag == null || !originalTag.equals(tag);
    }

    @Override
    protected boolean isEditing() {
        // A tag counts as being edited only once it has an id.
        return tag.hasId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // Must follow restoreState and come before any view setup that reads tag.
        initTag();

        setContentView(R.layout.activity_new_tag);

        setSaveToolbar(new SaveToolbarView(this, isEditing() ? R.string.edit_activity : R.string.new_activity_title, new SaveTagClickListener(this)));

        setUpIconPicker(tag.getIcon());

        itemBox = new NewItemBox((ViewGroup) findViewById(R.id.new_item_box_root),
                tag.getIcon().getDrawable(NewTagActivity.this),
                tag.getName(), StringUtils.getString(NewTagActivity.this, R.string.new_activity_hint),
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

        // Copies typed text into the tag before it is parcelled, so the name survives recreation.
        updateTagFromInput();

        outState.putParcelable("TAG_ENTRY", tag);
        outState.putInt("ORDER_ID", orderId);
    }

    private void saveTag(SaveCallback callback) {
        updateTagFromInput();

        // An edit calls the callback right after updateTag. A new tag passes it to addTag, which
        // decides when it runs. Analytics gets the icon name and the name length.
        if (isEditing()) {
            // edit
            // update tag
            Analytics.trackEventWithValues(AnalyticsEvent.ACTIVITY_EDITED, tag.getIcon().name(), tag.getName().length(),
                    new AnalyticsParam[0]);

            DataManager.getInstance().getDataStore().updateTag(tag);
            callback.onSaved();
        } else {
            // create new
            Analytics.trackEventWithValues(AnalyticsEvent.NEW_ACTIVITY_CREATED, tag.getIcon().name(), tag.getName().length(),
                    new AnalyticsParam[0]);

            DataManager.getInstance().getDataStore().addTag(tag, callback);
        }
    }

    /**
     * The parameter hides the static field of the same name; it receives the tag's current icon.
     */
    private void setUpIconPicker(MoodIcon defaultMoodIcon) {
        LinearLayout iconsLayout = (LinearLayout) findViewById(R.id.tag_icon_picker);
        TagIconPicker picker = new TagIconPicker(iconsLayout);
        picker.setSelectedIcon(defaultMoodIcon);
        picker.setListener(this);
    }

    @Override
    public void onIconSelected(MoodIcon moodIcon) {
        tag.setIcon(moodIcon);
        this.itemBox.setIcon(moodIcon.getDrawable(this));
    }

    private void restoreState(Bundle inState) {
        tag = inState.getParcelable("TAG_ENTRY");
        // -1 when no ORDER_ID is present, which initTag reads as "use the default order".
        orderId = inState.getInt("ORDER_ID", -1);
    }
}
