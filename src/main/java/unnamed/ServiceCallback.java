package unnamed;

import android.content.Context;

/**
 * Hands the loaded channels on to the next step of the notification screen's check.
 */
public class ServiceCallback implements ResultCallback {

    private final NotificationPresenter presenter;
    private final Context context;
    private final ResultCallback next;

    public ServiceCallback(NotificationPresenter presenter, Context context, ResultCallback next) {
        this.presenter = presenter;
        this.context = context;
        this.next = next;
    }

    @Override
    public void onResult(Object channels) {
        next.onResult(channels);
    }
}
