package unnamed;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ActionClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (arg0 instanceof net.syravo.activities.ChallengeGoalSetupActivity && arg1 instanceof Integer) {
            // Challenge goal setup: 0 picks the reminder time, 1-6 select repeat card 1-3 (its check
            // button or the card itself).
            final net.syravo.activities.ChallengeGoalSetupActivity screen = (net.syravo.activities.ChallengeGoalSetupActivity) arg0;
            int index = (Integer) arg1;
            if (index == 0) {
                new android.app.TimePickerDialog(screen, (picker, hour, minute) -> {
                    screen.reminderTime = java.time.LocalTime.of(hour, minute);
                    screen.updateReminderViews();
                }, screen.reminderTime.getHour(), screen.reminderTime.getMinute(),
                        android.text.format.DateFormat.is24HourFormat(screen)).show();
            } else {
                screen.onRepeatSelected((index - 1) / 2);
            }
        }
    }
}
