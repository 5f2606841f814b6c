/*
 * Turns raw app statistics into coarse, readable bucket labels for grouped reporting. Each
 * constant pairs a report key, returned by getKey, with an anonymous Formatter2 that maps one
 * value of a particular type to a label. Callers pass a value to format, which forwards it to that
 * constant's formatter; if anything is thrown, format logs it through AppLogger and returns N/A.
 * Because the formatter field is a raw type, format accepts any object, and a value of the wrong
 * type fails only at run time, in that same N/A path.
 */
package net.syravo.analytics;

import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;

/**
 * Bucket which are used to group stat results in.
 *
 */
public enum StatBucket {

    /**
     * Zero gets its own label, and anything up to 5, including negatives, is labelled 1 to 5. For
     * example, 12 fails the checks for 0, 5 and 10 and returns 11 to 15.
     */
    ACTIVITY_COUNT("activity_count", new Formatter2<Integer>() {

        @Override
        public String apply(Integer i) {
            if (i == 0) {
                return "0";
            } else if (i <= 5) {
                return "1 to 5";
            } else if (i <= 10) {
                return "6 to 10";
            } else if (i <= 15) {
                return "11 to 15";
            } else if (i <= 20) {
                return "16 to 20";
            } else if (i <= 30) {
                return "21 to 30";
            } else if (i <= 40) {
                return "31 to 40";
            } else if (i <= 50) {
                return "41 to 50";
            } else if (i <= 100) {
                return "51 to 100";
            } else {
                return "101 or more";
            }
        }
    }),

    /**
     * Values up to 5, including 0 and negatives, are reported exactly; 7 returns 6 to 10.
     */
    ACTIVITY_GROUP_COUNT("activity_group_count", new Formatter2<Integer>() {

        @Override
        public String apply(Integer i) {
            if (i <= 5) {
                return String.valueOf(i);
            } else if (i <= 10) {
                return "6 to 10";
            } else if (i <= 15) {
                return "11 to 15";
            } else if (i <= 20) {
                return "16 to 20";
            } else {
                return "21 or more";
            }
        }
    }),

    /**
     * The only formatter here that groups the low end and reports the middle exactly: 3 returns 0
     * to 5, 8 returns 8, and 12 returns 11 to 15.
     */
    MOOD_COUNT("mood_count", new Formatter2<Integer>() {

        @Override
        public String apply(Integer i) {
            if (i <= 5) {
                return "0 to 5";
            } else if (i <= 10) {
                return String.valueOf(i);
            } else if (i <= 15) {
                return "11 to 15";
            } else if (i <= 20) {
                return "16 to 20";
            } else if (i <= 25) {
                return "21 to 25";
            } else {
                return "26 or more";
            }
        }
    }),

    /**
     * Passes the value through, so a null license makes format return null rather than N/A.
     */
    LICENSE("license", new Formatter2<String>() {

        @Override
        public String apply(String l) {
            return l;
        }
    }),

    /**
     * A null Boolean throws on unboxing, which format turns into N/A.
     */
    PIN_LOCK_ENABLED("pin_lock_enabled", new Formatter2<Boolean>() {

        @Override
        public String apply(Boolean b) {
            return b ? "Yes" : "No";
        }
    }),

    /**
     * The only formatter that checks for null itself, treating it like 0 as Off. Values 1 to 9 are
     * reported exactly; a negative value also lands in that branch, so -1 returns -1.
     */
    REMINDER_STATE("reminder_state", new Formatter2<Integer>() {

        @Override
        public String apply(Integer i) {
            if (i == null || i == 0) {
                return "Off";
            } else {
                if (i < 10) {
                    return String.valueOf(i);
                } else {
                    return "10 or more";
                }
            }
        }
    }),

    /**
     * Uses whatever getCodeName returns; a null palette throws, which format turns into N/A.
     */
    COLOR_PALETTE("color_palette", new Formatter2<ColorPalette>() {

        @Override
        public String apply(ColorPalette cp) {
            return cp.getCodeName();
        }
    }),

    /**
     * The key word order differs from the constant name. For example, 25 returns 21 to 30.
     */
    ACTIVE_GOAL_COUNT("goal_active_count", new Formatter2<Integer>() {

        @Override
        public String apply(Integer integer) {
            if (integer <= 5) {
                return String.valueOf(integer);
            } else if (integer <= 10) {
                return "6 to 10";
            } else if (integer <= 15) {
                return "11 to 15";
            } else if (integer <= 20) {
                return "16 to 20";
            } else if (integer <= 30) {
                return "21 to 30";
            } else {
                return "31 or more";
            }
        }
    }),

    /**
     * Expects an epoch-millisecond timestamp and buckets how long ago it was, measured against the
     * clock at call time. A timestamp from 10 days ago gives 864000000 ms, which is at least
     * 604800000 and below 2678400000, so it returns 1 week to 1 month. A future timestamp gives a
     * negative difference and returns up to 1 day.
     */
    APP_AGE("app_age", new Formatter2<Long>() {

        @Override
        public String apply(Long integer) {
            long currentMillis = System.currentTimeMillis();

            long millis = currentMillis - integer;

            // thresholds: 1, 7, 31, 92, 183, 365 and 730 days
            if (millis < 86400000L) {
                return "up to 1 day";
            } else if (millis < 604800000L) {
                return "1 day to 1 week";
            } else if (millis < 2678400000L) {
                return "1 week to 1 month";
            } else if (millis < 7948800000L) {
                return "1 month to 3 months";
            } else if (millis < 15811200000L) {
                return "3 months to 6 months";
            } else if (millis < 31536000000L) {
                return "6 months to 1 year";
            } else if (millis < 63072000000L) {
                return "1 year to 2 years";
            } else {
                return "2 years or more";
            }
        }
    }),

    /**
     * Buckets are 25 wide up to 100, then 100 wide up to 500; 150 returns 101 to 200.
     */
    LONGEST_CHAIN_DAYS("longest_chain_days", new Formatter2<Integer>() {

        @Override
        public String apply(Integer integer) {
            if (integer <= 25) {
                return "0 to 25";
            } else if (integer <= 50) {
                return "26 to 50";
            } else if (integer <= 75) {
                return "51 to 75";
            } else if (integer <= 100) {
                return "76 to 100";
            } else if (integer <= 200) {
                return "101 to 200";
            } else if (integer <= 300) {
                return "201 to 300";
            } else if (integer <= 400) {
                return "301 to 400";
            } else if (integer <= 500) {
                return "401 to 500";
            } else if (integer <= 1000) {
                return "501 to 1000";
            } else {
                return "1001 or more";
            }
        }
    }),

    /**
     * Buckets are 5 wide up to 50; 33 returns 31 to 35.
     */
    ACHIEVEMENT_UNLOCKED_COUNT("achievements_unlocked", new Formatter2<Integer>() {

        @Override
        public String apply(Integer integer) {
            if (integer <= 5) {
                return "0 to 5";
            } else if (integer <= 10) {
                return "6 to 10";
            } else if (integer <= 15) {
                return "11 to 15";
            } else if (integer <= 20) {
                return "16 to 20";
            } else if (integer <= 25) {
                return "21 to 25";
            } else if (integer <= 30) {
                return "26 to 30";
            } else if (integer <= 35) {
                return "31 to 35";
            } else if (integer <= 40) {
                return "36 to 40";
            } else if (integer <= 45) {
                return "41 to 45";
            } else if (integer <= 50) {
                return "46 to 50";
            } else {
                return "51 or more";
            }
        }
    }),

    /**
     * Takes any enum and reports its constant name, so renaming that constant changes the label.
     */
    COLOR_MODE("color_mode", new Formatter2<Enum<?>>() {
        @Override
        public String apply(Enum<?> colorMode) {
            return colorMode.name();
        }
    }),

    ONBOARDING("onboarding", new Formatter2<String>() {

        @Override
        public String apply(String s) {
            return s;
        }
    }),

    /**
     * Reports the enum constant name in the same way as COLOR_MODE.
     */
    MOOD_ICON_PACK("mood_icon_pack", new Formatter2<Enum<?>>() {

        @Override
        public String apply(Enum<?> o) {
            return o.name();
        }
    }),

    /**
     * Takes a fraction where 1 means 100%. Only exactly 1f gives 100%, so 1.05f returns 101-119%.
     * NaN fails every comparison and falls through to 160% and more.
     */
    FONT_SCALE_FACTOR("font_scale_factor", new Formatter2<Float>() {

        @Override
        public String apply(Float factor) {
            if (factor < 0.4f) {
                return "lower than 40%";
            } else if (factor < 0.6f) {
                return "40-59%";
            } else if (factor < 0.8f) {
                return "60-79%";
            } else if (factor < 1f) {
                return "80-99%";
            } else if (factor == 1f) {
                return "100%";
            } else if (factor < 1.2f) {
                return "101-119%";
            } else if (factor < 1.4f) {
                return "120-139%";
            } else if (factor < 1.6f) {
                return "140-159%";
            } else {
                return "160% and more";
            }
        }
    });

    private String key;
    /**
     * A raw type, so the type argument of each anonymous formatter is not checked when format
     * calls it.
     */
    private Formatter2 formatter;

    StatBucket(String key, Formatter2 formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    /**
     * The try covers the whole formatter call, so null unboxing, a wrong argument type or any
     * other throw yields N/A after being logged; a formatter that returns null is not caught and
     * passes null through.
     */
    public <T> String format(T object) {
        final String result;

        try {
            result = formatter.apply(object);
        } catch (Throwable t) {
            AppLogger.logError(t);
            return "N/A";
        }
        return result;
    }

    public String getKey() {
        return key;
    }

    /**
     * Private and implemented only by the anonymous classes in the constants above.
     */
    private interface Formatter2<T> {
        String apply(T param);
    }
}
