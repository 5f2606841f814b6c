/*
 * Debug screen that lists stored debug logs and refreshes them every two seconds while in the
 * foreground. The log module comes from ServiceLocator.getLanguageModule as a ZipExportContract,
 * which loads and clears the logs. refreshHandler drives a self-reposting loop that onResume
 * starts and onPause stops. Each load hands the list to LogsAdapter, which diffs it against the
 * previous list with LogsDiffCallback so only changed rows update. The view then scrolls to the
 * top when the user is near it.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.database.DebugLog;
import unnamed.ServiceLocator;
import net.syravo.presenter.ZipExportContract;
import net.syravo.util.DateUtils2;
import net.syravo.views.common.HeaderView2;

public class DebugLogsActivity extends TrackedActivity {

    private RecyclerView recyclerView;
    /**
     * Kept so loadLogs can read the first visible row.
     */
    private LinearLayoutManager layoutManager;
    private LogsAdapter adapter;

    /**
     * Posts to the main looper. It is created in onCreate, which runs before the first onResume
     * that uses it.
     */
    private Handler refreshHandler;

    /* ----------------- Lifecycle ----------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_logs);

        new HeaderView2(this, R.string.debug_logs);

        setupRecyclerView();
        setupClearButton();

        refreshHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onPause() {
        // Removes every pending refresh; a null token matches all callbacks and messages. Without
        // this, the loop would keep loading logs while the screen is hidden.
        refreshHandler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears any leftover post first, so resuming never leaves two refresh loops running.
        refreshHandler.removeCallbacksAndMessages(null);
        scheduleRefresh();
    }

    /* ----------------- Implementation ----------------- */

    private void setupRecyclerView() {
        adapter = new LogsAdapter();
        layoutManager = new LinearLayoutManager(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The divider decoration is added only if the drawable resolves.
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.list_item_divider_gray);
        if (divider != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    private void setupClearButton() {
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZipExportContract ec = ServiceLocator.get().getLanguageModule();
                // Reloads after clearing so the list reflects the emptied log store.
                SimpleCallback callback = () -> loadLogs();

                ec.clearLogs(callback);
            }
        });
    }

    private void loadLogs() {
        ZipExportContract ec = ServiceLocator.get().getLanguageModule();
        ListCallback<DebugLog> listCallback = new ListCallback<DebugLog>() {
            @Override
            public void onList(List<DebugLog> logs) {
                // Replaces the adapter's data and dispatches row-level changes.
                adapter.updateLogs(logs);

                // Stick to the top while the list is scrolled near it.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms after the update. If the first visible row is among the
                        // first 10, for example row 3, it scrolls smoothly to row 0. If the user
                        // is at row 25, their position is left alone.
                        if (layoutManager.findFirstVisibleItemPosition() < 10) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }, 200);
            }
        };

        // Loads the whole log each time; the callback above handles the result.
        ec.loadAllLogs(listCallback);
    }

    private void scheduleRefresh() {
        // Loads now, then reposts itself 2000 ms later. Logs therefore load once on resume and
        // every two seconds after that.
        loadLogs();

        // Drops any pending post before adding a new one, keeping at most one queued.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.postDelayed(() ->
                scheduleRefresh(), 2000);
    }

    /**
     * Compares two log lists for DiffUtil. The constructor takes the new list first, then the old
     * one, and updateLogs passes them in that order.
     */
    private static class LogsDiffCallback extends DiffUtil.Callback {

        private List<DebugLog> newItems;
        private List<DebugLog> oldItems;

        public LogsDiffCallback(List<DebugLog> newItems, List<DebugLog> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DebugLog item1 = oldItems.get(oldItemPosition);
            DebugLog item2 = newItems.get(newItemPosition);
            // Content equality relies on DebugLog.equals; rows where it returns false get rebound.
            return item1.equals(item2);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            DebugLog item1 = oldItems.get(oldItemPosition);
            DebugLog item2 = newItems.get(newItemPosition);
            // Identity is the log id, matching the stable ids the adapter reports.
            return item1.getLogId() == item2.getLogId();
        }
    }

    private static class LogViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView timeText;
        TextView logText;
        /**
         * Kept so onBindViewHolder can set the whole row's background.
         */
        View rootView;

        LogViewHolder(View root) {
            super(root);

            rootView = root;
            dateText = root.findViewById(R.id.date_text);
            timeText = root.findViewById(R.id.time_text);
            logText = root.findViewById(R.id.log_text);
        }
    }

    private static class LogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so getItemCount is 0 before the first load.
         */
        private List<DebugLog> logs = Collections.emptyList();
        private final SimpleDateFormat timeFormat;

        @SuppressLint("SimpleDateFormat")
        public LogsAdapter() {
            // Millisecond time of day, for example 14:03:07.250; the date is shown in a separate
            // view.
            timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
            // Stable ids come from getLogId, so each log needs a unique id for rows to map
            // correctly.
            setHasStableIds(true);
        }

        public void updateLogs(List<DebugLog> newLogs) {
            // Copies the current list before the field is swapped, so the diff compares old
            // against new.
            List<DebugLog> oldLogs = new ArrayList<>(logs);
            logs = newLogs;

            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LogsDiffCallback(newLogs, oldLogs));
            // Applies inserts, removals, moves and changes to the adapter instead of a full
            // refresh.
            diffResult.dispatchUpdatesTo(this);
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        @Override
        public long getItemId(int position) {
            return logs.get(position).getLogId();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_log, parent, false);

            return new LogViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DebugLog debugLog = logs.get(position);
            LogViewHolder viewHolder = (LogViewHolder) holder;

            // Date and time both come from the same getDate value, which Date reads as epoch
            // milliseconds.
            viewHolder.dateText.setText(DateUtils2.formatShortDate(debugLog.getDate()));
            viewHolder.timeText.setText(timeFormat.format(new Date(debugLog.getDate())));
            viewHolder.logText.setText(debugLog.getText());

            // The row background colour comes from the log itself and needs a Context to resolve.
            viewHolder.rootView.setBackgroundColor(debugLog.getColor(viewHolder.rootView.getContext()));
        }
    }
}
