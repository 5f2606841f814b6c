/*
 * Reports whether Google Play services is usable; only result 0, ConnectionResult.SUCCESS, counts,
 * and every other status gives false.
 */
package net.syravo.util;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesUtil {

    public static boolean isPlayServicesAvailable(Context context) {
        int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return googlePlayServicesAvailable == 0;
    }

}
