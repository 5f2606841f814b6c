/*
 * Opens a time picker preset to the reminder's current hour and minute, in the device's 12- or
 * 24-hour format and the app's light or dark theme; a pick writes a changed reminder back to the
 * activity and redraws the screen.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.time.LocalTime;

import net.syravo.activities.EditReminderActivity;
import net.syravo.util.ViewUtils;

/**
 * Click that opens the time picker of the reminder edit screen; the picked time replaces the
 * reminder's time.
 */
public class ClickAction implements View.OnClickListener {

    private final int index;
    private final EditReminderActivity activity;

    public ClickAction(int index, EditReminderActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LocalTime time = activity.updatedReminder.getTime();
        // withTime returns a new reminder that is stored back in updatedReminder; the picked
        // seconds are not used, so the new time always has zero seconds.
        TimePickerDialog dialog = TimePickerDialog.newInstance((picker, hourOfDay, minute, second) -> {
            activity.updatedReminder = activity.updatedReminder.withTime(LocalTime.of(hourOfDay, minute));
            activity.refreshViews();
        }, time.getHour(), time.getMinute(), DateFormat.is24HourFormat(activity));
        dialog.setThemeDark(ViewUtils.isDarkMode(activity));
        dialog.dismissOnPause(true);
        dialog.show(activity.getSupportFragmentManager(), "timepicker");
    }
}
