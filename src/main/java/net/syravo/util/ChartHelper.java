/*
 * Fills ranked tag rows and builds weekday mood chart data. fillTagRows binds a ranked tag list
 * onto a fixed set of row holders, splitting a short list into two halves. buildMoodChartData
 * reorders seven weekday values into display order and converts them to distances from the worst
 * mood score. It then passes values, colours and mood drawables to a ChartData, whose markers come
 * from getMedalIcons. The medal pass marks a day only when it is the unique best.
 */
package net.syravo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ItemCallback;
import net.syravo.charts.data.ChartData;
import net.syravo.model.WeekdayFloats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.q.weekly.RankItemHolder;

public class ChartHelper {

    public static void fillTagRows(List<TagItem> rawRank, List<RankItemHolder> rowViews, int tagViewsCount, ItemCallback callback) {
        // The row list must hold at least tagViewsCount holders. Otherwise the error is logged and
        // no row is bound.
        if (rowViews.size() < tagViewsCount) {
            AppLogger.logRuntimeError(new RuntimeException("Max count is bigger than tag row views. Should not happen!"));
            return;
        }

        // With enough tags, every row is filled in rank order and each holder gets the tag and its
        // 1-based rank.
        if (rawRank.size() >= tagViewsCount) {
            for (int i = 0; i < tagViewsCount; i++) {
                rowViews.get(i).bind(rawRank.get(i), i + 1);
                rowViews.get(i).setListener(callback);
            }
        } else {
            // First element of second half is aligned to middle of row views (max / 2). Other views of the second half
            // follow after.

            int secondHalfStartPosition = (rawRank.size() + 1) / 2;

            // Filling first half
            for (int i = 0; i < secondHalfStartPosition; i++) {
                rowViews.get(i).bind(rawRank.get(i), i + 1);
                rowViews.get(i).setListener(callback);
            }

            // Filling second half
            int viewPos = (tagViewsCount / 2);
            // Example with 6 rows and 3 tags: the first half fills rows 0 and 1 with ranks 1 and
            // 2, and the third tag goes to row 6 / 2 = 3 with rank 3. Rows 2, 4 and 5 are not
            // bound here and keep what they showed before. With 5 tags the split is 3 and 2, so
            // rows 0 to 4 are used. An empty list binds nothing.
            for (int i = secondHalfStartPosition; i < rawRank.size(); i++, viewPos++) {
                rowViews.get(viewPos).bind(rawRank.get(i), i + 1);
                rowViews.get(viewPos).setListener(callback);
            }
        }
    }

    /**
     * daysOrder maps display position to weekday, so rawMoodValues[i] holds the i-th displayed
     * day. The arrays are fixed at 7, so weekDaysOrder may return at most seven entries.
     */
    public static ChartData buildMoodChartData(Context context, WeekdayFloats moodDaysRawDataPreservingNulls, List<Mood> moods, String[] labels) {
        int[] daysOrder = DateUtils2.weekDaysOrder();
        float[] rawMoodValues = new float[7];

        for (int i = 0; i < daysOrder.length; i++) {
            rawMoodValues[i] = moodDaysRawDataPreservingNulls.getValue(daysOrder[i]);
        }

        float[] moodValues = new float[7];
        for (int i = 0; i < 7; i++) {
            // Positive values become their distance from the worst group's score, so better days
            // plot higher whichever way the scale runs. Non-positive values become -1, which stays
            // below every real distance. Example: with a worst score of 1, a value of 4.5 plots as
            // 3.5.
            moodValues[i] = rawMoodValues[i] > 0 ? Math.abs(rawMoodValues[i] - MoodGroup.getWorst().getScore()) : -1;
        }

        int[] moodColors = new int[7];
        for (int i = 0; i < 7; i++) {
            // Colours are looked up from the raw value, so findByScore also decides the colour of
            // non-positive days.
            moodColors[i] = MoodGroup.findByScore(rawMoodValues[i]).getColor(context);
        }

        float scoreRange = MoodGroup.getScoreRange();
        Drawable[] drawables = MoodSorter.toDrawables(moods, context);
        ChartData chartData = new ChartData(moodValues, labels, moodColors, 6, scoreRange, drawables);
        // Markers are computed on the converted values, and a -1 day can never reach the medal
        // threshold.
        chartData.setMarkers(getMedalIcons(moodValues));
        return chartData;
    }

    private static Integer[] getMedalIcons(float[] moodValues) {
        Integer[] moodItemIcons = new Integer[moodValues.length];
        // Float.MIN_VALUE is the smallest positive float, so neither -1 nor 0 can become the best
        // value.
        float bestValue = Float.MIN_VALUE;
        boolean hasEqualMoodScores = false;
        // Find the best value
        for (int i = 0; i < moodValues.length; i++) {
            // Equality is tested before the greater-than check. A tie with the current best sets
            // the flag, and a later larger value clears it. Example: 3, 5, 5 ends tied, while 5,
            // 5, 6 ends with a unique best of 6.
            if (moodValues[i] == bestValue) {
                // It is equal
                hasEqualMoodScores = true;
            }
            if (moodValues[i] > bestValue) {
                bestValue = moodValues[i];
                hasEqualMoodScores = false;
            }
        }

        // Best value has to be bigger or equal to Fugly mood score and there should NOT be equal mood values
        if (!hasEqualMoodScores && bestValue >= Math.abs(MoodGroup.FUGLY.getScore() - MoodGroup.getWorst().getScore())) {
            for (int i = 0; i < moodValues.length; i++) {
                if (moodValues[i] == bestValue) {
                    // Give medal icon
                    moodItemIcons[i] = R.drawable.ic_medal_colorful;
                } else {
                    moodItemIcons[i] = null;
                }

            }
        }
        // If there is no unique best at or above the threshold, every entry stays null.
        return moodItemIcons;
    }

}
