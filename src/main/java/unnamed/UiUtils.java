package unnamed;

import android.content.Context;

public interface UiUtils {

    public static <R> R createDialogBuilder(Context arg0) {
        return null;
    }

    public static <R> R createAlertDialogBuilder(Context arg0) {
        return null;
    }
}
