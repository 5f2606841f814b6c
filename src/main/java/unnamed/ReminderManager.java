package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.syravo.data.milestones.MilestoneReminder;

/**
 * The milestone reminders section: lists the reminder times (MilestoneReminder) in its container,
 * hidden, dimmed when reminders are off, or shown.
 */
public class ReminderManager {
    public final Activity activity;
    public final boolean editable;
    public final Object callback;
    /** The container of a saved milestone's screen. */
    public View container;
    /** The container of the new-milestone screen. */
    public View view;
    public final ArrayList reminderItems = new ArrayList();
    public final ArrayList cancelables = new ArrayList();

    public ReminderManager(Activity activity, boolean editable, Object callback) {
        this.activity = activity;
        this.editable = editable;
        this.callback = callback;
    }

    public void setState(ItemState state) {
        View target = container != null ? container : view;
        if (target == null) {
            return;
        }
        if (state == ItemState.HIDDEN) {
            target.setVisibility(View.GONE);
            return;
        }
        if (target instanceof ViewGroup && ((ViewGroup) target).getChildCount() == 0) {
            for (MilestoneReminder reminder : MilestoneReminder.values()) {
                TextView row = new TextView(activity);
                row.setText(reminder.titleRes);
                row.setPadding(0, 12, 0, 12);
                ((ViewGroup) target).addView(row);
            }
        }
        target.setAlpha(state == ItemState.ENABLED ? 1f : 0.5f);
        target.setVisibility(View.VISIBLE);
    }
}
