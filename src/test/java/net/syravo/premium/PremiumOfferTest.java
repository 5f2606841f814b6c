/*
 * Follows the main screen's premium icon to whichever paywall it starts, then buys through that
 * paywall. After PlayStore.sells registers the billing service and three subscriptions and
 * onboarding runs, the icon click yields an Intent whose class is loaded by name and checked to
 * extend BaseSubscriptionActivity before it is built. The test waits until the screen either
 * finishes or enables its buy button, presses buy, and then expects no purchase flag, no finish
 * and no further screen.
 */
package net.syravo.premium;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.android.billingclient.api.StandInStore;
import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.premium.subscriptions.BaseSubscriptionActivity;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The premium icon on the main screen opens the offer; its buy button runs a purchase flow that the store ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PremiumOfferTest {

    @Test
    public void buyingThroughTheStandInStoreLeavesTheAppUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone has the Play Store's billing service, and the store offers the three subscriptions.
        PlayStore.sells(app, "monthly", "4990000", "yearly", "29990000", "yearly.to_monthly", "2990000");
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        settle(() -> true, 20);

        Activity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        settle(() -> true, 20);
        // The click goes to the inner icon view of the premium icon layout.
        overview.findViewById(R.id.icon_premium).findViewById(R.id.icon).performClick();
        Intent offer = shadowOf(overview).getNextStartedActivity();
        // The plain paywall, or the special offer's on the days a seasonal offer runs.
        Class<? extends Activity> paywall = Class.forName(offer.getComponent().getClassName()).asSubclass(Activity.class);
        // isAssignableFrom accepts any subclass, so whichever paywall is picked that day passes,
        // as long as it extends BaseSubscriptionActivity. The class name is the failure message.
        assertTrue(paywall.getName(), BaseSubscriptionActivity.class.isAssignableFrom(paywall));

        Activity screen = Robolectric.buildActivity(paywall, offer).setup().get();
        // The condition stops the wait on either outcome. A paywall that finishes early is
        // therefore reported by the next assertion rather than by waiting out the bound of 300.
        settle(() -> screen.isFinishing() || screen.findViewById(R.id.button_primary).isEnabled(), 300);
        assertFalse("the offer stays open", screen.isFinishing());
        assertTrue("the prices arrive and the buy button is enabled", screen.findViewById(R.id.button_primary).isEnabled());
        screen.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(() -> true, 40);
        // The purchase flag is read straight from AppPreferences after the flow has had time to
        // settle.
        assertFalse("the store ended the flow without a purchase", AppPreferences.getValue(AppPreferences.isProVersionPurchased));
        assertFalse("the offer stays open", screen.isFinishing());
        // The queue of started activities stays empty after the unpaid flow.
        assertNull("no thank-you screen opens", shadowOf(screen).getNextStartedActivity());
    }
}
