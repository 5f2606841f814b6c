package net.syravo.modules;

/**
 * Told when the remote configuration has been fetched.
 */
public interface RemoteConfigListener {
    void onRemoteConfigFetched();
}
