/*
 * switchView starts out null and must be assigned before update. Both cancel and release detach
 * the listener, and release tolerates a switch that was never assigned.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import net.syravo.AppPreferences;

/**
 * The memories reminder switch: shows the stored state and stores the user's changes, until
 * released.
 */
public class Cancelable {

    public final Activity activity;
    public final Object callback;
    public SwitchCompat switchView;

    public Cancelable(Activity activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void update(SettingsState state) {
        // Detached first so that setChecked doesn't store the shown state back as if the user had
        // changed it.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(state.enabled);
        switchView.setOnCheckedChangeListener((button, isChecked) ->
                AppPreferences.putValue(MemoriesManagerImpl.MEMORIES_NOTIFICATION_ENABLED, isChecked));
    }

    public void cancel() {
        release();
    }

    public void release() {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(null);
        }
    }
}
