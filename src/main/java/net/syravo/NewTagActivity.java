/*
 * Creates or edits a tag taken from saved state or launch extras, or starts a new one with an
 * empty name and the default icon. A text watcher, editor action and done button are wired to this
 * activity, which enables the button only for a non-blank name. The icon picker updates both the
 * tag and the preview image. saveTag copies the typed name into the tag, then updates it when it
 * already has an id or adds it otherwise, logs the matching event and leaves the screen.
 */
package net.syravo;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syravo.activities.base.BaseActivity;
import net.syravo.data.analytics.EventParameter;
import net.syravo.data.analytics.EventType;
import net.syravo.data.analytics.ScreenName;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.events.Analytics;
import net.syravo.managers.DataManager;
import net.syravo.views.tags.IconPickListener;
import net.syravo.views.tags.IconPicker;

public class NewTagActivity extends BaseActivity implements IconPickListener {

    /**
     * Shared by all instances; used for tags created without an incoming entry.
     */
    private static final CachedIcon defaultIcon = CachedIcon.getDefault();

    private TextView tagNameInput;
    private ImageView tagIcon;
    private ImageButton doneButton;

    private TextWatcher nameWatcher = new TagNameWatcher(this);

    private Tag tagEntry;

    /**
     * Save new or edited tag entry.
     */
    final void saveTag() {
        updateEntryName();

        // An id marks an existing tag to update; otherwise the tag is added.
        if (tagEntry.hasId()) {
            DataManager.getInstance().getEntriesAndTagsManager().updateTag(tagEntry);
            // The event value is the icon id and the number is the name length, so a tag named
            // "Run" logs 3.
            Analytics.logEvent(EventType.ACTIVITY_EDITED, String.valueOf(tagEntry.getIcon().getId()), tagEntry.getName().length(), new EventParameter[0]);
        } else {
            DataManager.getInstance().getEntriesAndTagsManager().addTag(tagEntry);
            Analytics.logEvent(EventType.NEW_ACTIVITY_CREATED, String.valueOf(tagEntry.getIcon().getId()), tagEntry.getName().length(), new EventParameter[0]);
        }

        onBackPressed();
    }

    private void restoreTagEntry(Bundle savedInstanceState) {
        tagEntry = savedInstanceState.getParcelable("TAG_ENTRY");
    }

    /**
     * Initialize header part of the activity.
     */
    private void setupHeaderListener() {
        findViewById(R.id.header_title).setOnClickListener(new NewTagHeaderClickListener(this));
    }

    private void setupIconPicker(CachedIcon currentIcon) {
        LinearLayout iconContainer = (LinearLayout) findViewById(R.id.tag_icon_picker);
        IconPicker iconPicker = new IconPicker(iconContainer);
        iconPicker.setSelectedIcon(currentIcon);
        iconPicker.setListener(this);
    }

    final void updateDoneButton() {
        doneButton.setEnabled(isNameValid());
    }

    /**
     * Return true if entered name is valid.
     */
    final boolean isNameValid() {
        // Whitespace does not count: "  " is invalid while " a " is valid, although
        // updateEntryName stores the untrimmed text.
        return tagNameInput.getText().toString().trim().length() > 0;
    }

    private void updateEntryName() {
        tagEntry.setName(tagNameInput.getText().toString());
    }

    /**
     * Called when icon is selected in icon picker component.
     */
    @Override
    public void onIconPicked(CachedIcon tagIcon) {
        // Both the tag and the preview image are updated, keeping them in step.
        tagEntry.setIcon(tagIcon);
        this.tagIcon.setImageResource(tagIcon.getIconRes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            restoreTagEntry(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreTagEntry(getIntent().getExtras());
        }

        if (tagEntry == null) {
            // Fallback when nothing was passed in: an empty name with the default icon.
            tagEntry = new Tag("", defaultIcon, System.currentTimeMillis(), 0, null);
        }

        setContentView(R.layout.activity_new_tag);

        setupHeaderListener();

        setupIconPicker(tagEntry.getIcon());

        tagIcon = (ImageView) findViewById(R.id.tag_icon);
        tagIcon.setImageResource(tagEntry.getIcon().getIconRes());

        tagNameInput = (TextView) findViewById(R.id.tag_name);
        tagNameInput.setText(tagEntry.getName());
        // Attached after setText, so filling in the initial name does not trigger the watcher;
        // updateDoneButton is called explicitly below instead.
        tagNameInput.addTextChangedListener(nameWatcher);
        tagNameInput.setOnEditorActionListener(new DoneEditorActionListener(this));

        doneButton = (ImageButton) findViewById(R.id.done_button);
        doneButton.setOnClickListener(new DoneClickListener(this));

        // Sets the initial enabled state, which is disabled for a new tag's empty name.
        updateDoneButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen(ScreenName.CREATE_ACTIVITY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the typed name into the tag before parcelling so a recreated activity restores
        // it.
        updateEntryName();
        outState.putParcelable("TAG_ENTRY", tagEntry);
    }

}
