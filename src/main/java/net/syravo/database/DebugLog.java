/*
 * Holds one row of the debug log table: an id, a severity, a text and a timestamp. Each severity
 * maps to a stored integer code and to a display color resource. fromCode turns a stored code back
 * into a Severity, getColor resolves that color for a Context, and equals and hashCode compare all
 * four fields.
 */
package net.syravo.database;

import android.content.Context;

import androidx.core.content.ContextCompat;

import net.syravo.R;

public class DebugLog {

    public enum Severity {
        DEBUG(0, R.color.debug_log_white),
        INFO(1, R.color.debug_log_blue),
        WARN(2, R.color.debug_log_orange),
        ERROR(3, R.color.debug_log_red);

        private int code;
        private int colorRes;

        Severity(int code, int colorRes) {
            this.code = code;
            this.colorRes = colorRes;
        }

        public int getCode() {
            return code;
        }

        public int getColorRes() {
            return colorRes;
        }

        /**
         * Scans all values and keeps the one whose code matches; an unknown code falls back to
         * DEBUG, so 2 gives WARN and 7 gives DEBUG.
         */
        public static Severity fromCode(int code) {
            Severity result = DEBUG;

            for (Severity severity : Severity.values()) {
                if (code == severity.getCode()) {
                    result = severity;
                }
            }

            return result;
        }
    }

    /**
     * Stays 0 until setLogId is called, since the three-argument constructor leaves it unset.
     */
    private long logId;
    private Severity severity = Severity.DEBUG;
    private String text = "";
    private long date = 0;

    public int getColor(Context context) {
        return ContextCompat.getColor(context, severity.getColorRes());
    }

    public long getLogId() {
        return logId;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getText() {
        return text;
    }

    public long getDate() {
        return date;
    }

    /**
     * text is dereferenced here and in hashCode, so both throw NullPointerException once setText
     * or the constructor has stored null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DebugLog)) return false;

        DebugLog debugLog = (DebugLog) o;

        if (logId != debugLog.logId) return false;
        if (date != debugLog.date) return false;
        if (severity != debugLog.severity) return false;
        return text.equals(debugLog.text);
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int hashCode() {
        // Folds the long's high 32 bits onto its low 32 bits, as Long.hashCode does, then combines
        // each field with the usual 31 multiplier.
        int result = (int) (logId ^ (logId >>> 32));
        result = 31 * result + severity.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + (int) (date ^ (date >>> 32));
        return result;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public DebugLog() {}

    public DebugLog(Severity severity, String text, long date) {
        this.severity = severity;
        this.text = text;
        this.date = date;
    }
}
