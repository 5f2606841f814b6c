/*
 * Shows a flat, mixed list in a RecyclerView. setItems replaces the list wholesale, and each
 * entry's class picks its row type. Rows are built in code, with padding scaled by screen density.
 * Tapping a goal row hands its goal to the listener. The adapter does not change the selection
 * itself, so the caller must push a new list with the new selected flag.
 */
package net.syravo.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.data.goals.Challenge;
import net.syravo.data.goals.PredefinedChallengeGoal;

/**
 * List of the predefined goals by group: a Challenge is a group title, a GoalItem a goal that can
 * be picked (the selected one is checked), a SpaceItem a gap after a group.
 */
public class GoalSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnGoalSelectedListener {
        void onGoalSelected(PredefinedChallengeGoal goal);
    }

    public static class GoalItem {
        public final PredefinedChallengeGoal goal;
        public final boolean selected;

        public GoalItem(PredefinedChallengeGoal goal, boolean selected) {
            this.goal = goal;
            this.selected = selected;
        }
    }

    public static class SpaceItem {
    }

    /**
     * Row types, chosen by getItemViewType from the item's class.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOAL = 1;
    private static final int TYPE_SPACE = 2;

    private final Context context;
    private final OnGoalSelectedListener listener;
    private final List<Object> items = new ArrayList<>();

    public GoalSelectionAdapter(Context context, OnGoalSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<Object> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Position of the goal's row, or -1 when the goal is not listed. */
    public int findPosition(PredefinedChallengeGoal goal) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Compares with equals, so the first matching goal wins when one is listed twice.
            if (item instanceof GoalItem && ((GoalItem) item).goal.equals(goal)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Challenge) {
            return TYPE_HEADER;
        }
        // Any item that is neither a Challenge nor a GoalItem, not just a SpaceItem, gets the
        // empty spacer row.
        return item instanceof GoalItem ? TYPE_GOAL : TYPE_SPACE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 16 dp in pixels; at a density of 2.0 that is 32 px, and the vertical padding padding / 2
        // is 16 px.
        int padding = dp(16);
        View view;
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(context);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextSize(18);
            header.setPadding(padding, padding / 2, padding, padding / 2);
            view = header;
        } else if (viewType == TYPE_GOAL) {
            CheckedTextView row = new CheckedTextView(context);
            // Every goal row carries the checkbox drawable; onBindViewHolder hides it on
            // unselected rows through its alpha.
            row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
            row.setTextSize(16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            view = row;
        } else {
            view = new View(context);
            // A spacer is an empty view whose minimum height of 16 dp makes the gap.
            view.setMinimumHeight(padding);
        }
        // Rows fill the list's width and take the height of their content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Challenge) {
            ((TextView) holder.itemView).setText(((Challenge) item).titleRes);
        } else if (item instanceof GoalItem) {
            GoalItem goalItem = (GoalItem) item;
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(goalItem.goal.titleRes);
            row.setChecked(goalItem.selected);
            // Only the selected row shows the tick.
            row.getCheckMarkDrawable().mutate().setAlpha(goalItem.selected ? 255 : 0);
            // Set on every bind, so a recycled row always reports the goal it now shows.
            row.setOnClickListener(v -> listener.onGoalSelected(goalItem.goal));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; 16 dp at density 1.5 gives 24.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
