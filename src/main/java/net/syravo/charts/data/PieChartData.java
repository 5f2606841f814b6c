/*
 * Turns per-mood-group counts into pie-slice fractions and colors. The data is returned paired
 * with the total count.
 */
package net.syravo.charts.data;

import android.content.Context;

import net.syravo.emoji.MoodGroup;

import java.util.Map;

public class PieChartData {
    private float[] fractions;
    private int[] colors;

    public PieChartData(float[] fractions, int[] colors) {
        this.fractions = fractions;
        this.colors = colors;
    }

    /**
     * The first pass counts the positive entries and sums them to size the arrays. The second pass
     * walks MoodGroup.values(), so slices follow enum order rather than map order. For example,
     * counts 3, 0 and 1 give a total of 4 and fractions 0.75 and 0.25. If no count is positive,
     * both arrays are empty, no division runs and the total is 0. A null count throws during
     * unboxing in the first pass.
     */
    public static androidx.core.util.Pair<PieChartData, Integer> createFromCounts(Context context, Map<MoodGroup, Integer> counts) {
        int size = 0;
        int total = 0;

        for (Map.Entry<MoodGroup, Integer> entry : counts.entrySet()) {
            int c = entry.getValue();

            if (c > 0) {
                total += c;
                size++;
            }
        }

        float[] fractions = new float[size];
        int[] colors = new int[size];
        int index = 0;
        for (MoodGroup group : MoodGroup.values()) {
            Integer count = counts.get(group);

            if (count != null && count > 0) {
                fractions[index] = ((float) count) / total;
                colors[index] = group.getColor(context);

                index++;
            }
        }
        PieChartData data = new PieChartData(fractions, colors);
        return new androidx.core.util.Pair<>(data, total);
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getFractions() {
        return fractions;
    }
}
