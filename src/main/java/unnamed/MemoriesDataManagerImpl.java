package unnamed;

import android.content.Context;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import net.syravo.presenter.Modules;
import net.syravo.presenter.ReminderView2;
import net.syravo.reminder.Reminder;
import net.syravo.reminder.ReminderManager;
import net.syravo.reminder.ReminderSlot;

/**
 * Reminders as Reminder objects over the stored reminder slots: a reminder's id is its slot
 * position plus one, its state 0 when the slot is enabled and 1 when not, and its custom text is
 * the reminder note text.
 */
public class MemoriesDataManagerImpl implements MemoriesDataManager, RemindersModule {

    private final Context context;

    public MemoriesDataManagerImpl(Context context) {
        this.context = context;
    }

    private static long toMillis(LocalTime time) {
        return time.toSecondOfDay() * 1000L;
    }

    /** Loads the reminders and hands them to the callback. */
    public void fetch(ResultCallback callback) {
        ReminderView2 noteSettings = Modules.getInstance().getActivityModule();
        ReminderSlot[] slots = ReminderManager.loadReminders();
        List<Reminder> reminders = new ArrayList<>();
        for (int i = 0; i < slots.length; i++) {
            reminders.add(new Reminder(i + 1, LocalTime.ofSecondOfDay(slots[i].getTimeMillis() / 1000), slots[i].isEnabled() ? 0 : 1,
                    noteSettings.getNoteText(), noteSettings.isNoteTextEnabled()));
        }
        callback.onResult(reminders);
    }

    @Override
    public void saveReminders(List<Reminder> reminders, Runnable callback) {
        ReminderView2 noteSettings = Modules.getInstance().getActivityModule();
        // Ids are positions in the slots as loaded before this save; each remove/add re-sorts them.
        ReminderSlot[] slots = ReminderManager.loadReminders();
        for (Reminder reminder : reminders) {
            int position = (int) reminder.getId() - 1;
            if (position >= 0 && position < slots.length) {
                ReminderManager.removeReminder(context, slots[position]);
            }
            ReminderManager.addReminder(context, new ReminderSlot(toMillis(reminder.getTime()), reminder.isActive()));
            noteSettings.setNoteText(reminder.getCustomText());
            noteSettings.setNoteTextEnabled(reminder.getIsCustomTextEnabled());
        }
        callback.run();
    }

    @Override
    public void deleteReminder(Reminder reminder, Runnable callback) {
        ReminderSlot[] slots = ReminderManager.loadReminders();
        int position = (int) reminder.getId() - 1;
        if (position >= 0 && position < slots.length) {
            ReminderManager.removeReminder(context, slots[position]);
        }
        callback.run();
    }
}
