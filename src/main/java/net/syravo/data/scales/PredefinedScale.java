package net.syravo.data.scales;

import android.content.Context;

import java.time.OffsetDateTime;

/**
 * The scales offered ready-made: the text scales of PredefinedTextScale, one number scale and the
 * time scales of PredefinedTimeScale. code is what a scale's JSON stores; id is the same number.
 */
public enum PredefinedScale {
    PAIN(0), ENERGY(0), SLEEP_QUALITY(0), PRODUCTIVITY(0), STRESS(0), CAFFEINE(0), SOCIAL_MEDIA(0),
    FOOD_HEALTHINESS(0), WEATHER(0), POSITIVITY(0),
    NUMERIC(1),
    SLEEP_TIME(2), EXERCISE_TIME(2), READING(2), MEDITATION(2), TIME_OUTSIDE(2), NAP_TIME(2),
    SOCIALIZING(2), GAMING(2), TV(2), FASTING(2), CHORES(2);

    public final int code;
    public final long id;
    /** Scale type as Scale stores it: 0 text, 1 number, 2 time. */
    public final int type;

    PredefinedScale(int type) {
        this.type = type;
        this.code = ordinal() + 1;
        this.id = code;
    }

    public static PredefinedScale fromCode(int code) {
        for (PredefinedScale scale : values()) {
            if (scale.code == code) {
                return scale;
            }
        }
        return null;
    }

    /** A new, unsaved scale (sub-scales of the other types EMPTY) of this kind with the given order and id, named after the constant. */
    public Scale createScale(int order, long id, Context context) {
        String words = name().replace('_', ' ').toLowerCase();
        String title = Character.toUpperCase(words.charAt(0)) + words.substring(1);
        TextScale textScale = type == 0 ? PredefinedTextScale.valueOf(name()).toTextScale(context) : TextScale.EMPTY;
        NumberScale numberScale = type == 1 ? new NumberScale(0, id, ScaleMetric.AVERAGE,
                NumberScale.DEFAULT_MIN, NumberScale.DEFAULT_MAX, PredefinedNumberScaleUnit.POINT, null) : NumberScale.EMPTY;
        TimeScale timeScale = type == 2 ? new TimeScale(0, id, ScaleMetric.SUM) : TimeScale.EMPTY;
        return new Scale(id, type, title, null, null, order, this, OffsetDateTime.now(), 0,
                false, false, false, ScaleTrend.NEGATIVE_TO_POSITIVE, textScale, numberScale, timeScale);
    }
}
