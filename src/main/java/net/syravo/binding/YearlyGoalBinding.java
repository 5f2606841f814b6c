/*
 * Binds the list_item_yearly_report_goal row. inflate creates it from that layout, and bind looks
 * up ten child ids in order. bind either builds the binding with a RelativeLayout root or throws a
 * NullPointerException naming the first missing id. The public fields cover the divider, the
 * circle and goal icons, the rank-number frame and four text views. icon_arrow and icon_layout are
 * also required by bind but have no field.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class YearlyGoalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View; any view with bottom_divider satisfies the check.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView iconCircle;

    @NonNull
    public final ImageView iconGoal;

    /**
     * Filled from R.id.layout_rank_number; the field name reverses the id's word order.
     */
    @NonNull
    public final FrameLayout rankNumberLayout;

    /**
     * completionRate, goalName, rankNumber and repeat come from the ids text_completion_rate,
     * text_goal_name, text_rank_number and text_repeat.
     */
    @NonNull
    public final TextView completionRate;

    @NonNull
    public final TextView goalName;

    @NonNull
    public final TextView rankNumber;

    @NonNull
    public final TextView repeat;

    private YearlyGoalBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
            @NonNull ImageView iconArrow, @NonNull ImageView iconCircle,
            @NonNull ImageView iconGoal, @NonNull RelativeLayout iconLayout,
            @NonNull FrameLayout rankNumberLayout, @NonNull TextView completionRate,
            @NonNull TextView goalName, @NonNull TextView rankNumber, @NonNull TextView repeat) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.iconCircle = iconCircle;
        this.iconGoal = iconGoal;
        this.rankNumberLayout = rankNumberLayout;
        this.completionRate = completionRate;
        this.goalName = goalName;
        this.rankNumber = rankNumber;
        this.repeat = repeat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YearlyGoalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached. attachToParent true adds it
        // explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_yearly_report_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YearlyGoalBinding bind(@NonNull View view) {
        int id;
        // Checks run from bottom_divider to text_repeat. For example, a row missing icon_goal and
        // text_repeat reports icon_goal, because the block exits at the first null.
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = view.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            ImageView iconArrow = view.findViewById(id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.icon_circle;
            ImageView iconCircle = view.findViewById(id);
            if (iconCircle == null) {
                break missingId;
            }

            id = R.id.icon_goal;
            ImageView iconGoal = view.findViewById(id);
            if (iconGoal == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = view.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.layout_rank_number;
            // The local follows the id's word order, layoutRankNumber, and reaches the
            // rankNumberLayout field by constructor position.
            FrameLayout layoutRankNumber = view.findViewById(id);
            if (layoutRankNumber == null) {
                break missingId;
            }

            id = R.id.text_completion_rate;
            TextView completionRate = view.findViewById(id);
            if (completionRate == null) {
                break missingId;
            }

            id = R.id.text_goal_name;
            TextView goalName = view.findViewById(id);
            if (goalName == null) {
                break missingId;
            }

            id = R.id.text_rank_number;
            TextView rankNumber = view.findViewById(id);
            if (rankNumber == null) {
                break missingId;
            }

            id = R.id.text_repeat;
            TextView repeat = view.findViewById(id);
            if (repeat == null) {
                break missingId;
            }

            // Arguments are positional: swapping two TextViews here would still compile but bind
            // the wrong widgets.
            return new YearlyGoalBinding((RelativeLayout) view, bottomDivider, iconArrow,
                    iconCircle, iconGoal, iconLayout, layoutRankNumber, completionRate, goalName,
                    rankNumber, repeat);
        }
        // Only reached by a break, so id is always one of the ten checked ids.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
