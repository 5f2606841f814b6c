/*
 * Thanks the user with a short toast on the template editing screen once a request has been sent.
 */
package unnamed;

import android.widget.Toast;

import net.syravo.R;
import net.syravo.activities.EditWritingTemplateActivity;

/** The request was sent: the user is thanked. */
public class TrackerCallback implements CompletionCallback {
    public final EditWritingTemplateActivity activity;

    public TrackerCallback(int kind, EditWritingTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The toast is skipped when the screen is already finishing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.template_request_sent_editing, Toast.LENGTH_SHORT).show();
        }
    }
}
