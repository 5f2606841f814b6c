/*
 * Controls a week header that can show one week label or two labels with previous and next arrows.
 * bind() chooses the single or two-label layout from the number of stats passed. Labels are either
 * a resource string or a formatted date range. The header also acts as a scroll listener and an
 * arrow-state listener: scrolling past the currentWeek offset shows or hides the whole header, and
 * the arrow callbacks toggle each arrow's clickability and tint. Arrow clicks are sent to the
 * WeeklyReportCallbacks navigator.
 */
package net.syravo.q.weekly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.views.common.ScrollViewWithScrollListener;

public class WeekHeaderHolder implements ScrollViewWithScrollListener.OnScrollListener, WeekNavigationPresenter.ArrowStateListener {

    private ViewGroup root;
    private TextView singleLabel;
    private TextView leftLabel;
    private TextView rightLabel;
    private ImageView nextArrow;
    private ImageView prevArrow;
    private WeeklyReportCallbacks navigator;

    /**
     * This value is compared with the vertical scroll position in onScrollChanged. It starts at
     * -1, and any value of 0 or less turns off automatic showing and hiding.
     */
    private int currentWeek;

    public WeekHeaderHolder(ViewGroup root, WeeklyReportCallbacks navigator) {
        this.root = root;
        this.leftLabel = root.findViewById(R.id.left_week_label_text);
        this.rightLabel = root.findViewById(R.id.right_week_label_text);
        this.singleLabel = root.findViewById(R.id.single_week_label_text);

        this.prevArrow = root.findViewById(R.id.arrow_previous);
        this.nextArrow = root.findViewById(R.id.arrow_next);

        this.navigator = navigator;
        this.currentWeek = -1;//无效的

        // The previous arrow calls navigator.onShow and the next arrow calls navigator.onHide.
        this.prevArrow.setOnClickListener(
                v -> this.onPrevClick(v)
        );
        this.nextArrow.setOnClickListener(
                v -> this.onNextClick(v)
        );
        // The root starts hidden. setArrowsVisible changes the visibility of the whole root, not
        // only the arrows.
        this.setArrowsVisible(false);
    }

    /**
     * A week with a label resource shows that string; a week whose label equals
     * WeekInterval.unsetLabel falls back to its date range.
     */
    private String labelFor(WeekInterval week) {
        if (WeekInterval.unsetLabel == week.getLabelRes()) {
            return this.dateLabel(week);
        } else {
            return this.stringLabel(week);
        }
    }

    private String dateLabel(WeekInterval week) {
        return DateUtils2.formatDateRangeMillis(week.getStartMillis(), week.getEndMillis());
    }

    private String stringLabel(WeekInterval week) {
        Context context = this.root.getContext();
        return context.getString(week.getLabelRes());
    }

    private void onPrevClick(View v) {
        this.navigator.onShow();
    }

    private void onNextClick(View v) {
        this.navigator.onHide();
    }

    private void setArrowsVisible(boolean arrowsVisible) {
        this.root.setVisibility(arrowsVisible ? View.VISIBLE : View.GONE);
    }

    private void showSingle(WeekInterval a) {
        this.leftLabel.setVisibility(View.GONE);
        this.rightLabel.setVisibility(View.GONE);
        this.singleLabel.setVisibility(View.VISIBLE);
        this.singleLabel.setText(this.labelFor(a));

        this.nextArrow.setVisibility(View.GONE);
        this.prevArrow.setVisibility(View.GONE);
    }

    /**
     * When the second week equals WeekInterval.getPreviousWeek(), both labels use date ranges even
     * if the weeks have label resources. Otherwise each side uses labelFor.
     */
    private void showRange(WeekInterval a, WeekInterval b) {
        //日期要特殊处理
        if (WeekInterval.getPreviousWeek().equals(b)) {
            this.leftLabel.setText(this.dateLabel(a));
            this.rightLabel.setText(this.dateLabel(b));
        } else {
            this.leftLabel.setText(this.labelFor(a));
            this.rightLabel.setText(this.labelFor(b));
        }
        this.leftLabel.setVisibility(View.VISIBLE);
        this.rightLabel.setVisibility(View.VISIBLE);
        this.singleLabel.setVisibility(View.GONE);
        this.nextArrow.setVisibility(View.VISIBLE);
        this.prevArrow.setVisibility(View.VISIBLE);
    }

    /**
     * The image is set again before tinting so each call starts from the same drawable. A disabled
     * arrow ignores clicks and uses the arrow_disabled colour.
     */
    @Override
    public void onRightArrowChanged(boolean enabled) {
        this.nextArrow.setClickable(enabled);
        this.nextArrow.setImageResource(R.drawable.arrows_right_white);
        if (enabled) {
            ColorHelper.tintViewForTheme(this.nextArrow);
        } else {
            ColorHelper.tintView(this.nextArrow, R.color.arrow_disabled);
        }
    }

    @Override
    public void onLeftArrowChanged(boolean enabled) {
        this.prevArrow.setClickable(enabled);
        this.prevArrow.setImageResource(R.drawable.arrows_left);
        if (enabled) {
            ColorHelper.tintViewForTheme(this.prevArrow);
        } else {
            ColorHelper.tintView(this.prevArrow, R.color.arrow_disabled);
        }
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    /**
     * One stats object gives the single-label layout with no arrows, and two give the two-label
     * layout with arrows. Any other count leaves the header unchanged.
     */
    public void bind(WeeklyStatsData... statsArray) {
        if (statsArray.length == 1) {
            this.showSingle(statsArray[0].getWeek());
        } else if (statsArray.length == 2) {
            this.showRange(statsArray[0].getWeek(), statsArray[1].getWeek());
        }
    }

    /**
     * Example: with currentWeek 300, scrolling to t = 350 while the header is gone shows it, and
     * scrolling back to t = 250 while it is visible hides it. At t = 300 exactly nothing changes.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (currentWeek > 0) {
            if (this.root.getVisibility() == View.GONE && t > this.currentWeek) {
                this.setArrowsVisible(true);
            } else if (this.root.getVisibility() == View.VISIBLE && t < this.currentWeek) {
                this.setArrowsVisible(false);
            }
        }
    }

}
