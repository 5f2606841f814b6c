package net.syravo.presenter;

import net.syravo.AppPreferences;
import net.syravo.callback.SimpleCallback;
import net.syravo.database.Database;

public class DeferredActionRunner implements ResultCallbackContract {

    /**
     * Preferences are cleared only after the database deletion has finished.
     */
    private void runAction(SimpleCallback onActionFinished) {
        // Clear shared preferences
        AppPreferences.clearAll();

        resetStorage();

        // Notify the listener, that we're done
        onActionFinished.run();
    }

    @Override
    public void deleteAllData(SimpleCallback onActionFinished) {
        // Show loading
        Modules.getModule(OnboardingView.class).showLoading();

        // The loading view is shown before the asynchronous deletion starts.
        Database.deleteAllTagsAndData(() -> runAction(onActionFinished));
    }

    public void resetStorage() {
        Modules.reportDebugOnly();
        // Runs the startup phase again after the wipe.
        Modules.getModule(LifecycleCallbacks.class).onStartup();
    }

}
