package unnamed;

import android.content.Context;

public interface DeviceUtils {

    public static <R> R getWidthClass(int arg0) {
        return null;
    }

    public static boolean isTablet(Context arg0) {
        return false;
    }

    public static boolean isLandscape(Context arg0) {
        return false;
    }

    public static android.content.res.Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }
}
