/*
 * Lets the user add tag groups, either by ticking predefined groups or by creating a custom one.
 * onResume asks the tag group service which predefined groups are selectable and rebuilds one
 * checkbox row per predefined group. updateSelection scans those rows and keeps selectedGroups and
 * the save button's enabled state in step. Saving loads existing tags and groups, builds the new
 * groups with their missing preset tags, stores them and returns them to the caller under
 * TAG_GROUP_TO_HIGHLIGHT. The custom path opens EditTagGroupActivity and, on success, forwards its
 * group in the same extra before finishing.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.theme.ColorPalette;
import net.syravo.tagaction.TagPicker;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DialogFactory;
import net.syravo.util.TagUtils;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.HeaderView2;

public class NewTagGroupStoreActivity extends PinProtectedActivity {

    private TextView readyGroupsLabel;

    private View saveButton;
    private LayoutInflater inflater;
    private ViewGroup container;

    /**
     * Starts empty, so a save before any row is bound has nothing to store. updateSelection
     * replaces it with a fresh list rather than changing it in place.
     */
    private List<PredefinedTagGroup> selectedGroups = Collections.emptyList();

    /**
     * Request code for EditTagGroupActivity; onActivityResult reacts only to results carrying it.
     */
    private static final int NEW_TAG_GROUP_REQUEST_CODE = 101;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_tag_group_store);

        new HeaderView2(this, R.string.new_group);

        initViews();
        setupAddNewItem();
        setupSaveButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Show predefined groups on screen
        getTagGroupService().loadSelectableTagGroups(new ListCallback<PredefinedTagGroup>() {
            @Override
            public void onList(List<PredefinedTagGroup> tagGroups) {
                // Rows are rebuilt from scratch on every resume, so returning from another screen
                // reflects the service's current list.
                container.removeAllViews();

                // Rows follow the full predefined list from PredefinedTagGroup, while the loaded
                // list only decides each row's state.
                for (PredefinedTagGroup predefinedGroup : PredefinedTagGroup.getSelectableGroups()) {

                    View entry = inflater.inflate(R.layout.view_tag_group_item, container, false);

                    // Groups missing from the list are shown checked and disabled,
                    // the others keep their previous selection
                    boolean isExistingGroup = tagGroups.contains(predefinedGroup);
                    // Example: a group in the loaded list that the user ticked before is bound
                    // enabled and checked, and one in the list that was not ticked is enabled and
                    // unchecked. A group absent from the list is checked but disabled, and
                    // updateSelection skips it.
                    boolean isNoConflict = !isExistingGroup || selectedGroups.contains(predefinedGroup);

                    // Bind group to UI
                    bindPredefinedGroup(predefinedGroup, entry, isNoConflict, isExistingGroup);

                    container.addView(entry);
                }

                // With no rows, the label and save button keep the visibility set by the layout.
                if (container.getChildCount() > 0) {
                    // Update status of selected groups
                    updateSelection();

                    // Show UI
                    readyGroupsLabel.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initViews() {
        inflater = LayoutInflater.from(this);
        container = (ViewGroup) findViewById(R.id.container);
        readyGroupsLabel = (TextView) findViewById(R.id.label_ready_groups);
    }

    /**
     * Reuses the group row layout as a create entry: the checkbox is hidden, the texts and folder
     * icon are set here, and a tap opens the custom group name dialog.
     */
    private void setupAddNewItem() {
        View addNewItem = findViewById(R.id.item_add_new);
        addNewItem.findViewById(R.id.checkbox).setVisibility(View.GONE);
        ((TextView) addNewItem.findViewById(R.id.name)).setText(R.string.add_new_no_dots);
        ((TextView) addNewItem.findViewById(R.id.tags)).setText(R.string.create_custom_group);
        ((ImageView) addNewItem.findViewById(R.id.icon)).setImageDrawable(ColorHelper.getThemedTintedDrawable(this, R.drawable.ic_group_folder));
        addNewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateCustomGroupDialog();
            }
        });
    }

    private void setupSaveButton() {
        saveButton = findViewById(R.id.button_primary);
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Saves whatever updateSelection last recorded; the button is disabled while that list is
     * empty.
     */
    private void onSaveClicked(View view) {
        saveSelectedGroups(selectedGroups);
    }

    /**
     * Asks for a name and has the service create the group. It then opens EditTagGroupActivity for
     * that group with NEW_TAG_GROUP_REQUEST_CODE, passing the created group in the TAG_GROUP
     * extra.
     */
    private void showCreateCustomGroupDialog() {
        DialogFactory.createEditTagGroupNameDialog(this, null, new ValueCallback<String>() {
            @Override
            public void onValue(String tagGroupName) {
                getTagGroupService().createTagGroup(tagGroupName, new ValueCallback<TagGroup>() {
                    @Override
                    public void onValue(TagGroup tagGroup) {
                        Intent intent = new Intent(NewTagGroupStoreActivity.this, EditTagGroupActivity.class);
                        intent.putExtra("TAG_GROUP", tagGroup);
                        startActivityForResult(intent, NEW_TAG_GROUP_REQUEST_CODE);

                        AppLogger.logInfo("tag_group_created_custom");
                    }
                });
            }
        }).show();
    }

    /**
     * Binds one row: isChecked sets the initial tick, and isEnabled decides whether the row reacts
     * to taps at all. Disabled rows get the neutral tint and no check listeners, but their context
     * menu icon still works.
     */
    private void bindPredefinedGroup(final PredefinedTagGroup predefinedGroup, View root, boolean isChecked, boolean isEnabled) {
        final CheckBox checkbox = (CheckBox) root.findViewById(R.id.checkbox);
        ViewUtils.tintCompoundButton(checkbox, isEnabled ? ColorPalette.getCurrent().getPrimaryColor() : R.color.checkable_element, R.color.checkable_element);
        // The tick is applied on a later pass of the view's message queue, and
        // jumpDrawablesToCurrentState skips the check animation, so freshly bound rows appear
        // already in their state.
        checkbox.post(new Runnable() {
            @Override
            public void run() {
                checkbox.setChecked(isChecked);
                checkbox.jumpDrawablesToCurrentState();
            }
        });
        checkbox.setEnabled(isEnabled);

        if (isEnabled) {
            // Each change re-runs updateSelection. This includes the change made by the posted
            // setChecked above when it alters the state, which keeps selectedGroups in line with
            // the initial ticks.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    checkbox.setChecked(b);
                    updateSelection();
                }
            });

            // Both the checkable area and the whole row toggle the box, and each toggle goes
            // through the change listener above.
            root.findViewById(R.id.checkable_area).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkbox.setChecked(!checkbox.isChecked());
                }
            });

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkbox.setChecked(!checkbox.isChecked());
                }
            });
        }

        // The menu icon opens a preview of the group's preset tags for enabled and disabled rows
        // alike.
        root.findViewById(R.id.icon_context_menu).setOnClickListener(view -> onIconMenuClicked(predefinedGroup, view));

        ImageView icon = (ImageView) root.findViewById(R.id.icon);
        icon.setImageResource(predefinedGroup.getIconRes());
        ColorHelper.tintViewForTheme(icon);
        ((TextView) root.findViewById(R.id.name)).setText(predefinedGroup.getTitleRes());
        ((TextView) root.findViewById(R.id.tags)).setText(predefinedGroup.getTagsText(root.getContext()));

        // Used for creating list of tagGroups in {updateSelection}
        root.setTag(predefinedGroup);
    }

    private void onIconMenuClicked(PredefinedTagGroup predefinedGroup, View menuView) {
        showPredefinedTagsDialog(predefinedGroup);
    }

    /**
     * Rebuilds selectedGroups by walking every row in the container. It keeps the
     * PredefinedTagGroup stored as the tag of each row whose checkbox is both enabled and checked,
     * so disabled rows never count even though they show a tick. A row whose tag is some other
     * object is logged and skipped.
     */
    private void updateSelection() {
        List<PredefinedTagGroup> selectedGroups = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View entry = container.getChildAt(i);

            CompoundButton checkbox = (CompoundButton) entry.findViewById(R.id.checkbox);
            if (checkbox.isEnabled() && checkbox.isChecked()) {
                Object entryTag = entry.getTag();
                if (entryTag instanceof PredefinedTagGroup) {
                    selectedGroups.add((PredefinedTagGroup) entryTag);
                } else {
                    AppLogger.logRuntimeError(new IllegalStateException("View tag is not PredefinedTagGroup!"));
                }
            }
        }
        this.selectedGroups = selectedGroups;
        updateSaveButton(selectedGroups.size());
    }

    /**
     * Enabled only when at least one group is selected.
     */
    private void updateSaveButton(int selectedGroups) {
        saveButton.setEnabled(selectedGroups > 0);
    }

    /**
     * Every tag group operation on this screen goes through the object returned by this Modules
     * call.
     */
    private YearlyReportDataContract getTagGroupService() {
        return Modules.getInstance().getEntryModule();
    }

    /**
     * Shows a preview of a predefined group: its title, tinted icon and a TagPicker filled with
     * tags built from the group's presets. The picker gets one row fewer than the resource value.
     * If the dialog has no custom view, an error is logged and the dialog is still shown.
     */
    private void showPredefinedTagsDialog(PredefinedTagGroup tagGroup) {
        MaterialDialog dialog = DialogFactory.createTagGroupDialog(this).build();
        View view = dialog.getCustomView();
        if (view != null) {
            TextView name = view.findViewById(R.id.name);
            name.setText(tagGroup.getTitleRes());

            ImageView icon = view.findViewById(R.id.icon);
            icon.setImageDrawable(ColorHelper.getThemedTintedDrawable(this, tagGroup.getIconRes()));

            TagPicker tagIconPicker = new TagPicker(
                    (LinearLayout) view.findViewById(R.id.tag_icon_picker),
                    false,
                    false,
                    false,
                    null,
                    true,
                    getResources().getInteger(R.integer.tag_picker_number_of_rows) - 1);

            List<Tag> groupTags = new ArrayList<>();
            Tag.Preset[] tagItems = tagGroup.getTagItems();
            for (Tag.Preset presetTag : tagItems) {
                groupTags.add(new Tag(getString(presetTag.getResId()), presetTag.getIcon()));
            }
            tagIconPicker.setTags(groupTags);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Custom view is null!"));
        }

        dialog.show();

        AppLogger.logInfo("tag_group_predefined_tags_dialog_seen");
    }


    /**
     * Loads existing tags and groups first, so new groups are ordered after them and preset tags
     * already present are not created again.
     */
    private void saveSelectedGroups(List<PredefinedTagGroup> predefinedGroups) {
        getTagGroupService().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> existingTagList, List<TagGroup> existingTagGroups) {
                if (!predefinedGroups.isEmpty()) {
                    List<TagGroup> tagGroups = new ArrayList<>();
                    List<Tag> tags = new ArrayList<>();
                    // Groups take consecutive orders starting from the next free order. For
                    // example, with next order 4 and two selected groups, they get 4 and 5.
                    int lastTagGroupOrder = TagUtils.getNextTagGroupOrder(existingTagGroups);
                    // Each new tag gets a creation time one millisecond later than the tag before
                    // it, so creation times are unique and follow the preset order across all
                    // groups.
                    long lastCreatedAt = System.currentTimeMillis();

                    for (PredefinedTagGroup predefinedGroup : predefinedGroups) {
                        TagGroup tagGroup = new TagGroup(getString(predefinedGroup.getTitleRes()), true, lastTagGroupOrder++);

                        // Tag order restarts at 0 in every group and counts only tags actually
                        // added, so skipped presets leave no gaps.
                        int lastTagOrder = 0;
                        Tag.Preset[] tagItems = predefinedGroup.getTagItems();
                        for (Tag.Preset presetTag : tagItems) {
                            Tag tag = new Tag(getString(presetTag.getResId()), presetTag.getIcon());

                            // Presets that TagUtils.containsTag finds among the existing tags are
                            // skipped. The group itself is still created even if all its presets
                            // are skipped.
                            if (!TagUtils.containsTag(tag, existingTagList)) {
                                tag.setOrder(lastTagOrder++);
                                tag.setCreatedAt(lastCreatedAt++);
                                tag.setTagGroup(tagGroup);
                                tags.add(tag);
                            }
                        }

                        tagGroups.add(tagGroup);
                    }

                    // When predefinedGroups is non-empty, every pass of the loop above adds a
                    // group, so this list is non-empty too.
                    if (!tagGroups.isEmpty()) {
                        getTagGroupService().saveTagGroupsAndTags(tagGroups, tags, new SimpleCallback() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                // The cast holds because tagGroups was created as an ArrayList.
                                // The caller receives the newly built groups to highlight.
                                intent.putParcelableArrayListExtra("TAG_GROUP_TO_HIGHLIGHT", (ArrayList<? extends Parcelable>) tagGroups);
                                setResult(RESULT_OK, intent);
                                finish();


                                AppLogger.logInfo("tag_group_created_from_store");
                            }
                        });
                    } else {
                        AppLogger.logError(new Exception("No tag groups and tags to be saved. Seems to be a very rare case!"));

                        setResult(RESULT_CANCELED);
                        finish();
                    }
                } else {
                    // With nothing selected, the activity stays open and nothing is saved.
                    AppLogger.logRuntimeError(new IllegalStateException("No selected tag group. Should not happen!"));
                }
            }
        });

    }

    /**
     * Any result for NEW_TAG_GROUP_REQUEST_CODE closes this screen as well. Only a RESULT_OK
     * carrying a non-null TAG_GROUP is forwarded, wrapped in a one-item TAG_GROUP_TO_HIGHLIGHT
     * list. Otherwise no result is set here; for example, cancelling the edit screen finishes this
     * one without a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (NEW_TAG_GROUP_REQUEST_CODE == requestCode) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        TagGroup tagGroup = bundle.getParcelable("TAG_GROUP");
                        if (tagGroup != null) {
                            Intent intent = new Intent();
                            ArrayList<TagGroup> tagGroups = new ArrayList<>();
                            tagGroups.add(tagGroup);
                            intent.putParcelableArrayListExtra("TAG_GROUP_TO_HIGHLIGHT", tagGroups);
                            setResult(RESULT_OK, intent);
                        }
                    }
                }
            }

            finish();
        }
    }

}
