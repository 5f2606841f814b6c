package unnamed;

import net.syravo.activities.StartFreeTrialWizardActivity;

/**
 * Told whether a screen's product details loaded; keyed by the index its screen gives
 * (19: the free-trial wizard).
 */
public final class StatusCallback {
    public final int index;
    public final Object target;

    public StatusCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    public void onStatus(boolean loaded) {
        if (index == 19) {
            // The wizard stops loading; a failure is acted on once the offer page is shown.
            StartFreeTrialWizardActivity activity = (StartFreeTrialWizardActivity) target;
            activity.dataLoaded = false;
            activity.errorPending = !loaded;
            if (!activity.isClosing) {
                activity.loadingAnimator.hide();
            }
            activity.updatePriceText();
            activity.updateLoadingState();
        }
    }
}
