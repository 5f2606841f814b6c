/*
 * Maps five mood constants to numeric codes and label string resources; fromCode lazily builds a
 * shared static code-to-constant map on its first call and answers every lookup from it.
 */
package net.syravo.data.moods;

import androidx.annotation.StringRes;

import java.util.HashMap;

import net.syravo.R;

public enum PredefinedMoodName {
    GREAT(1, R.string.mood_awesome),
    GOOD(2, R.string.mood_good),
    MEH(3, R.string.mood_meh),
    FUGLY(4, R.string.mood_fugly),
    AWFUL(5, R.string.mood_awful);

    public final int code;

    public final @StringRes int labelResId;

    public String label;

    public static HashMap<Integer, PredefinedMoodName> byCode;

    PredefinedMoodName(int code, @StringRes int labelResId) {
        this.code = code;
        this.labelResId = labelResId;
    }

    /**
     * Fills byCode only while it is null, then reuses it; a code outside 1 to 5 yields null from
     * HashMap.get.
     */
    public static PredefinedMoodName fromCode(int code) {
        if (byCode == null) {
            byCode = new HashMap<>();
            for (PredefinedMoodName item : PredefinedMoodName.values()) {
                byCode.put(item.code, item);
            }
        }

        return byCode.get(code);
    }
}
