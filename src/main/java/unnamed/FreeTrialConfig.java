package unnamed;

import java.util.Collections;
import java.util.Set;

import net.syravo.modules.purchases.StartFreeTrialFlow;

/**
 * The free trial A/B test: it is active once the user has been put in a test group
 * (FREE_TRIAL_TEST_GROUP); the groups named here get the three-step wizard.
 */
public class FreeTrialConfig {
    public static final Set<String> WIZARD_TEST_GROUPS = Collections.singleton(StartFreeTrialFlow.WIZARD_3_STEP.name());

    public boolean isAbTestActive() {
        return PinLockPreferences.get(PinLockPreferences.FREE_TRIAL_TEST_GROUP) != null;
    }

    public void onWizardStarted() {
        Analytics.logEvent("free_trial_wizard_started");
    }
}
