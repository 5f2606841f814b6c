/*
 * Runs goal archive, unarchive and delete actions, with or without a confirmation dialog. The two
 * show methods keep the dialog they open so dismissDialogs can close it later. Their button
 * callback applies the change through the main module and then runs the caller's callback.
 * markCompleted and restoreGoal apply the change at once without asking.
 */
package net.syravo.ui.goal;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.callback.SimpleCallback;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.Modules;
import net.syravo.util.DialogFactory;

public class GoalDialogHelper {
    private Context context;

    /**
     * Each show call replaces the stored reference, so only the latest dialog of each kind can be
     * dismissed.
     */
    private MaterialDialog completedDialog;
    private MaterialDialog pendingDialog;

    public GoalDialogHelper(Context context) {
        this.context = context;
    }

    public void showCompleteDialog(Goal goal, SimpleCallback callback) {
        // Archiving and the caller's callback happen only from the button callback, not when the
        // dialog is merely shown.
        completedDialog = DialogFactory.createGoalArchiveDialog(context, goal, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Modules.getInstance().getMainModule().archiveGoal(goal);
                callback.run();
            }
        }).show();
    }

    public void showDeleteDialog(Goal goal, SimpleCallback callback) {
        pendingDialog = DialogFactory.createGoalDeleteDialog(context, goal, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Modules.getInstance().getMainModule().deleteGoal(goal);
                callback.run();
            }
        }).show();
    }

    public void markCompleted(Goal goal, SimpleCallback callback) {
        Modules.getInstance().getMainModule().archiveGoal(goal);
        callback.run();
    }

    public void restoreGoal(Goal goal, SimpleCallback callback) {
        Modules.getInstance().getMainModule().unarchiveGoal(goal);
        callback.run();
    }

    /**
     * References are cleared only for dialogs still showing; a dialog already closed keeps its
     * reference until the next show call.
     */
    public void dismissDialogs() {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }

        if (completedDialog != null && completedDialog.isShowing()) {
            completedDialog.dismiss();
            completedDialog = null;
        }
    }
}
