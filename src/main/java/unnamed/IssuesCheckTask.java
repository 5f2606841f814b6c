/*
 * One step in a callback chain: it receives the reminder list as an untyped result and runs the
 * manager's findIssues with the screen. It then passes the issue list straight to the next
 * callback, such as IssuesCheckCallback.
 */
package unnamed;

import java.util.List;

import net.syravo.activities.RemindersIssuesActivity;
import net.syravo.reminder.Reminder;

/**
 * Checks the loaded reminders for issues and hands the issues on.
 */
public class IssuesCheckTask implements ResultCallback {

    private final ReminderIssuesManagerImpl manager;
    private final RemindersIssuesActivity activity;
    private final ResultCallback next;

    public IssuesCheckTask(ReminderIssuesManagerImpl manager, RemindersIssuesActivity activity, ResultCallback next) {
        this.manager = manager;
        this.activity = activity;
        this.next = next;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object reminders) {
        next.onResult(manager.findIssues(activity, (List<Reminder>) reminders));
    }
}
