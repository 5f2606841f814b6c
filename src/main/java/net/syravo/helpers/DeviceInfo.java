package net.syravo.helpers;

import java.time.Instant;
import java.time.ZoneId;

import net.syravo.util.DateFormatHelper;

/**
 * Old-version date formatting for the device's time zone.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The day of the given epoch milliseconds in the device's zone, in the long date format. */
    public static String formatDate(long millis) {
        return DateFormatHelper.formatLongDate(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate());
    }
}
