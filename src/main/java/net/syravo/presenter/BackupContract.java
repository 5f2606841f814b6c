package net.syravo.presenter;

import android.content.Context;

import net.syravo.ui.toast.ToastAdapter;
import net.syravo.ui.toast.ToastItem;

/**
 * Toast queue operations. init needs a Context.
 */
public interface BackupContract {

    void clearAll();

    void enqueue(ToastItem item);

    void setAdapter(ToastAdapter adapter);

    void init(Context context);

    /** Debug: queues a random "days in row" toast every 2 seconds for 30 seconds. */
    default void showRandomToasts(Context context) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        java.util.Random random = new java.util.Random();
        for (int i = 0; i < 15; i++) {
            handler.postDelayed(() -> enqueue(new ToastItem(context.getString(net.syravo.R.string.days_in_row), random.nextInt(1500),
                    net.syravo.R.drawable.ic_tick_in_circles, net.syravo.theme.ColorPalette.getCurrent().getPrimaryColor())), i * 2000L);
        }
    }

}
