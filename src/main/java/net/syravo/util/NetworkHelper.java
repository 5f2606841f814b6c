/*
 * Reports whether the active network is connected, using ConnectivityManager's active network
 * info.
 */
package net.syravo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    public static boolean isInternetConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // No active network, or one that is not connected, counts as offline.
                return activeNetwork != null && activeNetwork.isConnected();
            }
            return false;
        } catch (Exception e) {
            // If the lookup throws, the error is logged and the method falls through to report
            // connected.
            AppLogger.logError(e);
        }
        return true;
    }

}
