/*
 * Compares two weeks side by side: one average-mood face per week and, for each of seven days, a
 * pair of left and right bars. showComparedGoals makes the card visible and runs three steps on
 * the same two weeks: faces, no-data placeholders, then day bars. Bar length is the distance of an
 * average from the worst mood score plus one, and each bar gets its own drawable tinted with its
 * mood group colour. Weekday order and labels are computed once and cached, and the constructor
 * reads them while building the day views.
 */
package net.syravo.q.weekly;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.presenter.Modules;
import net.syravo.ui.StatsViewHolder;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;

public class WeeklyAverageMoodTwoWeeks extends StatsViewHolder implements ComparedGoalsView {

    /**
     * Slot i shows the value for getWeekDays()[i] for both weeks, so the ids must follow display
     * order.
     */
    private static final int[] dayIds = new int[]{R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6, R.id.day_7};

    private AverageMoodCard leftFace;
    private AverageMoodCard rightFace;
    private View leftNoData;
    private View rightNoData;
    private View delimiter;

    private List<DualMoodAverageViewHolder> dayViews;
    private String[] dayLabels;
    private int[] weekDays;
    private ViewGroup container;

    public WeeklyAverageMoodTwoWeeks(ViewGroup container) {
        super(container);

        this.container = container;

        leftFace = new AverageMoodCard(container.findViewById(R.id.left_week_face_with_average_mood));
        rightFace = new AverageMoodCard(container.findViewById(R.id.right_week_face_with_average_mood));
        leftNoData = container.findViewById(R.id.left_no_data_layout);
        rightNoData = container.findViewById(R.id.right_no_data_layout);
        delimiter = container.findViewById(R.id.delimiter);

        dayViews = new ArrayList<>();
        for (int i = 0; i < dayIds.length; i++) {
            DualMoodAverageViewHolder dayView = new DualMoodAverageViewHolder(this.container.findViewById(dayIds[i]));
            dayView.setDayLabel(getDayLabels()[i]);
            dayViews.add(dayView);
        }
    }

    private Drawable createBarBackground(MoodGroup moodGroup) {
        Context c = container.getContext();
        // mutate() keeps each tinted bar from sharing colour state with the other bars built from
        // the same resource.
        LayerDrawable progressDrawable = (LayerDrawable) ResourcesCompat.getDrawable(c.getResources(), R.drawable.progress_bar_background, null).mutate();
        Drawable moodDrawable = progressDrawable.findDrawableByLayerId(R.id.progress_background);
        ColorHelper.tintDrawableWithColor(moodDrawable, moodGroup.getColor(c));

        return progressDrawable;
    }

    /**
     * E.g. if the worst score were 1, an average of 4 gives a scale of 4 and an average equal to
     * the worst gives 1, never 0.
     */
    private float toBarScale(float average) {
        return Math.abs(average - MoodGroup.getWorst().getScore()) + 1;
    }

    /**
     * Faces are bound even for an empty week, unlike the single-week card, so each side always
     * shows a scale and possibly an icon from its own average.
     */
    private void bindFaces(WeeklyStatsData leftWeek, WeeklyStatsData rightWeek) {
        List<Mood> moods = Modules.getInstance().getSyncStateModule().getEntries();

        float average = leftWeek.getStatsConfig().getAverage();
        float averageBarScale = toBarScale(average);
        leftFace.setAverage(averageBarScale);
        MoodGroup moodGroup = MoodGroup.findByScore(average);
        // findMoodIn may return null; the face then keeps whatever icon it had before.
        Mood mood = moodGroup.findMoodIn(moods);
        if (mood != null) {
            leftFace.setFace(mood.getIconDrawable(container.getContext()));
        }

        average = rightWeek.getStatsConfig().getAverage();
        averageBarScale = toBarScale(average);
        rightFace.setAverage(averageBarScale);
        moodGroup = MoodGroup.findByScore(average);
        mood = moodGroup.findMoodIn(moods);
        if (mood != null) {
            rightFace.setFace(mood.getIconDrawable(container.getContext()));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each placeholder's space, so the two columns stay aligned.
     * The delimiter shows only when neither week's isEmpty() is true.
     */
    private void updateNoDataVisibility(WeeklyStatsData leftWeek, WeeklyStatsData rightWeek) {
        leftNoData.setVisibility(leftWeek.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        rightNoData.setVisibility(rightWeek.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        delimiter.setVisibility(!leftWeek.isEmpty() && !rightWeek.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each side is handled on its own, so one day can show a left bar and hide the right one.
     */
    private void bindDayBars(WeeklyStatsData leftWeek, WeeklyStatsData rightWeek) {
        for (int i = 0; i < dayViews.size(); i++) {
            DualMoodAverageViewHolder dayView = dayViews.get(i);

            // Left
            float average = leftWeek.getStatsConfig().getValue(getWeekDays()[i]);
            float barScale = toBarScale(average);
            // The group is looked up before the zero check but is only used when the value is
            // non-zero.
            MoodGroup moodGroup = MoodGroup.findByScore(average);
            // A value of 0 counts as "no data" for that day and hides only that side's bar.
            if (average == 0) {
                dayView.hideLeftBar();
            } else {
                dayView.setLeftDrawable(createBarBackground(moodGroup));
                dayView.setLeftAverage(barScale);
            }

            // Right
            average = rightWeek.getStatsConfig().getValue(getWeekDays()[i]);
            barScale = toBarScale(average);
            moodGroup = MoodGroup.findByScore(average);
            if (average == 0) {
                dayView.hideRightBar();
            } else {
                dayView.setRightDrawable(createBarBackground(moodGroup));
                dayView.setRightAverage(barScale);
            }
        }
    }

    private String[] getDayLabels() {
        if (dayLabels == null) {
            dayLabels = DateUtils2.weekdayLabels(getWeekDays()[0]);
        }

        return dayLabels;
    }

    /**
     * Cached once; weekdayLabels is given its first element so labels and values start on the same
     * day.
     */
    private int[] getWeekDays() {
        if (weekDays == null) {
            weekDays = DateUtils2.weekDaysOrder();
        }

        return weekDays;
    }

    @Override
    public void showComparedGoals(WeeklyStatsData leftWeek, WeeklyStatsData rightWeek) {
        container.setVisibility(View.VISIBLE);

        // Faces and bars are bound even when a week is empty; updateNoDataVisibility only lays a
        // placeholder over that side.
        bindFaces(leftWeek, rightWeek);
        updateNoDataVisibility(leftWeek, rightWeek);
        bindDayBars(leftWeek, rightWeek);
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly average mood - two weeks";
    }
}
