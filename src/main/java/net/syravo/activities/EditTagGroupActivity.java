/*
 * Edits a tag group: the group's tags are listed through the TagsListActivity base, followed by a
 * settings section with menu rows to rename, archive or restore, and delete the group, and two
 * bottom buttons to create a tag in the group or move tags into it. tagGroup is assigned only in
 * readSavedState and in the new-tag save callback, and onCreate expects it to be set once
 * super.onCreate returns, or else cancels and finishes. reloadTags loads all tags, then the
 * group's tags, and from both builds the header, the item list and the bottom buttons; each
 * completed edit calls reloadTags again. Back returns the current group with RESULT_OK; a delete
 * returns RESULT_OK with no data.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.adapters.MenuItemAdapter;
import net.syravo.adapters.TagListAdapter;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import unnamed.ServiceLocator;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.tagaction.GroupTagActions;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.DialogFactory;
import net.syravo.util.TagUtils;
import net.syravo.views.common.ButtonStyle;
import net.syravo.views.common.HeaderWithDescription;

public class EditTagGroupActivity extends TagsListActivity implements MenuItemAdapter.MenuItemClickListener {

    private TagGroup tagGroup;
    
    // UI
    private View primaryButton;
    /**
     * Opens MoveTagsActivity; hidden until updateBottomButtons finds at least one tag in total.
     */
    private View secondaryButton;

    // Utils
    private int groupSettingsIndex = -1;
    /**
     * Created only after the null check in onCreate passes; used by the archive, restore and
     * delete handlers and dismissed in onStop.
     */
    private GroupTagActions groupActions;

    // Items
    private ButtonStyle nameItem;
    private ButtonStyle archiveItem;
    private ButtonStyle restoreItem;
    private ButtonStyle deleteItem;


    /*******************************************************
     * LIFECYCLE
     *******************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips initMenuItems and the creation of groupActions, so those fields
        // stay null on this path.
        if (tagGroup == null) {
            AppLogger.logRuntimeError(new RuntimeException("TagGroup was not found in intent extra!"));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        initMenuItems();
        groupActions = new GroupTagActions(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same key that readSavedState reads.
        outState.putParcelable("TAG_GROUP", tagGroup);
    }

    @Override
    protected void onStop() {
        groupActions.dismissDialogs();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The caller receives the current group, including a name changed on this screen.
        intent.putExtra("TAG_GROUP", tagGroup);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_group;
    }

    /*******************************************************
     * SETUP
     *******************************************************/

    private void initMenuItems() {
        nameItem = new ButtonStyle(1, R.string.name, R.drawable.ic_small_edit_30, CircleIcons.getSecondColor());
        archiveItem = new ButtonStyle(2, R.string.archive, R.drawable.ic_small_archive_30, CircleIcons.getArchiveIconBackgroundColor());
        restoreItem = new ButtonStyle(3, R.string.restore, R.drawable.ic_small_archive_30, CircleIcons.getAccentColor());
        deleteItem = new ButtonStyle(4, R.string.delete, R.drawable.ic_small_delete_30, CircleIcons.getRedColor());
    }

    /*******************************************************
     * LOADERS, READERS
     *******************************************************/

    @Override
    protected void readSavedState(Bundle savedInstanceState) {
        // getParcelable gives null if the key is missing; onCreate then cancels and finishes.
        tagGroup = savedInstanceState.getParcelable("TAG_GROUP");
    }

    @Override
    protected void reloadTags() {
        if (tagGroup != null) {
            // The name row shows the group's current name, so it is refreshed on every reload,
            // including after a rename.
            nameItem.setLabel(tagGroup.getName());

            // The count of all tags decides whether the secondary button is shown.
            getTagRepository().loadTags(new ListCallback<Tag>() {
                @Override
                public void onList(List<Tag> allTags) {
                    // The header, list and buttons update only after both nested loads return. The
                    // count of all tags, not of this group's tags, goes to updateBottomButtons: an
                    // empty group with 5 tags elsewhere still shows the move button.
                    getTagRepository().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
                        @Override
                        public void onList(List<Tag> tags) {
                            showGroupHeader(tagGroup, tags);
                            getTagAdapter().setItemList(buildItemList(tags));
                            updateBottomButtons(allTags.size());
                            // Runs after the new list is set, so a tag that was just created or
                            // moved is already in the adapter.
                            scrollToPendingTag();
                        }
                    });
                }
            });
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Tag group is null. Should not happen!"));
        }
    }

    /*******************************************************
     * UI EVENTS
     *******************************************************/

    private void openNewTagScreen() {
        if (tagGroup != null) {
            // Fetch all tags in this group first, in order to set proper order.
            ServiceLocator.getInstance().getEntryModule().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
                @Override
                public void onList(List<Tag> tags) {
                    // Open activity for creating new tag
                    Intent intent = new Intent(EditTagGroupActivity.this, NewTagSelectNameActivity.class);

                    // The new tag is prefilled with this group and an order derived from the
                    // group's current tags; the edited tag comes back under request code 201.
                    Tag tag = new Tag();
                    tag.setTagGroup(tagGroup);
                    tag.setOrder(TagUtils.getNextTagOrder(tags));
                    intent.putExtra("TAG_ENTRY", tag);

                    startActivityForResult(intent, 201);
                }
            });
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Tag group is null. Should not happen!"));
        }
    }

    private void openMoveTags(View view) {
        Intent intent = new Intent(this, MoveTagsActivity.class);
        intent.putExtra("TAG_GROUP", tagGroup);
        // The result comes back under request code 202 and is handled by handleMoveTagsResult.
        startActivityForResult(intent, 202);
    }

    private void renameGroup() {
        DialogFactory.createEditTagGroupNameDialog(this, tagGroup, new ValueCallback<String>() {
            @Override
            public void onValue(String value) {
                if (tagGroup != null) {
                    // The name is changed in memory first; the toast and reload follow only once
                    // the save callback runs.
                    tagGroup.setName(value);
                    getTagRepository().saveTagGroup(tagGroup, new SimpleCallback() {
                        @Override
                        public void run() {
                            showChangesSavedToast();
                            reloadTags();
                            AppLogger.logInfo("tag_group_name_changed_from_edit_tag_grp");
                        }
                    });
                } else {
                    AppLogger.logRuntimeError(new IllegalStateException("TagGroup must not be null!"));
                }
            }
        }).show();
    }

    /**
     * The parameter shadows the field; onMenuItemClicked passes the field itself. Each group
     * action loads the group's tags first and hands them over.
     */
    private void archiveGroup(final TagGroup tagGroup) {
        ServiceLocator.getInstance().getEntryModule().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> tags) {
                groupActions.startGroupArchive(tagGroup, tags, new SimpleCallback() {
                    @Override
                    public void run() {
                        reloadTags();
                        AppLogger.logInfo("tag_group_archived_from_edit_tag_group");
                    }
                });
            }
        });
    }

    private void restoreGroup(final TagGroup tagGroup) {
        ServiceLocator.getInstance().getEntryModule().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> tags) {
                // Restoring takes only the tag list, not the group.
                groupActions.unarchiveGroupTags(tags, new SimpleCallback() {
                    @Override
                    public void run() {
                        reloadTags();
                        Toast.makeText(EditTagGroupActivity.this, R.string.activity_group_restored, Toast.LENGTH_SHORT).show();
                        AppLogger.logInfo("tag_group_restored_from_edit_tag_group");
                    }
                });
            }
        });
    }

    private void deleteGroup(final TagGroup tagGroup) {
        ServiceLocator.getInstance().getEntryModule().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> tags) {
                groupActions.startGroupDelete(tagGroup, tags, new SimpleCallback() {
                    @Override
                    public void run() {
                        // The field is cleared, and the result carries no intent, so unlike back
                        // the caller receives no group.
                        EditTagGroupActivity.this.tagGroup = null;
                        setResult(RESULT_OK);
                        finish();
                        AppLogger.logInfo("tag_group_deleted_from_edit_tag_group");
                    }
                });
            }
        });
    }

    /*******************************************************
     * UTILS
     *******************************************************/

    private void updateBottomButtons(int tagsCount) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getTagListView().getLayoutParams();
        // With no tags in total, only the primary button shows and the list gets the one-button
        // bottom margin; otherwise the two-button margin makes room for the move button.
        if (tagsCount == 0) {
            secondaryButton.setVisibility(View.GONE);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_margin);
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_margin_two_buttons);
        }
        // Layout params are set again so the changed margin takes effect.
        getTagListView().setLayoutParams(params);
    }

    private void showGroupHeader(TagGroup group, List<Tag> tags) {
        // The header reads "archived" when TagUtils.areAllHidden is true for the group's tags, and
        // has no icon.
        new HeaderWithDescription(this, group.getName(), TagUtils.areAllHidden(tags) ? getString(R.string.archived) : null, null);
    }

    private void showChangesSavedToast() {
        findViewById(android.R.id.content).postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(EditTagGroupActivity.this, R.string.changes_saved, Toast.LENGTH_LONG).show();
            }
        }, 200L); // Show the toast after a short delay
    }

    /*******************************************************
     * ACTIVITY RESULTS
     *******************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (201 == requestCode) {
            // Activity for new tag
            handleNewTagResult(resultCode, data);
        } else if (202 == requestCode) {
            // Activity for moving tags to different group
            handleMoveTagsResult(resultCode, data);
        }
    }

    private void handleNewTagResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode && data != null) {
            Bundle bundle = data.getExtras();

            if (bundle != null) {
                final Tag tag = bundle.getParcelable("TAG_ENTRY");
                if (tag != null) {
                    // The creation time is stamped here, just before the first save.
                    tag.setCreatedAt(System.currentTimeMillis());
                    ServiceLocator.getInstance().getEntryModule().saveTag(tag, new SimpleCallback() {
                        @Override
                        public void run() {
                            // tagGroup is taken from the saved tag, so it follows the group the
                            // new screen returned.
                            tagGroup = tag.getTagGroup();
                            // The new tag is highlighted and set as the pending scroll target,
                            // which scrollToPendingTag in reloadTags then uses.
                            getTagAdapter().setHighlightedItems(Collections.singletonList(tag));
                            setPendingScrollTag(tag);

                            AppLogger.logInfo("tag_created_from_edit_tag_group");

                            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                            // Only the icon ID and the length of the name are logged, not the name
                            // itself.
                            extrasBuilder.putString("icon_name", String.valueOf(tag.getIcon().getId()));
                            extrasBuilder.putInt("name_length", tag.getName().length());
                            AppLogger.logEvent("new_activity_created", extrasBuilder.getBundle());
                        }
                    });
                } else {
                    AppLogger.logRuntimeError(new IllegalStateException("Tag is missing in bundle!"));
                }
            } else {
                AppLogger.logRuntimeError(new IllegalStateException("Activity result is missing bundle!"));
            }
        }
    }

    private void handleMoveTagsResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode && data != null) {
            Bundle bundle = data.getExtras();

            if (bundle != null) {
                ArrayList<Tag> movedTags = bundle.getParcelableArrayList("TAGS_TO_HIGHLIGHT");
                if (movedTags != null && !movedTags.isEmpty()) {
                    getTagAdapter().setHighlightedItems(movedTags);
                    // The last tag in the returned list becomes the scroll target; all of them are
                    // highlighted.
                    setPendingScrollTag(movedTags.get(movedTags.size() - 1));
                }
            } else {
                AppLogger.logRuntimeError(new IllegalStateException("Activity result is missing bundle!"));
            }
        }
    }

    /*******************************************************
     * ITEMS LIST
     *******************************************************/

    @Override
    protected TagListAdapter createAdapter() {
        // The adapter gets this activity as its MenuItemClickListener, so taps on setting rows
        // arrive in onMenuItemClicked.
        return new MenuItemAdapter(this, this);
    }

    @Override
    public void onMenuItemClicked(ButtonStyle item) {
        // Rows are matched by equals against the stored instances; anything else is logged as an
        // error and ignored.
        if (item.equals(nameItem)) {
            renameGroup();
        } else if (item.equals(archiveItem)) {
            archiveGroup(tagGroup);
        } else if (item.equals(restoreItem)) {
            restoreGroup(tagGroup);
        } else if (item.equals(deleteItem)) {
            deleteGroup(tagGroup);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Non-existing menu item!"));
        }
    }

    @Override
    protected List<Object> buildItemList(List<Tag> tags) {
        // Reset on every rebuild so a stale index does not outlive a group that became empty.
        groupSettingsIndex = -1;

        List<Object> itemList;
        // An empty group gets a placeholder, the name row and the delete row only: no archive or
        // restore row and no settings heading, so groupSettingsIndex stays -1.
        if (tags.isEmpty()) {
            itemList = new ArrayList<>();
            itemList.add(new MenuItemAdapter.EmptyItem());
            itemList.add(nameItem);
            itemList.add(deleteItem);
        } else {
            itemList = super.buildItemList(tags);
            itemList.add(getString(R.string.group_settings));
            // Example: if the base list has 6 entries, the heading sits at index 6, the name row
            // at 7, archive or restore at 8 and delete at 9.
            groupSettingsIndex = itemList.size() - 1;
            itemList.add(nameItem);

            // Restore is offered only when TagUtils.areAllHidden is true for the tags; otherwise
            // archive is offered.
            if (TagUtils.areAllHidden(tags)) {
                itemList.add(restoreItem);
            } else {
                itemList.add(archiveItem);
            }

            itemList.add(deleteItem);
        }

        return itemList;
    }

    /*******************************************************
     * IMPLEMENT ABSTRACT METHODS
     *******************************************************/

    @Override
    protected String getArchivedEventName() {
        return "tag_archived_from_edit_tag_group";
    }

    @Override
    protected String getDeletedEventName() {
        return "tag_deleted_from_edit_tag_group";
    }

    @Override
    protected String getRestoredEventName() {
        return "tag_restore_from_edit_tag_group";
    }

    @Override
    protected String getMovedEventName() {
        return "tag_moved_in_edit_tag_group";
    }

    @Override
    protected boolean isBelowArchivedDivider(int position) {
        // Narrows the base check to positions before the settings heading, so the setting rows
        // never count as below the archived divider.
        return super.isBelowArchivedDivider(position) && position < groupSettingsIndex;
    }

    @Override
    protected boolean isAboveArchivedDivider(int position) {
        // Same limit as isBelowArchivedDivider, keeping the setting rows out of the divider logic.
        return super.isAboveArchivedDivider(position) && position < groupSettingsIndex;
    }

    @Override
    protected void setupEmptyStateAndButtons() {
        secondaryButton = findViewById(R.id.button_secondary);
        primaryButton = findViewById(R.id.button_primary);

        // The secondary button starts hidden; updateBottomButtons shows it once the tag count is
        // known.
        secondaryButton.setVisibility(View.GONE);
        primaryButton.setOnClickListener(this::onNewTagClicked);
        secondaryButton.setOnClickListener(this::openMoveTags);
    }

    private void onNewTagClicked(View view) {
        openNewTagScreen();
    }

}
