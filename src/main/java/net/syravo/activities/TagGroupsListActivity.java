/*
 * Shows the user's tag groups in a drag-to-reorder list, split into active groups and archived
 * groups (groups whose tags are all hidden). Every refresh goes through reloadGroups, which loads
 * tags and groups from the repository. It then rebuilds the adapter list, switches the bottom
 * buttons and scrolls to any pending highlighted group; if there are no groups it opens the tags
 * list instead. A drag records the dragged pair in draggedGroup, canDropAtPosition uses it with
 * archivedStartIndex to keep the item on its own side of the archived label, and drag end saves
 * the new order values and reloads. Results from the create and edit screens, and saved or intent
 * state, set pendingHighlightGroup, which the next reload consumes.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.DraggableTagAdapter;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.tagaction.GroupTagActions;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.TagUtils;
import net.syravo.views.common.ContextMenu;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.custom.RectangleButton;

/**
 * The adapter reports row clicks through TagActionListener, so onMenuClicked and onTagClicked are
 * driven by the list rows.
 */
public class TagGroupsListActivity extends PinProtectedActivity implements DraggableTagAdapter.TagActionListener {

    /**
     * Both add-group paths that open the store screen use this code, so their result goes to
     * handleHighlightResult.
     */
    private final static int REQUEST_CODE_NEW_GROUP = 101;
    /**
     * Used only for a group just created from the name dialog; openEditGroup starts the same
     * screen without a request code, so its result is never handled here.
     */
    private final static int REQUEST_CODE_EDIT_GROUP = 102;
    /**
     * The same key holds a list of TagGroup in saved state, in launch extras and in the store
     * screen's result extras.
     */
    private final static String TAG_GROUP_TO_HIGHLIGHT = "TAG_GROUP_TO_HIGHLIGHT";

    private DragListView dragListView;
    private DraggableTagAdapter adapter;

    // Buttons
    private RectangleButton primaryButton2;
    /**
     * primaryButton and secondaryButton are shown together, and primaryButton2 alone, depending on
     * the group count in updateBottomButtons.
     */
    private RectangleButton primaryButton;
    private RectangleButton secondaryButton;

    // Context menu
    private ContextMenu contextMenu;

    // Other
    private GroupTagActions groupTagActions;
    /**
     * Set by setHighlightedGroup and cleared by the posted scroll after the next reload, so each
     * highlight scrolls at most once.
     */
    private TagGroup pendingHighlightGroup;
    /**
     * Non-null only between onItemDragStarted and onItemDragEnded; canDropAtPosition depends on
     * it.
     */
    private Pair2<TagGroup, List<Tag>> draggedGroup;
    /**
     * Adapter position of the archived label string, or -1 when there is no archived group. For
     * example, with two active groups and one archived group the list is [placeholder, A, B,
     * label, C], so this is 3.
     */
    private int archivedStartIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_groups_list);

        new HeaderView2(this, R.string.groups);

        initList();
        initButtons();

        groupTagActions = new GroupTagActions(this);

        // Saved state wins over launch extras; both are read under the same key by readSavedState.
        if (savedInstanceState != null) {
            readSavedState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            readSavedState(getIntent().getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what shows changes made in the edit screen opened by
        // openEditGroup, since that screen returns no result.
        reloadGroups();
    }

    @Override
    protected void onStop() {
        // Open dialogs and the floating menu are closed before the activity stops so they do not
        // outlive it.
        groupTagActions.dismissDialogs();
        if (contextMenu != null) {
            contextMenu.hide();
        }
        super.onStop();
    }

    @Override
    public void onMenuClicked(final Pair2<TagGroup, List<Tag>> pair, int[] clickPositionOnScreen) {
        // Only one menu is kept in contextMenu, so a still-visible one is hidden before being
        // replaced, and the unexpected state is logged.
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();

            // Should not happen
            AppLogger.logRuntimeError(new IllegalStateException("Context menu should be already hidden!"));
        }

        // A group counts as archived when all its tags are hidden; that decides whether the menu
        // offers Restore or Archive.
        if (TagUtils.areAllHidden(pair.second)) {
            contextMenu = createArchivedGroupContextMenu(pair);
        } else {
            contextMenu = createGroupContextMenu(pair);
        }
        // The menu is placed from the tapped position, with the edit icon size passed for both
        // dimensions.
        contextMenu.show(
                clickPositionOnScreen,
                getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size),
                getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size)
        );
    }

    @Override
    public void onTagClicked(Pair2<TagGroup, List<Tag>> pair) {
        openEditGroup(pair);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code is ignored.
        if (REQUEST_CODE_NEW_GROUP == requestCode) {
            handleHighlightResult(resultCode, data);
        } else if (REQUEST_CODE_EDIT_GROUP == requestCode) {
            handleEditResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first and only leaves the screen when no menu is showing.
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
        } else {
            super.onBackPressed();
        }
    }

    /************************
     ***** INITIALIZERS *****
     ************************/

    private void initList() {
        dragListView = findViewById(R.id.tag_groups_list);

        adapter = new DraggableTagAdapter(this);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);

        dragListView.setLayoutManager(listLayoutManager);
        // Items can only be dragged vertically.
        dragListView.setCanDragHorizontally(false);
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
                // The item list mixes a placeholder Object, the archived label String and Pair2
                // group rows, so only Pair2 rows are recorded as the dragged group.
                Object item = adapter.getItemList().get(position);
                if (item instanceof Pair2<?, ?>) {
                    draggedGroup = (Pair2<TagGroup, List<Tag>>) item;
                } else {
                    // Should not happen
                    AppLogger.logRuntimeError(new IllegalStateException("Dragging item is not TagGroup. Suspicious!"));
                }
            }

            @Override
            public void onItemDragging(int position, float v, float v1) {
                // Nothing for now
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // The field is cleared before saving; the order is then derived from the adapter's
                // item list as it stands after the drop.
                draggedGroup = null;
                saveGroupOrder();
                reloadGroups();
                AppLogger.logInfo("tag_group_moved_in_tag_group_list");
            }
        });
        dragListView.setDragListCallback(new DragListView.DragListCallbackAdapter() {
            @Override
            public boolean canDropItemAtPosition(int position) {
                return canDropAtPosition(position);
            }
        });
        // With clipping off, the bottom padding lets the last rows scroll clear of the bottom
        // buttons instead of being cut off.
        dragListView.getRecyclerView().setClipToPadding(false);
        dragListView.getRecyclerView().setPadding(
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_padding)
        );

        dragListView.setAdapter(adapter, false);
    }

    private void initButtons() {
        primaryButton = findViewById(R.id.button_primary);
        primaryButton2 = findViewById(R.id.button_primary2);
        secondaryButton = findViewById(R.id.button_secondary);

        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        primaryButton2.setVisibility(View.GONE);

        primaryButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the repository has no predefined groups to offer, the store screen is
                // skipped and the user names a new group directly.
                getRepository().loadSelectableTagGroups(new ListCallback<PredefinedTagGroup>() {
                    @Override
                    public void onList(List<PredefinedTagGroup> result) {
                        if (result.isEmpty()) {
                            showCreateGroupDialog();
                        } else {
                            startActivityForResult(new Intent(
                                            TagGroupsListActivity.this,
                                            NewTagGroupStoreActivity.class),
                                    REQUEST_CODE_NEW_GROUP);
                        }
                    }
                });
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFactory.createDisableTagGroupsDialog(
                        TagGroupsListActivity.this,
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog baseDialog, DialogAction which) {
                                // Runs only when the dialog's confirming button calls this
                                // callback; the reload that follows opens the tags list if no
                                // groups remain.
                                getRepository().deleteAllTagGroups(new SimpleCallback() {
                                    @Override
                                    public void run() {
                                        AppLogger.logInfo("tag_groups_disabled");

                                        reloadGroups();
                                    }
                                });
                            }
                        })
                        .show();
                // Logged as soon as the dialog is shown, whatever the user then chooses.
                AppLogger.logInfo("tag_groups_disabled_dialog_seen");
            }
        });
        primaryButton.setOnClickListener(this::onAddGroupClicked);
    }

    /********************
     ***** BUTTONS ******
     ********************/

    private void onAddGroupClicked(View v) {
        startActivityForResult(new Intent(this, NewTagGroupStoreActivity.class), REQUEST_CODE_NEW_GROUP);
    }

    /*****************************
     ***** ACTIVITY RESULTS ******
     *****************************/

    private void handleHighlightResult(int resultCode, Intent data) {
        // A cancelled result or missing data leaves the list unchanged; onResume still reloads.
        if (Activity.RESULT_OK != resultCode || data == null) {
            // Do nothing
            return;
        }

        Bundle extras = data.getExtras();
        if (extras != null) {
            // The list may be null when the key is absent; applyNewGroups and setHighlightedGroup
            // both handle null, and the last group in the list is highlighted.
            List<TagGroup> groups = extras.getParcelableArrayList(TAG_GROUP_TO_HIGHLIGHT);
            applyNewGroups(groups);
            setHighlightedGroup(groups);
        }
    }

    private void handleEditResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode || data == null) {
            // Do nothing
            return;
        }

        Bundle extras = data.getExtras();
        if (extras != null) {
            // The single edited group is wrapped in a list so it follows the same
            // apply-and-highlight path as new groups.
            TagGroup result = extras.getParcelable("TAG_GROUP");
            if (result != null) {
                List<TagGroup> groups = Collections.singletonList(result);
                applyNewGroups(groups);
                setHighlightedGroup(groups);
            }
        }
    }

    /*******************
     ***** ACTIONS *****
     *******************/

    private void archiveGroup(Pair2<TagGroup, List<Tag>> pair) {
        // The list is reloaded only from the callback, after GroupTagActions has finished the
        // archive.
        groupTagActions.startGroupArchive(pair.first, pair.second, new SimpleCallback() {
            @Override
            public void run() {
                reloadGroups();
                AppLogger.logInfo("tag_group_archived_from_tag_group_list");
            }
        });
    }

    private void deleteGroup(Pair2<TagGroup, List<Tag>> pair) {
        groupTagActions.startGroupDelete(pair.first, pair.second, new SimpleCallback() {
            @Override
            public void run() {
                reloadGroups();
                AppLogger.logInfo("tag_group_deleted_from_tag_group_list");
            }
        });
    }

    private void restoreGroup(Pair2<TagGroup, List<Tag>> pair) {
        // Only the group's tags are passed, so restoring works by unarchiving those tags; the
        // group drops out of the archived section once they are not all hidden.
        groupTagActions.unarchiveGroupTags(pair.second, new SimpleCallback() {
            @Override
            public void run() {
                reloadGroups();
                Toast.makeText(TagGroupsListActivity.this, R.string.activity_group_restored, Toast.LENGTH_SHORT).show();
                AppLogger.logInfo("tag_group_restored_from_tag_group_list");
            }
        });
    }

    private void openEditGroup(Pair2<TagGroup, List<Tag>> pair) {
        Intent intent = new Intent(this, EditTagGroupActivity.class);
        // Started without a request code, so no result comes back; the list refreshes in onResume.
        intent.putExtra("TAG_GROUP", pair.first);
        startActivity(intent);
    }

    /**************************
     ***** OTHER METHODS ******
     **************************/

    private void readSavedState(Bundle savedInstanceState) {
        // An absent key yields null, which applyNewGroups and setHighlightedGroup both ignore.
        if (savedInstanceState != null) {
            List<TagGroup> groups = savedInstanceState.getParcelableArrayList(TAG_GROUP_TO_HIGHLIGHT);

            applyNewGroups(groups);
            setHighlightedGroup(groups);
        }
    }

    private void showCreateGroupDialog() {
        // The name typed in the dialog creates the group, which is then opened for editing with
        // REQUEST_CODE_EDIT_GROUP so that returning highlights it.
        DialogFactory.createGroupNameDialog(this, null, new ValueCallback<String>() {
            @Override
            public void onValue(String value) {
                getRepository().createTagGroup(value, new ValueCallback<TagGroup>() {
                    @Override
                    public void onValue(TagGroup group) {
                        Intent intent = new Intent(TagGroupsListActivity.this, EditTagGroupActivity.class);
                        intent.putExtra("TAG_GROUP", group);
                        startActivityForResult(intent, REQUEST_CODE_EDIT_GROUP);
                        AppLogger.logInfo("tag_group_created_from_tag_list");
                    }
                });
            }
        }).show();
    }

    private void openTagsList() {
        startActivity(new Intent(this, TagsListActivity.class));
        // Finishing means Back from the tags list does not return to an empty groups screen.
        finish();
    }

    private void reloadGroups() {
        getRepository().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> tags, List<TagGroup> tagGroups) {
                // An empty group list leaves this screen instead of showing an empty list.
                if (tagGroups.isEmpty()) {
                    openTagsList();
                } else {
                    Map<TagGroup, List<Tag>> items = TagUtils.groupTagsByTagGroup(tagGroups, tags);
                    setItems(items);
                    // The button layout depends on the number of distinct groups, active and
                    // archived together.
                    updateBottomButtons(items.keySet().size());
                    // Called after setItems so the posted scroll looks up the group in the freshly
                    // built list.
                    scrollToHighlightedGroup();
                }
            }
        });
    }

    private void applyNewGroups(List<TagGroup> tagGroups) {
        if (tagGroups != null) {
            // A null list is skipped.
            adapter.setNewTags(tagGroups);
        }
    }

    private YearlyReportDataContract getRepository() {
        return Modules.getInstance().getEntryModule();
    }

    private void updateBottomButtons(int groupsCount) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragListView.getLayoutParams();
        // For example, with 2 groups the add and disable buttons are both shown with the larger
        // two-button margin; with 3 groups only primaryButton2 is shown.
        if (groupsCount <= 2) {
            primaryButton2.setVisibility(View.GONE);
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);

            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_margin_two_buttons);
        } else {
            primaryButton2.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);

            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_margin);
        }
        // The params are set again so the changed bottom margin takes effect.
        dragListView.setLayoutParams(layoutParams);
    }

    private void setItems(Map<TagGroup, List<Tag>> items) {
        List<Object> result = new ArrayList<>();

        // Separate items into active (non-archived) and archived groups
        List<Pair2<TagGroup, List<Tag>>> activeItems = new ArrayList<>();
        List<Pair2<TagGroup, List<Tag>>> archivedItems = new ArrayList<>();
        // Resetting it on every rebuild keeps a stale label index from surviving after the last
        // archived group is restored.
        archivedStartIndex = -1; // NOT_SET until we really find the first archived element

        for (Map.Entry<TagGroup, List<Tag>> entry : items.entrySet()) {
            TagGroup group = entry.getKey();
            List<Tag> tags = entry.getValue();

            if (TagUtils.areAllHidden(tags)) {
                archivedItems.add(new Pair2<>(group, tags));
            } else {
                activeItems.add(new Pair2<>(group, tags));
            }
        }

        // Add active elements to result along with a placeholder item
        if (!activeItems.isEmpty()) {
            // This placeholder sits at position 0, which canDropAtPosition always refuses, so no
            // group can be dropped above it.
            result.add(new Object()); // Header placeholder
            result.addAll(activeItems);
        }

        // Add archived elements (if present) with a header item
        if (!archivedItems.isEmpty()) {
            result.add(getString(R.string.archived));
            // The label's own position is recorded; for [placeholder, A, B, label, C] it is 3.
            archivedStartIndex = result.size() - 1;
            result.addAll(archivedItems);
        }
        adapter.setItemList(result);
    }

    private void scrollToHighlightedGroup() {
        if (pendingHighlightGroup != null) {
            // Posted so the scroll runs after the list has taken the new items.
            dragListView.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView recyclerView = dragListView.getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(
                                adapter.indexOfTag(pendingHighlightGroup)
                        );
                    }
                    // Cleared even when the RecyclerView is null, so later reloads do not scroll
                    // again.
                    pendingHighlightGroup = null;
                }
            });
        }
    }

    private void setHighlightedGroup(List<TagGroup> groups) {
        // When several groups arrive, only the last one is highlighted.
        pendingHighlightGroup = (groups == null || groups.isEmpty()) ?
                null :
                groups.get(groups.size() - 1);
    }

    private void saveGroupOrder() {
        List<TagGroup> groups = new ArrayList<>();

        // The index counts every item, including the placeholder and the label, so orders follow
        // adapter positions from 1. For [placeholder, A, B, label, C], A gets 2, B 3 and C 5, and
        // only groups whose stored order differs are saved.
        int index = 1;
        for (Object item : adapter.getItemList()) {
            if (item instanceof Pair2<?, ?>) {
                //noinspection unchecked
                TagGroup group = ((Pair2<TagGroup, List<Tag>>) item).first;
                if (group.getOrder() != index) {
                    group.setOrder(index);
                    groups.add(group);
                }
            }
            index++;
        }
        // Only groups whose order changed are passed, so the list may be empty.
        getRepository().saveTagGroups(groups, SimpleCallback.NO_OP);
    }

    private ContextMenu createArchivedGroupContextMenu(Pair2<TagGroup, List<Tag>> pair) {
        ContextMenu.Builder builder = new ContextMenu.Builder((ViewGroup) findViewById(R.id.context_menu_container), pair);

        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.edit), this::openEditGroup));
        builder.addDelimiter();
        // Restore is offered only when the group has tags to unarchive.
        if (!pair.second.isEmpty()) {
            builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.restore), this::restoreGroup));
        }
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.delete), this::deleteGroup));

        return builder.build();
    }

    private ContextMenu createGroupContextMenu(Pair2<TagGroup, List<Tag>> pair) {
        ContextMenu.Builder builder = new ContextMenu.Builder((ViewGroup) findViewById(R.id.context_menu_container), pair);

        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.edit), this::openEditGroup));
        builder.addDelimiter();
        // Archive is offered only when the group has tags to hide.
        if (!pair.second.isEmpty()) {
            builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.archive), this::archiveGroup));
        }
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.delete), this::deleteGroup));

        return builder.build();
    }

    /**
     * Whether an given item can be dropped in given index
     *
     * @param index Index
     * @return true if we can drop
     */
    private boolean canDropAtPosition(int index) {
        // First element has to be header
        if (index == 0) {
            return false;
        }

        // Without the dragged pair the code cannot tell which section it belongs to, so the drop
        // is refused.
        if (draggedGroup == null) { // Should not happen
            AppLogger.logRuntimeError(new IllegalStateException("Currently dragging item is null. Suspicious!"));
            return false;
        }

        if (TagUtils.areAllHidden(draggedGroup.second)) {
            if (archivedStartIndex == -1) { // Should not happen
                AppLogger.logRuntimeError(new IllegalStateException("Index of archived label is NOT_SET and should not be. Suspicious!"));
                // An archived drag with no recorded label is logged and allowed anywhere except
                // position 0.
                return true;
            } else {
                // Archived groups may only land below the label; with the label at 3, positions 4
                // and later are allowed.
                return index > archivedStartIndex;
            }
        } else {
            // Active groups may only land above the label, or anywhere past position 0 when there
            // is no archived section.
            return archivedStartIndex == -1 || index < archivedStartIndex;
        }
    }
}
