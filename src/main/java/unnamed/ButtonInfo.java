package unnamed;

import android.view.View;

import net.syravo.activities.StartFreeTrialWizardActivity;

/**
 * The free-trial button's text and the prices line under it; EMPTY while prices are unknown.
 */
public final class ButtonInfo {
    public static final ButtonInfo EMPTY = new ButtonInfo();

    public String pricesText;
    public String buttonText;

    /**
     * Shows the info on the wizard's offer page: the button is enabled with its text and the
     * prices appear; EMPTY leaves the button disabled and the prices hidden. Other pages keep
     * their own button.
     */
    public static void show(StartFreeTrialWizardActivity activity, ButtonInfo info) {
        if (activity.currentStep != 2 || activity.isFinishing()) {
            return;
        }
        StartFreeTrialWizardBinding binding = (StartFreeTrialWizardBinding) activity.binding;
        if (info == EMPTY) {
            binding.button.setEnabled(false);
            binding.pricesText.setVisibility(View.INVISIBLE);
        } else {
            binding.button.setText(info.buttonText);
            binding.button.setEnabled(true);
            binding.pricesText.setText(info.pricesText);
            binding.pricesText.setVisibility(View.VISIBLE);
        }
    }
}
