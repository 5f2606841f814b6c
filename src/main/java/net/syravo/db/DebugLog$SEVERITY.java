/*
 * Ranks four log severities from level 0 to 3, each paired with a color resource and a short
 * display code.
 */
package net.syravo.db;

import net.syravo.R;

public enum DebugLog$SEVERITY {
    DEBUG(0, R.color.debug_log_white, "D"),
    INFO(1, R.color.debug_log_blue, "I"),
    WARN(2, R.color.debug_log_orange, "w"),
    ERROR(3, R.color.debug_log_red, "E");

    /**
     * Levels run 0 to 3 in declaration order, so they match ordinal().
     */
    public final int level;
    public final int colorRes;
    public final String code;

    DebugLog$SEVERITY(int level, int colorRes, String code) {
        this.level = level;
        this.colorRes = colorRes;
        this.code = code;
    }
}
