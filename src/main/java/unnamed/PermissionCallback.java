/*
 * A ResultCallback step that takes a list of NotificationChannelType and checks whether each one's
 * system notification channel is enabled. It then passes a list of (type, enabled) pairs, in the
 * same order, to the next callback.
 */
package unnamed;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.syravo.notification.NotificationChannelType;
import net.syravo.util.NotificationHelper;

/**
 * Pairs each channel with whether the user allows it, and hands the list on.
 */
public class PermissionCallback implements ResultCallback {

    private final NotificationPresenter presenter;
    private final Context context;
    private final ResultCallback next;

    public PermissionCallback(NotificationPresenter presenter, Context context, ResultCallback next) {
        this.presenter = presenter;
        this.context = context;
        this.next = next;
    }

    @Override
    public void onResult(Object channels) {
        List<Pair<NotificationChannelType, Boolean>> items = new ArrayList<>();
        for (Object channel : (List<?>) channels) {
            NotificationChannelType type = (NotificationChannelType) channel;
            items.add(new Pair<>(type, NotificationHelper.isNotificationChannelEnabled(context, type.getChannelId())));
        }
        next.onResult(items);
    }
}
