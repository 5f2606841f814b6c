/*
 * Drives a two-button segmented control inside a container. The constructor finds both buttons,
 * builds their pressed, selected and default backgrounds, and starts with the left button
 * selected. show() writes each button's title from a week's date range and picks a side based on
 * which week has data. Clicks and show() both go through selectLeft/selectRight, which flip the
 * buttons' selected state and then call the optional DualToggleListener.
 */
package net.syravo.q.weekly;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.DateUtils2;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ColorStateDrawable;

public class DualToggle {

    private ViewGroup container;
    private TextView leftButton;
    private TextView rightButton;
    private DualToggleListener listener;

    /**
     * The container must hold views with ids left_button, right_button and foreground; applyStyles
     * reads all three.
     */
    public DualToggle(ViewGroup container) {
        this.container = container;
        this.leftButton = container.findViewById(R.id.left_button);
        this.rightButton = container.findViewById(R.id.right_button);
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLeft();
            }
        });
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRight();
            }
        });
        // Styles are applied before the first selection so the initial selected background and
        // text colour render correctly.
        applyStyles();
        // The listener is still null at this point, so this first selection reaches no listener.
        selectLeft();
    }
    
    private String formatTitle(WeeklyStatsData chartData) {
        return DateUtils2.formatDateRangeMillis(chartData.getWeek().getStartMillis(), chartData.getWeek().getEndMillis());
    }

    /**
     * The foreground view gets a transparent fill with a 1dp primary-coloured rounded border. Each
     * button gets a state drawable: a ripple-coloured shape when pressed, a primary fill when
     * selected, and a transparent fill otherwise. Both builders share the same three drawable
     * instances.
     */
    private void applyStyles() {
        Context context = container.getContext();
        int primaryColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
        int corners = context.getResources().getDimensionPixelSize(R.dimen.corner_radius_small);
        int border = ViewUtils.dpToPx(1, context);

        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setStroke(border, primaryColor);
        normal.setColor(Color.TRANSPARENT);
        normal.setCornerRadius(corners);
        ViewUtils.setBackgroundCompat(container.findViewById(R.id.foreground), normal);

        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.RECTANGLE);
        pressed.setColor(ContextCompat.getColor(context, R.color.ripple));
        pressed.setCornerRadius(corners);

        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.RECTANGLE);
        selected.setColor(primaryColor);
        selected.setCornerRadius(corners);

        Drawable defaultDrawable = new ColorDrawable(Color.TRANSPARENT);

        TextView leftButton = this.leftButton;
        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(context);
        builder.setPressedNoColor(pressed);
        builder.setSelectedNoColor(selected);
        builder.setEnabledNoColor(defaultDrawable);
        ViewUtils.setBackgroundCompat(leftButton, builder.build());

        TextView rightButton = this.rightButton;
        builder = new ColorStateDrawable.Builder(context);
        builder.setPressedNoColor(pressed);
        builder.setSelectedNoColor(selected);
        builder.setEnabledNoColor(defaultDrawable);
        ViewUtils.setBackgroundCompat(rightButton, builder.build());

        // Entries are matched top to bottom, so a selected button gets white text on the primary
        // fill and any unselected button gets primary text on a transparent fill.
        ColorStateList colorStates = new ColorStateList(
        new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected},
                new int[]{-android.R.attr.state_pressed},
                new int[]{}
        },
        new int[]{
                Color.WHITE,
                primaryColor,
                primaryColor,
                Color.WHITE
        }
        );
            
        this.leftButton.setTextColor(colorStates);
        this.rightButton.setTextColor(colorStates);
    }

    /**
     * Exactly one button is selected after either method. The listener is notified on every call,
     * even if that side was already selected.
     */
    private void selectLeft() {
        this.leftButton.setSelected(true);
        this.rightButton.setSelected(false);
        if (null != this.listener) {
            this.listener.onLeftSelected();
        }
    }

    private void selectRight() {
        this.leftButton.setSelected(false);
        this.rightButton.setSelected(true);
        if (null != this.listener) {
            this.listener.onRightSelected();
        }
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void setListener(DualToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Example: if nextWeekData is empty and previousWeekData has data, the left button is
     * selected. In every other case the right button is selected, including when both weeks are
     * empty or both have data.
     */
    public void show(WeeklyStatsData previousWeekData, WeeklyStatsData nextWeekData) {
        container.setVisibility(View.VISIBLE);

        //绑定标签名
        ((TextView) this.leftButton).setText(this.formatTitle(previousWeekData));
        ((TextView) this.rightButton).setText(this.formatTitle(nextWeekData));

        if (nextWeekData.isEmpty() && !previousWeekData.isEmpty()) {
            this.selectLeft();
        } else {
            this.selectRight();
        }
    }

    public interface DualToggleListener {
        void onLeftSelected();

        void onRightSelected();
    }

}
