/*
 * Backs a RecyclerView with a window of period chart pages (PeriodReport items) and narrow spacer
 * views, and turns the visible part of the chart pages into a time range. Callers grow the window
 * with addItemAtStart or addItemAtEnd; each new report's stepper offset is chained to its
 * neighbour's, and then the opposite end is trimmed once more than five items are held. Every list
 * change is posted to the attached RecyclerView, so changes run in call order on its thread and
 * require onAttachedToRecyclerView to have run first. notifyEdgesReached asks the ChartsListener
 * for the adjoining range, and getTimeRange maps two views' visible edges to day-bounded
 * timestamps.
 */
package net.syravo.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.LineChartContinuousView;
import net.syravo.charts.SwingChartContinuousView;
import net.syravo.stats2.ChartType;
import net.syravo.stats.PeriodReport;
import net.syravo.stats.PeriodStepper;
import net.syravo.stats.StatsFilter;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.MonthlyChartFactory;
import net.syravo.util.ViewUtils;

public class ChartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private class LineChartViewHolder extends RecyclerView.ViewHolder {

        public LineChartContinuousView chartView;

        public LineChartViewHolder(LineChartContinuousView chartView) {
            super(chartView);
            this.chartView = chartView;
        }

    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View chartView) {
            super(chartView);
        }

    }

    private class SwingChartViewHolder extends RecyclerView.ViewHolder {

        public SwingChartContinuousView chartView;

        public SwingChartViewHolder(SwingChartContinuousView chartView) {
            super(chartView);
            this.chartView = chartView;
        }

    }

    public interface ChartsListener {

        void onBeginEdge(StatsFilter range);

        void onEndEdge(StatsFilter range);

    }

    /**
     * Marker item with no data; getItemViewType maps it to type 3, which onCreateViewHolder
     * renders as a 45 dp blank view.
     */
    private static final class SpacerItem {
    }

    private RecyclerView recyclerView;

    /**
     * Mixes PeriodReport and SpacerItem objects in adapter-position order, and is changed only
     * inside runnables posted to recyclerView.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Pixel values: horizontalPadding is 15 dp converted to pixels, and together with screenWidth
     * it both clamps visible edges and sizes each chart page.
     */
    private int screenWidth;
    private int horizontalPadding;
    private int iconWidth;

    private ChartsListener listener;

    public ChartsAdapter(Context context, ChartsListener listener) {
        this.listener = listener;
        this.horizontalPadding = ViewUtils.dpToPx(15, context);
        this.screenWidth = ViewUtils.getScreenWidth(context);
        this.iconWidth = context.getResources().getDimensionPixelSize(R.dimen.continuous_line_chart_icon_width);
    }

    /**
     * Converts the visible right edge of the report at position into a timestamp by expressing
     * that edge as a fraction of the padded chart width; a null view or negative position yields
     * 0.
     */
    private long getEndTimestamp(final int position, View view) {
        if (view != null) {
            if (position < 0) {
                AppLogger.logErrorMessage("Should not happen since there should be at least one data object!");
                return 0;
            } else {
                Rect scrollBounds = new Rect();
                view.getWindowVisibleDisplayFrame(scrollBounds);
                PeriodReport report = (PeriodReport) items.get(position);

                Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                // Clamps the edge into [padding, screenWidth - padding]. For example, with
                // screenWidth 1080 and padding 45, a right edge of 600 stays 600 and the fraction
                // is (600 - 45) / (1035 - 45) = 555 / 990, about 0.56.
                int visibleRight = Math.min(Math.max(rect.right, horizontalPadding), screenWidth - horizontalPadding);
                double visibleFraction = (double) (visibleRight - horizontalPadding) / ((screenWidth - horizontalPadding) - horizontalPadding);
                // 86399999 ms is one day less one millisecond; it is passed as the second argument
                // to getTimeAtFraction.
                long visibleRightTimestamp = report.getTimeAtFraction(visibleFraction, -86399999L);
                return visibleRightTimestamp;
            }
        }
        return 0;
    }

    /**
     * Same fraction mapping as getEndTimestamp but for the left edge; a null view or a position
     * past the end yields 0.
     */
    private long getStartTimestamp(final int position, View view) {
        if (view != null) {
            if (position > items.size() - 1) {
                AppLogger.logErrorMessage("Should not happen since there should be at least one data object!");
                return 0;
            } else {
                PeriodReport report = (PeriodReport) items.get(position);

                Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                int visibleLeft = Math.min(Math.max(rect.left, horizontalPadding), screenWidth - horizontalPadding);
                double visibleFraction = (double) (visibleLeft - horizontalPadding) / ((screenWidth - horizontalPadding) - horizontalPadding);
                // The second argument scales with the fraction, and one full day (86400000 ms) is
                // added afterwards. For example, a fraction of 0.5 passes -43200000 and then adds
                // 86400000.
                long visibleRightTimestamp = report.getTimeAtFraction(visibleFraction, -Math.round(visibleFraction * 86399999.0)) + 86400000L;
                return visibleRightTimestamp;
            }
        }
        return 0;
    }

    /**
     * Trims the end of the window after addItemAtStart, but only while more than five items are
     * held. A trailing spacer is removed together with the item before it, so a spacer never
     * remains at the end without its neighbour.
     */
    private void removeLastItem() {
        recyclerView.post(() -> {
            if (items.size() > 5) {
                if (items.get(items.size() - 1) instanceof SpacerItem) {
                    int position = items.size() - 2;
                    items.remove(items.size() - 1);
                    items.remove(items.size() - 1);
                    notifyItemRangeRemoved(position, 2);
                } else {
                    int position = items.size() - 1;
                    items.remove(position);
                    notifyItemRemoved(position);
                }
            }
        });
    }

    /**
     * Mirror of removeLastItem for the front, called after addItemAtEnd; a leading spacer is
     * dropped together with the item that follows it.
     */
    private void removeFirstItem() {
        recyclerView.post(() -> {
            if (items.size() > 5) {
                if (items.get(0) instanceof SpacerItem) {
                    items.remove(0);
                    items.remove(0);
                    notifyItemRangeRemoved(0, 2);
                } else {
                    items.remove(0);
                    notifyItemRemoved(0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for reports whose period chart type is LINE and 2 for reports with any other chart
     * type. It returns 3 for spacers and also for unknown objects (after logging), so those
     * objects get a spacer view.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof PeriodReport) {
            if (ChartType.LINE.equals(((PeriodReport) item).getPeriod().getChartType())) {
                return 1;
            } else {
                return 2;
            }
        } else if (item instanceof SpacerItem) {
            return 3;
        } else {
            AppLogger.logErrorMessage("Unknown view type!");
        }

        return 3;
    }

    /**
     * Appends a report whose stepper start offset continues from the last report. The front trim
     * is posted from inside this runnable, so it runs only after the insertion has been
     * dispatched.
     */
    public void addItemAtEnd(PeriodReport report) {
        recyclerView.post(() -> {
            int offset = 0;
            if (!items.isEmpty()) {
                Object lastItem = items.get(items.size() - 1);

                if (lastItem instanceof PeriodReport) {
                    // let's make sure the next report is offset to appear rights after the last one
                    PeriodStepper lastItemStepper = ((PeriodReport) lastItem).getStepper();
                    // For example, a last report with step 7 and end offset 3 gives the new report
                    // a start offset of 4. If the last item is a spacer, the offset stays 0.
                    offset = lastItemStepper.getStep() - lastItemStepper.getEndOffset();
                }
                report.getStepper().setStartOffset(offset);
            } else {
                // For the very first report only the end offset is set, to 0.
                report.getStepper().setEndOffset(offset);
            }

            items.add(report);
            notifyItemInserted(items.size() - 1);
            removeFirstItem();
        });
    }

    /**
     * Prepends a report whose stepper end offset is the first report's step minus its start
     * offset. The offset is 0 when the list is empty or starts with a spacer, and the end trim is
     * posted afterwards.
     */
    public void addItemAtStart(PeriodReport report) {
        recyclerView.post(() -> {
            int offset = 0;
            if (!items.isEmpty()) {
                Object firstItem = items.get(0);
                if (firstItem instanceof PeriodReport) {
                    PeriodStepper firstItemStepper = ((PeriodReport) firstItem).getStepper();
                    offset = firstItemStepper.getStep() - firstItemStepper.getStartOffset();
                }
            }
            report.getStepper().setEndOffset(offset);

            items.add(0, report);
            notifyItemInserted(0);
            removeLastItem();
        });
    }

    public void clearItems() {
        recyclerView.post(() -> {
            items.clear();
            notifyDataSetChanged();
        });
    }

    /**
     * Position 0 makes the listener receive onEndEdge with the first report's nextRange. The last
     * position makes it receive onBeginEdge with the last report's previousRange. When the edge
     * item is a spacer, no callback is made.
     */
    public void notifyEdgesReached(int startPosition, int endPosition) {
        recyclerView.post(() -> {
            if (startPosition == 0) { // left edge reached
                if (!items.isEmpty()) {
                    if (items.get(0) instanceof PeriodReport) {
                        listener.onEndEdge(((PeriodReport) items.get(0)).getPeriod().nextRange());
                    }
                } else {
                    AppLogger.logErrorMessage("There should at least one item!");
                }
            }

            if (endPosition == this.items.size() - 1) { // right edge reached
                if (!items.isEmpty()) {
                    if (items.get(items.size() - 1) instanceof PeriodReport) {
                        listener.onBeginEdge(((PeriodReport) items.get(items.size() - 1)).getPeriod().previousRange());
                    }
                } else {
                    AppLogger.logErrorMessage("There should at least one item!");
                }
            }
        });
    }

    /**
     * Combines both edge timestamps, then aligns them: the start has its time of day cleared, and
     * the end is moved to the next date, cleared, and stepped back one millisecond.
     */
    public Pair<Long, Long> getTimeRange(final int startPosition, final int endPosition, View startView, View endView) {
        long startTimestamp = getStartTimestamp(startPosition, startView);
        long endTimestamp = getEndTimestamp(endPosition, endView);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimestamp);
        DateUtils2.clearTimeOfDay(calendar);
        long correctedStartTimestamp = calendar.getTimeInMillis();

        calendar.setTimeInMillis(endTimestamp);
        calendar.add(Calendar.DATE, 1);
        DateUtils2.clearTimeOfDay(calendar);
        calendar.add(Calendar.MILLISECOND, -1);
        long correctedEndTimestamp = calendar.getTimeInMillis();

        return new Pair<>(correctedStartTimestamp, correctedEndTimestamp);
    }

    /**
     * Returns the first report position at or after startPosition, or items.size() when only
     * spacers follow.
     */
    public int findNextDataPosition(int startPosition) {
        int position = startPosition;
        while (position < items.size()) {
            Object object = items.get(position);
            if (object instanceof PeriodReport) {
                return position;
            } else {
                position += 1;
            }
        }
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Type 3 spacers need no binding; chart types rebuild their chart data from the report on
     * every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (1 == getItemViewType(position)) {
            if (item instanceof PeriodReport) {
                PeriodReport report = (PeriodReport) item;
                LineChartViewHolder lineChartViewHolder = (LineChartViewHolder) holder;
                lineChartViewHolder.chartView.setChartData(
                        MonthlyChartFactory.buildLineChartData(
                                report,
                                lineChartViewHolder.chartView.getContext()
                        )
                );
            } else {
                AppLogger.logErrorMessage("Wrong item type!");
            }

        } else if (2 == getItemViewType(position)) {
            if (item instanceof PeriodReport) {
                PeriodReport report = (PeriodReport) item;
                SwingChartViewHolder swingChartViewHolder = (SwingChartViewHolder) holder;
                swingChartViewHolder.chartView.setChartData(
                        MonthlyChartFactory.buildComboChartData(
                                report,
                                swingChartViewHolder.chartView.getContext()
                        )
                );
            } else {
                AppLogger.logErrorMessage("Wrong item type!");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            LineChartContinuousView chartView = new LineChartContinuousView(parent.getContext());
            // Each chart page is wider than the screen: for example, 1080 + 2 * 45 - iconWidth
            // pixels when the padding is 45 px.
            chartView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth + horizontalPadding * 2 - iconWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new LineChartViewHolder(chartView);
        } else if (2 == viewType) {
            SwingChartContinuousView chartView = new SwingChartContinuousView(parent.getContext());
            chartView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth + horizontalPadding * 2 - iconWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new SwingChartViewHolder(chartView);
        } else {
            // Add transparent spacer view.
            View spacerView = new View(parent.getContext());
            // Spacers are a fixed 45 dp wide, independent of screenWidth.
            spacerView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(45, parent.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, -1.0f));
            return new PlaceholderViewHolder(spacerView);
        }
    }

    /**
     * Returns the nearest report position at or before startPosition, or -1 when only spacers
     * precede it; startPosition must be below items.size().
     */
    public int findPreviousDataPosition(int startPosition) {
        int position = startPosition;
        while (position >= 0) {
            Object object = items.get(position);
            if (object instanceof PeriodReport) {
                return position;
            } else {
                position -= 1;
            }
        }
        return position;
    }

    /**
     * Spacer additions do not trim the window; only report additions call the remove methods.
     */
    public void addSpacerAtEnd() {
        recyclerView.post(() -> {
            items.add(new SpacerItem());
            notifyItemInserted(items.size() - 1);
        });
    }

    public void addSpacerAtStart() {
        recyclerView.post(() -> {
            items.add(0, new SpacerItem());
            notifyItemInserted(0);
        });
    }

}
