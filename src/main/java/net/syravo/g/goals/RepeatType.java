/*
 * Lists how often a goal repeats, each constant tied to a fixed int code that is stored in JSON
 * and Parcel data.
 */
package net.syravo.g.goals;

import net.syravo.util.AppLogger;

public enum RepeatType {
    DAILY(1),

    WEEKLY(2),

    MONTHLY(3);

    public static final int[] CODES = {2, 3, 4, 5, 6};

    private final int code;

    RepeatType(final int code) {
        this.code = code;
    }

    /**
     * Searches the values in order. An unknown code, e.g. 7, logs an error and yields DAILY
     * instead of null.
     */
    public static RepeatType fromCode(int code) {
        RepeatType repeatType = null;
        for (RepeatType repeatXType : RepeatType.values()) {
            if (repeatXType.getCode() == code) {
                repeatType = repeatXType;
                break;
            }
        }

        if (repeatType == null) {
            repeatType = DAILY;
            AppLogger.logError(new Exception("Wrong code parameter used! " + code));
        }
        return repeatType;
    }

    public int getCode() {
        return code;
    }
}
