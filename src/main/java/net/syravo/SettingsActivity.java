/*
 * Wires the settings screen: each item view gets its click or checked listener. The reminder, PIN
 * and ad-free items are initialized from preferences and the pin manager. Most setup runs in
 * onResume rather than onCreate, so values changed on other screens, such as an ad-free purchase,
 * show when this screen returns. setRemindersEnabled keeps the toggle, the time row and the
 * scheduled reminder in step, and the time picker reads and writes the reminder time. onStop
 * dismisses any open PIN dialog, stops the layout helper and requests a backup.
 */
package net.syravo;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.utils.DateUtils;
import net.syravo.events.Tip;
import net.syravo.events.TipsOverlay;
import net.syravo.managers.DataManager;
import net.syravo.managers.ReminderManager;
import net.syravo.presenter.StatsPresenter;
import net.syravo.q.pin.PinLockController;
import net.syravo.views.LayoutHelper;

public class SettingsActivity extends BaseEditActivity implements TimePickerDialog.OnTimeSetListener {

    private ToggleButton remindersSwitch;
    private TextView reminderTimeText;

    private View remindersTimeItem;

    ToggleButton pinSwitch;

    private LayoutHelper layoutHelper;

    StatsPresenter pinStorage;

    private PinLockController reminderHelper;

    /**
     * This sets the switch, shows or hides the time row, and either schedules a reminder at the
     * stored REMINDER_TIME or cancels it. It does not itself change the REMINDERS_ENABLED
     * preference.
     */
    final void setRemindersEnabled(final boolean enable) {
        remindersSwitch.setChecked(enable);
        remindersTimeItem.setVisibility(enable ? View.VISIBLE : View.GONE);

        if (enable) {
            ReminderManager.scheduleReminder(this, (long) Preferences.get(Preferences.REMINDER_TIME));
            updateReminderTime();
        } else {
            ReminderManager.cancelReminder(this);
        }
    }

    /**
     * The click listener is attached either way, but with AD_FREE set the item, both delimiters
     * and the CSV export badge are hidden.
     */
    private void setupAdFreeItem() {
        View adFreeVersionItem = findViewById(R.id.ad_free_version_settings_item);

        adFreeVersionItem.setOnClickListener(new SettingsAdFreeClickListener(this));

        if ((Boolean) Preferences.get(Preferences.AD_FREE)) {
            adFreeVersionItem.setVisibility(View.GONE);
            findViewById(R.id.ad_free_delimiter).setVisibility(View.GONE);
            findViewById(R.id.ad_free_delimiter_thick).setVisibility(View.GONE);
            findViewById(R.id.badge_premium_export_csv).setVisibility(View.GONE);
        }
    }

    private void setupHeader() {
        findViewById(R.id.header_title).setOnClickListener(new SettingsHeaderClickListener(this));
        // The debug button is always hidden here, though it still receives a listener.
        View debugButton = findViewById(R.id.debug_btn);
        debugButton.setVisibility(View.GONE);
        debugButton.setOnClickListener(new SettingsDebugClickListener(this));
    }

    private void setupEditMoods() {
        View editMoodItem = findViewById(R.id.edit_moods_settings_item);
        editMoodItem.setOnClickListener(new SettingsEditMoodsClickListener(this));
    }

    private void setupEditActivities() {
        findViewById(R.id.edit_activities_settings_item)
                .setOnClickListener(new SettingsEditActivitiesClickListener(this));
    }

    private void setupPinSwitch() {
        pinSwitch = (ToggleButton) findViewById(R.id.switch_pin_screen);
        // The listener is detached while the stored state is applied, so setChecked does not fire
        // it as if the user had toggled. It is attached again afterward.
        pinSwitch.setOnCheckedChangeListener(null);
        pinSwitch.setChecked(pinStorage.isPinEnabled());
        pinSwitch.setOnCheckedChangeListener(new SettingsPinCheckedListener(this));
    }

    /**
     * The controller is started before its callback is set; setupReminderHelper is not called from
     * this activity's own lifecycle methods.
     */
    final void setupReminderHelper() {
        this.reminderHelper = new PinLockController();

        reminderHelper.start(this);
        reminderHelper.setCallback(new SettingsPinDialogListener(this));
    }

    private void setupReminders() {
        reminderTimeText = (TextView) findViewById(R.id.reminder_time);
        this.remindersTimeItem = findViewById(R.id.reminders_time_settings_item);
        remindersTimeItem.setOnClickListener(new SettingsReminderTimeClickListener(this));

        remindersSwitch = (ToggleButton) findViewById(R.id.switch_reminders);
        remindersSwitch.setOnCheckedChangeListener(new SettingsRemindersCheckedListener(this));

        // Applies the stored flag on every resume, so the reminder is rescheduled or cancelled to
        // match it.
        setRemindersEnabled(remindersEnabled());
    }

    private boolean remindersEnabled() {
        return (Boolean) Preferences.get(Preferences.REMINDERS_ENABLED);
    }

    private void updateReminderTime() {
        reminderTimeText.setText(DateUtils.formatTime(this, ReminderManager.getReminderTime()));
    }

    private void setupBackupRestore() {
        View view = findViewById(R.id.backup_and_restore_settings_item);
        view.setOnClickListener(new SettingsBackupClickListener(this));
    }

    private void setupIconsLink() {
        View view = findViewById(R.id.icons_source_link);
        view.setOnClickListener(new SettingsIconsLinkClickListener(this));
    }

    final void showTimePicker() {
        // The reminder time is kept in milliseconds.
        long time = (long) Preferences.get(Preferences.REMINDER_TIME);

        // For 8:30, time is 30,600,000 ms. Dividing by 3,600,000 gives 8 hours; the remainder of
        // 1,800,000 divided by 60,000 gives 30 minutes.
        int hours = (int) (time / (60 * 60 * 1000));
        int minutes = (int) ((time % (60 * 60 * 1000)) / (60 * 1000));

        // The picker uses 12- or 24-hour mode to match the device's time format setting.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                hours,
                minutes,
                DateFormat.is24HourFormat(this));

        timePickerDialog.show(this.getSupportFragmentManager(), "timepicker");
    }

    @Override
    public void onTimeSet(final TimePickerDialog view,
                            final int hourOfDay,
                            final int minuteOfHour,
                            final int second) {
        // The picker's seconds are ignored; only hour and minute are stored before the shown time
        // is refreshed.
        ReminderManager.setReminderTime(this, hourOfDay, minuteOfHour);
        updateReminderTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        this.pinStorage = DataManager.getInstance().getPinManager();

        setupHeader();

        this.layoutHelper = new LayoutHelper((ViewGroup) findViewById(R.id.root_view));

        Tip[] tips = new Tip[]{
                Tip.REMINDERS_TIP,
                Tip.PIN_LOCK_TIP,
                Tip.BACKUP_RESTORE_TIP
        };
        new TipsOverlay((RelativeLayout) findViewById(R.id.root_view), tips).show();
    }

    @Override
    public void onDestroy() {
        // The layout helper is created in onCreate, so it exists here.
        layoutHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(ScreenName.SETTINGS);
        setupEditMoods();
        setupEditActivities();
        setupPinSwitch();
        setupReminders();
        setupBackupRestore();
        setupAdFreeItem();
        setupIconsLink();
    }

    @Override
    public void onStop() {
        super.onStop();

        // reminderHelper stays null unless setupReminderHelper has run.
        if (reminderHelper != null) {
            reminderHelper.dismissDialog();
        }

        layoutHelper.stop();

        // A backup is requested each time the screen stops, covering any setting changed here.
        DataManager.getInstance().getBackupManager().requestBackup();
    }

}
