/*
 * Shows every tag in a vertical drag list where the user can reorder tags, open one in
 * NewTagActivity, add a new one, archive or restore one, or delete one. The tags are fetched again
 * on every onResume, which builds a new TagsAdapter and scrolls back to the row saved in
 * scrollPosition before the user left for NewTagActivity. Delete and archive first load the goals
 * linked to the tag and show a confirmation dialog whose text names the first of those goals. When
 * the user confirms, the linked goals are deleted or archived along with the tag. TagsAdapter
 * sends row, archive and delete taps back here through its listener interfaces.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.woxthebox.draglistview.DragListView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.callbacks.DataCallback;
import net.syravo.model.tag.Tag;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.g.goals.Goal;
import net.syravo.managers.ServiceLocator;
import net.syravo.managers.TagManager;
import net.syravo.utils.AnalyticsTracker;
import net.syravo.utils.Utils;
import net.syravo.views.common.ToolbarSetup;

/**
 * Implements the adapter's delete and archive listener interfaces so that loadTags can register
 * this activity itself as the handler for both buttons.
 */
public class EditTagsActivity extends BaseActivity implements TagsAdapter.OnItemDeleteListener, TagsAdapter.OnItemArchiveListener {

    private DragListView dragListView;
    private TagsAdapter tagsAdapter;
    /**
     * Both dialogs are kept in fields so that onStop can dismiss whichever one is still showing.
     */
    private MaterialDialog deleteDialog;
    private MaterialDialog archiveDialog;
    /**
     * Created in setupDragList. It is read before leaving for NewTagActivity to save the first
     * visible row, and used again after each reload to scroll back to that row.
     */
    private LinearLayoutManager layoutManager;

    // Scroll position restored after the list is reloaded
    private int scrollPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tags);

        // Setup toolbar
        new ToolbarSetup(this, R.string.edit_activities_title);

        setupAddTagButton();
        // Builds the list and its layout manager before onResume runs loadTags, which needs
        // dragListView to already exist.
        setupDragList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(AnalyticsScreen.EDIT_ACTIVITIES);

        // Reloading on every resume picks up tags that were added or edited in NewTagActivity, at
        // the cost of creating a new adapter each time.
        loadTags();
    }

    private void setupAddTagButton() {
        findViewById(R.id.add_tag_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the first visible row so that the next loadTags, which runs when this
                // screen resumes, can scroll back to it.
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
                startActivity(new Intent(EditTagsActivity.this, NewTagActivity.class));
            }
        });
    }

    private void setupDragList() {
        dragListView = (DragListView) findViewById(R.id.edit_tags);
        layoutManager = new LinearLayoutManager(this);
        dragListView.setLayoutManager(layoutManager);
        // Keeps dragging vertical, since the only thing the drag changes is the order of the list.
        dragListView.setCanDragHorizontally(false);
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) { /* Not needed */ }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) { /* Not needed */ }

            // Renumbers every tag by its index in the adapter list as it stands after the drop.
            // For example, after the third of three tags is dropped at the top, the list holds
            // that tag first and the orders become 0, 1 and 2 in the new sequence.
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Update tags order
                List<Tag> tags = tagsAdapter.getItemList();
                for (int i = 0; i < tags.size(); i++) {
                    tags.get(i).setOrder(i);
                }

                // The whole list is saved, not only the moved tag, because every tag between
                // fromPosition and toPosition gets a new index.
                ServiceLocator.getInstance().getTagManager().updateTagsOrder(tags);
            }
        });
    }

    private void loadTags() {
        ServiceLocator.getInstance().getTagManager().getAllTags(new DataCallback<Tag>() {
            @Override
            public void onDataLoaded(List<Tag> tags) {
                // dragOnLongPress is false, so a drag starts from the reorder_handle view in each
                // row and not from a long press on the row.
                tagsAdapter = new TagsAdapter(tags, R.layout.list_item_tag_entry, R.id.reorder_handle, false);
                dragListView.setAdapter(tagsAdapter, true);
                tagsAdapter.setOnItemClickListener(new TagsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClicked(Tag tag) {
                        // Saves the scroll position the same way the add button does, then opens
                        // NewTagActivity with the tapped tag as the TAG_ENTRY extra.
                        scrollPosition = layoutManager.findFirstVisibleItemPosition();

                        Intent intent = new Intent(EditTagsActivity.this, NewTagActivity.class);
                        intent.putExtra("TAG_ENTRY", tag);
                        startActivity(intent);
                    }
                });
                tagsAdapter.setOnItemArchiveListener(EditTagsActivity.this);
                tagsAdapter.setOnItemDeleteListener(EditTagsActivity.this);

                // Scroll to the last position
                layoutManager.scrollToPosition(scrollPosition);
            }
        });
    }

    /**
     * The tag is read from the adapter list at the tapped position before the goal lookup starts.
     * That same position is later used to remove the row in deleteTag.
     */
    @Override
    public void onDeleteClicked(final int position) {
        // Delete tag
        final Tag tag = tagsAdapter.getItemList().get(position);

        // Fetch goals linked to the tag
        ServiceLocator.getInstance().getGoalManager().getGoalsForTag(new DataCallback<Goal>() {
            @Override
            public void onDataLoaded(final List<Goal> goals) {
                // Show delete dialog
                deleteDialog = new MaterialDialog.Builder(EditTagsActivity.this)
                        .title(getString(R.string.delete_tag_confirmation_header, tag.getName()))
                        .content(getDeleteMessage(tag, goals))
                        .iconRes(R.drawable.dialog_delete)
                        .positiveText(R.string.delete)
                        .negativeText(R.string.keep)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Deletes the tag first. The analytics event then records the
                                // tag's type and the length of its name.
                                deleteTag(tag, position, goals);
                                AnalyticsTracker.logEvent(AnalyticsEvent.ACTIVITY_DELETED,
                                        tag.getType(), tag.getName().length(), new AnalyticsParam[0]);
                            }
                        }).show();

            }
        }, tag);
    }

    /**
     * The body text receives the tag name twice. Only when at least one goal is linked is a second
     * paragraph added, built from the first goal's capitalized tag name; with an empty list the
     * message is just the body.
     */
    private String getDeleteMessage(Tag tag, List<Goal> goals) {
        String message = getString(R.string.delete_tag_confirmation_body, tag.getName(), tag.getName());

        if (!goals.isEmpty()) {
            message += "\n\n" + getString(R.string.delete_tag_confirmation_body_goal, goals.get(0).getCapitalizedTagName());
        }

        return message;
    }

    /**
     * Uses the same pattern as getDeleteMessage but without the tag name: the plain archive body,
     * plus one paragraph from the first goal when the list is not empty.
     */
    private String getArchiveMessage(List<Goal> goals) {
        String message = getString(R.string.archive_tag_confirmation_body);

        if (!goals.isEmpty()) {
            message += "\n\n" + getString(R.string.archive_tag_confirmation_body_goal, goals.get(0).getCapitalizedTagName());
        }

        return message;
    }

    /**
     * Removes the row from the list immediately, then deletes the linked goals before removing the
     * tag itself through the tag manager.
     */
    private void deleteTag(Tag tag, int position, List<Goal> goals) {
        tagsAdapter.removeItem(position);

        ServiceLocator.getInstance().getGoalManager().deleteGoals(goals);
        ServiceLocator.getInstance().getTagManager().removeTag(tag);
    }

    /**
     * Toggles on the tag's current state. An archived tag is restored at once with no dialog,
     * while an active tag needs confirmation first.
     */
    @Override
    public void onArchiveToggled(final int position) {
        final Tag tag = tagsAdapter.getItemList().get(position);
        if (!tag.isArchived()) {
            showArchiveDialog(tag);
        } else {
            restoreTag(tag);
        }
    }

    /**
     * The goals are loaded before the dialog is shown, so its message and the archive step both
     * use the same list of linked goals.
     */
    private void showArchiveDialog(final Tag tag) {
        ServiceLocator.getInstance().getGoalManager().getGoalsForTag(new DataCallback<Goal>() {
            @Override
            public void onDataLoaded(final List<Goal> goals) {
                // Show archive dialog
                archiveDialog = new MaterialDialog.Builder(EditTagsActivity.this)
                        .title(getString(R.string.archive_tag_confirmation_header, tag.getName()))
                        .content(getArchiveMessage(goals))
                        .iconRes(R.drawable.dialog_archive)
                        .neutralText(R.string.archive)
                        .negativeText(R.string.close)
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                archiveTag(tag, goals);

                                // Analytics
                                int days = Utils.getDaysSince(tag.getCreatedAt());
                                AnalyticsTracker.logEvent(AnalyticsEvent.ACTIVITY_ARCHIVED, String.valueOf(days), days,
                                        new AnalyticsParam[0]);
                            }
                        }).show();
            }
        }, tag);

    }

    /**
     * Archives the linked goals first, then saves the tag's new state. notifyDataSetChanged
     * redraws every row, so this tag's fading and button label pick up the change through
     * isArchived in onBindViewHolder.
     */
    private void archiveTag(Tag tag, List<Goal> goals) {
        ServiceLocator.getInstance().getGoalManager().archiveGoals(goals);
        tag.setState(1);
        getTagManager().updateTag(tag);
        tagsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the state back to 0, saves the tag and redraws the rows, then confirms the restore with
     * a short toast and an analytics event.
     */
    private void restoreTag(Tag tag) {
        tag.setState(0);
        getTagManager().updateTag(tag);
        tagsAdapter.notifyDataSetChanged();
        Toast.makeText(EditTagsActivity.this, R.string.activity_restored, Toast.LENGTH_SHORT).show();

        AnalyticsTracker.logEvent(AnalyticsEvent.ACTIVITY_RESTORED);
    }

    /**
     * Dismisses any dialog that is still showing when the activity stops and clears its field. A
     * dialog that is no longer showing keeps its field.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (archiveDialog != null && archiveDialog.isShowing()) {
            archiveDialog.dismiss();
            archiveDialog = null;
        }
    }

    private TagManager getTagManager() {
        return ServiceLocator.getInstance().getTagManager();
    }
}

/**
 * The draggable tag list of this edit-tags screen (another version's TagsAdapter): one row per tag
 * (layout with tag_entry_icon, tag_entry_name, tag_entry_archive, tag_entry_delete and the drag
 * handle); the row, archive and delete taps go to their listeners.
 */
class TagsAdapter extends com.woxthebox.draglistview.DragItemAdapter<Tag, TagsAdapter.Holder> {

    /**
     * Delete and archive report the adapter position, which the activity uses to look up the tag
     * in getItemList; a row tap passes the Tag directly.
     */
    interface OnItemDeleteListener {
        void onDeleteClicked(int position);
    }

    interface OnItemArchiveListener {
        void onArchiveToggled(int position);
    }

    interface OnItemClickListener {
        void onItemClicked(Tag tag);
    }

    private final int layoutId;
    private final int handleId;
    /**
     * All three values are passed to every Holder. The layout is inflated per row, and the library
     * uses the handle id and long-press flag to decide how a drag starts.
     */
    private final boolean dragOnLongPress;
    private OnItemDeleteListener deleteListener;
    private OnItemArchiveListener archiveListener;
    private OnItemClickListener clickListener;

    TagsAdapter(List<Tag> tags, int layoutId, int handleId, boolean dragOnLongPress) {
        this.layoutId = layoutId;
        this.handleId = handleId;
        this.dragOnLongPress = dragOnLongPress;
        setItemList(tags);
    }

    void setOnItemDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }

    void setOnItemArchiveListener(OnItemArchiveListener listener) {
        archiveListener = listener;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * The drag library uses this value to tell rows apart, so every tag in the list needs a
     * distinct id.
     */
    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).getId();
    }

    @Override
    public Holder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // list without being attached twice.
        return new Holder(android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Lets the drag library set up its own state for the row before the tag's icon and name
        // are bound.
        super.onBindViewHolder(holder, position);
        Tag tag = mItemList.get(position);
        holder.icon.setImageDrawable(tag.getIcon().getDrawable(holder.itemView.getContext()));
        holder.name.setText(tag.getName());
        // An archived tag is shown at half opacity with its button labelled Restore. An active tag
        // is fully opaque and its button reads Archive.
        holder.itemView.setAlpha(tag.isArchived() ? 0.5f : 1f);
        holder.archive.setText(tag.isArchived() ? R.string.restore : R.string.archive);
    }

    class Holder extends com.woxthebox.draglistview.DragItemAdapter.ViewHolder {
        final android.widget.ImageView icon;
        final android.widget.TextView name;
        final android.widget.TextView archive;

        Holder(View itemView) {
            // Gives the library the handle id and the long-press flag, so only the handle starts a
            // drag in this screen.
            super(itemView, handleId, dragOnLongPress);
            icon = itemView.findViewById(R.id.tag_entry_icon);
            name = itemView.findViewById(R.id.tag_entry_name);
            archive = itemView.findViewById(R.id.tag_entry_archive);
            archive.setOnClickListener(v -> {
                // getAdapterPosition returns -1 while a row has no valid position, for example
                // during a removal. Taps are ignored in that case, so an invalid index never
                // reaches the listener.
                if (archiveListener != null && getAdapterPosition() != -1) {
                    archiveListener.onArchiveToggled(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.tag_entry_delete).setOnClickListener(v -> {
                if (deleteListener != null && getAdapterPosition() != -1) {
                    deleteListener.onDeleteClicked(getAdapterPosition());
                }
            });
        }

        /**
         * This is the library's hook for taps on the row itself. It looks up the Tag at the
         * current position and passes the object to the listener, not the position.
         */
        @Override
        public void onItemClicked(View view) {
            if (clickListener != null && getAdapterPosition() != -1) {
                clickListener.onItemClicked(mItemList.get(getAdapterPosition()));
            }
        }
    }
}
