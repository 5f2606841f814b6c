package unnamed;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The monthly report notification switch: shows the stored value and stores what the user picks.
 */
public final class NotificationSwitchController {

    public final Activity activity;
    public final Object listener;
    public SwitchCompat switchView;

    public NotificationSwitchController(Activity activity, Object listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Shows the state without storing it again or logging a change. */
    public void setState(SwitchState state) {
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(state.checked);
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            PinLockPreferences.set(PinLockPreferences.MONTHLY_REPORT_NOTIFICATION, isChecked);
            EventLogger.log("is_checked", String.valueOf(isChecked), "monthly_report_notification_switch_change");
        });
    }

    public void destroy() {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(null);
        }
    }
}
