package unnamed;

import android.content.Context;

public interface ThemeHelper {

    public static boolean isNightMode(Context arg0) {
        return false;
    }
}
