/*
 * Feeds a drag-and-drop list whose items are mixed objects: active goals, inactive goals, String
 * section headers, and delimiter rows for anything else. getItemViewType maps each item to a code
 * from 1 to 4, onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills
 * the row using the shared editMode flag and the goal's stats. Row taps and options-icon taps go
 * from the holders to the GoalListener. An options tap also needs the RecyclerView captured in
 * onAttachedToRecyclerView to work out the icon's position. The list starts empty and is replaced
 * through the inherited setItemList.
 */
package net.syravo.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.Collections;

import net.syravo.R;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.GoalStats.DayStatus;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.GoalHelper;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ColorStateDrawable;

public class GoalsAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {

    /**
     * Used to resolve colors, drawables and texts while rows are bound.
     */
    private Context context;
    /**
     * Read only during binding. setEditMode triggers no rebind, so rows already on screen keep
     * their handle state until they are bound again.
     */
    private boolean editMode;
    /**
     * Stays null until the adapter is attached, and showContextMenu refuses to run without it.
     */
    private RecyclerView recyclerView;
    private GoalListener listener;

    /**
     * Passed to the goal and header holders. The delimiter holder ignores both and uses
     * R.id.reorder_handle without long-press dragging.
     */
    private int dragHandleId;
    private boolean dragOnLongPress;

    public GoalsAdapter(Context context, int dragHandleId, boolean dragOnLongPress) {
        this.context = context;
        this.dragOnLongPress = dragOnLongPress;
        this.dragHandleId = dragHandleId;

        // Starting with an empty list means the position lookups below have a list to read before
        // any data arrives.
        setItemList(Collections.emptyList());
        // Stable ids come from getUniqueItemId, which lets the list keep each row's identity while
        // items are dragged or replaced.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Codes are 1 for an active goal, 2 for any goal that is not active, 3 for a String header
        // and 4 for anything else. onCreateViewHolder and the divider check in onBindViewHolder
        // rely on these exact numbers.
        Object item = getItemList().get(position);

        if (item instanceof Goal) {
            if (((Goal) item).isActive()) {
                return 1;
            } else {
                return 2;
            }
        } else if (item instanceof String) {
            return 3;
        }

        return 4;
    }

    @Override
    public long getUniqueItemId(int position) {
        Object item = getItemList().get(position);

        // Goals reuse their own goal id, every String header shares 2_000_000, and every other
        // item shares 3_000_000.
        if (item instanceof Goal) {
            return ((Goal) item).getGoalId();
        } else if (item instanceof String) {
            return 2_000_000;
        } else {
            return 3_000_000;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewHolder viewHolder;

        // Each view type gets its own holder class, and onBindViewHolder casts by item type, so
        // this mapping must match getItemViewType.
        if (1 == viewType) {
            View goalLayout = layoutInflater.inflate(R.layout.list_item_goal, parent, false);
            viewHolder = new GoalViewHolder(goalLayout);
        } else if (2 == viewType) {
            View goalLayout = layoutInflater.inflate(R.layout.list_item_goal_archived, parent, false);
            viewHolder = new ArchivedGoalViewHolder(goalLayout);
        } else if (3 == viewType) {
            View headerLayout = layoutInflater.inflate(R.layout.list_item_header, parent, false);
            viewHolder = new HeaderViewHolder(headerLayout);
        } else {
            View delimiterLayout = layoutInflater.inflate(R.layout.list_item_delimiter, parent, false);
            viewHolder = new DelimiterViewHolder(delimiterLayout);
        }

        return viewHolder;
    }

    public void setListener(GoalListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for the relative-location math in showContextMenu; no detach override clears it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The base class binding runs before the row's own fields are filled.
        super.onBindViewHolder(viewHolder, position);

        Object item = getItemList().get(position);
        if (item instanceof Goal) {
            Goal goal = (Goal) item;

            if (goal.isActive()) {
                GoalViewHolder gvh = (GoalViewHolder) viewHolder;

                gvh.nameView.setText(goal.getCapitalizedTagName());
                gvh.iconView.setImageDrawable(goal.getTag().getIcon().getDrawable(context));
                gvh.streakView.setText(GoalHelper.getStreakText(context, goal));

                // GONE rather than INVISIBLE, so the reminder row takes no space when reminders
                // are off.
                if (goal.isReminderEnabled()) {
                    gvh.reminderLayout.setVisibility(View.VISIBLE);
                    gvh.reminderView.setText(GoalHelper.getReminderText(context, goal));
                } else {
                    gvh.reminderLayout.setVisibility(View.GONE);
                }

                // GoalHelper appends the goal's count progress to the repeat text before it is
                // shown.
                String repeatLabel = GoalHelper.appendCountProgress(GoalHelper.getRepeatText(context, goal.getRepeatType(), goal.getRepeatValue()), goal);
                gvh.repeatView.setText(repeatLabel);

                // Shown for the last item or when the next item is not an active goal
                boolean showBottomDivider = (position == getItemCount() - 1) || getItemViewType(position + 1) != 1;
                // Example: an active goal at position 4 followed by a header (type 3) shows its
                // bottom divider. One followed by another active goal does not, because that next
                // row always draws its own top divider.
                gvh.bottomDividerView.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);

                // In edit mode the reorder handle takes the place of the spacer view, so exactly
                // one of the two is visible.
                gvh.reorderHandleView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                gvh.marginView.setVisibility(editMode ? View.GONE : View.VISIBLE);

                DayStatus todayStatus = goal.getStats().getTodayStatus();

                // INVISIBLE rather than GONE, so the status circle keeps its space and rows stay
                // aligned when today's status is undefined.
                if (DayStatus.UNDEFINED.equals(todayStatus)) {
                    gvh.statusLayout.setVisibility(View.INVISIBLE);
                } else if (DayStatus.NOT_COMPLETED.equals(todayStatus)) {
                    gvh.statusLayout.setVisibility(View.VISIBLE);

                    gvh.statusIconView.setImageDrawable(GoalHelper.createCircleOutlineDrawable(context));
                } else if (DayStatus.COMPLETED.equals(todayStatus)) {
                    gvh.statusLayout.setVisibility(View.VISIBLE);

                    gvh.statusIconView.setImageDrawable(GoalHelper.getCompletedBadge(context));
                }

                // New oval backgrounds are built on every bind: the normal color while enabled and
                // the pressed color while touched.
                GradientDrawable normalDrawable = new GradientDrawable();
                normalDrawable.setShape(GradientDrawable.OVAL);
                normalDrawable.setColor(ContextCompat.getColor(context, R.color.foreground_element));

                GradientDrawable selectedDrawable = new GradientDrawable();
                selectedDrawable.setShape(GradientDrawable.OVAL);
                selectedDrawable.setColor(ContextCompat.getColor(context, R.color.goal_item_status_icon_pressed));

                ColorStateDrawable.Builder drawableBuilder = new ColorStateDrawable.Builder(context);
                drawableBuilder.setPressedNoColor(selectedDrawable);
                drawableBuilder.setEnabledNoColor(normalDrawable);
                gvh.statusLayout.setBackground(drawableBuilder.build());

            } else if (goal.isFinished()) {
                ArchivedGoalViewHolder agvh = (ArchivedGoalViewHolder) viewHolder;

                agvh.nameView.setText(goal.getCapitalizedTagName());
                agvh.iconView.setImageDrawable(ColorHelper.getTintedDrawable(context, goal.getTag().getIcon().getIconRes(), ContextCompat.getColor(context, R.color.icon_gray)));

                // Archived rows show a divider only when they are the very last item in the list.
                boolean showBottomDivider = position == getItemCount() - 1;
                agvh.dividerView.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);
            }
        } else if (item instanceof String) {
            HeaderViewHolder hvh = (HeaderViewHolder) viewHolder;

            hvh.titleView.setText((String) item);
        }
    }

    private void showContextMenu(Goal goal, View sourceView) {
        // Both guards log a runtime error and drop the request instead of throwing.
        if (listener == null) {
            AppLogger.logRuntimeError(new IllegalStateException("Context menu listener does not exist!"));
            return;
        }

        if (recyclerView == null) {
            AppLogger.logRuntimeError(new IllegalStateException("Recycler view is not attached yet!"));
            return;
        }

        // The listener gets the options icon's location relative to the RecyclerView as an int
        // array, for placing the menu.
        listener.onContextMenuRequested(goal, ViewUtils.getRelativeLocation(sourceView, recyclerView));
    }

    /**
     * Holds the views of an active-goal row. The outline color and the static tints are applied
     * once here, not on each bind.
     */
    private class GoalViewHolder extends ViewHolder {

        private ImageView iconView;
        private ImageView statusIconView;
        private TextView nameView;
        private TextView streakView;
        private TextView reminderView;
        private TextView repeatView;
        private View bottomDividerView;
        private View topDividerView;
        private View reorderHandleView;
        private View reminderLayout;
        private View statusLayout;
        private View marginView;

        GoalViewHolder(View view) {
            super(view, dragHandleId, dragOnLongPress);

            iconView = view.findViewById(R.id.icon_goal);
            nameView = view.findViewById(R.id.text_goal_name);
            streakView = view.findViewById(R.id.text_streak);
            reminderView = view.findViewById(R.id.text_reminder);
            repeatView = view.findViewById(R.id.text_repeat);
            bottomDividerView = view.findViewById(R.id.bottom_divider);
            topDividerView = view.findViewById(R.id.top_divider);
            reorderHandleView = view.findViewById(R.id.reorder_handle);
            reminderLayout = view.findViewById(R.id.reminder_layout);
            statusIconView = view.findViewById(R.id.icon_status);
            statusLayout = view.findViewById(R.id.layout_icon_status);
            marginView = view.findViewById(R.id.margin_no_reorder_handle);

            Context context = view.getContext();
            ImageView circleOutlineView = view.findViewById(R.id.icon_circle);
            // mutate() gives this row its own drawable state, so the stroke set below does not
            // change the same drawable in other rows. The width comes from a dimension and the
            // color from the palette current when the holder is created.
            GradientDrawable outlineDrawable = (GradientDrawable) (circleOutlineView.getDrawable().mutate());
            outlineDrawable.setStroke(
                    context.getResources().getDimensionPixelSize(R.dimen.goal_list_item_circle_width),
                    ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor())
            );

            // Always visible, which is why onBindViewHolder hides the bottom divider between
            // consecutive active goals.
            topDividerView.setVisibility(View.VISIBLE);

            ColorHelper.tintViewForTheme(view.findViewById(R.id.icon_arrow));
            ColorHelper.tintViewAsIcon(reorderHandleView);

            View optionsView = view.findViewById(R.id.icon_context_menu);
            optionsView.setOnClickListener(v -> {
                // The position is read at click time. NO_POSITION, which occurs while a row is
                // being removed or laid out, is ignored so a stale index is never used.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                Goal goal = (Goal) getItemList().get(pos);
                showContextMenu(goal, optionsView);
            });
        }

        @Override
        public void onItemClicked(View view) {
            if (listener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    Goal clickedGoal = (Goal) getItemList().get(pos);
                    listener.onGoalClicked(clickedGoal);
                }
            }
        }
    }

    /**
     * Finished-goal row. Its taps go to onArchivedGoalClicked instead of onGoalClicked, while its
     * options icon shares showContextMenu.
     */
    private class ArchivedGoalViewHolder extends ViewHolder {

        private ImageView iconView;
        private TextView nameView;

        public View dividerView;

        ArchivedGoalViewHolder(View view) {
            super(view, dragHandleId, dragOnLongPress);

            iconView = view.findViewById(R.id.icon_goal);
            nameView = view.findViewById(R.id.text_goal_name);
            dividerView = view.findViewById(R.id.bottom_divider);

            ColorHelper.tintViewForTheme(view.findViewById(R.id.icon_arrow));

            View optionsView = view.findViewById(R.id.icon_context_menu);
            optionsView.setOnClickListener((v) -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                Goal goal = (Goal) getItemList().get(pos);
                showContextMenu(goal, optionsView);
            });
        }

        @Override
        public void onItemClicked(View view) {
            if (listener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    Goal clickedGoal = (Goal) getItemList().get(pos);
                    listener.onArchivedGoalClicked(clickedGoal);
                }
            }
        }

    }

    /**
     * Header row that shows the String item as its title.
     */
    private class HeaderViewHolder extends ViewHolder {

        private TextView titleView;

        HeaderViewHolder(View view) {
            super(view, dragHandleId, dragOnLongPress);

            titleView = view.findViewById(R.id.header);
        }
    }

    private class DelimiterViewHolder extends ViewHolder {

        DelimiterViewHolder(View view) {
            // Uses fixed drag settings rather than the adapter's, with long-press dragging turned
            // off.
            super(view, R.id.reorder_handle, false);
        }
    }

    /**
     * Receives taps from goal rows. onContextMenuRequested gets the position computed by
     * ViewUtils.getRelativeLocation.
     */
    public interface GoalListener {
        void onGoalClicked(Goal goal);

        void onArchivedGoalClicked(Goal goal);

        void onContextMenuRequested(Goal goal, int[] position);
    }

}
