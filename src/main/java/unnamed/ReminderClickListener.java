/*
 * The fixed index picks the action, which reads the screen's reminder manager, binding and
 * original reminder.
 */
package unnamed;

import android.view.View;

import java.util.Collections;

import net.syravo.activities.EditReminderActivity;

/**
 * Clicks of the reminder edit screen, by index: 0 delete the reminder, 1 focus the custom text,
 * 2 save.
 */
public class ReminderClickListener implements View.OnClickListener {

    private final EditReminderActivity activity;
    private final int index;

    public ReminderClickListener(EditReminderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                ((RemindersModule) activity.reminderManager).deleteReminder(activity.originalReminder, activity::finish);
                break;
            case 1:
                EditReminderBinding binding = (EditReminderBinding) activity.binding;
                binding.editText.requestFocus();
                // Focus is requested first, so the keyboard opens for the custom text field.
                WindowUtils.showKeyboard(binding.editText);
                break;
            // Any index other than 0 and 1 saves, not only 2.
            default:
                activity.saveCustomText();
                break;
        }
    }
}
