/*
 * Receives notice when reminders have been scheduled or cancelled.
 */
package net.syravo.presenter;

public interface ReminderListener {
    void onRemindersScheduled();
    void onRemindersCancelled();
}
