/*
 * Shows one or two neighbouring weeks in the weekly report header, with arrows that move the pair
 * by one week. The left and right weeks are the shared state. Each move shifts both, marks each
 * week checked against a reference time and redraws. Redrawing picks a single-week or a two-week
 * layout, sets arrow enablement, notifies arrow listeners and reports the pair to the week change
 * listener. Nothing is drawn until setReferenceMillis has run once. restoreState replaces the
 * weeks and the notification flag without redrawing.
 */
package net.syravo.q.weekly;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import net.syravo.R;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;

public class WeekNavigationPresenter implements WeeklyReportCallbacks {
    private ViewGroup root;
    private ViewGroup leftLayout;
    private ViewGroup rightLayout;
    private ViewGroup singleLayout;
    private TextView leftLabel;
    private TextView leftInterval;
    private TextView rightLabel;
    private TextView rightInterval;
    private TextView singleLabel;
    private TextView singleInterval;
    private ImageView previousArrow;
    private ImageView nextArrow;

    /**
     * 0 means no reference time, which makes every week count as checked.
     */
    private long referenceMillis;
    private WeekInterval leftWeek;
    private WeekInterval rightWeek;
    private Set<ArrowStateListener> arrowListeners;
    /**
     * Stays false until setReferenceMillis, so updateViews does nothing before the reference time
     * is known.
     */
    private boolean initialized;

    /**
     * Set only from restoreState; it changes how setReferenceMillis positions the weeks.
     */
    private boolean openedFromNotification;

    private WeekChangeListener weekChangeListener;

    public interface WeekChangeListener {
        void onWeeksChanged(WeekInterval left, WeekInterval right);
    }

    public interface ArrowStateListener {
        void onLeftArrowChanged(boolean enabled);

        void onRightArrowChanged(boolean enabled);
    }

    public WeekNavigationPresenter(ViewGroup root) {
        this.root = root;

        leftLayout = (ViewGroup) root.findViewById(R.id.left_week_layout);
        rightLayout = (ViewGroup) root.findViewById(R.id.right_week_layout);

        singleLayout = (ViewGroup) root.findViewById(R.id.single_week_layout);

        leftLabel = (TextView) root.findViewById(R.id.left_week_label_text);
        leftInterval = (TextView) root.findViewById(R.id.left_week_interval_text);

        rightLabel = (TextView) root.findViewById(R.id.right_week_label_text);
        rightInterval = (TextView) root.findViewById(R.id.right_week_interval_text);

        singleLabel = (TextView) root.findViewById(R.id.single_week_label_text);
        singleInterval = (TextView) root.findViewById(R.id.single_week_interval_text);

        previousArrow = (ImageView) root.findViewById(R.id.arrow_previous);
        nextArrow = (ImageView) root.findViewById(R.id.arrow_next);
        arrowListeners = new HashSet<>();

        previousArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one week: for example, last week and this week become the week before
                // last and last week.
                rightWeek = leftWeek;
                leftWeek = leftWeek.getPreviousWeekOf();

                refreshWeeks();
                updateViews();

                AppLogger.logInfo("weekly_report_previous_week_clicked");
            }
        });

        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftWeek = rightWeek;
                rightWeek = rightWeek.getNextWeek();

                refreshWeeks();
                updateViews();

                AppLogger.logInfo("weekly_report_next_week_clicked");
            }
        });

        // These calls replace the listeners set above, so clicks actually go through
        // onPreviousClick and onNextClick.
        previousArrow.setOnClickListener(view -> onPreviousClick(view));
        nextArrow.setOnClickListener(view -> onNextClick(view));

        referenceMillis = 0;
        openedFromNotification = false;
        rightWeek = WeekInterval.getThisWeek();
        leftWeek = WeekInterval.getLastWeek();
        initialized = false;
    }

    /**
     * Delegates to onShow, which moves the pair one week back.
     */
    private void onPreviousClick(View view) {
        onShow();
    }

    /**
     * Delegates to onHide, which moves the pair one week forward.
     */
    private void onNextClick(View view) {
        onHide();
    }

    // A week is checked when no reference time is set or it starts before the reference time
    private void refreshWeeks() {
        // Example: with the reference at 1000, a week starting at 900 is checked and one starting
        // at 1000 is not. Cached weeks are shared objects, so this also changes them for other
        // users.
        leftWeek.setChecked(referenceMillis == 0 || leftWeek.getStartMillis() < referenceMillis);
        rightWeek.setChecked(referenceMillis == 0 || rightWeek.getStartMillis() < referenceMillis);
    }

    /**
     * The image is reset before tinting on every call, and listeners are notified even when the
     * state did not change.
     */
    private void setRightArrowEnabled(boolean enabled) {
        nextArrow.setClickable(enabled);
        nextArrow.setImageResource(R.drawable.arrows_right_white);

        if (enabled) {
            ColorHelper.tintViewForTheme(nextArrow);
        } else {
            ColorHelper.tintView(nextArrow, R.color.arrow_disabled);
        }

        for (ArrowStateListener listener : arrowListeners) {
            listener.onRightArrowChanged(enabled);
        }
    }

    private void setLeftArrowEnabled(boolean enabled) {
        previousArrow.setClickable(enabled);
        previousArrow.setImageResource(R.drawable.arrows_left);

        if (enabled) {
            ColorHelper.tintViewForTheme(previousArrow);
        } else {
            ColorHelper.tintView(previousArrow, R.color.arrow_disabled);
        }

        for (ArrowStateListener listener : arrowListeners) {
            listener.onLeftArrowChanged(enabled);
        }
    }

    private void showSingleWeek(WeekInterval week) {
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        singleLayout.setVisibility(View.VISIBLE);

        // A week whose label equals the unset value shows only its date range.
        if (WeekInterval.unsetLabel == week.getLabelRes()) {
            singleLabel.setVisibility(View.GONE);
        } else {
            singleLabel.setVisibility(View.VISIBLE);
            // Passing the resource id straight to setText gives the same text as the getString
            // calls used in the pair layout.
            singleLabel.setText(week.getLabelRes());
        }

        singleInterval.setText(DateUtils2.formatDateRangeMillis(week.getStartMillis(), week.getEndMillis()));

        nextArrow.setVisibility(View.GONE);
        // Both arrows are hidden in single-week mode, although updateViews still sets their
        // enabled state afterwards.
        previousArrow.setVisibility(View.GONE);
    }

    private void showWeekPair(WeekInterval left, WeekInterval right) {
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);

        singleLayout.setVisibility(View.GONE);

        // When the right week is the cached week before last, its label is hidden.
        if (!WeekInterval.getPreviousWeek().equals(right)) {
            if (WeekInterval.unsetLabel == right.getLabelRes()) {
                rightLabel.setVisibility(View.GONE);
            } else {
                rightLabel.setVisibility(View.VISIBLE);
                rightLabel.setText(root.getContext().getString(right.getLabelRes()));
            }
        } else {
            rightLabel.setVisibility(View.GONE);
        }
        rightInterval.setText(DateUtils2.formatDateRangeMillis(right.getStartMillis(), right.getEndMillis()));


        // This block also tests the right week, so in that position neither label shows and only
        // the two date ranges appear.
        if (!WeekInterval.getPreviousWeek().equals(right)) {
            if (WeekInterval.unsetLabel == left.getLabelRes()) {
                leftLabel.setVisibility(View.GONE);
            } else {
                leftLabel.setVisibility(View.VISIBLE);
                leftLabel.setText(root.getContext().getString(left.getLabelRes()));
            }
        } else {
            leftLabel.setVisibility(View.GONE);
        }
        leftInterval.setText(DateUtils2.formatDateRangeMillis(left.getStartMillis(), left.getEndMillis()));
        nextArrow.setVisibility(View.VISIBLE);
        previousArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow() {
        // Same move as the previous arrow: the right week takes the old left week and the left
        // moves one week earlier.
        rightWeek = leftWeek;
        leftWeek = leftWeek.getPreviousWeekOf();

        refreshWeeks();
        updateViews();

        AppLogger.logInfo("weekly_report_previous_week_clicked");
    }

    @Override
    public void onHide() {
        // Moves forward one week: the left week takes the old right week, and the right moves one
        // week later.
        leftWeek = rightWeek;
        rightWeek = rightWeek.getNextWeek();

        refreshWeeks();
        updateViews();

        AppLogger.logInfo("weekly_report_next_week_clicked");
    }

    public void addArrowListener(ArrowStateListener listener) {
        arrowListeners.add(listener);
    }

    /**
     * Marks the presenter ready. It refreshes checked states against the new reference and then
     * draws; before this call updateViews draws nothing.
     */
    public void setReferenceMillis(long millis) {
        this.initialized = true;
        this.referenceMillis = millis;

        refreshWeeks();

        // Applies only when opened from a notification while the left side is still last week.
        if (openedFromNotification && WeekInterval.getLastWeek().equals(leftWeek)) {
            if (leftWeek.isChecked()) {
                // Both sides now hold last week, so updateViews takes the equal-weeks branch and
                // shows it alone.
                rightWeek = leftWeek;
            } else {
                // An unchecked last week shifts the pair back, e.g. last week and this week become
                // the week before last and last week.
                rightWeek = leftWeek;
                leftWeek = leftWeek.getPreviousWeekOf();
            }

            refreshWeeks();
        }

        updateViews();
    }

    public void restoreState(Bundle savedInstanceState) {
        // Bundle.getBoolean returns false when the key is missing.
        openedFromNotification = savedInstanceState.getBoolean("IS_WEEKLY_REPORT_OPENED_FROM_NOTIFICATION");
        WeekInterval weekIntervalLeft = savedInstanceState.getParcelable("WEEKLY_REPORT_LEFT_WEEK");
        WeekInterval weekIntervalRight = savedInstanceState.getParcelable("WEEKLY_REPORT_RIGHT_WEEK");
        // A missing week keeps the value from the constructor, this week or last week.
        if (weekIntervalLeft != null) {
            leftWeek = weekIntervalLeft;
        }
        if (weekIntervalRight != null) {
            rightWeek = weekIntervalRight;
        }
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("WEEKLY_REPORT_LEFT_WEEK", leftWeek);
        outState.putParcelable("WEEKLY_REPORT_RIGHT_WEEK", rightWeek);
    }

    /**
     * Order of cases: if this week is on the right and checked, show it alone. If both sides are
     * the same week, show that week alone. Otherwise show the pair.
     */
    public void updateViews() {
        if (!initialized) {
            return;
        }

        if (rightWeek.isThisWeek() && rightWeek.isChecked()) {
            showSingleWeek(rightWeek);
        } else if (rightWeek.equals(leftWeek)) {
            showSingleWeek(rightWeek);
        } else {
            showWeekPair(leftWeek, rightWeek);
        }

        // The right arrow is disabled once the right week is this week, so the pair cannot move
        // past the current week.
        setRightArrowEnabled(!rightWeek.isThisWeek());
        // The left arrow is enabled only while the left week is unchecked, that is, when it starts
        // at or after a nonzero reference time.
        setLeftArrowEnabled(!leftWeek.isChecked());

        // The listener receives the pair on every redraw, even when the weeks did not change.
        if (weekChangeListener != null) {
            weekChangeListener.onWeeksChanged(leftWeek, rightWeek);
        }
    }

    public void setWeekChangeListener(WeekChangeListener weekChangeListener) {
        this.weekChangeListener = weekChangeListener;
    }
}
