/*
 * Groups a chart's size, icons, labels, colors, a WeekdayFloats value and keyed mood-group counts
 * into one holder. The holder is filled wholly by its constructor and read only through getters.
 */
package net.syravo.charts.data;

import android.graphics.drawable.Drawable;

import net.syravo.emoji.MoodGroup;

import java.util.Map;

public class ChartRenderData {
    private int width;
    private int height;
    private Drawable[] icons;
    private String[] labels;
    /**
     * The outer key is an Integer and the inner map holds a count per MoodGroup. Each inner map
     * has the shape that PieChartData.createFromCounts takes.
     */
    private Map<Integer, Map<MoodGroup, Integer>> moodCounts;
    private int[] colors;
    private net.syravo.model.WeekdayFloats monthStats;

    /**
     * The argument order differs from the field order: monthStats comes after colors and before
     * moodCounts.
     */
    public ChartRenderData(int width, int height, Drawable[] icons, String[] labels, int[] colors,
                           net.syravo.model.WeekdayFloats monthStats, Map<Integer, Map<MoodGroup, Integer>> moodCounts) {
        this.width = width;
        this.height = height;
        this.icons = icons;
        this.labels = labels;
        this.monthStats = monthStats;
        this.colors = colors;
        this.moodCounts = moodCounts;
    }

    public net.syravo.model.WeekdayFloats getMonthStats() {
        return monthStats;
    }

    public String[] getLabels() {
        return labels;
    }

    public Map<Integer, Map<MoodGroup, Integer>> getMoodCounts() {
        return moodCounts;
    }

    public Drawable[] getIcons() {
        return icons;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getColors() {
        return colors;
    }
}
