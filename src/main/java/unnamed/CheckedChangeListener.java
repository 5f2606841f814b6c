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
        if (Integer.valueOf(0).equals(arg0) && arg1 instanceof net.syravo.activities.ChallengeGoalSetupActivity) {
            // Challenge goal setup: the switch turns the goal's reminder on or off.
            net.syravo.activities.ChallengeGoalSetupActivity screen = (net.syravo.activities.ChallengeGoalSetupActivity) arg1;
            screen.reminderEnabled = checked;
            screen.updateReminderViews();
        }
        if (Integer.valueOf(2).equals(arg0) && arg1 instanceof net.syravo.activities.DebugColorsUiElementsActivity) {
            // Colours debug screen: the switch turns dark mode on or off, as the colour mode setting does.
            net.syravo.theme.ColorMode mode = checked ? net.syravo.theme.ColorMode.DARK : net.syravo.theme.ColorMode.LIGHT;
            if (net.syravo.util.ViewUtils.isDarkMode(button.getContext()) != checked) {
                net.syravo.AppPreferences.putValue(net.syravo.AppPreferences.colorMode, mode.getId());
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(mode.getNightModeValue());
            }
        }
        if (Integer.valueOf(4).equals(arg0) && arg1 instanceof net.syravo.helpers.RedDotHelper$Source) {
            // Red dots debug screen: the checkbox shows or hides the source's red dot.
            RedDotSettings.update((net.syravo.helpers.RedDotHelper$Source) arg1, checked);
        }
        if (Integer.valueOf(6).equals(arg0) && arg1 instanceof net.syravo.activities.EditReminderActivity) {
            // Reminder edit screen: the switch turns the custom text on or off.
            net.syravo.activities.EditReminderActivity activity = (net.syravo.activities.EditReminderActivity) arg1;
            activity.updatedReminder = activity.updatedReminder.withCustomTextEnabled(checked);
            activity.refreshViews();
        }
    }
}
