/*
 * Implements ReminderView2 by keeping a set of open ReminderDialog instances, reading and writing
 * the reminder note preferences, and re-saving reminder slots when premium changes. Slot changes
 * go through the reminder package's ReminderManager, called by its full name because this class
 * shares the simple name. Each premium handler records the global enabled flag first and restores
 * it if re-adding slots changed it.
 */
package net.syravo.presenter;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.reminder.ReminderDialog;
import net.syravo.reminder.ReminderSlot;

/**
 * Keeps the open reminder dialogs and reminder preferences; changes to slots go through
 * net.syravo.reminder.ReminderManager.
 */
public class ReminderManager implements ReminderView2 {
    private Context context;
    /**
     * A HashSet, so adding a dialog twice keeps one entry, and iteration order is not defined.
     */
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
        net.syravo.reminder.ReminderManager.cancelAll(this.context);
    }

    @Override
    public void onPremiumChanged(boolean enabled) {
        // Captured before any slot is re-added, so it can be compared with the flag after the
        // loop.
        boolean isEnabled = net.syravo.reminder.ReminderManager.areRemindersEnabled();

        for (ReminderSlot slot : net.syravo.reminder.ReminderManager.loadReminders()) {
            // Each disabled slot is removed, set enabled and added again; enabled slots are left
            // as they are.
            if (!slot.isEnabled()) {
                net.syravo.reminder.ReminderManager.removeReminder(this.context, slot);
                slot.setEnabled(true);
                net.syravo.reminder.ReminderManager.addReminder(this.context, slot);
            }
        }

        // Restores the earlier global state if re-adding slots flipped it.
        if (net.syravo.reminder.ReminderManager.areRemindersEnabled() != isEnabled) {
            if (isEnabled) {
                net.syravo.reminder.ReminderManager.enableReminders(this.context);
            } else {
                net.syravo.reminder.ReminderManager.disableReminders(this.context);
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
        // Dialogs stay in the set after finish; only removeDialog takes one out.
        for (ReminderDialog dialog : this.dialogs) {
            dialog.finish();
        }
    }

    @Override
    public void onRemindersCancelled() {
        net.syravo.reminder.ReminderManager.rescheduleIfEnabled(this.context);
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
    public void onPremiumLost() {
        boolean isEnabled = net.syravo.reminder.ReminderManager.areRemindersEnabled();
        int activeCount = 0;

        // Keep only the first two enabled reminders, disable the rest
        for (ReminderSlot slot : net.syravo.reminder.ReminderManager.loadReminders()) {
            // Once two enabled slots are counted, every later slot is disabled whatever its state.
            // For [on, off, on, on], the first three are kept and the fourth is turned off.
            if (activeCount >= 2) {
                net.syravo.reminder.ReminderManager.removeReminder(this.context, slot);
                slot.setEnabled(false);
                net.syravo.reminder.ReminderManager.addReminder(this.context, slot);
            } else if (slot.isEnabled()) {
                activeCount += 1;
            }
        }

        if (net.syravo.reminder.ReminderManager.areRemindersEnabled() != isEnabled) {
            if (isEnabled) {
                net.syravo.reminder.ReminderManager.enableReminders(this.context);
            } else {
                net.syravo.reminder.ReminderManager.disableReminders(this.context);
            }
        }

    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onPremiumStateChanged() {
        EntryAnalytics.trackEnd(this);
    }
}
