package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

import net.syravo.notification.NotificationChannelType;

/**
 * Loads the app's notification channels (none before Android 8, which has no channels).
 */
public class NotificationServiceImpl implements NotificationService {

    public NotificationServiceImpl(Context context) {
    }

    public void load(ResultCallback callback) {
        callback.onResult(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new ArrayList<>(Arrays.asList(NotificationChannelType.values())) : new ArrayList<>());
    }
}
