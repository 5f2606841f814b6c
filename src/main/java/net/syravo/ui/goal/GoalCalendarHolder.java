/*
 * Drives a goal's month calendar. The constructor wires a CalendarController to the calendar table
 * and a MonthPicker to the date bar, and months reported by the picker go to onMonthChanged.
 * setGoal must run before any month change is handled, because onMonthChanged and
 * buildCalendarData read goal. Each month change asks the entry module for the goal tag's entries
 * in that month and builds MonthStats bounded by the goal's creation and end dates. It then shows
 * the stats and shows the empty layout when the month has no activity.
 */
package net.syravo.ui.goal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.time.YearMonth;
import java.util.Calendar;
import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.Modules;
import net.syravo.calendar.CalendarController;
import net.syravo.calendar.MonthStats;
import net.syravo.ui.datetime.MonthPicker;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.MonthStatsFactory;

public class GoalCalendarHolder {

    // CONTEXT
    private Context context;

    // COMPONENTS
    private CalendarController calendarView;
    private MonthPicker dateBarView;
    private View emptyLayout;
    private TextView noGoalText;
    private ImageView goalIcon;


    // DATA
    private Goal goal;
    private YearMonth yearMonth;

    public GoalCalendarHolder(View contentView) {
        this.context = contentView.getContext();

        this.calendarView = new CalendarController(DateUtils2.firstDayOfWeek(), (TableLayout) contentView.findViewById(R.id.calendar_view));

        initViews(contentView);

        // The picker's callback reads goal, so a month change arriving before setGoal would find
        // goal unset.
        this.dateBarView = new MonthPicker((ViewGroup) contentView.findViewById(R.id.date_bar), month -> onMonthChanged(month));
    }

    /**
     * Filters the month's entries to the tag and limits the range to the goal's lifetime. A stored
     * value of -1 means the date is absent, and null is passed on for it.
     */
    private MonthStats buildCalendarData(List<DayEntryGroup> entries, Tag tag, YearMonth month) {
        MonthStats monthStats = MonthStatsFactory.createFilteredMonthStats(month, entries, tag);

        // Goal start and end dates
        Calendar goalCreatedAt = null;
        if (goal.getCreatedAt() != -1) {
            goalCreatedAt = Calendar.getInstance();
            goalCreatedAt.setTimeInMillis(goal.getCreatedAt());
        }

        Calendar goalEndDate = null;
        // The end date applies only to finished goals, so an unfinished goal keeps an open-ended
        // range even if an end date is stored.
        if (goal.isFinished() && goal.getEndDate() != -1) {
            goalEndDate = Calendar.getInstance();
            goalEndDate.setTimeInMillis(goal.getEndDate());
        }

        // The creation date serves as both the earliest selectable date and the start of the
        // highlighted range.
        monthStats.setEarliestDate(goalCreatedAt);
        monthStats.setRangeStart(goalCreatedAt);
        monthStats.setRangeEnd(goalEndDate);

        return monthStats;
    }

    private void initViews(View contentView) {
        emptyLayout = contentView.findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);

        noGoalText = (TextView) contentView.findViewById(R.id.text_no_goal_tag);

        goalIcon = (ImageView) contentView.findViewById(R.id.icon_goal);

        View circleIcon = contentView.findViewById(R.id.shape_circle);
        ColorHelper.tintViewForTheme(circleIcon);

        View lineIcon = contentView.findViewById(R.id.shape_line);
        ColorHelper.tintViewForTheme(lineIcon);
    }

    private void onMonthChanged(YearMonth yearMonth) {
        // The field is stored before the async load, so saveState keeps the latest month even if
        // the load has not returned.
        this.yearMonth = yearMonth;

        Tag tag = goal.getTag();

        Modules.getInstance().getEntryModule().getEntriesForTagAndMonth(tag, yearMonth, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> entries) {
                // Uses the captured month parameter, not the field, so a late response still
                // builds the month it was requested for.
                MonthStats monthStats = buildCalendarData(entries, tag, yearMonth);

                // Update calendar
                calendarView.showMonth(monthStats);

                // Update empty layout
                emptyLayout.setVisibility(monthStats.getTotalCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Must run before setGoal to take effect, since setGoal only picks the current month when
     * yearMonth is still null. The key must match saveState.
     */
    public void restoreState(Bundle savedInstanceState) {
        this.yearMonth = (YearMonth) savedInstanceState.getSerializable("YEAR_MONTH");
    }

    public void saveState(Bundle outState) {
        outState.putSerializable("YEAR_MONTH", yearMonth);
    }

    public void release() {
        if (dateBarView != null) {
            dateBarView.dismiss();
        }
    }

    public void setGoal(Goal goal) {
        this.goal = goal;

        if (yearMonth == null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based while YearMonth.of expects 1 to 12, so March gives 2 +
            // 1 = 3.
            yearMonth = YearMonth.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }

        dateBarView.setMonth(yearMonth);

        // The empty-month message is filled with the goal tag's name.
        noGoalText.setText(context.getString(R.string.no_activity_this_month, goal.getTag().getName()));
        goalIcon.setImageDrawable(goal.getTag().getIcon().getDrawable(context));
    }
}
