package unnamed;

import java.util.List;

import net.syravo.reminder.Reminder;

/**
 * Stores reminders; the callback runs once they are saved.
 */
public interface RemindersModule {

    void saveReminders(List<Reminder> reminders, Runnable callback);

    void deleteReminder(Reminder reminder, Runnable callback);
}
