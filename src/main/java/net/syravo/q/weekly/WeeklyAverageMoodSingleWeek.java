/*
 * Shows one week's average mood as a face card with a bar, plus one bar for each of the seven
 * days. The constructor wraps the card and the seven day views found by fixed ids, and labels each
 * day view from a lazily cached weekday order. showCurrentGoals makes the card visible and, for a
 * non-empty week, scales the bars by distance from the worst mood score. It picks the face icon
 * from the synced mood entries and tints a fresh bar drawable per day in that day's mood group
 * colour.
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

public class WeeklyAverageMoodSingleWeek extends StatsViewHolder implements CurrentGoalsView {

    /**
     * Slot i is filled with the value for getWeekDays()[i] and labelled with getDayLabels()[i], so
     * these ids must stay in display order.
     */
    private static final int[] dayIds = new int[]{R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6, R.id.day_7};

    private AverageMoodCard averageFace;
    private List<MoodAverageViewHolder> dayViews;
    private String[] dayLabels;
    private int[] weekDays;
    private ViewGroup container;

    public WeeklyAverageMoodSingleWeek(ViewGroup container) {
        super(container);

        this.container = container;

        averageFace = new AverageMoodCard(container.findViewById(R.id.face_with_average_mood));

        dayViews = new ArrayList<>();
        for (int i = 0; i < dayIds.length; i++) {
            MoodAverageViewHolder dayView = new MoodAverageViewHolder(this.container.findViewById(dayIds[i]));
            // getDayLabels() starts its labels at getWeekDays()[0], so labels and values share the
            // same first day.
            dayView.setDayLabel(getDayLabels()[i]);
            dayViews.add(dayView);
        }
    }

    private Drawable createBarBackground(MoodGroup moodGroup) {
        Context c = container.getContext();
        // mutate() gives this drawable its own state, so tinting one bar does not recolour every
        // bar built from the same resource.
        LayerDrawable progressDrawable = (LayerDrawable) ResourcesCompat.getDrawable(c.getResources(), R.drawable.progress_bar_background, null).mutate();
        Drawable moodDrawable = progressDrawable.findDrawableByLayerId(R.id.progress_background);
        ColorHelper.tintDrawableWithColor(moodDrawable, moodGroup.getColor(c));

        return progressDrawable;
    }

    /**
     * Distance from the worst score plus one, so an average equal to the worst score still draws a
     * bar of 1 rather than 0; e.g. if the worst score were 1, an average of 3.5 gives 3.5.
     */
    private float toBarScale(float average) {
        return Math.abs(average - MoodGroup.getWorst().getScore()) + 1;
    }

    private String[] getDayLabels() {
        if (dayLabels == null) {
            dayLabels = DateUtils2.weekdayLabels(getWeekDays()[0]);
        }

        return dayLabels;
    }

    private int[] getWeekDays() {
        if (weekDays == null) {
            weekDays = DateUtils2.weekDaysOrder();
        }

        return weekDays;
    }

    @Override
    public void showCurrentGoals(WeeklyStatsData weekData) {
        container.setVisibility(View.VISIBLE);

        // An empty week rebinds nothing, so the face and bars keep what an earlier call set.
        if (!weekData.isEmpty()) {
            float totalAverage = weekData.getStatsConfig().getAverage();
            float averageBarScale = toBarScale(totalAverage);
            averageFace.setAverage(averageBarScale);

            MoodGroup moodGroup = MoodGroup.findByScore(totalAverage);
            // Uses the icon of the first entry in the synced list whose group matches; with no
            // match the face keeps its previous icon.
            for (Mood mood : Modules.getInstance().getSyncStateModule().getEntries()) {
                if (mood.getMoodGroup() == moodGroup) {
                    averageFace.setFace(mood.getIconDrawable(container.getContext()));
                    break;
                }
            }

            for (int i = 0; i < dayViews.size(); i++) {
                MoodAverageViewHolder dayView = dayViews.get(i);
                float average = weekData.getStatsConfig().getValue(getWeekDays()[i]);
                float barScale = toBarScale(average);

                // A day value of 0 is taken as "no data" and hides that day's bar instead of
                // drawing a scale-1 bar.
                if (average == 0) {
                    dayView.hideProgress();
                } else {
                    moodGroup = MoodGroup.findByScore(average);
                    dayView.setProgressDrawable(createBarBackground(moodGroup));
                    dayView.setAverage(barScale);
                }
            }
        }
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    protected String getAnalyticsName() {
        return "Weekly average mood - single week";
    }
}
