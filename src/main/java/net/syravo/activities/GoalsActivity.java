/*
 * Lists the user's goals, with active goals first and archived goals under a header, and lets
 * active goals be reordered by dragging. Each resume reloads both lists from the main module and
 * switches between an empty state and the list. The premium state read at that point sets the add
 * button's premium tag and whether archived goals offer Restore. A context menu per goal leads to
 * open, edit, archive, delete or restore; each confirmed archive, delete or restore reloads the
 * list. Dropping a dragged goal writes new order numbers for the active goals and reschedules
 * them.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.GoalsAdapter;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.MainPresenterView;
import net.syravo.presenter.Modules;
import net.syravo.ui.goal.GoalDialogHelper;
import net.syravo.util.AppLogger;
import net.syravo.util.GoalHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.common.ContextMenu;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.custom.RectangleButton;

public class GoalsActivity extends PinProtectedActivity implements GoalsAdapter.GoalListener {

    /**
     * Holds a mixed list of a placeholder Object, Goal objects and a String header, built by
     * buildItemList.
     */
    private GoalsAdapter goalsAdapter;
    private DragListView goalsList;

    private RectangleButton addGoalButton;
    /**
     * Most recently built context menu. It is hidden on back press and in onStop.
     */
    private ContextMenu contextMenu;
    private View emptyView;

    private GoalDialogHelper goalActions;
    /**
     * Main module; used here for refreshGoalPairs.
     */
    private MainPresenterView goalsManager;

    /**
     * Reset to false on every reload until the premium state is read. It decides whether the
     * archived-goal menu offers Restore.
     */
    private boolean premiumEnabled = false;

    /**
     * Restore is added only when isPremium is true, so non-premium users see only Open and Delete.
     */
    private ContextMenu buildArchivedContextMenu(Goal goal, boolean isPremium) {
        ContextMenu.Builder builder = new ContextMenu.Builder((ViewGroup) findViewById(R.id.context_menu_container), goal);
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.open), this::onArchivedGoalClicked));
        builder.addDelimiter();
        if (isPremium) {
            builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.restore), this::restoreGoal));
        }
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.delete), this::deleteGoal));
        return builder.build();
    }

    /**
     * Example: 2 active goals and 1 archived goal give [placeholder, a1, a2, header, x1], five
     * items. With no active goals the placeholder is left out and the header comes first.
     */
    private List<Object> buildItemList(List<Goal> activeGoals, List<Goal> archivedGoals) {
        List<Object> itemSet = new ArrayList<>();
        if (!activeGoals.isEmpty()) {
            itemSet.add(new Object());      // Placeholder first item
            itemSet.addAll(activeGoals);
        }

        if (!archivedGoals.isEmpty()) {
            itemSet.add(getString(R.string.goals_archived_goals));
            itemSet.addAll(archivedGoals);
        }
        return itemSet;
    }

    private void showGoals(List<Goal> activeGoals, List<Goal> archivedGoals) {
        List<Object> itemSet = buildItemList(activeGoals, archivedGoals);
        goalsAdapter.setItemList(itemSet);
        // Edit mode is turned on only when at least two active goals exist to reorder.
        goalsAdapter.setEditMode(activeGoals.size() > 1);

        // Prevent dragging of non-active goals
        goalsList.setDragListCallback(new DragListView.DragListCallbackAdapter() {
            // With 3 active goals, drops are allowed at indexes 1 to 3, while index 0 and the
            // header at 4 are refused. activeGoals is captured from this call, so it matches the
            // list just shown.
            @Override
            public boolean canDropItemAtPosition(int index) {
                // First item is a placeholder, active goals follow it
                return index > 0 && index < 1 + activeGoals.size();
            }
        });
        // Every finished drag saves the order of all active goals, whichever positions moved.
        goalsList.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragEnded(int i, int i1) {
                // Save item orders
                saveGoalOrder();
            }
        });
    }

    /**
     * The premium tag shows for non-premium users, and its click opens the subscription screen.
     */
    private void setupAddButton(boolean isPremium) {
        addGoalButton.setVisibility(View.VISIBLE);
        addGoalButton.setOnClickListener(this::openCreateGoal);
        addGoalButton.setText(R.string.add_goal);
        addGoalButton.setIcon(R.drawable.ic_24_plus_circle_filled);
        addGoalButton.setPremiumTagVisible(!isPremium);
        // Passes the next free order index, computed from the adapter's current item list.
        addGoalButton.setOnClickListener(this::openCreateGoalWithOrder);
        addGoalButton.setOnPremiumClickListener(this::showPremiumCreateGoal);
    }

    private void showEmptyState() {
        // Hide goal list
        goalsList.setVisibility(View.GONE);

        // Show empty state
        emptyView.setVisibility(View.VISIBLE);

        // Show create goal button
        addGoalButton.setVisibility(View.VISIBLE);
        // In the empty state the button loses its icon and premium tag and opens the creator with
        // no order number.
        addGoalButton.setOnClickListener(this::openCreateGoalFromEmpty);
        addGoalButton.setText(R.string.goals_create_goal);
        addGoalButton.setPremiumTagVisible(false);
        addGoalButton.setIcon(0);
    }

    private void showGoalList(List<Goal> activeGoals, List<Goal> archivedGoals) {
        // Hide Empty state
        emptyView.setVisibility(View.GONE);

        // Show goal list
        goalsList.setVisibility(View.VISIBLE);

        // Cached in premiumEnabled so that archived-goal menus opened later know whether to offer
        // Restore.
        boolean isPremium = Modules.getInstance().getLocationModule().isPremium();
        premiumEnabled = isPremium;
        setupAddButton(isPremium);
        showGoals(activeGoals, archivedGoals);
    }

    private void openCreateGoal(View view) {
        startActivity(new Intent(GoalsActivity.this, CreateGoalSelectorActivity.class));
    }

    private void openCreateGoalWithOrder(View view) {
        Intent intent = new Intent(GoalsActivity.this, CreateGoalSelectorActivity.class);
        intent.putExtra("GOAL_ORDER_NUMBER", GoalHelper.getNextFreeIndex(goalsAdapter.getItemList()));
        startActivity(intent);
    }

    private void showPremiumCreateGoal(View view) {
        PremiumScreenLauncher.openSubscriptionScreen(this, "goal_list_add_new_goal");
    }

    private void openCreateGoalFromEmpty(View view) {
        startActivity(new Intent(GoalsActivity.this, CreateGoalSelectorActivity.class));
    }

    private void openGoalDetails(Goal goal, boolean scrollToBottom) {
        Intent intent = new Intent(this, GoalDetailsActivity.class);
        intent.putExtra("GOAL", goal);
        // The Edit menu item passes true; a plain tap passes false.
        intent.putExtra("SCROLL_TO_BOTTOM", scrollToBottom);
        startActivity(intent);
    }

    private void archiveGoal(Goal goal) {
        goalActions.showCompleteDialog(goal, new SimpleCallback() {
            @Override
            public void run() {
                // Refresh layout
                reloadGoals();
                AppLogger.logInfo("goal_archived_from_goal_list");
            }
        });
    }

    private void deleteGoal(Goal goal) {
        goalActions.showDeleteDialog(goal, new SimpleCallback() {
            @Override
            public void run() {
                reloadGoals();

                AppLogger.logInfo("goal_deleted_from_goal_list");
            }
        });
    }

    private void editGoal(Goal goal) {
        // Only active goals are edited. The archived menu has no Edit item, so the other branch
        // only logs an error.
        if (goal.isActive()) {
            openGoalDetails(goal, true);
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Archived goal should not be edited!"));
        }
    }

    private void restoreGoal(Goal goal) {
        goalActions.restoreGoal(goal, new SimpleCallback() {

            @Override
            public void run() {
                reloadGoals();

                AppLogger.logInfo("goal_restored_from_goal_list");
            }

        });
    }

    private void reloadGoals() {
        // The button stays disabled and premiumEnabled stays false until the refresh answers, so
        // an archived menu opened in that window omits Restore.
        addGoalButton.setEnabled(false);
        premiumEnabled = false;
        // Fetch data and populate
        goalsManager.refreshGoalPairs(new PairListCallback<Goal, Goal>() {
            @Override
            public void onPairLists(List<Goal> activeGoals, List<Goal> archivedGoals) {
                addGoalButton.setEnabled(true);

                // A) There are no goals
                if (activeGoals.isEmpty() && archivedGoals.isEmpty()) {
                    showEmptyState();
                    // B) There are goals
                } else {
                    showGoalList(activeGoals, archivedGoals);
                }
            }
        });
    }

    /**
     * Numbers active goals 0, 1, 2 and so on in list order, skipping the placeholder and the
     * header, and stops at the first goal that is inactive and finished. Example: [placeholder, B,
     * A, header, X] gives B=0 and A=1. The numbers are set on the adapter's own Goal objects
     * before rescheduling.
     */
    private void saveGoalOrder() {
        List<Goal> goals = new ArrayList<>();
        int index = 0;
        for (Object object : goalsAdapter.getItemList()) {
            if (object instanceof Goal) {
                Goal goal = (Goal) object;
                if (goal.isActive()) {
                    goal.setOrderNumber(index++);
                    goals.add(goal);
                } else if (goal.isFinished()) {
                    break;
                }
            }
        }

        Modules.getInstance().getMainModule().rescheduleGoals(goals);
    }

    private ContextMenu buildActiveContextMenu(Goal goal) {
        ContextMenu.Builder builder = new ContextMenu.Builder((ViewGroup) findViewById(R.id.context_menu_container), goal);
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.open), this::onGoalClicked));
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.edit), this::editGoal));
        builder.addDelimiter();
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.archive), this::archiveGoal));
        builder.addItem(new ContextMenu.MenuItem<>(getString(R.string.delete), this::deleteGoal));
        return builder.build();
    }

    /**
     * A menu still showing is hidden and logged as an error before the new one replaces it.
     * Archived goals get Restore only if the last reload set premiumEnabled.
     */
    @Override
    public void onContextMenuRequested(Goal goal, int[] location) {
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
            AppLogger.logRuntimeError(new IllegalStateException("Context menu should be already hidden!"));
        }
        contextMenu = goal.isActive() ? buildActiveContextMenu(goal) : buildArchivedContextMenu(goal, premiumEnabled);
        // The edit-icon size is passed for both dimensions.
        contextMenu.show(location, getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size), getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size));
    }

    @Override
    public void onGoalClicked(Goal goal) {
        openGoalDetails(goal, false);
    }

    @Override
    public void onArchivedGoalClicked(Goal goal) {
        Intent intent = new Intent(GoalsActivity.this, GoalDetailsArchivedActivity.class);
        intent.putExtra("GOAL", goal);
        startActivity(intent);
    }

    /**
     * Back first closes an open context menu, and leaves the screen only when no menu is showing.
     */
    @Override
    public void onBackPressed() {
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goals);

        new HeaderView2(this, R.string.goals);

        goalsManager = Modules.getInstance().getMainModule();
        emptyView = findViewById(R.id.layout_empty);
        goalsAdapter = new GoalsAdapter(this, R.id.reorder_handle, false);

        goalsList = findViewById(R.id.goals_list);
        goalsList.setLayoutManager(new LinearLayoutManager(this));
        goalsList.setCanDragHorizontally(false);
        goalsList.setAdapter(goalsAdapter, false);
        // Add bottom padding for pages with buttons
        goalsList.getRecyclerView().setClipToPadding(false);
        goalsList.getRecyclerView().setPadding(
                goalsList.getResources().getDimensionPixelSize(R.dimen.page_margin),
                0,
                goalsList.getResources().getDimensionPixelSize(R.dimen.page_margin),
                goalsList.getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_padding)
        );
        goalsAdapter.setListener(this);

        goalActions = new GoalDialogHelper(this);

        addGoalButton = findViewById(R.id.button_primary);
        // Hidden until the first reload decides between the empty state and the list.
        addGoalButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so goals created or changed on other screens appear.
        reloadGoals();
    }

    @Override
    protected void onStop() {
        // Dialogs and the context menu are closed before the stop reaches the base class.
        goalActions.dismissDialogs();

        if (contextMenu != null) {
            contextMenu.hide();
        }

        super.onStop();
    }

}
