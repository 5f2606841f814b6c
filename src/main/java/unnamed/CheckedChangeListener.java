package unnamed;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public Object arg0;
    public Object arg1;

    public CheckedChangeListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (Integer.valueOf(6).equals(arg0) && arg1 instanceof net.syravo.activities.EditReminderActivity) {
            // Reminder edit screen: the switch turns the custom text on or off.
            net.syravo.activities.EditReminderActivity activity = (net.syravo.activities.EditReminderActivity) arg1;
            activity.updatedReminder = activity.updatedReminder.withCustomTextEnabled(checked);
            activity.refreshViews();
        }
    }
}
