/*
 * Opens premium screens straight from their Intents, as Android would start them, and checks what
 * each one shows. These checks cover titles, billing lines and savings built from the store's
 * prices, layout order, a screen that closes without its state, the monthly status screen, and
 * offer bands and text contrast while offers run. A second test counts purchase flows through a
 * listener to show that the holiday screen buys the picked plan, and that cross icons close
 * screens. A third test checks when the trial thank-you screen asks for notifications. The helpers
 * open, text and line keep the per-screen checks short, and open also fails any screen that
 * finishes on start.
 */
package net.syravo.premium;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.core.graphics.ColorUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingResult;
import com.google.android.material.card.MaterialCardView;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.LifetimePremiumActivity;
import net.syravo.activities.PremiumStatusMonthlyActivity;
import net.syravo.activities.PurchaseActivity;
import net.syravo.activities.PurchaseHolidayOfferActivity;
import net.syravo.activities.PurchaseLongActivity;
import net.syravo.activities.PurchaseRegularActivity;
import net.syravo.activities.premium.BuyPremiumThankYouActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionPremiumExpiredOrCancelledActivity;
import net.syravo.n.billing.BillingManager2;
import net.syravo.presenter.Modules;
import net.syravo.specialoffer.SeasonalOffer;
import net.syravo.specialoffer.SpecialOffer;
import net.syravo.util.PremiumStatusLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Premium screens that no screen of this version opens open as Android starts them, with the extras their code reads;
 * the monthly subscriber's status screen speaks of the subscription the user has. Premium stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumScreensTest {

    @Test
    public void screensOpenFromTheirIntents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone has the Play Store's billing service, and the store sells these subscriptions.
        PlayStore.sells(app, "monthly", "4990000", "yearly", "29990000", "yearly.to_monthly", "2990000");
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        settle(() -> true, 20);

        // open fails the test if the screen finishes at once, so each screen opened through it is
        // also shown to accept a bare Intent.
        Activity lifetime = open(LifetimePremiumActivity.class, new Intent(app, LifetimePremiumActivity.class));
        assertEquals(View.VISIBLE, lifetime.findViewById(R.id.text_lifetime).getVisibility());

        Activity regular = open(PurchaseRegularActivity.class, new Intent(app, PurchaseRegularActivity.class));
        // The title is looked up inside the default header layout, not on the whole screen.
        assertEquals(app.getString(R.string.get_more_from_syravo_premium), text(regular.findViewById(R.id.layout_header_default), R.id.text_title));

        // The billing line names the monthly and the yearly price; the banner the saving, as the main paywall computes it.
        Activity purchase = open(PurchaseActivity.class, new Intent(app, PurchaseActivity.class));
        // The prices of 4990000 and 29990000 micros give €4.99 and €29.99, the two prices in the
        // footer's first line.
        assertEquals("€4.99 per month or €29.99 per year. Cancel anytime.", line(purchase, R.id.layout_footer));
        // The banner's first line is checked against the literal that the main paywall's
        // computation gives for these prices.
        assertEquals("-40%", line(purchase, R.id.layout_banner));
        Activity purchaseLong = open(PurchaseLongActivity.class, new Intent(app, PurchaseLongActivity.class));
        // The long screen must show the same footer line as the short screen. The two are compared
        // rather than each matched against a literal.
        assertEquals(line(purchase, R.id.layout_footer), line(purchaseLong, R.id.layout_footer));
        assertEquals("-40%", line(purchaseLong, R.id.layout_promo_banner));
        View shape = purchaseLong.findViewById(R.id.rectangle);
        int[] shapeAt = new int[2];
        int[] featuresAt = new int[2];
        // Both tops are in window coordinates. The list must start at or below the shape's top
        // plus its height, so an overlap of even one pixel fails, as does a hidden shape.
        shape.getLocationInWindow(shapeAt);
        purchaseLong.findViewById(R.id.layout_features).getLocationInWindow(featuresAt);
        assertTrue("the feature list sits below the header shape", shape.isShown() && featuresAt[1] >= shapeAt[1] + shape.getHeight());

        Activity holiday = open(PurchaseHolidayOfferActivity.class, new Intent(app, PurchaseHolidayOfferActivity.class));
        assertTrue(holiday.findViewById(R.id.layout_cards).isShown());

        Intent expiring = new Intent(app, SubscriptionPremiumExpiredOrCancelledActivity.class).putExtra("STATE", 1);
        // With STATE 1 the title reads as a coming expiry, as the assertion shows.
        Activity expired = open(SubscriptionPremiumExpiredOrCancelledActivity.class, expiring);
        assertTrue(text(expired.getWindow().getDecorView(), R.id.text_title).startsWith("Your Premium will expire soon"));
        // This screen finishes on start, so it is built without open, whose check would fail.
        Activity noState = Robolectric.buildActivity(SubscriptionPremiumExpiredOrCancelledActivity.class,
                new Intent(app, SubscriptionPremiumExpiredOrCancelledActivity.class)).setup().get();
        assertTrue("without its state the screen closes", noState.isFinishing());

        // A monthly subscriber's status, as the More tab's subscription row opens it.
        PremiumStatusLauncher.openStatusScreen(lifetime, 1, false);
        Intent status = shadowOf(lifetime).getNextStartedActivity();
        assertEquals(PremiumStatusMonthlyActivity.class.getName(), status.getComponent().getClassName());
        Activity monthly = open(PremiumStatusMonthlyActivity.class, status);
        assertEquals(app.getString(R.string.on_monthly_subscription), text(monthly.getWindow().getDecorView(), R.id.text_subscription_type));
        // The monthly description must not mention the yearly plan.
        assertFalse(text(monthly.getWindow().getDecorView(), R.id.text_description_1).contains("yearly"));
        // Opening every screen above leaves the purchase flag unset.
        assertFalse(AppPreferences.getValue(AppPreferences.isProVersionPurchased));

        // While a special offer runs, the holiday screen shows the offer's band at its top.
        Modules.getInstance().getTagModule().startOffer(SpecialOffer.INITIAL_OFFER);
        Activity offer = open(PurchaseHolidayOfferActivity.class, new Intent(app, PurchaseHolidayOfferActivity.class));
        assertTrue(offer.findViewById(R.id.background_rectangle_top).isShown());
        // Its terms read on the offer's background, and its buy word on the button's colour.
        int screen = ((ColorDrawable) ((View) offer.findViewById(R.id.scroll_view).getParent()).getBackground()).getColor();
        View buy = offer.findViewById(R.id.button_buy);
        int card = ((MaterialCardView) buy.findViewById(R.id.card)).getCardBackgroundColor().getDefaultColor();
        // 4.5 is the WCAG AA minimum contrast ratio for normal text. ColorUtils.calculateContrast
        // returns a ratio from 1 to 21.
        assertTrue(ColorUtils.calculateContrast(((TextView) offer.findViewById(R.id.layout_terms)).getCurrentTextColor(), screen) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(((TextView) buy.findViewById(R.id.text)).getCurrentTextColor(), card) >= 4.5);
        // During a seasonal offer the screen's header names it, once its countdown ticks.
        Modules.getInstance().getTagModule().startOffer(SeasonalOffer.WINTER_OFFER);
        Activity winter = open(PurchaseHolidayOfferActivity.class, new Intent(app, PurchaseHolidayOfferActivity.class));
        // Advancing the main looper by one second runs the first countdown tick, after which the
        // title must be shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the offer's title shows", winter.findViewById(R.id.text_title).isShown());
    }

    @Test
    public void holidayOfferBuysThePickedPlanAndItsCrossLeaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The store sells the monthly plan only.
        PlayStore.sells(app, "monthly", "4990000");
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        settle(() -> true, 20);
        // This is a one-element array so the anonymous listener can change a count from the
        // enclosing method. Success, error and cancel each count as one ended flow.
        int[] endedFlows = {0};
        // The listener is added to what getReminderModule returns, using BillingManager2's
        // PurchaseFlowListener type.
        Modules.getInstance().getReminderModule().addListener(new BillingManager2.PurchaseFlowListener() {
            public void onPurchaseSuccess() { endedFlows[0]++; }
            public void onPurchaseError(BillingResult result) { endedFlows[0]++; }
            public void onPurchaseCanceled() { endedFlows[0]++; }
        });

        Activity holiday = open(PurchaseHolidayOfferActivity.class, new Intent(app, PurchaseHolidayOfferActivity.class));
        View buy = holiday.findViewById(R.id.button_buy).findViewById(R.id.card);
        // Before anything is bought, the buy button reads the free-trial header string.
        assertEquals(app.getString(R.string.subscription_button_header_free_trial), text(buy, R.id.text));
        // The annual plan is picked at first, and the store doesn't sell it; then the monthly card is tapped.
        buy.performClick();
        settle(() -> true, 20);
        // 0: buying the unsold annual plan reaches none of the three callbacks.
        assertEquals(0, endedFlows[0]);
        ((ViewGroup) holiday.findViewById(R.id.layout_cards)).getChildAt(1).performClick();
        // The buy card is looked up again after the monthly card, child 1 of layout_cards, has
        // been picked.
        holiday.findViewById(R.id.button_buy).findViewById(R.id.card).performClick();
        settle(() -> true, 20);
        // Exactly one callback fired, so one flow ran for the monthly product and ended without a
        // purchase.
        assertEquals("the monthly plan's flow ran and the store ended it", 1, endedFlows[0]);
        assertFalse(AppPreferences.getValue(AppPreferences.isProVersionPurchased));

        // Each cross finishes its screen. The regular screen is opened fresh to check its own
        // cross.
        holiday.findViewById(R.id.icon_cross).performClick();
        assertTrue(holiday.isFinishing());
        Activity regular = open(PurchaseRegularActivity.class, new Intent(app, PurchaseRegularActivity.class));
        regular.findViewById(R.id.icon_cross).performClick();
        assertTrue(regular.isFinishing());
    }

    @Test
    public void trialThankYouAsksForNotificationsOnlyWhenTheyAreOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's notification manager starts with notifications enabled, so the first build
        // sees them on.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // As the onboarding opens it once the trial has started.
        Intent thanks = new Intent(app, BuyPremiumThankYouActivity.class).putExtra("SHOULD_REDIRECT_TO_SELECT_MOOD", true)
                .putExtra("SHOULD_CHECK_START_FREE_TRIAL_NOTIFICATION_DIALOG", true);
        // The first build is not kept; only the absence of any dialog matters here.
        Robolectric.buildActivity(BuyPremiumThankYouActivity.class, thanks).setup();
        assertNull("notifications are on: no dialog", ShadowDialog.getLatestDialog());

        // With notifications switched off, building again from the same Intent must show the
        // MaterialDialog.
        shadowOf(notifications).setNotificationsEnabled(false);
        Activity screen = Robolectric.buildActivity(BuyPremiumThankYouActivity.class, thanks).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.notifications_needed_header), dialog.getTitleView().getText().toString());
        // The positive action starts a screen whose action is the app notification settings.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /**
     * Builds the activity through setup, lets pending work settle, fails with the class name if
     * the activity is already finishing, and otherwise returns it for more checks.
     */
    private static Activity open(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(() -> true, 20);
        assertFalse(type.getSimpleName() + " stays open", activity.isFinishing());
        return activity;
    }

    /**
     * The found view is cast to TextView, so a missing id or a view of another type throws instead
     * of returning text.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first line of a purchase screen's slot. */
    private static String line(Activity screen, int slotId) {
        // The slot must be a ViewGroup whose child 0 is a TextView. Any later children are not
        // read.
        return ((TextView) ((ViewGroup) screen.findViewById(slotId)).getChildAt(0)).getText().toString();
    }
}
