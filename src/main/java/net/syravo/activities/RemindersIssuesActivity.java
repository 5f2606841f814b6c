/*
 * Shows a help screen about reminder problems, with a header whose back control closes it and a
 * FAQ entry that opens via a shared click listener. A "SOURCE" string read from state is logged
 * with the visit event and saved back when the activity's state is saved. On every resume the
 * screen fetches memories data; the result passes through a chain of callbacks to a
 * reminder-issues check that ends in a back action. On pause, everything queued on the main-thread
 * handler is dropped.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.views.common.Emoji;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareLinearLayout;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.BackClickListener;
import unnamed.CallbackWrapper;
import unnamed.DateFormatter;
import unnamed.ErrorReporter;
import unnamed.IssuesCheckCallback;
import unnamed.IssuesCheckTask;
import unnamed.ItemClickListener;
import unnamed.MemoriesDataManager;
import unnamed.MemoriesDataManagerImpl;
import unnamed.PositionalAction;
import unnamed.ReminderIssuesManager;
import unnamed.ReminderIssuesManagerImpl;
import unnamed.RemindersIssuesBinding;
import unnamed.ServiceLocator;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class RemindersIssuesActivity extends BaseActivity {

    /**
     * Fetched in onCreate and used on every onResume to build the issues check.
     */
    public ReminderIssuesManager reminderIssuesManager;

    /**
     * Bound to the main looper; onPause clears all of its pending callbacks and messages.
     */
    public Handler handler;
    public boolean pendingFlag;

    /**
     * Filled by readState from the "SOURCE" key and written back under the same key in
     * onSaveInstanceState, so it survives recreation. It is also sent to analytics.
     */
    public String source;

    public static final int DEFAULT_MODE = 0;

    public RemindersIssuesActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "RemindersIssuesActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_reminders_issues, null, false);
        // Bind the required views; the first missing one is reported
        int id = R.id.container;
        // As in the other screens, id tracks the view being looked up so that the failure message
        // names the first one missing.
        ScrollContainerLinearLayout container =
                (ScrollContainerLinearLayout) ViewFinder.findChildViewById(view, R.id.container);
        if (container != null) {
            id = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header != null) {
                id = R.id.layout_faq;
                InsetAwareLinearLayout layoutFaq =
                        (InsetAwareLinearLayout) ViewFinder.findChildViewById(view, R.id.layout_faq);
                if (layoutFaq != null) {
                    id = R.id.text_faq;
                    TextView textFaq = (TextView) ViewFinder.findChildViewById(view, R.id.text_faq);
                    if (textFaq != null) {
                        id = R.id.text_faq_emoji;
                        TextView textFaqEmoji = (TextView) ViewFinder.findChildViewById(view, R.id.text_faq_emoji);
                        if (textFaqEmoji != null) {
                            return new RemindersIssuesBinding((RelativeLayout) view, container, header, layoutFaq,
                                    textFaq, textFaqEmoji);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void readState(Bundle bundle) {
        // Bundle.getString yields null when the key is absent; source then stays null and is
        // logged as null.
        this.source = bundle.getString("SOURCE");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler(Looper.getMainLooper());
        pendingFlag = false;

        ((RemindersIssuesBinding) viewBinding).header.setBackClickListener(new BackClickListener(this));

        reminderIssuesManager = (ReminderIssuesManager) ServiceLocator.get(ReminderIssuesManager.class);
        ((RemindersIssuesBinding) viewBinding).textFaqEmoji.setText(DateFormatter.toEmojiText(Emoji.NOTEBOOK.toString()));
        // A single listener instance serves both the FAQ text and its container, so tapping either
        // triggers the same action.
        ItemClickListener listener = new ItemClickListener(3, this);
        ((RemindersIssuesBinding) viewBinding).textFaq.setOnClickListener(listener);
        ((RemindersIssuesBinding) viewBinding).layoutFaq.setOnClickListener(listener);

        // === ANALYTICS ===
        
        Bundle bundle = new Bundle();
        // The analytics parameter is named "source_2", not "SOURCE".
        bundle.putString("source_2", source);
        AnalyticsLogger.logEventWithParams(bundle, "reminder_issues_screen_visited");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The callbacks nest from the inside out: PositionalAction wraps the back listener,
        // IssuesCheckCallback wraps that action, and IssuesCheckTask wraps the callback. The
        // fetched data then reaches the task through CallbackWrapper. Because this runs in
        // onResume, the check repeats each time the screen returns to the foreground.
        BackClickListener backListener = new BackClickListener(this);
        ReminderIssuesManager manager = this.reminderIssuesManager;
        PositionalAction action = new PositionalAction(4, this, backListener);
        ReminderIssuesManagerImpl managerImpl = (ReminderIssuesManagerImpl) manager;
        IssuesCheckCallback checkCallback = new IssuesCheckCallback(managerImpl, this, action);
        MemoriesDataManager dataManager = (MemoriesDataManager) ServiceLocator.get(MemoriesDataManager.class);
        IssuesCheckTask checkTask = new IssuesCheckTask(managerImpl, this, checkCallback);
        MemoriesDataManagerImpl dataManagerImpl = (MemoriesDataManagerImpl) dataManager;
        dataManagerImpl.fetch(new CallbackWrapper(11, checkTask));
    }

    @Override
    public final void onPause() {
        // Removing with a null token clears every queued item, and doing it before super.onPause
        // keeps queued work from running after the pause.
        handler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("SOURCE", source);
    }
}
