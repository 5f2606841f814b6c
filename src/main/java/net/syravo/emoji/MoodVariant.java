/*
 * Defines five icon sets, each a code plus five icons in slots 1 to 5. PredefinedMood reads slot 1
 * for GREAT down to slot 5 for AWFUL through the getters. fromCode maps a stored code to its set
 * and never returns null.
 */
package net.syravo.emoji;

import net.syravo.util.AppLogger;

public enum MoodVariant {
    VARIANT_1(1,
            MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH_AND_CLOSED_EYES_2,
            MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH,
            MoodIcon.NEUTRAL_FACE,
            MoodIcon.FROWNING_FACE_3,
            MoodIcon.DEAD_FACE
    ),
    VARIANT_2(2,
            MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH_AND_CLOSED_EYES,
            MoodIcon.SLIGHTLY_SMILING_FACE,
            MoodIcon.THINKING_FACE,
            MoodIcon.WORRIED_FACE,
            MoodIcon.CONFOUNDED_FACE
    ),
    VARIANT_3(3,
            MoodIcon.SMILING_FACE_WITH_CLOSED_EYES,
            MoodIcon.FACE_SAVOURING_DELICIOUS_FOOD,
            MoodIcon.SLIGHTLY_SMILING_FACE,
            MoodIcon.ANGRY_FACE,
            MoodIcon.FACE_WITH_STEAM_FROM_NOSE
    ),
    VARIANT_4(4,
            MoodIcon.SMILING_FACE_WITH_HEART_EYES,
            MoodIcon.FACE_BLOWING_A_KISS,
            MoodIcon.FACE_WITH_OPEN_MOUTH_2,
            MoodIcon.CRYING_FACE,
            MoodIcon.WEARY_FACE
    ),
    VARIANT_5(5,
            MoodIcon.SMILING_FACE_WITH_CLOSED_EYES,
            MoodIcon.SLIGHTLY_SMILING_FACE,
            MoodIcon.NEUTRAL_FACE,
            MoodIcon.FACE_WITH_HEAD_BANDAGE,
            MoodIcon.CONFOUNDED_FACE
    );

    private int code;

    /**
     * Slot 1 is the icon for the best predefined mood and slot 5 for the worst, following the
     * selectors in PredefinedMood.
     */
    private MoodIcon icon1;
    private MoodIcon icon2;
    private MoodIcon icon3;
    private MoodIcon icon4;
    private MoodIcon icon5;

    MoodVariant(int code,
                MoodIcon icon1, MoodIcon icon2, MoodIcon icon3, MoodIcon icon4, MoodIcon icon5) {
        this.code = code;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
    }

    public static MoodVariant fromCode(int code) {
        // Linear search over the codes. An unknown code, e.g. 9, logs an error and yields
        // VARIANT_1, so callers always get a usable set.
        MoodVariant result = null;

        MoodVariant[] variants = values();
        for (MoodVariant variant : variants) {
            if (variant.getCode() == code) {
                result = variant;
                break;
            }
        }

        if (result == null) {
            result = VARIANT_1;
            AppLogger.logErrorMessage("Predefined moods variant code not exists! - " + code);
        }

        return result;
    }

    public MoodIcon getIcon5() {
        return icon5;
    }

    public int getCode() {
        return code;
    }

    public MoodIcon getIcon4() {
        return icon4;
    }

    public MoodIcon getIcon2() {
        return icon2;
    }

    public MoodIcon getIcon1() {
        return icon1;
    }

    public MoodIcon getIcon3() {
        return icon3;
    }
}
