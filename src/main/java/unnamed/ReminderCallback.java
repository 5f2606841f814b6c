package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.LocalDateTime;

import net.syravo.activities.EditReminderActivity;
import net.syravo.views.custom.HeaderView;

/**
 * Callbacks of the reminder edit screen, by index: 0 back from the header (with the unsaved
 * changes check), 1 reminder saved (closes the screen), 2 "save" in the unsaved changes dialog,
 * 3 "discard" in that dialog (closes without saving). Built for a receiver (MilestonesReceiver),
 * it ends the broadcast with the milestones notification when the result asks for it.
 */
public class ReminderCallback implements HeaderView.OnBackClickListener, MaterialDialog.SingleButtonCallback, Runnable,
        ResultCallback {

    private final EditReminderActivity activity;
    private final int index;
    private Context context;
    private BroadcastReceiver.PendingResult pendingResult;

    public ReminderCallback(EditReminderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public ReminderCallback(Context context, LocalDateTime now, MilestonesManager manager,
                            BroadcastReceiver.PendingResult pendingResult, int index, boolean flag) {
        this.activity = null;
        this.index = index;
        this.context = context;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onResult(Object result) {
        ResultDispatcher.dispatch(context, pendingResult, ResultDispatcher.MILESTONES, null, result);
    }

    private void dispatch() {
        switch (index) {
            case 0:
                activity.handleBack();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                activity.saveCustomText();
                break;
            default:
                EditReminderActivity.handleBackWithoutCheck(activity);
                break;
        }
    }

    @Override
    public void onBackClick() {
        dispatch();
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dispatch();
    }

    @Override
    public void run() {
        dispatch();
    }
}
