/*
 * Binds one ScaleStatsItem per row of list_item_scale_stats and, when the listener's arg1 is a
 * ScaleStatsListener, wires each row's taps to it with the row's scale id. The items list and
 * inflater are set from outside; binding reads them and keeps no other state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.data.common.ScaleChartType;
import net.syravo.views.custom.ScaleLineAndBarChartView;

/**
 * Rows of the scale stats list (ScaleStatsItem): the scale name (tap: expand or collapse the
 * chart, long tap: open the scale), the highlighted entity (tap: pick another) and its removal,
 * the chart type switch and the chart. The row actions go to the listener's screen
 * (ScaleStatsListener).
 */
public class EntityAdapter extends RecyclerView.Adapter<EntityAdapter.Holder> {
    public final int index;
    /**
     * Must be set before the first row is created, or onCreateViewHolder fails on null.
     */
    public LayoutInflater inflater;
    public AdapterCallback listener;
    /**
     * Starts empty, so the list shows no rows until items is replaced.
     */
    public List<?> items = Collections.emptyList();

    public EntityAdapter(int index) {
        this.index = index;
    }

    /**
     * Null when there is no listener or its arg1 is not a ScaleStatsListener.
     */
    private ScaleStatsListener screen() {
        return listener != null && listener.arg1 instanceof ScaleStatsListener ? (ScaleStatsListener) listener.arg1 : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.list_item_scale_stats, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every item must be a ScaleStatsItem, or this cast throws.
        ScaleStatsItem item = (ScaleStatsItem) items.get(position);
        // Captured by the tap handlers below, so each tap reports the scale of the row as it was
        // bound.
        long scaleId = item.scale.getId();
        ScaleStatsListener screen = screen();
        holder.title.setText(item.scale.getName(holder.itemView.getContext()));
        // With no entity name the row shows the pick prompt, and the remove control is hidden.
        holder.entity.setText(item.entityName != null ? item.entityName
                : holder.itemView.getContext().getString(R.string.scale_stats_pick_entity));
        holder.removeEntity.setVisibility(item.entityName != null ? View.VISIBLE : View.GONE);
        // The label names the other chart type: a LINE chart shows the bar label, the type a tap
        // switches to.
        holder.chartType.setText(item.chartType == ScaleChartType.LINE ? R.string.scale_stats_chart_bar : R.string.scale_stats_chart_line);
        // A collapsed chart still gets its data set, so it is ready when the row expands.
        holder.chart.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        holder.chart.setData(item.chartData);
        holder.chart.invalidate();
        // Without a screen the row is drawn but no tap handlers are set in this bind.
        if (screen == null) {
            return;
        }
        // Asks for the opposite of the current state: an expanded row reports false.
        holder.title.setOnClickListener(v -> screen.onExpandChanged(!item.expanded, scaleId));
        holder.title.setOnLongClickListener(v -> {
            screen.onScaleLoadRequested(false, scaleId);
            // Returning true consumes the long tap, so the plain tap handler does not fire too.
            return true;
        });
        holder.entity.setOnClickListener(v -> screen.onEntityClicked(scaleId));
        holder.removeEntity.setOnClickListener(v -> screen.onEntityRemoved(scaleId));
        // Sends the other chart type, LINE to BAR and BAR to LINE.
        holder.chartType.setOnClickListener(v -> screen.onChartTypeChanged(scaleId,
                item.chartType == ScaleChartType.LINE ? ScaleChartType.BAR : ScaleChartType.LINE));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the row's views once, when the row is created, so binding only sets them.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView entity;
        final TextView removeEntity;
        final TextView chartType;
        final ScaleLineAndBarChartView chart;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            entity = view.findViewById(R.id.entity);
            removeEntity = view.findViewById(R.id.remove_entity);
            chartType = view.findViewById(R.id.chart_type);
            chart = view.findViewById(R.id.chart);
        }
    }
}
