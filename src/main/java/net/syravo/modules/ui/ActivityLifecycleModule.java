package net.syravo.modules.ui;

/**
 * Screens that want to hear about the app's session (ServiceLocator builds
 * ActivityLifecycleModuleImpl).
 */
public interface ActivityLifecycleModule {

    void addListener(ModuleListener listener);

    void removeListener(ModuleListener listener);

    /** A screen listening to the session. */
    interface ModuleListener {
        default void onSessionChanged() {
        }
    }
}
