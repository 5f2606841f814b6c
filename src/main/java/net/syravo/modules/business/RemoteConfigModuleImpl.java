/*
 * Reads values and fetch info straight from the Firebase Remote Config singleton. refreshAll
 * fetches and activates, then tells each registered listener.
 */
package net.syravo.modules.business;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.syravo.modules.RemoteConfigListener;

/**
 * The remote configuration through Firebase Remote Config.
 */
public class RemoteConfigModuleImpl implements RemoteConfigModule {

    private final List<RemoteConfigListener> listeners = new ArrayList<>();

    public RemoteConfigModuleImpl() {
    }

    @Override
    public Map<String, FirebaseRemoteConfigValue> getAllValues() {
        return FirebaseRemoteConfig.getInstance().getAll();
    }

    @Override
    public FirebaseRemoteConfigInfo getFetchInfo() {
        return FirebaseRemoteConfig.getInstance().getInfo();
    }

    @Override
    public void refreshAll() {
        // Success and failure both end in notifyFetched, and the activated flag is ignored, so
        // listeners cannot tell the outcome.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnSuccessListener(activated -> notifyFetched())
                .addOnFailureListener(e -> notifyFetched());
    }

    private void notifyFetched() {
        // Iterating a copy lets a listener remove itself or add others during the callback without
        // a ConcurrentModificationException.
        for (RemoteConfigListener listener : new ArrayList<>(listeners)) {
            listener.onRemoteConfigFetched();
        }
    }

    @Override
    public void addListener(RemoteConfigListener listener) {
        // Adding the same listener twice keeps one entry, so it is told once per fetch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RemoteConfigListener listener) {
        listeners.remove(listener);
    }
}
