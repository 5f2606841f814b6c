/*
 * Shows moods as one draggable list of group headers and their moods, and lets the user reorder,
 * edit or delete moods and add new ones. The presenter is fetched in onAttach, and onViewCreated
 * builds the list and its adapter. Each onResume refills the adapter from the presenter and
 * refreshes the add button. When a drag ends, saveMoodOrder turns the row positions into per-group
 * orders and saves them. The open context menu and delete dialog are kept in fields so that onStop
 * can close them.
 */
package net.syravo.entries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.NewMoodActivity;
import net.syravo.adapters.MoodsDragAdapter;
import net.syravo.binding.FragmentEditMoodsBinding;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.drawables.DrawableCache;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.common.ContextMenu;
import net.syravo.views.common.SyravoDialogBuilder;

public class EditMoodsFragment extends BaseBindingFragment2<FragmentEditMoodsBinding> implements MoodsDragAdapter.MoodContextMenuListener {

    /**
     * Holds a flat list that mixes MoodGroup header rows and Mood rows; it is created in
     * initDragList, so anything using it relies on onViewCreated having run.
     */
    private MoodsDragAdapter moodAdapter;

    private MaterialDialog dialog;

    /**
     * Assigned in onAttach and used for loading, saving and deleting moods.
     */
    private EntryListPresenter moodPresenter;

    /**
     * Menu created by the latest long-press request; each request replaces it, and onStop hides
     * it.
     */
    private ContextMenu contextMenu;

    // Creating full context menu (edit + delete)
    private ContextMenu createFullContextMenu(Mood mood) {
        // The mood is handed to the builder, so each item's callback receives that same mood.
        ContextMenu.Builder builder = new ContextMenu.Builder(binding.contextMenuContainer, mood);
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.edit), this::onMoodEditRequested));
        builder.addDelimiter();
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.delete), this::showDeleteConfirmation));
        return builder.build();
    }

    // Creating edit only context menu (does not include delete option)
    private ContextMenu createEditOnlyContextMenu(Mood mood) {
        // Used for non-custom moods, so built-in moods can be edited but never deleted from the
        // menu.
        ContextMenu.Builder builder = new ContextMenu.Builder(binding.contextMenuContainer, mood);
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.edit), this::onMoodEditRequested));
        return builder.build();
    }

    private void initDragList() {
        // Set layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.editMoodsList.setLayoutManager(layoutManager);
        binding.editMoodsList.setCanDragHorizontally(false);

        // Set padding.
        binding.editMoodsList.getRecyclerView().setClipToPadding(false);

        // Combined with setClipToPadding(false), the bottom padding lets the last rows scroll
        // clear of the bottom button area while the padding stays empty at rest.
        binding.editMoodsList.getRecyclerView().setPadding(
                binding.editMoodsList.getResources().getDimensionPixelSize(R.dimen.page_margin),
                0,
                binding.editMoodsList.getResources().getDimensionPixelSize(R.dimen.page_margin),
                getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_padding));

        // Init adapter.
        moodAdapter = new MoodsDragAdapter(requireContext());
        moodAdapter.setClickListener(this::onMoodEditRequested);
        moodAdapter.setContextMenuListener(this);
        binding.editMoodsList.setAdapter(moodAdapter, true);
        binding.editMoodsList.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int i) {
                // Do nothing
            }

            @Override
            public void onItemDragging(int i, float v, float v1) {
                // Do nothing.
            }

            @Override
            public void onItemDragEnded(int i, int newIndex) {
                // Runs after every drop: orders are written first, then all cached drawables are
                // cleared and every row is rebound so none is drawn from a stale cache entry.
                saveMoodOrder();

                DrawableCache.clearAll();

                moodAdapter.notifyDataSetChanged();
            }
        });
        binding.editMoodsList.setDragListCallback(new DragListView.DragListCallbackAdapter() {

            // Remembered when a drag starts, because canDropItemAtPosition receives only the
            // target position.
            Object draggedItem = null;

            @Override
            public boolean canDragItemAtPosition(int dragPosition) {
                // Every row may start a drag, including group headers; the drop check below limits
                // where it can land.
                draggedItem = moodAdapter.getItemList().get(dragPosition);
                return true;
            }

            @Override
            public boolean canDropItemAtPosition(int dropPosition) {
                // Positions 0 and 1 are rejected outright, whatever is being dragged.
                if (dropPosition <= 1) {
                    // Nothing can be dropped onto the first two positions
                    return false;
                }

                // Moving down needs a Mood at the target row; moving up needs a Mood just above
                // it. Example with [GroupA, m1, m2, GroupB, m3]: dragging m1 from 1 to 3 hits
                // GroupB and is refused, while dragging m3 from 4 to 3 finds m2 above and is
                // allowed. Dropping at the item's own position matches neither branch and returns
                // false.
                if ((moodAdapter.getPositionForItem(draggedItem) < dropPosition && moodAdapter.getItemList().get(dropPosition) instanceof Mood)
                        || (moodAdapter.getPositionForItem(draggedItem) > dropPosition && moodAdapter.getItemList().get(dropPosition - 1) instanceof Mood)) {
                    return true;
                }
                return false;
            }

        });
    }

    private void showInactiveMoodHint() {
        // The fixed string tells the subscription screen which control opened it.
        PremiumScreenLauncher.openSubscriptionScreen(requireContext(), "edit_moods_inactive_item");
    }

    private void openMoodEditor(Mood mood) {
        Intent intent = new Intent(requireActivity(), NewMoodActivity.class);
        // A null mood, as sent by the add button, opens the editor with no "MOOD" extra.
        if (mood != null) {
            intent.putExtra("MOOD", mood);
        }
        startActivity(intent);
    }

    private void deleteMood(Mood mood) {
        // The row is removed from the adapter first, then the mood goes to the presenter, and the
        // add button is refreshed because the mood count may have changed.
        moodAdapter.removeMood(mood);
        moodPresenter.updateEntry(mood);
        refreshAddButton();
    }

    private void showDeleteConfirmation(Mood mood) {
        // Show dialog
        SyravoDialogBuilder builder = new SyravoDialogBuilder(requireContext());
        builder.setTitle(getString(R.string.delete_tag_confirmation_header, mood.getLabel(requireContext())));
        builder.setContent(getString(R.string.delete_mood_confirmation_body));
        builder.setIcon(R.drawable.dialog_icon_delete);
        builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
        builder.positiveText(R.string.delete);
        builder.negativeText(R.string.keep);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                deleteMood(mood);

                AppLogger.logInfo("mood_deleted");
            }
        });
        // Kept so that onStop can dismiss the dialog if it is still open.
        this.dialog = builder.show();
    }

    /**
     * Walks the flat list in display order. The counter restarts at 0 after each header and
     * advances for every mood, built-in ones included, but only custom moods get their order and
     * group set and are saved. Example: [G, b, c, b, c] gives the two custom moods orders 1 and 3.
     * A custom mood at order 0 is logged as an error but still saved.
     */
    private void saveMoodOrder() {
        int moodOrder;

        List<Mood> moods = new ArrayList<>();
        moodOrder = 0;
        // Stays null for any moods that come before the first header.
        MoodGroup currentGroup = null;
        for (Object item : moodAdapter.getItemList()) {
            if (item instanceof MoodGroup) {
                // Order is counted within each group
                currentGroup = (MoodGroup) item;
                moodOrder = 0;
                continue;
            }
            if (item instanceof Mood) {
                Mood mood = (Mood) item;
                if (mood.isCustom()) {
                    if (moodOrder == 0) {
                        AppLogger.logError(new Throwable("Custom mood should not have zero group index!"));
                    }

                    mood.setOrder(moodOrder);
                    mood.setMoodGroup(currentGroup);

                    moods.add(mood);
                }

                moodOrder++;
            }
        }

        // Saved with a no-op callback, so nothing here waits for or checks the result.
        moodPresenter.saveEntries(moods, SimpleCallback.NO_OP);
    }

    private void onMoodEditRequested(Mood mood) {
        // Both row clicks and the menu's edit item come here; inactive moods open the subscription
        // screen instead of the editor.
        if (mood.isActive()) {
            openMoodEditor(mood);
        } else {
            showInactiveMoodHint();
        }
    }

    private void refreshAddButton() {
        // The callback may run after the view is gone, so hasBinding guards every use of binding.
        moodPresenter.whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moods) {
                if (hasBinding()) {
                    int activeCustomMoodsCount = CollectionUtils2.filter(moods, Mood::isActive).size();
                    // Counts every active mood in the loaded list. Example: 9 active moods and no
                    // pro purchase show the premium tag; 8 active moods, or a purchase, hide it.
                    boolean isPremiumTagVisible = activeCustomMoodsCount >= 9
                            && !AppPreferences.getValue(AppPreferences.isProVersionPurchased);
                    binding.buttonPrimary.setOnClickListener(view -> openMoodEditor(null));
                    binding.buttonPrimary.setOnPremiumClickListener(view -> PremiumScreenLauncher.openSubscriptionScreen(requireContext(), "edit_moods_add_button"));
                    binding.buttonPrimary.setPremiumTagVisible(isPremiumTagVisible);
                }
            }
        });
    }

    /**
     * ------------------------------------------------------------------------
     * Public methods
     * ------------------------------------------------------------------------
     */

    @Override
    public void onContextMenuRequested(Mood mood, int[] touchPosition) {
        // Only one menu is shown at a time; a leftover one is hidden and an error is logged before
        // the new one replaces it.
        if (contextMenu != null && contextMenu.isShown()) {
            // This should not happen
            contextMenu.hide();
            AppLogger.logRuntimeError(new IllegalStateException("Context menu should be already hidden!"));
        }

        // Custom moods get edit and delete; all other moods get edit only.
        if (mood.isCustom()) {
            contextMenu = createFullContextMenu(mood);
        } else {
            contextMenu = createEditOnlyContextMenu(mood);
        }
        // The menu is placed at the touch point, offset by the edit icon size: negative in the
        // first offset and positive in the second.
        contextMenu.show(
                touchPosition,
                -getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size),
                getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size)
        );
    }

    @Override
    protected FragmentEditMoodsBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return FragmentEditMoodsBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the list and the add button every time onResume runs, so changes made in the editor
        // appear.
        loadMoods();
        refreshAddButton();
    }

    private void loadMoods() {
        moodPresenter.whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moods) {
                if (hasBinding()) {
                    // Replaces the adapter's whole contents with the loaded moods.
                    moodAdapter.setMoods(moods);
                }
            }
        });
    }

    /**
     * Hides the context menu if it is shown.
     *
     * @return true if the context menu was hidden
     */
    public boolean dismissContextMenu() {
        // The return value tells the caller whether a visible menu was actually closed.
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismiss the delete dialog if it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared so that later checks do not find the dismissed dialog.
            dialog = null;
        }

        // Hide context menu
        if (contextMenu != null) {
            // Hidden whether or not it is currently shown.
            contextMenu.hide();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter must exist before onResume calls loadMoods, and onViewCreated runs before
        // onResume.
        initDragList();
        refreshAddButton();
    }

    /**
     * ------------------------------------------------------------------------
     * Lifecycle
     * ------------------------------------------------------------------------
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Init mood presenter
        moodPresenter = Modules.getInstance().getSyncStateModule();
    }

}
