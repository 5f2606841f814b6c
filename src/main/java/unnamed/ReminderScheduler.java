package unnamed;

/**
 * Schedules the new month reminder (ReminderSchedulerImpl).
 */
public interface ReminderScheduler extends TimeListener, Subscribable {
}
