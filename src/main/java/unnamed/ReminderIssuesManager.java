package unnamed;

/**
 * Finds what keeps reminders from showing (ReminderIssuesManagerImpl).
 */
public interface ReminderIssuesManager {
}
