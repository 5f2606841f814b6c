package unnamed;

import android.app.Activity;

import net.syravo.views.custom.HeaderView;

/** The advanced options screen's back arrow (leaves it) and debug-logs switch (saves it). */
public class ToggleListener implements HeaderView.OnBackClickListener, CheckedCallback {
    public final Activity activity;

    public ToggleListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        ((LogSettings) ServiceLocator.get(SettingsProvider.class)).setDebugLogsEnabled(isChecked);
    }
}
