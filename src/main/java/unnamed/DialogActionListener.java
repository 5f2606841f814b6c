package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.activities.SelectMoodIconActivity;
import net.syravo.views.custom.HeaderView;

/**
 * Back and discard actions of SelectMoodIconActivity: kind 0 is the header's back (asks first when
 * the icon changed), kind 1 leaves and drops the change, kind 2 keeps editing.
 */
public class DialogActionListener implements HeaderView.OnBackClickListener, View.OnClickListener, MaterialDialog.SingleButtonCallback {

    private final SelectMoodIconActivity activity;
    private final int kind;

    public DialogActionListener(SelectMoodIconActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private void run() {
        if (kind == 0) {
            activity.handleBackPressed();
        } else if (kind == 1) {
            SelectMoodIconActivity.forceBack(activity);
        }
    }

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
