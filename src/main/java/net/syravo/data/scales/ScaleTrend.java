/*
 * Two directions for reading a scale, each a numeric code plus a label string resource, with
 * fromCode mapping a stored code back to a constant.
 */
package net.syravo.data.scales;

import net.syravo.R;

import unnamed.Logger;

public enum ScaleTrend {

    POSITIVE_TO_NEGATIVE(1, R.string.higher_number_is_negative),
    NEGATIVE_TO_POSITIVE(2, R.string.higher_number_is_positive);

    /**
     * fromCode matches on this value, so each constant's code must stay unique and unchanged.
     */
    public final int code;
    public final int labelRes;

    ScaleTrend(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public static ScaleTrend fromCode(int code) {
        ScaleTrend result = null;
        for (ScaleTrend p : values()) {
            if (code == p.code) {
                result = p;
                break;
            }
        }
        // An unknown code is logged and falls back to POSITIVE_TO_NEGATIVE instead of returning
        // null.
        if (result == null) {
            Logger.logError("Non-existing trend. Should not happen!");
            return POSITIVE_TO_NEGATIVE;
        }
        return result;
    }
}
