/*
 * Supplies twenty-one fixed five-step text scales. Each entry holds five string resource ids,
 * where index 0 becomes value 1 and index 4 becomes value 5. toTextScale resolves all five ids
 * through the given Context into a new TextScale with an AVERAGE metric. getRangeDescription
 * resolves only the two ends to make a short summary. Strings are looked up on each call, so
 * results follow the Context's current resources and nothing is cached in the enum.
 */
package net.syravo.data.scales;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.ArrayList;

import net.syravo.R;

public enum PredefinedTextScale {
    /**
     * Each entry must pass exactly five ids, because both methods read indexes 0 to 4 directly and
     * would ignore a sixth id.
     */
    PAIN(
            R.string.text_scale_pain_none,
            R.string.text_scale_pain_mild,
            R.string.text_scale_pain_moderate,
            R.string.text_scale_pain_severe,
            R.string.text_scale_pain_unbearable
    ),
    ENERGY(
            R.string.text_scale_energy_exhausted,
            R.string.text_scale_energy_low,
            R.string.text_scale_energy_ok,
            R.string.text_scale_energy_high,
            R.string.text_scale_energy_energized
    ),
    SLEEP_QUALITY(
            R.string.text_scale_sleep_quality_awful,
            R.string.text_scale_sleep_quality_poor,
            R.string.text_scale_sleep_quality_fair,
            R.string.text_scale_sleep_quality_good,
            R.string.text_scale_sleep_quality_great
    ),
    PRODUCTIVITY(
            R.string.text_scale_productivity_blocked,
            R.string.text_scale_productivity_low,
            R.string.text_scale_productivity_steady,
            R.string.text_scale_productivity_flow,
            R.string.text_scale_productivity_peak
    ),
    STRESS(
            R.string.text_scale_stress_calm,
            R.string.text_scale_stress_low,
            R.string.text_scale_stress_moderate,
            R.string.text_scale_stress_high,
            R.string.text_scale_stress_overwhelmed
    ),
    CAFFEINE(
            R.string.text_scale_caffeine_none,
            R.string.text_scale_caffeine_low,
            R.string.text_scale_caffeine_moderate,
            R.string.text_scale_caffeine_high,
            R.string.text_scale_caffeine_excessive
    ),
    SOCIAL_MEDIA(
            R.string.text_scale_social_media_none,
            R.string.text_scale_social_media_little,
            R.string.text_scale_social_media_moderate,
            R.string.text_scale_social_media_a_lot,
            R.string.text_scale_social_media_excessive
    ),
    FOOD_HEALTHINESS(
            R.string.text_scale_food_healthiness_junk,
            R.string.text_scale_food_healthiness_unhealthy,
            R.string.text_scale_food_healthiness_mixed,
            R.string.text_scale_food_healthiness_healthy,
            R.string.text_scale_food_healthiness_very_healthy
    ),
    WEATHER(
            R.string.text_scale_weather_terrible,
            R.string.text_scale_weather_bad,
            R.string.text_scale_weather_ok,
            R.string.text_scale_weather_good,
            R.string.text_scale_weather_excellent
    ),
    POSITIVITY(
            R.string.text_scale_positivity_very_negative,
            R.string.text_scale_positivity_negative,
            R.string.text_scale_positivity_neutral,
            R.string.text_scale_positivity_positive,
            R.string.text_scale_positivity_very_positive
    ),
    /**
     * READING and the ten entries after it pass the same five time-outside ids, so toTextScale
     * gives identical labels for all eleven.
     */
    READING(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    MEDITATION(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    CHORES(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    EXERCISE_TIME(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    SLEEP_TIME(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    NAP_TIME(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    /**
     * This entry's name matches the resource names shared by READING through FASTING.
     */
    TIME_OUTSIDE(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    SOCIALIZING(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    GAMING(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    TV(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    ),
    FASTING(
            R.string.text_scale_time_outside_none,
            R.string.text_scale_time_outside_little,
            R.string.text_scale_time_outside_some,
            R.string.text_scale_time_outside_plenty,
            R.string.text_scale_time_outside_a_lot
    );

    /**
     * Index i holds the label for scale value i + 1, and the array is the one built for the
     * varargs call, kept without copying.
     */
    public final int[] valueResIds;

    /**
     * Passing fewer than five ids still compiles, but then toTextScale and getRangeDescription
     * throw ArrayIndexOutOfBoundsException.
     */
    PredefinedTextScale(@StringRes int... valueResIds) {
        this.valueResIds = valueResIds;
    }

    /**
     * Builds a new list and a new TextScale on every call, so each caller gets its own objects and
     * may modify them.
     */
    public final TextScale toTextScale(@NonNull Context context) {
        ArrayList<TextScaleValue> values = new ArrayList<>();
        // The bound is the literal 5, not valueResIds.length, which keeps every scale at exactly
        // five steps.
        for (int i = 0; i < 5; i++) {
            String text = context.getString(valueResIds[i]);
            // Values are numbered from 1: for PAIN, i = 0 gives value 1 with the first label, and
            // i = 4 gives value 5 with the last.
            values.add(new TextScaleValue(0, 0, i + 1, text));
        }
        // The metric is fixed to AVERAGE for every predefined text scale, and the leading zeros
        // match those passed to each value.
        return new TextScale(0, 0, ScaleMetric.AVERAGE, values);
    }

    /**
     * Joins the first and last labels with a double arrow: for PAIN this gives the text at index
     * 0, then " ↔ ", then the text at index 4. The middle three labels are never resolved.
     */
    public final String getRangeDescription(Context context) {
        return context.getString(valueResIds[0]) + " ↔ " + context.getString(valueResIds[4]);
    }
}
