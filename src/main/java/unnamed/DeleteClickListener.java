/*
 * Opens a confirmation dialog when the goal settings' delete row is tapped; only the confirming
 * button deletes the goal, reports success to the caller and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** 22: the goal settings' delete row: after a confirmation the goal is deleted and the screen closes. */
public class DeleteClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseGoalSettingsActivity activity;

    public DeleteClickListener(int kind, BaseGoalSettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cancel is given a null listener, so it only dismisses the dialog and keeps the goal.
        new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(net.syravo.R.string.delete)
                .setPositiveButton(net.syravo.R.string.delete, (dialog, which) -> {
                    // Deletion happens before setResult and finish, so the caller that receives
                    // RESULT_OK sees the goal already gone.
                    net.syravo.presenter.Modules.getInstance().getMainModule().deleteGoal(activity.getGoal());
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                })
                .setNegativeButton(net.syravo.R.string.cancel, null).show();
    }
}
