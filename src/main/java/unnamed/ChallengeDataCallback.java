package unnamed;

import net.syravo.activities.ChallengeGoalSetupActivity;

/**
 * Numbered answer of the challenge data. 0: the setup screen learns whether the user has
 * premium; the start button is enabled, and without premium it carries the premium tag (a tap
 * opens the subscription screen).
 */
public class ChallengeDataCallback {
    public final Object host;
    public final int index;

    public ChallengeDataCallback(Object host, int index) {
        this.host = host;
        this.index = index;
    }

    public void onPremiumStatus(boolean isPremium) {
        if (index == 0 && host instanceof ChallengeGoalSetupActivity) {
            ChallengeGoalSetupActivity screen = (ChallengeGoalSetupActivity) host;
            screen.binding.buttonPrimary.setEnabled(true);
            screen.binding.buttonPrimary.setPremiumTagVisible(!isPremium);
        }
    }
}
