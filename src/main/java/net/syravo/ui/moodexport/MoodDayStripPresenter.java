/*
 * Drives a horizontal strip of day charts: it loads PeriodReports through the user module, places
 * each result at the start or end of a ChartsAdapter, and reports the time span of the fully
 * visible items to a RangeListener. setSecondDay clears the strip and loads a first report; after
 * that the adapter asks for neighbouring reports through onBeginEdge and onEndEdge as scrolling
 * reaches its edges. The two pending filters tie each answer to the side it was requested for and
 * pause edge checks while a request is open. Range updates are debounced on a handler and run
 * after layout through the RecyclerView.
 */
package net.syravo.ui.moodexport;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.syravo.R;
import net.syravo.adapters.ChartsAdapter;
import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.stats.PeriodReport;
import net.syravo.stats.StatsFilter;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.MoodSorter;
import net.syravo.util.ViewUtils;

public class MoodDayStripPresenter implements ResultCallback<PeriodReport, Void>, ChartsAdapter.ChartsListener {

    private RecyclerView recyclerView;
    private ChartsAdapter adapter;
    private Context context;

    private LinearLayoutManager layoutManager;
    private ItemsListener itemsListener;
    private RangeListener rangeListener;

    /**
     * Filters of open report requests: a result matching pendingFirstDay goes at the start of the
     * adapter, one matching pendingSecondDay at the end, and null means no request is open for
     * that side.
     */
    private StatsFilter pendingSecondDay;
    private StatsFilter pendingFirstDay;

    private Handler handler;
    private Runnable scrollRunnable;

    private void onHorizontalScroll(int dx) {
        // Edge checks pause while either request is open.
        if (pendingFirstDay != null || pendingSecondDay != null) {
            return;
        }

        // Zero or negative dx reports the first fully visible position, positive dx the last; -1
        // is passed for the side not checked, and when no item is fully visible nothing is
        // reported.
        if (Math.signum(dx) <= 0) {
            int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (-1 != pos) {
                adapter.notifyEdgesReached(pos, -1);
            }
        } else if (Math.signum(dx) >= 0) {
            int pos = layoutManager.findLastCompletelyVisibleItemPosition();
            if (-1 != pos) {
                adapter.notifyEdgesReached(-1, pos);
            }
        }
    }

    public MoodDayStripPresenter(View view, List<Mood> allMoods, ItemsListener itemsListener, RangeListener rangeListener) {
        this.itemsListener = itemsListener;
        this.rangeListener = rangeListener;
        this.context = view.getContext();
        this.handler = new Handler();
        this.scrollRunnable = createScrollRunnable();

        setupMoodIcons(view, allMoods);
        setupRecyclerView((RecyclerView) view.findViewById(R.id.recycler_view));
    }

    private Runnable createScrollRunnable() {
        return () -> notifyVisibleRange();
    }

    private void setupMoodIcons(View view, List<Mood> moods) {
        Drawable[] result = MoodSorter.toDrawables(moods, context);
        if (result.length == 5) {
            ((ImageView) view.findViewById(R.id.mood_rad)).setImageDrawable(result[0]);
            ((ImageView) view.findViewById(R.id.mood_good)).setImageDrawable(result[1]);
            ((ImageView) view.findViewById(R.id.mood_meh)).setImageDrawable(result[2]);
            ((ImageView) view.findViewById(R.id.mood_fugly)).setImageDrawable(result[3]);
            ((ImageView) view.findViewById(R.id.mood_awful)).setImageDrawable(result[4]);
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Incorrect number of mood icons!"));
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Items stack from the end, so a short list sits against the end of the strip.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ChartsAdapter(context, this);
        recyclerView.setAdapter(adapter);
        // Returning true consumes every fling, so the strip moves only as far as the finger drags
        // it.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Do nothing. Disable fling.
                return true;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reports the range at once when scrolling stops, in addition to the debounced
                // report from onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyVisibleRange();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onHorizontalScroll(dx);
                scheduleScrollNotify();
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Negative 15 dp offsets on both sides make neighbouring items overlap by 30 dp.
                int negativeMargin = -ViewUtils.dpToPx(15, view.getContext());
                outRect.set(negativeMargin, 0, negativeMargin, 0);
            }
        });
    }

    private void notifyVisibleRange() {
        // Posted to the RecyclerView so the positions are read after any pending layout pass.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int firstCompletePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (firstCompletePosition == -1 || lastCompletePosition == -1) {
                    return;
                }

                // Positions at or beyond the current item count are skipped rather than passed to
                // the adapter.
                if (firstCompletePosition >= adapter.getItemCount() ||
                        lastCompletePosition >= adapter.getItemCount()) {
                    return;
                }

                // The first position is moved forward and the last one back to positions the
                // adapter reports as data, and the time range is read from those items and their
                // views.
                int firstIndex = adapter.findNextDataPosition(firstCompletePosition);
                int lastIndex = adapter.findPreviousDataPosition(lastCompletePosition);

                View firstView = layoutManager.findViewByPosition(firstIndex);
                View lastView = layoutManager.findViewByPosition(lastIndex);

                Pair<Long, Long> firstAndLastMillis = adapter.getTimeRange(firstIndex, lastIndex, firstView, lastView);
                rangeListener.onRangeChanged(firstAndLastMillis.first, firstAndLastMillis.second);
            }
        });
    }

    private void scheduleScrollNotify() {
        // Removes every pending message, so each scroll event restarts the 300 ms wait and the
        // range is reported once scrolling pauses.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(scrollRunnable, 300L);
    }

    @Override
    public void onBeginEdge(StatsFilter filter) {
        // A second edge call while this side's request is open is ignored.
        if (pendingSecondDay == null) {
            pendingSecondDay = filter;
            Modules.getInstance().getUserModule().getDaysReport(pendingSecondDay, this);
        }
    }

    @Override
    public void onEndEdge(StatsFilter filter) {
        if (pendingFirstDay == null) {
            pendingFirstDay = filter;
            Modules.getInstance().getUserModule().getDaysReport(pendingFirstDay, this);
        }
    }

    @Override
    public void onError(Void arg) {
        // Clearing both pending filters lets the next edge check request again.
        pendingFirstDay = null;
        pendingSecondDay = null;
        Toast.makeText(context, R.string.unknown_issues_try_again_later, Toast.LENGTH_SHORT).show();
    }

    public void setSecondDay(StatsFilter statsFilter) {
        adapter.clearItems();

        pendingFirstDay = null;
        pendingSecondDay = statsFilter;

        // A filter equal to StatsFilter.getInstance() is answered synchronously with
        // PeriodReport.getInstance() instead of a request to the user module.
        if (StatsFilter.getInstance().equals(pendingSecondDay)) {
            onSuccess(PeriodReport.getInstance());
        } else {
            Modules.getInstance().getUserModule().getDaysReport(pendingSecondDay, this);
        }
    }

    @Override
    public void onSuccess(PeriodReport result) {
        // A result matching neither pending filter is not added, yet the spacer checks, the items
        // listener and the range update below still run.
        if (result.getPeriod().equals(pendingFirstDay)) {
            adapter.addItemAtStart(result);
            pendingFirstDay = null;
        } else if (result.getPeriod().equals(pendingSecondDay)) {
            adapter.addItemAtEnd(result);
            pendingSecondDay = null;
        }

        if (result.isLoaded()) {
            adapter.addSpacerAtStart();
        }
        if (result.isReady()) {
            adapter.addSpacerAtEnd();
        }
        itemsListener.onItemsChanged(result.getEntries());
        scheduleScrollNotify();
    }

    public interface ItemsListener {

        void onItemsChanged(List<DayEntryGroup> items);

    }

    public interface RangeListener {

        void onRangeChanged(long startMillis, long endMillis);

    }

}
