/*
 * Puts the user in the three-step wizard group and taps through onboarding until it starts an
 * activity for result. It checks that this activity is the free-trial wizard, then steps through
 * the wizard and closes it with the cross. The wizard's result is handed back to onboarding, which
 * must then finish, mark onboarding as done and leave the default moods stored. Onboarding must
 * stay open while the wizard runs, because it is the screen that receives the result.
 */
package net.syravo.settings;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.OnboardingActivity;
import net.syravo.activities.StartFreeTrialWizardActivity;
import net.syravo.modules.purchases.StartFreeTrialFlow;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PinLockPreferences;

/** A new user in the wizard group of the free-trial test gets the wizard at the end of onboarding, and goes on free. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFreeTrialTest {

    @Test
    public void wizardOpensAfterOnboardingAndItsCrossGoesOnFree() throws Exception {
        // The group is stored under its enum name.
        AppPreferences.putValue(PinLockPreferences.FREE_TRIAL_TEST_GROUP, StartFreeTrialFlow.WIZARD_3_STEP.name()); // as the test assigns it
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)).setup().get();
        // Makes at most 12 taps. Each tap presses Next, or Agree on a page without Next, and the
        // loop stops as soon as onboarding has started an activity for result. peek leaves that
        // intent in place for the get below.
        for (int tap = 0; tap < 12 && shadowOf(onboarding).peekNextStartedActivityForResult() == null; tap++) {
            View next = onboarding.findViewById(R.id.btn_next);
            (next != null ? next : onboarding.findViewById(R.id.btn_agree)).performClick();
            settle(() -> false, 20);
        }
        // The intent is kept both to build the wizard and to hand the result back against this
        // request.
        Intent wizardIntent = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        assertEquals(StartFreeTrialWizardActivity.class.getName(), wizardIntent.getComponent().getClassName());
        assertFalse(onboarding.isFinishing());

        ActivityController<StartFreeTrialWizardActivity> wizard = Robolectric.buildActivity(StartFreeTrialWizardActivity.class, wizardIntent).setup();
        // The wizard's main button is the card inside the view with id button.
        View button = wizard.get().findViewById(R.id.button).findViewById(R.id.card);
        button.performClick(); // to the reminder page
        button.performClick(); // to the offer
        settle(() -> false, 1);
        // Two taps from the first page leave currentStep at 2.
        assertEquals(2, wizard.get().currentStep);
        wizard.get().findViewById(R.id.button_cross).performClick();
        assertTrue(wizard.get().isFinishing());
        Intent result = shadowOf(wizard.get()).getResultIntent();
        // The default of true makes the check fail if the extra is missing, so the extra must be
        // present and false.
        assertFalse(result.getBooleanExtra("HAS_BEEN_SUBSCRIBED", true));

        // Hands the wizard's result code and intent to onboarding, as Android does when a
        // started-for-result activity closes.
        shadowOf(onboarding).receiveResult(wizardIntent, shadowOf(wizard.get()).getResultCode(), result);
        assertTrue(onboarding.isFinishing());
        assertTrue("onboarding counts as done", Modules.getModule(OnboardingContract.class).isEnabled());
        // The moods may be stored after onboarding finishes, so the check waits for them.
        settle(() -> !Modules.getInstance().getSyncStateModule().getEntries().isEmpty(), 300);
        assertFalse("the default moods are stored", Modules.getInstance().getSyncStateModule().getEntries().isEmpty());
    }
}
