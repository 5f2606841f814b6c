/*
 * Builds the goals section of a weekly report: one row per goal, each with seven day circles
 * coloured by status and a summary icon, for the current week and optionally the previous one.
 * Both show methods go through showGoals, which rebuilds the list and then sets which of the card,
 * banner, no-active-goals layout and add-goal layout are visible. Row taps, the banner and the
 * add-goal link all report to the Listener. The status colours are resolved once, when the card is
 * built.
 */
package net.syravo.q.weekly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.GoalStats;
import net.syravo.ui.StatsViewHolder;
import net.syravo.util.BannerBinder;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.GoalHelper;
import net.syravo.views.common.SyravoBanner;

public class WeeklyReportGoalsCard extends StatsViewHolder implements ComparedGoalsView, CurrentGoalsView {

    /**
     * One id per day circle, in day order; index i reads entry i of a summary's day-status array,
     * so each array must have at least seven entries.
     */
    private static final int[] CIRCLE_IDS = new int[]{
            R.id.circle_1,
            R.id.circle_2,
            R.id.circle_3,
            R.id.circle_4,
            R.id.circle_5,
            R.id.circle_6,
            R.id.circle_7,
    };

    private View rootView;
    private SyravoBanner banner;
    private ViewGroup goalList;
    private LayoutInflater inflater;
    private Listener listener;
    private Context context;
    private View noActiveGoalsLayout;
    private View addGoalLayout;

    /**
     * The three status colours are resolved once in the constructor, so completedColor keeps the
     * palette colour current at that time. The row stroke colour in bindGoalView is read again for
     * each row.
     */
    private int completedColor;
    private int grayColor;
    private int undefinedColor;

    public WeeklyReportGoalsCard(View view, SyravoBanner banner, Listener listener) {
        super(view);
        this.context = view.getContext();
        this.rootView = view;
        this.banner = banner;
        this.goalList = view.findViewById(R.id.goal_list);
        this.noActiveGoalsLayout = view.findViewById(R.id.layout_no_active_goals);
        this.addGoalLayout = view.findViewById(R.id.layout_add_goal);
        this.inflater = LayoutInflater.from(view.getContext());
        this.listener = listener;

        grayColor = ContextCompat.getColor(context, R.color.gray_extra_light);
        completedColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
        undefinedColor = ContextCompat.getColor(context, R.color.transparent);

        // The banner and the add-goal link both lead to listener.onAddGoalClick.
        setupBanner(banner, listener);
        setupAddGoalLink(addGoalLayout.findViewById(R.id.link_add_goal), listener);
    }

    @SuppressLint("SetTextI18n")
    private void setupAddGoalLink(TextView textView, Listener listener) {
        textView.setTextColor(ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
        textView.setOnClickListener(v -> listener.onAddGoalClick());
        // The "+ " prefix is added in code rather than taken from a resource, which is why the
        // lint warning is suppressed.
        textView.setText("+ " + context.getString(R.string.add_goal));
    }

    private void setupBanner(SyravoBanner banner, Listener listener) {
        BannerBinder.bindCreateGoalBanner(banner, listener::onAddGoalClick);
    }

    private void onGoalClick(Goal goal, View view) {
        listener.onGoalSelected(goal);
    }

    /**
     * Every view is first reset to its default, so the result depends only on the two counts and
     * not on any earlier call. With a total of 0, the card is hidden and the create-goal banner
     * shown. With a total of 1, the no-active layout shows when no rows are shown, and the
     * add-goal link shows otherwise. With two or more, only the no-active layout can appear.
     */
    private void updateVisibility(int allGoalsCount, int activeGoalsCount) {
        rootView.setVisibility(View.VISIBLE);
        noActiveGoalsLayout.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        addGoalLayout.setVisibility(View.GONE);

        if (allGoalsCount == 0) {
            // There are no goals in the system
            rootView.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        } else if (allGoalsCount == 1) {
            // User has only one goal
            if (activeGoalsCount == 0) {
                noActiveGoalsLayout.setVisibility(View.VISIBLE);
            } else {
                addGoalLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // User has two goals or more
            if (activeGoalsCount == 0) {
                noActiveGoalsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the list first, so repeated calls replace the rows instead of appending to them. With
     * a null previous stats object, an empty list is used instead.
     */
    private void showGoals(WeeklyStatsData statsPrevious, WeeklyStatsData statsCurrent) {
        rootView.setVisibility(View.VISIBLE);
        goalList.removeAllViews();

        List<WeekMoodSummary> summariesCurrent = statsCurrent.getWeekSummaries();
        List<WeekMoodSummary> summariesPrevious = statsPrevious != null
                ? statsPrevious.getWeekSummaries()
                : Collections.emptyList();

        int shownGoals = 0;

        for (int i = 0; i < summariesCurrent.size(); i++) {
            WeekMoodSummary currentSummary = summariesCurrent.get(i);
            // Previous summaries are only paired by index when both lists have the same size
            WeekMoodSummary previousSummary = summariesPrevious.size() == summariesCurrent.size() ? summariesPrevious.get(i) : WeekMoodSummary.EMPTY;
            // Summaries that are the EMPTY instance itself (checked by reference) get no row and
            // do not count toward shownGoals.
            if (WeekMoodSummary.EMPTY != currentSummary) {
                // A divider goes before every row except the first.
                if (shownGoals > 0) {
                    goalList.addView(inflater.inflate(R.layout.list_item_weekly_report_goal_divider, goalList, false));
                }
                View goalView = inflater.inflate(R.layout.list_item_weekly_report_goal, goalList, false);
                // The row's goal comes from the current summary's getMood().
                bindGoalView(goalView, currentSummary.getMood(), previousSummary, currentSummary);
                goalList.addView(goalView);
                shownGoals++;
            }
        }
        // A trailing divider is added only when rows exist and the total is below two. With a
        // total of 1, that is also when updateVisibility shows the add-goal layout.
        if (shownGoals > 0 && statsCurrent.getTotal() < 2) {
            goalList.addView(inflater.inflate(R.layout.list_item_weekly_report_goal_divider, goalList, false));
        }
        // The total from statsCurrent is passed as the all-goals count, and the number of rows
        // shown as the active count.
        updateVisibility(statsCurrent.getTotal(), shownGoals);
    }

    /**
     * Builds a new tinted drawable on each call, so each icon gets its own instance.
     */
    private Drawable createNoneIcon() {
        return ColorHelper.getTintedDrawable(context, R.drawable.ic_none, ContextCompat.getColor(context, R.color.control_icon));
    }

    /**
     * Fills one freshly inflated row. Views that are hidden here never need to be made visible
     * again, because showGoals inflates new rows on every call.
     */
    private void bindGoalView(View goalView, Goal goal, WeekMoodSummary goalWeekSummaryPrevious, WeekMoodSummary goalWeekSummaryCurrent) {
        goalView.setOnClickListener(view -> onGoalClick(goal, view));

        ((TextView) goalView.findViewById(R.id.goal_name)).setText(goal.getCapitalizedTagName());
        ((TextView) goalView.findViewById(R.id.goal_repeat_value)).setText(GoalHelper.getRepeatText(context, goal.getRepeatType(), goal.getRepeatValue()));

        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.stroke_width_double);
        int primaryColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());

        // The cast requires the row layout's background circle to be a GradientDrawable, otherwise
        // a ClassCastException is thrown.
        GradientDrawable circle = (GradientDrawable) ((ImageView) goalView.findViewById(R.id.tag_background_circle)).getDrawable();
        circle.setStroke(strokeWidth, primaryColor);

        ((ImageView) goalView.findViewById(R.id.goal_icon)).setImageDrawable(
                ColorHelper.getThemedTintedDrawable(context, goal.getTag().getIcon().getDrawableResId()));

        ViewGroup begginingLayout = goalView.findViewById(R.id.start_date_layout);
        // A previous summary equal to EMPTY means there is no earlier week to compare. The row
        // then shows the goal's creation date and hides the left circles.
        boolean emptyGoalSummary = WeekMoodSummary.EMPTY.equals(goalWeekSummaryPrevious);

        if (emptyGoalSummary) {
            begginingLayout.setVisibility(View.VISIBLE);
            ((TextView) begginingLayout.findViewById(R.id.text_start_date)).setText(DateUtils2.formatDate(context, goal.getCreatedAt(), true));
        } else {
            begginingLayout.setVisibility(View.GONE);
        }

        ViewGroup previousWeek = goalView.findViewById(R.id.left_circles);
        if (!emptyGoalSummary) {
            GoalStats.DayStatus[] previousStatuses = goalWeekSummaryPrevious.getDayMoods();

            for (int i = 0; i < CIRCLE_IDS.length; i++) {
                GradientDrawable circle2 = (GradientDrawable) previousWeek.findViewById(CIRCLE_IDS[i]).getBackground();
                // Statuses other than the three listed, such as null, leave the circle with its
                // colour from the layout.
                if (GoalStats.DayStatus.NOT_COMPLETED.equals(previousStatuses[i])) {
                    circle2.setColor(grayColor);
                } else if (GoalStats.DayStatus.COMPLETED.equals(previousStatuses[i])) {
                    circle2.setColor(completedColor);
                } else if (GoalStats.DayStatus.UNDEFINED.equals(previousStatuses[i])) {
                    circle2.setColor(undefinedColor);
                }
            }
        } else {
            previousWeek.setVisibility(View.GONE);
        }


        ViewGroup currentWeek = goalView.findViewById(R.id.right_circles);
        // The current week's circles are always filled; only the previous week's can be hidden.
        GoalStats.DayStatus[] currentStatuses = goalWeekSummaryCurrent.getDayMoods();

        for (int i = 0; i < CIRCLE_IDS.length; i++) {
            GradientDrawable circle2 = (GradientDrawable) currentWeek.findViewById(CIRCLE_IDS[i]).getBackground();
            if (GoalStats.DayStatus.NOT_COMPLETED.equals(currentStatuses[i])) {
                circle2.setColor(grayColor);
            } else if (GoalStats.DayStatus.COMPLETED.equals(currentStatuses[i])) {
                circle2.setColor(completedColor);
            } else if (GoalStats.DayStatus.UNDEFINED.equals(currentStatuses[i])) {
                circle2.setColor(undefinedColor);
            }
        }

        ImageView leftIcon = goalView.findViewById(R.id.left_status_icon);
        // The summary icon shows the "none" icon for NOT_COMPLETED and the badge for COMPLETED,
        // and is hidden for UNDEFINED. Any other value leaves the layout default. For an EMPTY
        // previous week, the icon depends on what EMPTY returns.
        if (GoalStats.DayStatus.NOT_COMPLETED.equals(goalWeekSummaryPrevious.getSummaryMood())) {
            leftIcon.setImageDrawable(createNoneIcon());
        } else if (GoalStats.DayStatus.COMPLETED == goalWeekSummaryPrevious.getSummaryMood()) {
            leftIcon.setImageDrawable(GoalHelper.getCompletedBadge(context));
        } else if (GoalStats.DayStatus.UNDEFINED == goalWeekSummaryPrevious.getSummaryMood()) {
            leftIcon.setVisibility(View.GONE);
        }

        ImageView rightIcon = goalView.findViewById(R.id.right_status_icon);
        if (GoalStats.DayStatus.NOT_COMPLETED.equals(goalWeekSummaryCurrent.getSummaryMood())) {
            rightIcon.setImageDrawable(createNoneIcon());
        } else if (GoalStats.DayStatus.COMPLETED == goalWeekSummaryCurrent.getSummaryMood()) {
            rightIcon.setImageDrawable(GoalHelper.getCompletedBadge(context));
        } else if (GoalStats.DayStatus.UNDEFINED == goalWeekSummaryCurrent.getSummaryMood()) {
            rightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly Report Goals";
    }

    /**
     * Receives row taps and add-goal requests from both the banner and the link.
     */
    public interface Listener {
        void onGoalSelected(Goal goal);
        void onAddGoalClick();
    }

    @Override
    public void showComparedGoals(WeeklyStatsData statsPrevious, WeeklyStatsData statsCurrent) {
        showGoals(statsPrevious, statsCurrent);
    }

    @Override
    public void showCurrentGoals(WeeklyStatsData stats) {
        showGoals(null, stats);
    }

    @Override
    public void hide() {
        banner.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
    }
}
