/*
 * Loads all reminders and returns them in a new list, sorted ascending by their time in
 * milliseconds, whatever kind it was built with.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.reminder.ReminderManager;
import net.syravo.reminder.ReminderSlot;

/**
 * Argument-free background read; kind 29 gives the reminders ordered by time of day.
 */
public final class IndexedDbCall implements Callable<Object> {

    private final int kind;

    public IndexedDbCall(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The array is copied into an ArrayList because the list from Arrays.asList is fixed-size
        // and writes through to the array.
        List<ReminderSlot> reminders = new ArrayList<>(Arrays.asList(ReminderManager.loadReminders()));
        reminders.sort(Comparator.comparingLong(ReminderSlot::getTimeMillis));
        return reminders;
    }
}
