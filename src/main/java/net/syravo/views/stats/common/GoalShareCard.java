/*
 * Builds a shareable goal view (name, themed icon, outlined tag shapes and stats) and drives the
 * share button and progress wheel found inside the given parent. getView inflates that view lazily
 * once a goal is set and caches it until setGoal supplies a new goal. The view is measured at full
 * screen width with unconstrained height and then laid out, so it has real size and child
 * positions without being attached to any window. reset and setClickable only toggle the
 * visibility of the share button and the progress wheel.
 */
package net.syravo.views.stats.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.syravo.R;
import net.syravo.g.goals.Goal;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;
import net.syravo.util.GoalHelper;

public class GoalShareCard implements CollapsibleView {

    private ViewGroup parent;
    private View goalView;
    private View shareButton;
    private ProgressWheel progressWheel;

    private Goal goal;

    /**
     * The parent must contain btn_share and share_progress. The wheel's bar colour is read from
     * the current palette here, once, at construction.
     */
    public GoalShareCard(ViewGroup parent) {
        this.parent = parent;

        shareButton = parent.findViewById(R.id.btn_share);
        ColorHelper.tintViewAsIcon(shareButton);
        progressWheel = parent.findViewById(R.id.share_progress);
        progressWheel.setBarColor(ContextCompat.getColor(parent.getContext(), ColorPalette.getCurrent().getPrimaryColor()));
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView() {
        // Returns null until setGoal has been called with a goal. After that, the same view
        // instance is returned until setGoal clears it.
        if (goalView == null && goal != null) {
            Context context = parent.getContext();
            // Inflating with a null root keeps the view detached from the parent, which is why
            // InflateParams is suppressed. As a result, the root's XML layout params are not
            // applied.
            goalView = LayoutInflater.from(context).inflate(R.layout.view_goal_share, null);

            // Name
            TextView nameView = goalView.findViewById(R.id.goal_name);
            nameView.setText(goal.getCapitalizedTagName());

            // Icon
            Drawable icon = ContextCompat.getDrawable(context, goal.getTag().getIcon().getDrawableResId());
            // If the drawable lookup returns null, the icon view keeps whatever its layout
            // defines.
            if (icon != null) {
                ColorHelper.tintDrawableForTheme(context, icon);

                ImageView iconView = goalView.findViewById(R.id.goal_icon);
                iconView.setImageDrawable(icon);
            }

            // Tag background
            int circleStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.goal_circle_stroke_width);
            // Uses the same primary colour as the progress wheel, and it is applied to both the
            // circle and rectangle outlines below.
            int circleBorderColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());

            //noinspection ConstantConditions (prevent warning on cast)
            ((GradientDrawable) ((ImageView) goalView.findViewById(R.id.tag_background_circle)).getDrawable())
                    .setStroke(circleStrokeWidth, circleBorderColor);
            ((GradientDrawable) goalView.findViewById(R.id.tag_background_rectangle).getBackground())
                    .setStroke(circleStrokeWidth, circleBorderColor);

            // Goal details
            GoalHelper.fillStatsView(context, goal, goalView);

            // Measure and lay out the view at screen width
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            // EXACTLY forces the measured width to the display width in pixels; for example, on a
            // 1080 px wide screen the view is 1080 px wide.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // A spec of 0 equals makeMeasureSpec(0, UNSPECIFIED), so the view takes whatever
            // height its content needs.
            int heightSpec = 0;
            goalView.measure(widthSpec, heightSpec);
            // Layout must follow measure so that the children get positions. Without it, the
            // detached view would draw with zero-sized children.
            goalView.layout(0, 0, width, goalView.getMeasuredHeight());
        }

        return goalView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        shareButton.setOnClickListener(clickListener);
    }

    @Override
    public void reset() {
        // Hides only the share button; the progress wheel's visibility is left unchanged.
        shareButton.setVisibility(View.GONE);
    }

    @Override
    public void setClickable(boolean clickable) {
        shareButton.setVisibility(clickable ? View.GONE : View.VISIBLE);
        progressWheel.setVisibility(clickable ? View.VISIBLE : View.GONE);
    }

    public void setGoal(Goal goal) {
        this.goal = goal;
        // Dropping the cached view makes the next getView call rebuild it for the new goal.
        goalView = null;
    }
}
