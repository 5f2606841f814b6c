/*
 * Sends the header back button, a view click and a dialog button of the mood-group screen to one
 * run method. kind picks the outcome: 0 runs the screen's handleBack, 1 calls the static
 * callSuperHandleBack, and 2 does nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.activities.SelectMoodGroupActivity;
import net.syravo.views.custom.HeaderView;

/**
 * The back and discard actions of SelectMoodGroupActivity: kind 0 is the header's back, kind 1
 * leaves and drops the change, kind 2 keeps editing.
 */
public class MoodGroupCallback implements HeaderView.OnBackClickListener, View.OnClickListener, MaterialDialog.SingleButtonCallback {

    private final SelectMoodGroupActivity activity;
    private final int kind;

    public MoodGroupCallback(SelectMoodGroupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Any kind other than 0 or 1 falls through without acting, which is how kind 2 keeps the
     * screen open.
     */
    private void run() {
        if (kind == 0) {
            activity.handleBack();
        } else if (kind == 1) {
            SelectMoodGroupActivity.callSuperHandleBack(activity);
        }
    }

    /**
     * All three listener methods ignore their arguments, so the outcome depends only on kind.
     */
    @Override
    public void onBackClick() {
        run();
    }

    @Override
    public void onClick(View v) {
        run();
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        run();
    }
}
