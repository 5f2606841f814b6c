/*
 * Keeps the flags debug screen and the action number that a row's click listener was set up with,
 * both fixed at construction.
 */
package unnamed;

import android.view.View;

import net.syravo.activities.DebugFlagsActivity;

/** Long-inactivity rows of the flags debug screen (0 force, 1 reset). */
public class ActivityClickListener4 implements View.OnClickListener {
    public final DebugFlagsActivity activity;
    public final int action;

    public ActivityClickListener4(DebugFlagsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
    }
}
