/*
 * Settings screen made of clickable items and two toggles for PIN lock and reminders. onCreate
 * sets the layout, takes the settings presenter, wires the header and shows a tips overlay.
 * onResume reruns every item setup, so toggles and texts reflect the current config each time the
 * screen comes back. onStop dismisses a PIN dialog that is still open and runs the shared cleanup.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Date;

import net.syravo.R;
import net.syravo.AppConfig;
import net.syravo.activities.base.BaseSettingsActivity;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.events.Tip;
import net.syravo.events.TipsOverlay;
import net.syravo.managers.ManagerProvider;
import net.syravo.presenter.StatsPresenter;
import net.syravo.q.pin.PinLockController;
import net.syravo.reminder.ReminderManager;
import net.syravo.util.DateUtils2;
import net.syravo.util.LocaleUtils;
import net.syravo.views.RootViewHelper;

public class SettingsActivity extends BaseSettingsActivity {

    /* LAYOUT */

    private ToggleButton remindersSwitch;
    private TextView reminderTimeText;
    private View remindersTimeItem;
    private RootViewHelper rootViewHelper;

    /**
     * Package-visible field; setupPinSwitch replaces it on every resume.
     */
    ToggleButton pinSwitch;

    /* MANAGERS */

    StatsPresenter settingsManager;
    private PinLockController pinDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* LAYOUT */

        setContentView(R.layout.activity_settings);

        /* MANAGERS */

        settingsManager = ManagerProvider.getInstance().getSettingsManager();

        /* HEADER & DEBUG */

        setupHeaderAndDebug();

        /* ROOT VIEW MANAGER */
        rootViewHelper = new RootViewHelper((ViewGroup) findViewById(R.id.root_view));

        /* TIPS */
        new TipsOverlay((RelativeLayout) findViewById(R.id.root_view),
                new Tip[]{
                        Tip.REMINDERS_TIP,
                        Tip.PIN_LOCK_TIP,
                        Tip.BACKUP_RESTORE_TIP
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.trackScreen(ScreenName.SETTINGS);

        /* SETTINGS ITEMS */

        setupEditMoodsItem();
        setupEditActivitiesItem();
        setupPinSwitch();
        setupReminders();
        setupBackupItem();
        setupAdFreeItem();
        setupLanguageItem();
        setupAboutItem();
    }

    private void setupAdFreeItem() {
        View view = findViewById(R.id.ad_free_version_settings_item);
        view.setOnClickListener(new AdFreeClickListener(this));
        // AppConfig.get returns an object that is cast to Boolean. When it is true, both the
        // purchase item and the premium badge are hidden.
        if ((Boolean) AppConfig.get(AppConfig.AD_FREE_VERSION_ACTIVE)) {
            // Ad free version is already active -> do not show this item
            view.setVisibility(View.GONE);
            findViewById(R.id.badge_premium_export_csv).setVisibility(View.GONE);
        }
    }

    private void setupLanguageItem() {
        TextView currentLanguage = (TextView) findViewById(R.id.current_language);
        currentLanguage.setText(getResources().getString(LocaleUtils.getCurrentLanguageNameResId(this)));

        findViewById(R.id.language_settings_item).setOnClickListener(new LanguageClickListener(this));
    }

    private void setupAboutItem() {
        findViewById(R.id.about_settings_item).setOnClickListener(new AboutClickListener(this));
    }

    /* LIFECYCLE */

    @Override
    public void onStop() {
        super.onStop();

        /* DIALOG */

        if (pinDialog != null) {
            pinDialog.dismissDialog();
        }

        /* CLEAR */

        rootViewHelper.onStop();
        // Cleanup runs after the root view helper has handled the stop.
        ManagerProvider.getInstance().getCleanupManager().cleanUp();
    }

    @Override
    public void onDestroy() {
        // The helper is released before the superclass tears the activity down.
        rootViewHelper.onDestroy();
        super.onDestroy();
    }

    /* HEADER & DEBUG*/

    private void setupHeaderAndDebug() {
        findViewById(R.id.header_title).setOnClickListener(new SettingsHeaderClickListener(this));
        View debugButton = findViewById(R.id.debug_btn);
        debugButton.setVisibility(View.GONE);
        debugButton.setOnClickListener(new DebugClickListener(this));
    }

    /* EDIT MOODS */

    private void setupEditMoodsItem() {
        findViewById(R.id.edit_moods_settings_item)
                .setOnClickListener(new EditMoodsClickListener(this));
    }

    /* EDIT ACTIVITIES */

    private void setupEditActivitiesItem() {
        findViewById(R.id.edit_activities_settings_item)
                .setOnClickListener(new EditActivitiesClickListener(this));
    }

    /* PIN SWITCH */

    private void setupPinSwitch() {
        pinSwitch = (ToggleButton) findViewById(R.id.switch_pin_screen);

        // The listener is removed while the toggle is synced with the stored value, so the
        // programmatic change does not reach PinSwitchListener; it is attached again afterwards.
        pinSwitch.setOnCheckedChangeListener(null);
        pinSwitch.setChecked(settingsManager.isPinEnabled());
        pinSwitch.setOnCheckedChangeListener(new PinSwitchListener(this));
    }

    final void showPinLockDialog() {
        // A new controller is made on each call and kept in a field so onStop can dismiss its
        // dialog. The callback is set only after start.
        pinDialog = new PinLockController();
        pinDialog.start(this);
        pinDialog.setCallback(new PinDialogListener(this));
    }

    /* REMINDERS */

    private void setupReminders() {
        reminderTimeText = (TextView) findViewById(R.id.reminder_time);
        remindersTimeItem = findViewById(R.id.reminders_time_settings_item);
        remindersTimeItem.setOnClickListener(new RemindersTimeClickListener(this));

        remindersSwitch = (ToggleButton) findViewById(R.id.switch_reminders);
        // Same pattern as the PIN toggle: setRemindersEnabled calls setChecked with no listener
        // attached.
        remindersSwitch.setOnCheckedChangeListener(null);
        setRemindersEnabled(isRemindersEnabled());

        remindersSwitch.setOnCheckedChangeListener(new RemindersSwitchListener(this));
    }

    private boolean isRemindersEnabled() {
        return (Boolean) AppConfig.get(AppConfig.REMINDERS_ENABLED);
    }

    /**
     * The time row is shown only when reminders are on and at least one reminder date exists;
     * enabled with zero dates hides it.
     */
    final void setRemindersEnabled(boolean isEnabled) {
        remindersSwitch.setChecked(isEnabled);

        /* ENABLED */

        if (isEnabled && ReminderManager.getReminderDates().length > 0) {
            remindersTimeItem.setVisibility(View.VISIBLE);
            updateReminderTimeText();
        } else {
            remindersTimeItem.setVisibility(View.GONE);
        }
    }

    private void updateReminderTimeText() {
        Date[] dates = ReminderManager.getReminderDates();
        reminderTimeText.setText(formatReminderTimes(dates));
    }

    /**
     * No dates give an empty string, one or two dates are joined with commas, and three or more
     * show only the first and the last. For example, times 08:00, 12:00 and 20:00 become "08:00,
     * ... 20:00".
     */
    private String formatReminderTimes(Date[] reminderTimes) {
        String reminderText = "";

        if (reminderTimes.length > 0) {
            StringBuilder builder = new StringBuilder();

            // Two or less times, just comma separated
            if (reminderTimes.length <= 2) {
                for (int i = 0; i < reminderTimes.length; ++i) {
                    builder.append(DateUtils2.formatTime(this, reminderTimes[i]));
                    // The separator is added after every time except the last one.
                    if (i != reminderTimes.length - 1)
                        builder.append(", ");
                }
            } else {
                builder.append(DateUtils2.formatTime(this, reminderTimes[0]));
                builder.append(", ");
                builder.append("... ");
                builder.append(DateUtils2.formatTime(this, reminderTimes[reminderTimes.length - 1]));
            }

            reminderText = builder.toString();
        }

        return reminderText;
    }

    /* BACKUP */
    private void setupBackupItem() {
        findViewById(R.id.backup_and_restore_settings_item)
                .setOnClickListener(new BackupClickListener(this));
    }

}
