package unnamed;

import net.syravo.modules.DataModule;

/**
 * Ends the suggested-tags start-up check: it is not run again.
 */
public final class SuggestedTagsFinishCallback implements CompletionCallback {

    public SuggestedTagsFinishCallback(DataModule module) {
    }

    @Override
    public void onFinished() {
        PinLockPreferences.set(PinLockPreferences.SUGGESTED_TAGS_CHECK, false);
    }
}
