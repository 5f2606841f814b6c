package net.syravo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The installed app's version, as analytics events carry it.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : null;
    }

    /** The app's package info, read through the running application (null outside an app). */
    private static PackageInfo packageInfo() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
