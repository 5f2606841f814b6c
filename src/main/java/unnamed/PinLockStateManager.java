/*
 * Derives the current lock state from two stored values, the PIN and a state id, and writes the id
 * when the state changes. Registered listeners are notified after each write.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.data.PinLockState;

/**
 * How the app is locked. Without a stored PIN the lock is OFF; with one, the chosen state (PIN
 * only at first). Listeners that are ActivityListeners are told of each change.
 */
public class PinLockStateManager implements PinLockManagerHolder, LifecycleListener {

    /**
     * The state is stored as its integer id, defaulting to the id of ONLY_PIN_LOCK.
     */
    public static final AppPreferences.PreferenceKey<Integer> PIN_LOCK_STATE =
            new AppPreferences.PreferenceKey<>("PIN_LOCK_STATE", Integer.class, PinLockState.ONLY_PIN_LOCK.id);

    private final List<Object> listeners = new ArrayList<>();

    public PinLockStateManager(Context context) {
    }

    public PinLockState getPinLockState() {
        if (PinLockPreferences.get(PinLockPreferences.PIN) == null) {
            return PinLockState.OFF;
        }
        int id = AppPreferences.getValue(PIN_LOCK_STATE);
        for (PinLockState state : PinLockState.values()) {
            // An id equal to OFF's is skipped, so with a PIN set the lock never reads as OFF; an
            // unknown id falls through to ONLY_PIN_LOCK.
            if (state.id == id && !PinLockState.OFF.equals(state)) {
                return state;
            }
        }
        return PinLockState.ONLY_PIN_LOCK;
    }

    public void setPinLockState(PinLockState state) {
        AppPreferences.putValue(PIN_LOCK_STATE, state.id);
        // Iterates a copy so a listener that adds or removes listeners inside onDataChanged cannot
        // cause a ConcurrentModificationException.
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityListener) {
                ((ActivityListener) listener).onDataChanged();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
