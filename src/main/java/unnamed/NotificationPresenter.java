/*
 * Keeps the screens to tell when notification settings change, and notifyChanged calls
 * onDataChanged on each one; the context is not kept.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the notification screens when the notification settings changed.
 */
public class NotificationPresenter implements NotificationContract, ObservableModule {

    private final List<Object> listeners = new ArrayList<>();

    public NotificationPresenter(Context context) {
    }

    @Override
    public void addListener(Object listener) {
        // Adding a listener already present does nothing, so one change never reaches a screen
        // twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        // Loops over a copy so a listener that removes itself inside onDataChanged does not break
        // the loop; every listener must be an ActivityListener or the cast throws.
        for (Object listener : new ArrayList<>(listeners)) {
            ((ActivityListener) listener).onDataChanged();
        }
    }
}
