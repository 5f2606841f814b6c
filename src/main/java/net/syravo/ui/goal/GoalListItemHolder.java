/*
 * Inflates and fills one goal row: name, tag icon, streak text, optional reminder, repeat text
 * with count progress, and a badge for today's status. All binding happens once in the
 * constructor. getView returns the row, and setOnClickListener makes the whole row clickable.
 */
package net.syravo.ui.goal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.GoalStats;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;
import net.syravo.util.GoalHelper;
import net.syravo.views.common.ColorStateDrawable;

public class GoalListItemHolder {

    private View itemView;

    @SuppressLint("SetTextI18n")
    public GoalListItemHolder(ViewGroup parent, Goal goal) {

        Context context = parent.getContext();
        // The row is not attached to the parent, so the caller must add getView() to a container
        // itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.list_item_goal, parent, false);

        View arrowIcon = itemView.findViewById(R.id.icon_arrow);
        arrowIcon.setVisibility(View.VISIBLE);
        ColorHelper.tintViewForTheme(arrowIcon);

        // INVISIBLE rather than GONE keeps the menu icon's space so the layout does not shift.
        itemView.findViewById(R.id.icon_context_menu).setVisibility(View.INVISIBLE);

        ((TextView) itemView.findViewById(R.id.text_goal_name)).setText(goal.getCapitalizedTagName());

        ImageView goalIcon = (ImageView) itemView.findViewById(R.id.icon_goal);
        goalIcon.setImageDrawable(goal.getTag().getIcon().getDrawable(context));

        ImageView circleIcon = (ImageView) itemView.findViewById(R.id.icon_circle);
        // mutate() gives this row its own drawable state, so changing the stroke does not alter
        // other views sharing the same drawable resource.
        GradientDrawable bubbleDrawable = (GradientDrawable) circleIcon.getDrawable().mutate();
        // The ring width comes from a dimension resource, and its colour comes from the current
        // palette's primary colour.
        bubbleDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.goal_list_item_circle_width), ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));

        ((TextView) itemView.findViewById(R.id.text_streak)).setText(GoalHelper.getStreakText(context, goal));

        // Without a reminder the whole reminder block is GONE, so it takes no space.
        if (goal.isReminderEnabled()) {
            itemView.findViewById(R.id.reminder_layout).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.text_reminder)).setText(GoalHelper.getReminderText(context, goal));
        } else {
            itemView.findViewById(R.id.reminder_layout).setVisibility(View.GONE);
        }

        TextView repeatText = (TextView) itemView.findViewById(R.id.text_repeat);
        // Repeat text is built from the repeat type and value, then extended with the goal's count
        // progress.
        repeatText.setText(GoalHelper.appendCountProgress(GoalHelper.getRepeatText(context, goal.getRepeatType(), goal.getRepeatValue()), goal));

        // The divider and reorder handle from the shared list layout are hidden in this row.
        itemView.findViewById(R.id.top_divider).setVisibility(View.GONE);
        itemView.findViewById(R.id.reorder_handle).setVisibility(View.GONE);

        // Goal Status
        GoalStats.DayStatus status = goal.getStats().getTodayStatus();

        // - Icon
        View statusLayout = itemView.findViewById(R.id.layout_icon_status);

        // Two plain ovals form a state background: the ripple colour when pressed and the
        // foreground colour when enabled.
        GradientDrawable foregroundCircle = new GradientDrawable();
        foregroundCircle.setShape(GradientDrawable.OVAL);
        foregroundCircle.setColor(ContextCompat.getColor(context, R.color.foreground_element));

        GradientDrawable rippleCircle = new GradientDrawable();
        rippleCircle.setShape(GradientDrawable.OVAL);
        rippleCircle.setColor(ContextCompat.getColor(context, R.color.ripple));

        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(context);
        builder.setPressedNoColor(rippleCircle);
        builder.setEnabledNoColor(foregroundCircle);

        statusLayout.setBackground(builder.build());

        // - Status icon & visibility
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.icon_status);

        // UNDEFINED hides the badge but keeps its space. Any status not matched here leaves the
        // badge layout at its inflated visibility and icon.
        if (GoalStats.DayStatus.UNDEFINED.equals(status)) {
            statusLayout.setVisibility(View.INVISIBLE);
        } else if (GoalStats.DayStatus.NOT_COMPLETED.equals(status)) {
            statusLayout.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(GoalHelper.createCircleOutlineDrawable(context));
        } else if(GoalStats.DayStatus.COMPLETED.equals(status)) {
            statusLayout.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(GoalHelper.getCompletedBadge(context));
        }
    }

    public View getView() {
        return itemView;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
