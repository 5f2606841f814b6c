package unnamed;

import android.content.Intent;
import android.view.View;

import net.syravo.activities.DebugMemoriesActivity;
import net.syravo.receivers.MemoriesReceiver;

/**
 * Rows of the memories debug screen, keyed by action: 7 sends the memories broadcast
 * (MemoriesReceiver) as the scheduled alarm does.
 */
public class ActivityClickListener2 implements View.OnClickListener {
    public final DebugMemoriesActivity activity;
    public final int action;

    public ActivityClickListener2(DebugMemoriesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 7) {
            activity.sendBroadcast(new Intent(activity, MemoriesReceiver.class));
        }
    }
}
