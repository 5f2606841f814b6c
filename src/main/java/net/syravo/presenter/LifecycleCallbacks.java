package net.syravo.presenter;

/**
 * Lifecycle hooks for presenters. DeferredActionRunner calls onAttach after wiping all data.
 */
public interface LifecycleCallbacks {

    void onAttach();

    void onPause();

    void onDestroy();

    void onReady();

}
