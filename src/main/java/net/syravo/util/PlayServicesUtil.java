package net.syravo.util;

import android.content.Context;

import com.google.android.gms.common.e_2;

public class PlayServicesUtil {

    public static boolean isPlayServicesAvailable(Context context) {
        int googlePlayServicesAvailable = e_2.n().g(context);
        // Any result other than 0 counts as unavailable.
        return googlePlayServicesAvailable == 0;
    }

}
