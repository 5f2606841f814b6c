/*
 * Two aggregation kinds, each with a stable numeric code and Android string resource ids for its
 * labels, and fromCode turns a stored code back into a constant.
 */
package net.syravo.data.scales;

import net.syravo.R;

import unnamed.Logger;

public enum ScaleMetric {

    AVERAGE(1, R.string.daily_average, R.string.average, R.string.average_short_lowercase),
    SUM(2, R.string.daily_sum, R.string.sum, R.string.sum_short_lowercase);

    /**
     * TextScale.toJson writes this code and the TextScale JSON constructor reads it back through
     * fromCode, so each constant's code must keep its value.
     */
    public final int code;
    public final int dailyLabelRes;
    public final int labelRes;
    public final int shortLabelRes;

    ScaleMetric(int code, int dailyLabelRes, int labelRes, int shortLabelRes) {
        this.code = code;
        this.dailyLabelRes = dailyLabelRes;
        this.labelRes = labelRes;
        this.shortLabelRes = shortLabelRes;
    }

    public static ScaleMetric fromCode(int code) {
        ScaleMetric result = null;
        for (ScaleMetric p : values()) {
            if (code == p.code) {
                result = p;
                break;
            }
        }
        // An unknown code is logged and mapped to AVERAGE, so this method never returns null.
        if (result == null) {
            Logger.logError("Non-existing metric. Should not happen!");
            return AVERAGE;
        }
        return result;
    }
}
