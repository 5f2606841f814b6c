/*
 * Shows tags in a draggable list and reloads them from the entries-and-tags manager on every
 * resume, handing the result to TagsLoadCallback. A delete request from the adapter opens a
 * confirmation dialog. Confirming it removes the row from the adapter and deletes the tag through
 * the manager, and the dialog is kept in a field so onStop can dismiss it.
 */
package net.syravo;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.woxthebox.draglistview.DragListView;

import net.syravo.activities.base.BaseActivity;
import net.syravo.adapters.TagDeleteRequestListener;
import net.syravo.adapters.TagsAdapter;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.managers.DataManager;
import net.syravo.managers.EntriesAndTagsManager;
import net.syravo.model.tag.Tag;

public class EditTagsActivity extends BaseActivity implements TagDeleteRequestListener {

    DragListView tagsList;
    TagsAdapter tagAdapter;

    private MaterialDialog deleteDialog;

    /**
     * Initialize header part of the activity.
     */
    private void setupHeaderListener() {
        findViewById(R.id.header_title).setOnClickListener(new TagsHeaderClickListener(this));
    }

    /**
     * Delete the passed entry and update UI.
     */
    final void deleteTag(Tag entry, int pos) {
        // The adapter row goes first, then the stored tag; pos must still index the same entry the
        // dialog was opened for.
        tagAdapter.removeItem(pos);

        EntriesAndTagsManager entriesAndTagsManager = DataManager.getInstance().getEntriesAndTagsManager();
        entriesAndTagsManager.deleteTag(entry);
    }

    private void setupAddButton() {
        findViewById(R.id.add_tag_btn).setOnClickListener(new AddTagClickListener(this));
    }

    private void setupTagList() {
        tagsList = (DragListView) findViewById(R.id.edit_tags);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tagsList.setLayoutManager(layoutManager);
        // Rows can only be dragged vertically.
        tagsList.setCanDragHorizontally(false);
        tagsList.setDragListListener(new TagDragListener(this));
    }

    /**
     * Load tags into the view.
     */
    private void loadTags() {
        EntriesAndTagsManager entriesAndTagsManager = DataManager.getInstance().getEntriesAndTagsManager();
        entriesAndTagsManager.loadAll(new TagsLoadCallback(this));
    }

    @Override
    public void onDeleteRequested(int pos) {
        // pos indexes the adapter's item list, and the item is cast to Tag.
        final Tag entry = (Tag) tagAdapter.getItemList().get(pos);

        deleteDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.delete_tag_confirmation_header, entry.getName()))
                .content(getString(R.string.delete_tag_confirmation_body, entry.getName(), entry.getName()))
                .iconRes(R.drawable.dialog_delete)
                .positiveText(R.string.delete)
                .negativeText(R.string.no_way)
                .onPositive(new DeleteTagDialogListener(this, entry, pos))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tags);

        setupHeaderListener();
        setupAddButton();
        setupTagList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreen(ScreenName.EDIT_ACTIVITIES);

        // Reloaded on each resume, so tag changes made while this screen was paused are shown.
        loadTags();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

}
