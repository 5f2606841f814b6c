/*
 * Reports which month the user has scrolled to in an entries list once scrolling settles. Each
 * onScrolled call reschedules a task on a main-thread handler. When that task runs, it reads the
 * first fully visible row, asks the adapter for its month, and calls onNextMonth or
 * onPreviousMonth. attach and detach add and remove this listener, and detach also drops any
 * pending report.
 */
package net.syravo.ui.main;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.YearMonth;

import net.syravo.adapters.EntryListAdapter;

/**
 * Each scroll event cancels both pending tasks and queues a report for its own direction 250 ms
 * later. A dy of 0 counts as a move to the previous month.
 */
public class MonthScrollListener extends RecyclerView.OnScrollListener {

    public interface MonthScrollCallback {
        void onNextMonth(YearMonth nextMonth);
        void onPreviousMonth(YearMonth prevMonth);
    }

    private Handler handler;
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private EntryListAdapter monthResolver;
    private MonthScrollCallback listener;

    private Runnable nextMonthTask = this::notifyNextMonth;
    private Runnable previousMonthTask = this::notifyPreviousMonth;

    public MonthScrollListener(RecyclerView recyclerView,
                               EntryListAdapter monthResolver,
                               MonthScrollCallback listener) {
        this.recyclerView = recyclerView;
        this.monthResolver = monthResolver;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());

        // The list must already use a LinearLayoutManager when this is built, or the cast throws;
        // a manager set later is not picked up.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    private void notifyNextMonth() {
        // No callback is made when the adapter returns null for the first completely visible
        // position.
        YearMonth currentMonth = monthResolver.getMonthAt(layoutManager.findFirstCompletelyVisibleItemPosition());
        if (currentMonth != null) {
            listener.onNextMonth(currentMonth);
        }
    }

    private void notifyPreviousMonth() {
        YearMonth currentMonth = monthResolver.getMonthAt(layoutManager.findFirstCompletelyVisibleItemPosition());
        if (currentMonth != null) {
            listener.onPreviousMonth(currentMonth);
        }
    }

    public void detach() {
        recyclerView.removeOnScrollListener(this);
        cancelPendingScroll();
    }

    public void attach() {
        recyclerView.addOnScrollListener(this);
    }

    public void cancelPendingScroll() {
        recyclerView.stopScroll();
        // A null token removes every callback and message on this handler, so both month tasks are
        // dropped. stopScroll first halts a running fling whose further onScrolled calls would
        // queue a new report.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            handler.removeCallbacks(previousMonthTask);
            handler.removeCallbacks(nextMonthTask);
            // Example: scroll events 100 ms apart keep pushing the task back; it fires 250 ms
            // after the last event and reads whichever month is then at the top.
            handler.postDelayed(nextMonthTask, 250);
        } else {
            handler.removeCallbacks(nextMonthTask);
            handler.removeCallbacks(previousMonthTask);
            handler.postDelayed(previousMonthTask, 250);
        }
    }
}
