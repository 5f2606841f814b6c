package net.syravo.modules.business;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;

import net.syravo.modules.RemoteConfigListener;

/**
 * The remote configuration: its values, the last fetch and a refresh (RemoteConfigModuleImpl).
 */
public interface RemoteConfigModule {

    Map<String, FirebaseRemoteConfigValue> getAllValues();

    FirebaseRemoteConfigInfo getFetchInfo();

    /** Fetches and activates the configuration; the listeners are told when it is done. */
    void refreshAll();

    void addListener(RemoteConfigListener listener);

    void removeListener(RemoteConfigListener listener);
}
