/*
 * Lists the stored reminder slots as one inflated row each and lets the user add, retime or delete
 * them through time pickers and ReminderManager. Rows for enabled slots open a picker, while rows
 * for disabled slots show a premium badge and open the subscription screen. A daily-note row opens
 * EditCustomReminderActivity with request code 1 and stores the returned text and flag in the
 * activity module. A switch mirrors the reminder-dialog preference. The add button's premium tag
 * and listeners are refreshed in onResume and after each add or delete.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.presenter.Modules;
import net.syravo.presenter.ReminderView2;
import net.syravo.reminder.ReminderManager;
import net.syravo.reminder.ReminderSlot;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.ColorHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.RectangleButton;

public class EditRemindersActivity extends PinProtectedActivity {
    private EmptyPlaceholderView emptyPlaceholder;
    private ViewGroup remindersList;
    /**
     * Text colours for enabled and disabled rows. They are set in loadReminders, which must run
     * before any row is bound.
     */
    private int activeColor;
    private int inactiveColor;
    private ReminderView2 dailyNoteSettings;
    private View scrollView;
    private RectangleButton addButton;

    private void addReminderView(ReminderSlot reminderSlot) {
        // attachToRoot is false, so the row gets the list's layout params but is added only at the
        // end, after binding.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.list_item_reminder, remindersList, false);
        viewGroup.setTag(R.id.TAG_KEY_REMINDER, reminderSlot);

        bindReminderView(viewGroup, reminderSlot);
        // Every added row shows the scroll view and list and hides the empty placeholder, so
        // scrollView and emptyPlaceholder must be initialised before any row is added.
        updateVisibility(true);

        remindersList.addView(viewGroup);
    }

    private void initEmptyPlaceholder() {
        emptyPlaceholder = (EmptyPlaceholderView) findViewById(R.id.layout_empty);
        emptyPlaceholder.setDescription(getString(R.string.set_yourself_for_success) + " "
                + getString(R.string.people_who_set_reminders));
    }

    private void initAddButton() {
        addButton = (RectangleButton) findViewById(R.id.button_primary);
    }

    private void initNoteItem() {
        ImageView imageViewIcon = findViewById(R.id.note_icon);
        imageViewIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(
                this, ColorPalette.getCurrent()
                        .getColors()[0], R.drawable.ic_small_edit_30));

        updateNoteText();

        findViewById(R.id.note_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openInsights = new Intent(EditRemindersActivity.this, EditCustomReminderActivity.class);
                openInsights.putExtra("NOTE", dailyNoteSettings.getNoteText());
                openInsights.putExtra("IS_NOTE_ENABLED", dailyNoteSettings.isNoteTextEnabled());
                // Request code 1 is the only code onActivityResult acts on.
                startActivityForResult(openInsights, 1);
            }
        });
    }

    private void initDialogSwitch() {
        ImageView imageViewIcon = findViewById(R.id.reminder_dialog_icon);
        imageViewIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(
                this, ColorPalette.getCurrent().getColors()[3], R.drawable.ic_small_popup_30));

        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.reminder_dialog_switch);
        switchCompat.setChecked(AppPreferences.getValue(AppPreferences.reminderDialogEnabled));
        // The listener is attached after setChecked, so loading the stored value does not write it
        // back to the preference.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.putValue(AppPreferences.reminderDialogEnabled, isChecked);
            }
        });
    }

    private void loadReminders() {
        remindersList = (ViewGroup) findViewById(R.id.reminders_list);
        activeColor = ContextCompat.getColor(this, R.color.gray);
        inactiveColor = ContextCompat.getColor(this, R.color.gray_very_light);

        ReminderSlot[] reminderSlots = ReminderManager.loadReminders();
        // With no slots, the list is hidden and the placeholder is shown instead.
        if (reminderSlots.length > 0) {
            for (ReminderSlot reminderSlot : reminderSlots) {
                addReminderView(reminderSlot);
            }
        } else {
            updateVisibility(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_reminders);

        dailyNoteSettings = Modules.getInstance().getActivityModule();

        // Header
        new HeaderView2(this, R.string.edit_reminders_title);

        // Order matters: the scroll view, add button and placeholder must exist before
        // loadReminders adds rows and toggles visibility.
        initScrollView();
        initAddButton();
        initEmptyPlaceholder();
        loadReminders();
        initDialogSwitch();
        initNoteItem();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Lets a caller open the add picker straight away. It runs after all views are set up,
            // so the time-set callback can add a row.
            boolean shouldAutostartDialog = bundle.getBoolean("EXTRA_SHOW_DIALOG_AT_START", false);
            if (shouldAutostartDialog) {
                showAddReminderDialog();
            }
        }
    }

    private void initScrollView() {
        scrollView = findViewById(R.id.scroll_view);
    }

    /**
     * The plain click on the add button goes through addReminderListener and opens the add picker.
     */
    private void onAddClick(View v) {
        addReminderListener.onClick(v);
    }

    private View.OnClickListener addReminderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAddReminderDialog();
        }
    };

    /**
     * The premium click goes through addButtonListener and opens the subscription screen with the
     * source "reminder_screen_add_button".
     */
    private void onAddPremiumClick(View v) {
        addButtonListener.onClick(v);
    }

    private View.OnClickListener addButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PremiumScreenLauncher.openSubscriptionScreen(EditRemindersActivity.this, "reminder_screen_add_button");
        }
    };

    // ANDROID METHODS


    // Handle note item
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String note = bundle.getString("NOTE");
                        // Missing or whitespace-only text becomes null, and the note stays enabled
                        // only if the returned flag is set and text remains. For example, "  "
                        // with the flag true stores null with enabled false, so the row falls back
                        // to the default reminders text.
                        if (note == null || note.trim().isEmpty()) {
                            note = null;
                        }
                        boolean isNoteEnabled = bundle.getBoolean("IS_NOTE_ENABLED") && note != null;

                        dailyNoteSettings.setNoteText(note);
                        dailyNoteSettings.setNoteTextEnabled(isNoteEnabled);

                        updateNoteText();
                    }
                }
                break;

            default:
                break;
        }
    }

    // REMINDER METHODS

    private void editReminderTime(final ViewGroup viewGroup, ReminderSlot reminderSlot) {
        // The picker opens on the slot's current time.
        int hour = ReminderManager.toHours(reminderSlot.getTimeMillis());
        int minute = ReminderManager.toMinutes(reminderSlot.getTimeMillis());

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                // Get old reminder
                ReminderSlot reminderSlot = (ReminderSlot) viewGroup.getTag(R.id.TAG_KEY_REMINDER);

                // Remove old reminder
                ReminderSlot disabledReminderSlot = new ReminderSlot(reminderSlot.getTimeMillis(), true);
                // The slot is read from the row's tag rather than the captured argument, because
                // an earlier edit may have rebound the row to a newer slot. The old time is
                // removed through a slot built from that time and true. A fresh slot is then added
                // and the same row rebound, so the number of rows and the add button stay as they
                // were.
                ReminderManager.removeReminder(EditRemindersActivity.this, disabledReminderSlot);

                // Create completely new reminder
                ReminderSlot createdReminderSlot = ReminderManager.addReminderAt(EditRemindersActivity.this, hourOfDay, minute);

                // Bind new reminder
                bindReminderView(viewGroup, createdReminderSlot);
            }
        }, hour, minute, DateFormat.is24HourFormat(this));
        timePickerDialog.setThemeDark(ViewUtils.isDarkMode(this));
        // The picker is dismissed whenever the activity pauses, so returning to the screen never
        // shows a leftover picker.
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.show(getSupportFragmentManager(), "timepicker");
    }

    private void logInactiveReminderClick() {
        PremiumScreenLauncher.openSubscriptionScreen(EditRemindersActivity.this, "reminder_screen_inactive_item");
    }

    private void deleteReminder(final ViewGroup viewGroup, ReminderSlot reminderSlot) {
        // Delete reminder
        ReminderManager.removeReminder(this, reminderSlot);

        // Fade out animation
        final int remaining = ReminderManager.countEnabledReminders();
        // remaining is counted right after removal, before the animation, and captured for the end
        // callback. For example, with three enabled reminders, deleting one gives 2: the add
        // button updates at once and the list stays visible after the fade.
        Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animationFadeOut.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The row leaves the list only when the fade ends, so it stays on screen while the
                // animation runs.
                remindersList.removeView(viewGroup);

                // Update visibility
                updateVisibility(remaining > 0);
            }
        });
        viewGroup.startAnimation(animationFadeOut);

        // Update add button
        updateAddButton(remaining);

        // Log event
        AppLogger.logDebug("reminder_deleted");
    }

    private void updateVisibility(boolean hasReminders) {
        // The scroll view and list always share one state, and the placeholder takes the opposite
        // one.
        scrollView.setVisibility(hasReminders ? View.VISIBLE : View.GONE);
        remindersList.setVisibility(hasReminders ? View.VISIBLE : View.GONE);
        emptyPlaceholder.setVisibility(hasReminders ? View.GONE : View.VISIBLE);
    }

    private void updateNoteText() {
        TextView textView = findViewById(R.id.note_text);
        // When the note is disabled, the row shows the default reminders text instead of the
        // stored note.
        textView.setText(dailyNoteSettings.isNoteTextEnabled() ? dailyNoteSettings.getNoteText() : getString(R.string.default_reminders));
    }

    private void bindReminderView(final ViewGroup viewGroup, ReminderSlot reminderSlot) {
        // The row click and editReminderTime read this tag, so rebinding after an edit replaces it
        // with the new slot.
        viewGroup.setTag(R.id.TAG_KEY_REMINDER, reminderSlot);

        TextView textViewReminderTime = (TextView) viewGroup.findViewById(R.id.reminder_time);
        View premiumBadge = viewGroup.findViewById(R.id.premium_badge);

        textViewReminderTime.setText(ReminderManager.formatReminderTime(this, reminderSlot));
        // Enabled slots get the active colour and no badge. Disabled ones show the themed premium
        // badge and the lighter colour.
        if (reminderSlot.isEnabled()) {
            premiumBadge.setVisibility(View.GONE);
            textViewReminderTime.setTextColor(activeColor);

        } else {
            premiumBadge.setVisibility(View.VISIBLE);
            ColorHelper.setGradientThemeColor(this, (GradientDrawable) premiumBadge.getBackground());
            textViewReminderTime.setTextColor(inactiveColor);
        }

        // Delete button
        View deleteView = viewGroup.findViewById(R.id.btn_delete);
        // The delete button carries its row and slot in tags, so the listener reads them from the
        // clicked view, and each rebind refreshes both.
        deleteView.setTag(R.id.TAG_KEY_REMINDER_ROOT_VIEW, viewGroup);
        deleteView.setTag(R.id.TAG_KEY_REMINDER, reminderSlot);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup viewRoot = (ViewGroup) v.getTag(R.id.TAG_KEY_REMINDER_ROOT_VIEW);
                ReminderSlot reminderTag = (ReminderSlot) v.getTag(R.id.TAG_KEY_REMINDER);

                deleteReminder(viewRoot, reminderTag);
            }
        });

        // Click on root
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderSlot reminderTag = (ReminderSlot) v.getTag(R.id.TAG_KEY_REMINDER);

                // Disabled slots cannot be retimed; a click on one opens the subscription screen
                // with the source "reminder_screen_inactive_item".
                if (reminderTag.isEnabled()) {
                    editReminderTime((ViewGroup) v, reminderTag);

                } else {
                    logInactiveReminderClick();
                }
            }
        });
    }

    private void updateAddButton(int enabledRemindersCount) {
        // For example, two enabled reminders without the pro purchase show the tag, while one
        // reminder, or any count once pro is bought, hides it.
        boolean shouldShowPremiumTag = enabledRemindersCount >= 2 && !AppPreferences.getValue(AppPreferences.isProVersionPurchased);
        addButton.setPremiumTagVisible(shouldShowPremiumTag);
        addButton.setOnClickListener(v -> onAddClick(v));
        addButton.setOnPremiumClickListener(v -> onAddPremiumClick(v));
    }

    private void showAddReminderDialog() {
        // New reminders start at 18:00 in the picker.
        showTimePicker(18, 0, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                // Save reminders
                ReminderSlot reminderSlot = ReminderManager.addReminderAt(EditRemindersActivity.this, hourOfDay, minute);

                // Inflate new reminder
                addReminderView(reminderSlot);
                // After an add, the button is refreshed from the number of all loaded slots, not
                // only the enabled ones.
                updateAddButton(ReminderManager.loadReminders().length);

                // Log reminder
                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                // The hour is logged as a string, so 18 gives "18".
                extrasBuilder.putString("hour_of_day", String.valueOf(hourOfDay));
                AppLogger.logEvent("reminder_created", extrasBuilder.getBundle());
            }
        });
    }

    private void showTimePicker(int hourOfDay, int minute, TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        // Uses 24-hour mode when the device is set to it, the dark theme in dark mode, and the
        // "timepicker" fragment tag.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(onTimeSetListener, hourOfDay, minute, DateFormat.is24HourFormat(this));
        timePickerDialog.setThemeDark(ViewUtils.isDarkMode(this));
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.show(getSupportFragmentManager(), "timepicker");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Update add button
        updateAddButton(ReminderManager.countEnabledReminders());

        // No enabled reminders left
        if (ReminderManager.countEnabledReminders() == 0) {
            ReminderManager.disableReminders(this);
        }
    }

}
