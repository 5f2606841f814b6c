/*
 * Drives a free user through the trial screens under Robolectric. PlayStore.sells registers the
 * billing service and three products, onboarding runs, and then the test steps through the two
 * intro screens, the three-page wizard, the single trial screen and the reminders editor. Each
 * screen is built from the Intent that the previous click started, read back with
 * shadowOf(...).getNextStartedActivity(), so the order of steps matters. The trial's purchases end
 * unpaid, so AppPreferences.isProVersionPurchased stays false at each check. The test ends on the
 * paywall that the third reminder opens, reading the monthly price it loads from the store.
 */
package net.syravo.premium;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;


import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.EditRemindersActivity;
import net.syravo.activities.StartFreeTrialActivity;
import net.syravo.activities.StartFreeTrialIntroActivity;
import net.syravo.activities.StartFreeTrialWizardActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionV1Activity;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The free-trial screens lead to the wizard, whose trial the store ends unpaid; a third reminder opens the paywall.
 * Premium stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialTest {

    @Test
    public void trialEndsUnpaidAndAThirdReminderOpensThePaywall() throws Exception {
        // The Robolectric application is the one context shared by the billing service setup, the
        // onboarding and every Intent built below.
        Application app = RuntimeEnvironment.getApplication();
        // The phone has the Play Store's billing service, and the store sells these subscriptions.
        PlayStore.sells(app, "monthly", "4990000", "yearly", "29990000", "yearly.to_monthly", "2990000");
        // Onboarding runs before any screen is built, so the screens below open as they would for
        // an onboarded free user. The null second argument is passed as it is.
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        // The condition given to settle is already true here. Later calls pass a real state, such
        // as the buy button's enabled flag, where the test needs prices to have arrived.
        settle(() -> true, 20);

        // The intro's two steps, then the wizard.
        Intent next = StartFreeTrialIntroActivity.getStartIntent(app, 1);
        // This loop runs two rounds, starting from step 1's Intent. Each round builds the intro
        // from the Intent that the last click started, so after the second click next holds the
        // wizard's Intent, which is checked just below.
        for (int step = 1; step <= 2; step++) {
            Activity intro = Robolectric.buildActivity(StartFreeTrialIntroActivity.class, next).setup().get();
            settle(() -> true, 10);
            // The click lands on the inner card view of the button layout, as each button press in
            // these tests does.
            intro.findViewById(R.id.continue_button).findViewById(R.id.card).performClick();
            // getNextStartedActivity removes the Intent from the shadow's queue, so each round
            // reads only the start caused by its own click.
            next = shadowOf(intro).getNextStartedActivity();
            assertNotNull(next);
        }
        assertEquals(StartFreeTrialWizardActivity.class.getName(), next.getComponent().getClassName());
        Activity wizard = Robolectric.buildActivity(StartFreeTrialWizardActivity.class, next).setup().get();
        // The wizard gets a larger settle bound than the intro screens before its pages are read.
        settle(() -> true, 40);
        ViewFlipper pages = wizard.findViewById(R.id.layout_pages);
        // Each of the first two pages moves the flipper on by one when clicked: from 0 to 1, then
        // from 1 to 2. The page is checked before each click.
        for (int page = 0; page < 2; page++) {
            assertEquals(page, pages.getDisplayedChild());
            wizard.findViewById(R.id.button).findViewById(R.id.card).performClick();
            settle(() -> true, 20);
        }
        assertEquals("the offer page", 2, pages.getDisplayedChild());
        // On page 2 the same button starts the trial's purchase instead of turning the page.
        wizard.findViewById(R.id.button).findViewById(R.id.card).performClick();
        settle(() -> true, 40);
        assertFalse("the store ended the trial's purchase unpaid", AppPreferences.getValue(AppPreferences.isProVersionPurchased));
        // After the unpaid flow the wizard stays on the offer page and starts no other screen.
        assertEquals(2, pages.getDisplayedChild());
        assertNull(shadowOf(wizard).getNextStartedActivity());

        // The single free-trial screen: its button runs the trial's purchase, which the store ends unpaid; skip leaves.
        Activity trial = Robolectric.buildActivity(StartFreeTrialActivity.class).setup().get();
        settle(() -> true, 20);
        // The trial screen's button runs the purchase; the screen must not finish when the flow
        // ends unpaid.
        trial.findViewById(R.id.button).findViewById(R.id.card).performClick();
        settle(() -> true, 20);
        assertFalse(trial.isFinishing());
        assertFalse(AppPreferences.getValue(AppPreferences.isProVersionPurchased));
        // skip_bottom is clicked directly, not through an inner card.
        trial.findViewById(R.id.skip_bottom).performClick();
        assertTrue("skip ends the screen as a free user", trial.isFinishing());

        // A free user has two reminders; adding a third opens the paywall.
        FragmentActivity reminders = Robolectric.buildActivity(EditRemindersActivity.class).setup().get();
        settle(() -> true, 10);
        // The first press opens the time picker. Confirming it adds a reminder, which brings the
        // list to the two that a free user keeps, so the next press is the third.
        reminders.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(() -> true, 10);
        // The picker is found by its "timepicker" tag on the support fragment manager, which is
        // why the activity is typed as FragmentActivity. The OK id comes from the date-time picker
        // library's own R.
        DialogFragment picker = (DialogFragment) reminders.getSupportFragmentManager().findFragmentByTag("timepicker");
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        settle(() -> true, 10);
        // This press adds no reminder. It starts the paywall, which is read at once without
        // settling.
        reminders.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        Intent paywall = shadowOf(reminders).getNextStartedActivity();
        assertEquals(SubscriptionV1Activity.class.getName(), paywall.getComponent().getClassName());
        Activity offer = Robolectric.buildActivity(SubscriptionV1Activity.class, paywall).setup().get();
        // The wait ends once the buy button is enabled, which needs the store's prices, or after
        // the larger bound of 300.
        settle(() -> offer.findViewById(R.id.button_primary).isEnabled(), 300);
        assertFalse(offer.isFinishing());
        // The 4990000 micros registered for monthly give €4.99, the text that the first billing
        // line starts with.
        assertTrue(((TextView) offer.findViewById(R.id.subscription_billing_info_1)).getText().toString().startsWith("€4.99 per month"));
    }
}
