/*
 * Edits one goal held by BaseGoalSettingsActivity and returns it to the caller. Every change hook
 * funnels into reloadGoal, which saves the current goal through the goals module. Data-change
 * events from the data module, observed only between onResume and onPause, instead request the
 * goal's last-modified time. refreshViews shows or hides sections by whether the goal is active
 * and whether it has a tag. finishScreen hands the goal back as the GOAL extra with RESULT_OK.
 */
package net.syravo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;

import unnamed.ActivityListener;
import unnamed.BaseGoalSettingsActivity;
import unnamed.DeleteClickListener;
import unnamed.DialogHolder;
import net.syravo.g.goals.Goal;
import unnamed.GoalSettingsCallback;
import unnamed.GoalsModule;
import unnamed.GoalsModuleImpl;
import unnamed.HeaderClickListener;
import unnamed.IconDrawableFactory;
import unnamed.LinkClickListener;
import unnamed.ObservableModule;
import unnamed.PhotoDataModule;
import unnamed.PinDialog;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SaveGoalsCallback;
import unnamed.ServiceLocator;
import unnamed.SettingsCallback;

public class GoalSettingsActivity extends BaseGoalSettingsActivity implements ActivityListener {

    public static final int DEFAULT_CODE = 0;

    public GoalsModule goalManager;

    public DialogHolder dialogHolder;

    public PhotoDataModule dataModule;

    public boolean hasChanges;

    public ResultLauncher resultLauncher;

    public GoalSettingsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "GoalSettingsActivity";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_goal_settings;
    }

    @Override
    public final void onDataChanged() {
        ((DataModule) dataModule).getLastModifiedTime(
                getGoal().getId(),
                new GoalSettingsCallback(this, 1));
    }

    @Override
    public final void onGoalNameChanged() {
        reloadGoal();
    }

    @Override
    public final void onGoalIconChanged() {
        reloadGoal();
    }

    @Override
    public final void onGoalColorChanged() {
        reloadGoal();
    }

    @Override
    public final void onReminderTimeChanged() {
        reloadGoal();
    }

    @Override
    public final void onReminderToggled() {
        reloadGoal();
    }

    @Override
    public final void onRepeatTypeChanged() {
        reloadGoal();
    }

    @Override
    public final void reloadGoal() {
        // Store the current goal
        List<Goal> goals = Collections.singletonList(getGoal());
        GoalsModuleImpl goalsModule = (GoalsModuleImpl) goalManager;
        goalsModule.saveGoals(goals, new SaveGoalsCallback(goalsModule, goals));
    }

    @Override
    public final boolean isGoalActive() {
        // noinspection ConstantConditions
        return getGoal().isActive();
    }

    @Override
    public final void refreshViews() {
        // After the base refresh, visibility rests on two facts: whether the goal is active and
        // whether it has a tag. For example, an active goal with a tag hides the name group but
        // shows settings, archive and the activity link. An inactive goal without a tag shows only
        // the delete item of these sections.
        super.refreshViews();

        // Goal name
        findViewById(R.id.group_name).setVisibility(
                isGoalActive() && getGoal().getTag() == null
                        ? View.VISIBLE
                        : View.GONE
        );

        // Goal settings
        findViewById(R.id.group_settings).setVisibility(isGoalActive() ? View.VISIBLE : View.GONE);

        // Header
        HeaderView headerView = (HeaderView) findViewById(R.id.header);
        headerView.setTitle(R.string.action_settings);
        headerView.setSubTitle(getGoal().getCapitalizedTagName());
        headerView.setBackClickListener(new SettingsCallback(this));

        // Archive item
        View itemArchive = findViewById(R.id.archive_item);
        // noinspection ConstantConditions
        if (getGoal().isActive()) {
            // Archive is offered only for active goals, and its listener and tinted icon are
            // reattached on every refresh.
            itemArchive.setVisibility(View.VISIBLE);
            itemArchive.setOnClickListener(new HeaderClickListener(12, this));
            ImageView archiveIcon = itemArchive.findViewById(R.id.archive_icon);
            archiveIcon.setImageDrawable(IconDrawableFactory.createTinted(
                    R.color.archive_icon_background,
                    R.drawable.ic_small_archive_30,
                    this));
        } else {
            itemArchive.setVisibility(View.GONE);
        }

        // Delete item
        View deleteItem = findViewById(R.id.delete_item);
        // Delete is offered in every state, with a red trash icon.
        deleteItem.setOnClickListener(new DeleteClickListener(22, this));
        ImageView deleteIcon = deleteItem.findViewById(R.id.delete_icon);
        deleteIcon.setImageDrawable(IconDrawableFactory.createTinted(R.color.red, R.drawable.ic_small_trashcan_30, this));

        // Linked activity
        Goal goal = getGoal();
        View layoutActivityLink = findViewById(R.id.layout_activity_link);
        // The activity link is shown only for a goal with a tag, and its listener is built with
        // that tag.
        if (goal == null || goal.getTag() == null) {
            layoutActivityLink.setVisibility(View.GONE);
        } else {
            layoutActivityLink.setVisibility(View.VISIBLE);
            layoutActivityLink.setOnClickListener(new LinkClickListener(24, this, goal.getTag()));
        }
    }

    @Override
    public final void finishScreen() {
        // Pass goal data to previous activity
        Intent intent = new Intent();
        // The result is set before handing off to super.finishScreen(), so it is in place when the
        // screen closes.
        intent.putExtra("GOAL", getGoal());
        setResult(RESULT_OK, intent);

        super.finishScreen();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();

        // Managers
        dataModule = (PhotoDataModule) ServiceLocator.get(PhotoDataModule.class);
        goalManager = ServiceLocator.get(GoalsModule.class);

        // Dialogs manager
        dialogHolder = new DialogHolder(this);

        // Result launcher
        ResultContract resultCallback = new ResultContract(5);
        resultLauncher = registerForResult(new SettingsCallback(this), resultCallback);
    }

    @Override
    public final void onStop() {
        // Remove currently open dialogs
        DialogHolder dialogs = this.dialogHolder;
        // Each showing dialog is dismissed and its slot set to null, so none stays attached after
        // the screen stops. A dialog that exists but is not showing keeps its reference.
        PinDialog primaryDialog = (PinDialog) dialogs.primaryDialog;
        if (primaryDialog != null && primaryDialog.isShowing()) {
            ((PinDialog) dialogs.primaryDialog).dismiss();
            dialogs.primaryDialog = null;
        }
        PinDialog secondaryDialog = (PinDialog) dialogs.secondaryDialog;
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            ((PinDialog) dialogs.secondaryDialog).dismiss();
            dialogs.secondaryDialog = null;
        }

        super.onStop();
    }

    @Override
    public final void onPause() {
        ((ObservableModule) dataModule).removeObserver(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Register for events
        ((ObservableModule) dataModule).addObserver(this);
    }

}
