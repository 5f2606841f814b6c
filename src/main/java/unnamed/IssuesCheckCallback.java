/*
 * Receives a list of reminder issues and first removes the rows an earlier call inserted, found by
 * their class tag. It then inflates one row per issue just before the FAQ layout in the container.
 * An empty list yields a single "none" row with no click listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.RemindersIssuesActivity;

/**
 * Shows the found issues on the reminder issues screen, one row each above the FAQ (a tap opens
 * the screen that fixes it), or a row saying that nothing was found.
 */
public class IssuesCheckCallback implements ResultCallback {

    private final ReminderIssuesManagerImpl manager;
    private final RemindersIssuesActivity activity;
    private final PositionalAction action;

    public IssuesCheckCallback(ReminderIssuesManagerImpl manager, RemindersIssuesActivity activity, PositionalAction action) {
        this.manager = manager;
        this.activity = activity;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        List<ReminderIssuesManagerImpl.Issue> issues = (List<ReminderIssuesManagerImpl.Issue>) result;
        RemindersIssuesBinding binding = (RemindersIssuesBinding) activity.viewBinding;
        // Rows of an earlier check are replaced.
        for (int i = binding.container.getChildCount() - 1; i >= 0; i--) {
            // Rows are matched by the identity of the tag set in addRow, so views declared in the
            // layout stay. The loop runs backwards so that each removal leaves the indexes still
            // to visit unchanged.
            if (binding.container.getChildAt(i).getTag() == ReminderIssuesManagerImpl.Issue.class) {
                binding.container.removeViewAt(i);
            }
        }
        // The index is read after the removals, and each new row takes it before it is
        // incremented, which keeps the issues in list order above the FAQ. For example, with the
        // FAQ at index 2 and two issues, the rows go to 2 and 3 and the FAQ moves to 4.
        int position = binding.container.indexOfChild(binding.layoutFaq);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (issues.isEmpty()) {
            addRow(inflater, binding, position, activity.getString(R.string.reminder_issue_none), null);
        }
        for (ReminderIssuesManagerImpl.Issue issue : issues) {
            addRow(inflater, binding, position++, activity.getString(issue.textRes),
                    v -> activity.startActivity(issue.createFixIntent(activity)));
        }
    }

    private void addRow(LayoutInflater inflater, RemindersIssuesBinding binding, int position, String text, View.OnClickListener listener) {
        TextView row = (TextView) inflater.inflate(R.layout.list_item_reminder_issue, binding.container, false);
        row.setTag(ReminderIssuesManagerImpl.Issue.class);
        row.setText(text);
        row.setOnClickListener(listener);
        // If layoutFaq is not a child of the container, indexOfChild gives -1 and the clamp puts
        // the rows at the top.
        binding.container.addView(row, Math.max(position, 0));
    }
}
