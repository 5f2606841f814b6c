/*
 * Holds one float per month, index 0 being January, and finds the month with the smallest positive
 * value.
 */
package net.syravo.model;

import java.time.Month;

import net.syravo.emoji.MoodGroup;

public class MonthFloats {

    private float[] values;

    public MonthFloats(float[] values) {
        this.values = values;
    }

    public float[] getValues() {
        return values;
    }

    public Month getLowestMonth() {
        Month lowestMonth = Month.JANUARY;
        float lowestValue = MoodGroup.getWorst().getScore();

        for (int i = 0; i < values.length; i++) {
            float mood = values[i];
            // Values of zero or below are skipped; if none is below the worst group's score,
            // January stays the result.
            if (mood > 0 && lowestValue > mood) {
                lowestMonth = Month.of(i + 1);
                lowestValue = mood;
            }
        }
        return lowestMonth;
    }
}
