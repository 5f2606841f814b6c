package net.syravo.presenter;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.reminder.ReminderDialog;
import net.syravo.reminder.ReminderScheduler;
import net.syravo.reminder.ReminderSlot;

/**
 * Keeps the open reminder dialogs and reminder preferences; changes to slots go through
 * ReminderScheduler.
 */
public class ReminderManager implements ReminderView2 {
    private Context context;
    private Set<ReminderDialog> dialogs;

    public ReminderManager(Context context) {
        this.context = context;
        this.dialogs = new HashSet<>();
    }

    @Override
    public void setNoteText(String noteText) {
        AppPreferences.putValue(AppPreferences.reminderNoteText, noteText);
    }

    @Override
    public void onRemindersScheduled() {
        ReminderScheduler.cancelAll(this.context);
    }

    /**
     * Each disabled slot is removed, marked enabled and added again, which re-registers it. The
     * global enabled state is read first so it can be restored afterwards.
     */
    @Override
    public void enableAllReminders(boolean enabled) {
        boolean isEnabled = ReminderScheduler.areRemindersEnabled();

        for (ReminderSlot slot : ReminderScheduler.loadReminders()) {
            if (!slot.isEnabled()) {
                ReminderScheduler.removeReminder(this.context, slot);
                slot.setEnabled(true);
                ReminderScheduler.addReminder(this.context, slot);
            }
        }

        // Re-adding slots can change the global enabled state; this puts back the state read
        // before the loop.
        if (ReminderScheduler.areRemindersEnabled() != isEnabled) {
            if (isEnabled) {
                ReminderScheduler.enableReminders(this.context);
            } else {
                ReminderScheduler.disableReminders(this.context);
            }
        }
    }

    @Override
    public boolean isNoteTextEnabled() {
        return AppPreferences.getValue(AppPreferences.reminderNoteTextEnabled);
    }

    @Override
    public void removeDialog(ReminderDialog dialog) {
        this.dialogs.remove(dialog);
    }

    @Override
    public String getNoteText() {
        return AppPreferences.getValue(AppPreferences.reminderNoteText);
    }

    @Override
    public void finishAllDialogs() {
        // Calls finish on every registered dialog; the set is changed only through removeDialog.
        for (ReminderDialog dialog : this.dialogs) {
            dialog.finish();
        }
    }

    @Override
    public void onRemindersCancelled() {
        ReminderScheduler.rescheduleIfEnabled(this.context);
    }

    @Override
    public void addDialog(ReminderDialog dialog) {
        this.dialogs.add(dialog);
    }

    @Override
    public void setNoteTextEnabled(boolean enabled) {
        AppPreferences.putValue(AppPreferences.reminderNoteTextEnabled, enabled);
    }

    @Override
    public void limitEnabledReminders() {
        // The global enabled state is read first and restored below if re-adding slots changed it.
        boolean isEnabled = ReminderScheduler.areRemindersEnabled();
        int activeCount = 0;

        // Keep only the first two enabled reminders, disable the rest
        for (ReminderSlot slot : ReminderScheduler.loadReminders()) {
            // Once two enabled slots have been counted, every later slot is re-added as disabled.
            // For example, [on, off, on, on] keeps the first three unchanged and disables the
            // fourth.
            if (activeCount >= 2) {
                ReminderScheduler.removeReminder(this.context, slot);
                slot.setEnabled(false);
                ReminderScheduler.addReminder(this.context, slot);
            } else if (slot.isEnabled()) {
                activeCount += 1;
            }
        }

        if (ReminderScheduler.areRemindersEnabled() != isEnabled) {
            if (isEnabled) {
                ReminderScheduler.enableReminders(this.context);
            } else {
                ReminderScheduler.disableReminders(this.context);
            }
        }

    }

    @Override
    public void startEntryAnalytics() {
        EntryAnalytics.start(this);
    }

    @Override
    public void stopEntryAnalytics() {
        EntryAnalytics.stop(this);
    }
}
