/*
 * Keeps listeners in an insertion-ordered set, so each listener is held once and heard in the
 * order it was added; notifySessionChanged calls each one's onSessionChanged.
 */
package net.syravo.modules.ui;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the listening screens and tells them when the session changes.
 */
public class ActivityLifecycleModuleImpl implements ActivityLifecycleModule {
    private final Set<ModuleListener> listeners = new LinkedHashSet<>();

    @Override
    public void addListener(ModuleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ModuleListener listener) {
        listeners.remove(listener);
    }

    public void notifySessionChanged() {
        // A copy is iterated so a listener may remove itself, or add another, from inside its
        // callback.
        for (ModuleListener listener : new ArrayList<>(listeners)) {
            listener.onSessionChanged();
        }
    }
}
