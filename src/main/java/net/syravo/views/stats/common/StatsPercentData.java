/*
 * Value holder for a percentage, a list of float values with their maximum, and a highlight flag.
 * It also provides fixed sample instances and an EMPTY default.
 */
package net.syravo.views.stats.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StatsPercentData {

    public static final StatsPercentData EMPTY = new StatsPercentData();
    public static final StatsPercentData SAMPLE_LARGE = new StatsPercentData(65, 100, Arrays.asList(0f, 1f, 3f, 5f, 2f, 0f, 1f, 4f, 2f, 1f, 0f, 0f, 3f, 4f, 5f, 4f, 2f, 1f, 0f, 1f, 3f, 1f, 0f, 2f, 4f, 5f, 4f, 3f, 1f, 0f), true);
    public static final StatsPercentData SAMPLE_SMALL = new StatsPercentData(25, 100, Arrays.asList(0f, 2f, 3f, 2f, 0f, 1f, 2f), true);
    public static final StatsPercentData SAMPLE_MEDIUM = new StatsPercentData(40, 100, Arrays.asList(0f, 1f, 1f, 2f, 3f, 0f, 1f), true);
    public static final StatsPercentData SAMPLE_SMALL_UNHIGHLIGHTED = new StatsPercentData(25, 100, Arrays.asList(0f, 2f, 3f, 2f, 0f, 1f, 2f), false);

    private int percent = 0;
    private List<Float> values = Collections.emptyList();
    private float maxValue = 0;

    private boolean highlighted = false;

    private StatsPercentData() {
    }

    public StatsPercentData(float numberOfValues, float minimalNumberOfValues, List<Float> values, boolean highlighted) {
        // The percent is the share still missing: 65 of 100 gives 35, and 25 of 100 gives 75. A
        // count above the minimum gives a negative result, and a minimum of 0 or less gives 100.
        this.percent = (minimalNumberOfValues > 0) ? Math.round(100 - (numberOfValues * 100 / minimalNumberOfValues)) : 100;

        this.values = values;
        // maxValue starts at 0, so an empty list, or one holding only negative values, leaves it
        // at 0.
        for (float value : values) {
            if (maxValue < value) {
                maxValue = value;
            }
        }

        this.highlighted = highlighted;
    }

    public StatsPercentData(float numberOfValues, float minimalNumberOfValues, List<Float> values) {
        this(numberOfValues, minimalNumberOfValues, values, false);
    }

    public int getPercent() {
        return percent;
    }

    public List<Float> getValues() {
        return values;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getMaxPercent() {
        return 100;
    }

    /**
     * The class does not override equals, so this is an identity check that is true only for the
     * EMPTY instance itself.
     */
    public boolean isDefault() {
        return EMPTY.equals(this);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

}
