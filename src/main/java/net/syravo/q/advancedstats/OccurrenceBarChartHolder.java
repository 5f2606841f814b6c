/*
 * Turns a WeekdayStatsLoader result into BarChartView data. Each count becomes a bar height and a
 * visible label. The axis top is derived from the largest count. Each bar's color comes from its
 * mood group, or from the palette primary color when the group is null, and is lightened toward
 * white by the matching value. bindData rebuilds the whole chart data on every call.
 */
package net.syravo.q.advancedstats;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.Arrays;
import java.util.Collections;

import net.syravo.R;
import net.syravo.charts.BarChartView;
import net.syravo.charts.data.ExtendedChartData;
import net.syravo.g.advancedstats.WeekdayStatsLoader;
import net.syravo.emoji.MoodGroup;
import net.syravo.theme.ColorPalette;

public class OccurrenceBarChartHolder extends AdvancedStatsHolder<WeekdayStatsLoader.WeekdayResult> {

    private BarChartView chartView;

    public OccurrenceBarChartHolder(ViewGroup parent) {
        super(parent);
        chartView = (BarChartView) parent.findViewById(R.id.bars_chart);
    }

    /**
     * counts must be non-empty, because Collections.max throws NoSuchElementException on an empty
     * list. values must be at least as long as entries, since it is indexed with the same j.
     */
    private ExtendedChartData buildChartData(WeekdayStatsLoader.WeekdayResult weekdayResult) {
        // Get counts
        int[] counts = weekdayResult.getCounts();
        int maxCount = Collections.max(Arrays.asList(ArrayUtils.toWrapperArray(counts)));
        String[] visibleNumbers = new String[counts.length];
        float[] sizes = new float[counts.length];
        for (int i = 0; i < counts.length; i++) {
            sizes[i] = counts[i] > 0 ? counts[i] : -1;
            // Counts above 999 keep their real bar height but are labelled "999+"; for example,
            // 1500 gives height 1500 with the label "999+". Zero or negative counts get height -1
            // and the label "0".
            if (counts[i] > 999) {
                sizes[i] = counts[i];
                visibleNumbers[i] = "999+";
            } else if (counts[i] > 0) {
                sizes[i] = counts[i];
                visibleNumbers[i] = String.valueOf(counts[i]);
            } else {
                sizes[i] = -1;
                visibleNumbers[i] = "0";
            }
        }

        // Chart maximum: at least 5, otherwise 10% above the highest count
        float maxLabel;
        // With a maximum count of 3 the axis top is 5. With 5 it is ceil(5.5) = 6, and with 7 it
        // is ceil(7.7) = 8.
        if (maxCount < 5) {
            maxLabel = 5;
        } else {
            maxLabel = (float) Math.ceil(maxCount * 1.1f);
        }

        // Get colors, blended towards white by each value
        MoodGroup[] entries = weekdayResult.getEntries();
        float[] values = weekdayResult.getValues();
        int[] colors = new int[weekdayResult.getLabels().length];
        for (int j = 0; j < entries.length; j++) {
            MoodGroup entry = entries[j];
            int color = ContextCompat.getColor(getView().getContext(),
                    entry == null ? ColorPalette.getCurrent().getPrimaryColor() : entry.getColorIndex());
            // A value of 0 keeps the full mood color, 0.5 mixes it halfway to white, and 1 gives
            // pure white. The colors array is sized by labels, so any slots beyond entries.length
            // stay 0.
            if (values[j] == 0) {
                colors[j] = color;
            } else {
                colors[j] = ColorUtils.blendARGB(color, Color.WHITE, values[j]);
            }
        }

        return new ExtendedChartData(sizes, weekdayResult.getLabels(), visibleNumbers,
                false, colors, 6, maxLabel, null);
    }

    @Override
    public void bindData(WeekdayStatsLoader.WeekdayResult data) {
        chartView.setChartData(buildChartData(data));
    }
}
