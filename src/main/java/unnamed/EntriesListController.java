/*
 * Drives the entries list of a screen. attach wires an EntryListAdapter to the binding's recycler
 * view, and showEntries posts day groups to it or holds them while paused. The entry action
 * callbacks build a context menu with edit and delete. The shared state is pendingTask (at most
 * one posted update), pauseCount with waitingEntries (the latest groups seen while paused), and
 * contextMenu and confirmDialog, which stop and destroy close. attach must run before the entry
 * callbacks, which read binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.FormActivity;
import net.syravo.adapters.EntryListAdapter;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;
import net.syravo.util.DialogFactory;
import net.syravo.util.LinkOpener;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ContextMenu;

/**
 * Shows day groups in an entries list (entries_list): the entries, or the no-results box when
 * there are none. Tapping an entry opens the edit/delete menu; a photo opens full screen. While
 * paused (pauseCount above 0) found entries wait and are shown on resume.
 */
public class EntriesListController implements EntryListAdapter.EntryActionListener {
    public final Activity activity;
    public final ActivityListener listener;
    public EntriesListBinding binding;
    public EntryListAdapter adapter;
    public ContextMenu contextMenu;
    public MaterialDialog confirmDialog;
    public int pauseCount;
    public PendingTask pendingTask;
    public List<DayEntryGroup> waitingEntries;

    public EntriesListController(Activity activity, ActivityListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void attach(EntriesListBinding binding) {
        this.binding = binding;
        AssetRepository assets = Modules.getModule(AssetRepository.class);
        // Photo files are resolved through the AssetRepository method reference, and this
        // controller receives the entry actions.
        adapter = new EntryListAdapter(activity, false, assets::getAssetFile, this, null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    /** Shows the groups on the main thread, or keeps them for resume while paused. */
    public void showEntries(List<DayEntryGroup> groups) {
        // An earlier update that has not run yet is cancelled, so two quick calls only apply the
        // second list.
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        // While paused, only the latest list is kept; any list already waiting is overwritten.
        if (pauseCount > 0) {
            waitingEntries = groups;
            return;
        }
        pendingTask = new PendingTask(() -> {
            // The field is cleared when the task runs, so a later cancel does not target a
            // finished task.
            pendingTask = null;
            applyEntries(groups);
        }).post();
    }

    private void applyEntries(List<DayEntryGroup> groups) {
        // The update is dropped after destroy, when binding is null, or when the activity is
        // finishing.
        if (binding == null || activity.isFinishing()) {
            return;
        }
        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        adapter.setItems(new ArrayList<>(groups));
        binding.noResultsFoundBox.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Called on resume: shows what arrived while paused. */
    public void resume() {
        // pauseCount never drops below 0, and waiting entries show only once it reaches 0. With a
        // count of 2, the first resume leaves 1 and keeps them waiting. They then go through
        // showEntries like any other update.
        if (pauseCount > 0) {
            pauseCount--;
        }
        if (pauseCount == 0 && waitingEntries != null) {
            List<DayEntryGroup> groups = waitingEntries;
            waitingEntries = null;
            showEntries(groups);
        }
    }

    /** Back closes an open context menu first; returns whether it did. */
    public boolean handleBack() {
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
            return true;
        }
        return false;
    }

    public void stop() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (contextMenu != null) {
            contextMenu.hide();
        }
    }

    public void destroy() {
        // The pending update is cancelled first, then the dialog and menu are closed, and finally
        // binding is dropped so any late update is ignored by applyEntries.
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
        stop();
        binding = null;
    }

    @Override
    public void onPhotoSelected(File photo, LocalDate date) {
        LinkOpener.openPhotoFullScreen(activity, photo, date, "photo_full_screen_other_clicked");
    }

    @Override
    public void onEditEntry(DayEntry entry, int[] coords) {
        // Edit opens the same edit and delete menu as share.
        onShareEntry(entry, coords);
    }

    @Override
    public void onShareEntry(DayEntry entry, int[] coords) {
        // Only one menu is shown at a time; an open one is hidden before the new one is built.
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
        }
        ContextMenu.Builder builder = new ContextMenu.Builder(binding.contextMenuContainer, entry);
        builder.addItem(new ContextMenu.MenuItem<DayEntry>(activity.getString(R.string.edit), this::openEditEntry));
        builder.addItem(new ContextMenu.MenuItem<DayEntry>(activity.getString(R.string.delete), dayEntry -> {
            if (dayEntry != null) {
                // Delete asks for confirmation first, and after the deletion listener.loadEntries
                // reloads the list. The dialog is kept in confirmDialog so that stop can dismiss
                // it.
                confirmDialog = DialogFactory.createDeleteDayEntryDialog(activity, (dialog, which) ->
                        Modules.getInstance().getEntryModule().deleteEntry(dayEntry, listener::loadEntries)).show();
            }
        }));
        contextMenu = builder.build();
        // The menu opens at the tapped coordinates with offsets of 40 and 30 dp, converted to
        // pixels for this screen's density.
        contextMenu.show(coords, ViewUtils.dpToPx(40, activity), ViewUtils.dpToPx(30, activity));
    }

    private void openEditEntry(DayEntry dayEntry) {
        Intent intent = new Intent(activity, FormActivity.class);
        intent.putExtra("DAY_ENTRY", dayEntry);
        // These extras open the form in edit mode for this entry and keep it from navigating back
        // to the overview activity afterwards.
        intent.putExtra("IS_EDIT_MODE_ENABLED", true);
        intent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", false);
        activity.startActivity(intent);
    }
}
