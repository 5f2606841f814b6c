/*
 * Starts a special offer through the app's tag module and follows it across the app: the
 * overview's banner and the paywall it starts, an older paywall, a free user's status screen, and
 * the two alarms the offer schedules. Those alarms are fired by hand, first showing the
 * last-chance notification and then ending the offer. Both tests first call
 * onboardWhereTheStoreSellsOffers, which sets the shared app field. The second test checks that an
 * overview destroyed before the offer starts opens nothing. NATIVE graphics mode makes draw
 * produce real pixels, which assertReadable samples to check that each text is painted and stands
 * apart from its background.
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
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.PremiumStatusSpecialOfferActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionSpecialOfferActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionSpecialOfferV1Activity;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.receivers.SpecialOfferEndReceiver;
import net.syravo.receivers.SpecialOfferLastChanceReceiver;
import net.syravo.specialoffer.SpecialOffer;
import net.syravo.util.PremiumStatusLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

/**
 * A special offer started through the app's offer logic (it starts now, so the tests pass on any day): the main screen's
 * banner and the paywalls it opens, the offer's status screen, and the offer's alarms with their notifications.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialOfferTest {
    /**
     * This field is set by onboardWhereTheStoreSellsOffers, which each test calls first.
     */
    private Application app;
    /**
     * This holds the tag module that starts offers and reports whether one runs. Each test assigns
     * it before using it.
     */
    private BackupManager offers;

    @Test
    public void offerShowsItsBannerAndPaywallsUntilItsAlarmsEndIt() throws Exception {
        onboardWhereTheStoreSellsOffers();
        offers = Modules.getInstance().getTagModule();
        offers.startOffer(SpecialOffer.INITIAL_OFFER);
        // The offer must be running before any screen is built, so the overview can show the
        // banner.
        assertTrue(offers.hasRunningOffer());

        Activity main = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        settle(() -> true, 20);
        View banner = main.findViewById(R.id.banner_special_offer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The offer's name also prefixes the last-chance notification's title below.
        assertEquals("Radical Sale", ((TextView) banner.findViewById(R.id.text_first_row)).getText().toString());
        // The loop body is empty because each call removes one queued Intent. The loop drains what
        // the overview started during setup, so the next read belongs to the banner click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the main screen opened on its own
        }
        banner.performClick();
        Intent paywall = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionSpecialOfferV1Activity.class.getName(), paywall.getComponent().getClassName());

        // The paywall's first card design here, the second on the status screen below (the app picks one at random).
        AppPreferences.putValue(AppPreferences.subscriptionExperiment3Variant, false);
        Activity screen = Robolectric.buildActivity(SubscriptionSpecialOfferV1Activity.class, paywall).setup().get();
        settle(() -> screen.findViewById(R.id.button_primary).isEnabled(), 300);
        assertFalse(screen.isFinishing());
        // €1.49 comes from the 1490000 micros of yearly.offer.to_monthly, and €14.99 from the
        // 14990000 micros of yearly.offer.
        assertAnnualCardReadable(screen, "Annual", "€1.49", "Billed annually at €14.99");
        // The offer's yearly price takes the place of the regular €29.99 in the billing line,
        // while the monthly price stays €4.99.
        assertEquals("€4.99 per month or €14.99 per year. Cancel anytime.",
                ((TextView) screen.findViewById(R.id.subscription_billing_info_1)).getText().toString());
        screen.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(() -> true, 40);
        assertFalse("the store ended the flow without a purchase", AppPreferences.getValue(AppPreferences.isProVersionPurchased));
        // The unpaid flow leaves the offer paywall without a started screen.
        assertNull("no thank-you screen opens", shadowOf(screen).getNextStartedActivity());
        // The older offer paywall, which Android starts from the manifest, opens on the running offer too.
        Activity older = Robolectric.buildActivity(SubscriptionSpecialOfferActivity.class,
                new Intent(app, SubscriptionSpecialOfferActivity.class)).setup().get();
        // This paywall only needs to stay open while the offer runs.
        settle(() -> true, 20);
        assertFalse(older.isFinishing());

        // The More tab's status row for a free user opens the offer's status screen.
        PremiumStatusLauncher.openStatusScreen(main, 0, false);
        Intent status = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumStatusSpecialOfferActivity.class.getName(), status.getComponent().getClassName());
        AppPreferences.putValue(AppPreferences.subscriptionExperiment3Variant, true);
        Activity statusScreen = Robolectric.buildActivity(PremiumStatusSpecialOfferActivity.class, status).setup().get();
        settle(() -> statusScreen.findViewById(R.id.button_primary).isEnabled(), 300);
        assertFalse(statusScreen.isFinishing());
        assertEquals(app.getString(R.string.subscription_status),
                ((TextView) statusScreen.findViewById(R.id.header_text)).getText().toString());
        ArrayList<View> purchased = new ArrayList<>();
        // findViewsWithText matches on substrings and ignores case, so any view containing the
        // purchased title followed by "!" would be found.
        statusScreen.getWindow().getDecorView().findViewsWithText(purchased, app.getString(R.string.purchased_title) + "!", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("a free user's status screen says nothing was purchased", purchased.isEmpty());
        assertAnnualCardReadable(statusScreen, "Annual", "€1.49", "Billed annually at €14.99");
        // The offer's title stands in the offer-coloured section.
        assertReadable(statusScreen.findViewById(R.id.layout_offer), ((TextView) statusScreen.findViewById(R.id.text_header)).getText().toString());

        // The offer's alarms: the last chance two hours before the end, then the end.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Both alarms start as null, so a missing receiver fails the assertNotNull checks rather
        // than the subtraction.
        ShadowAlarmManager.ScheduledAlarm lastChance = null;
        ShadowAlarmManager.ScheduledAlarm end = null;
        // Alarms are told apart by the receiver class in each PendingIntent's saved Intent. Any
        // other alarm is ignored, and if a receiver had more than one alarm, the last one found
        // would be kept.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (receiver.equals(SpecialOfferLastChanceReceiver.class.getName())) {
                lastChance = alarm;
            } else if (receiver.equals(SpecialOfferEndReceiver.class.getName())) {
                end = alarm;
            }
        }
        assertNotNull(lastChance);
        assertNotNull(end);
        // 2 * 3600_000 ms is two hours. It is measured between the two trigger times, so it does
        // not depend on the current clock.
        assertEquals("the offer's last two hours are its last chance", 2 * 3600_000L,
                end.getTriggerAtMs() - lastChance.getTriggerAtMs());

        // send fires the PendingIntent at once, without advancing time, and exactly one
        // notification must then be posted.
        lastChance.operation.send();
        settle(() -> true, 10);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Radical Sale - " + app.getString(R.string.last_chance), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // After the end alarm the offer no longer runs and no notification remains, including the
        // last-chance one.
        end.operation.send();
        settle(() -> true, 10);
        assertFalse(offers.hasRunningOffer());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        Activity later = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        settle(() -> true, 20);
        // The banner layout still exists, but nothing with the first-row id is inside it, so the
        // inner lookup returns null.
        assertNull("no offer banner after the end", later.findViewById(R.id.banner_special_offer).findViewById(R.id.text_first_row));
    }

    @Test
    public void anOfferStartingAfterTheMainScreenClosedOpensNoPaywallFromIt() throws Exception {
        onboardWhereTheStoreSellsOffers();
        // The controller is kept so the same overview can be paused, stopped and destroyed, and
        // its queue of started Intents read afterwards.
        ActivityController<OverviewActivity> closed = Robolectric.buildActivity(OverviewActivity.class).setup();
        settle(() -> true, 20);
        closed.pause().stop().destroy();
        // Only what the overview started before the offer is drained here, so any later start
        // would show up below.
        while (shadowOf(closed.get()).getNextStartedActivity() != null) {
            // the screens the main screen opened while it was open
        }

        offers = Modules.getInstance().getTagModule();
        // The offer starts only after the overview is destroyed, and the destroyed overview must
        // start no paywall in response.
        offers.startOffer(SpecialOffer.THREE_WEEKS_OFFER);
        settle(() -> true, 20);
        assertTrue(offers.hasRunningOffer());
        assertNull("the closed main screen opens nothing", shadowOf(closed.get()).getNextStartedActivity());
        // A fresh overview shows the banner, which proves the offer itself did start.
        Activity main = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        settle(() -> true, 20);
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_special_offer).getVisibility());
    }

    /** The phone has the Play Store's billing service; the store sells the regular and the offer subscriptions. The diary is onboarded. */
    private void onboardWhereTheStoreSellsOffers() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Regular and offer products are registered together: 14990000 micros is €14.99 a year and
        // 1490000 micros is €1.49.
        PlayStore.sells(app, "monthly", "4990000", "yearly", "29990000", "yearly.offer", "14990000", "yearly.offer.to_monthly", "1490000");
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        settle(() -> true, 20);
    }

    /** The annual card, drawn as it shows, shows each text: drawn in its area, in a colour apart from the one behind it. */
    private static void assertAnnualCardReadable(Activity screen, String... texts) {
        // Whichever of the two card containers is visible supplies the right-hand card. If neither
        // is visible, card stays null and assertReadable fails on it; if both were visible, the
        // second would win.
        View card = null;
        for (int cards : new int[] {R.id.layout_subscription_cards_horizontal, R.id.layout_subscription_cards_horizontal_v2}) {
            if (screen.findViewById(cards).getVisibility() == View.VISIBLE) {
                card = screen.findViewById(cards).findViewById(R.id.subscription_card_right);
            }
        }
        assertReadable(card, texts);
    }

    /** A section, drawn as it shows, shows each text: drawn in its place, in a colour apart from the one behind it. */
    private static void assertReadable(View section, String... texts) {
        // The bitmap takes the section's laid-out size, and a width or height of zero makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(section.getWidth(), section.getHeight(), Bitmap.Config.ARGB_8888);
        section.draw(new Canvas(picture));
        for (String text : texts) {
            ArrayList<View> found = new ArrayList<>();
            section.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Views whose whole text differs from the wanted text are dropped, and exactly one
            // exact match must remain.
            found.removeIf(view -> !text.contentEquals(((TextView) view).getText()));
            assertEquals(text, 1, found.size());
            Rect area = new Rect();
            found.get(0).getDrawingRect(area);
            ((ViewGroup) section).offsetDescendantRectToMyCoords(found.get(0), area);
            // The top-left pixel of the text's area stands for its background. The text counts as
            // drawn if any pixel in that area differs from it.
            int background = picture.getPixel(area.left, area.top);
            int color = ((TextView) found.get(0)).getCurrentTextColor();
            boolean drawn = false;
            for (int x = area.left; x < area.right && !drawn; x++) {
                for (int y = area.top; y < area.bottom && !drawn; y++) {
                    drawn = picture.getPixel(x, y) != background;
                }
            }
            // Contrast is the sum of the absolute channel differences, from 0 to 765. For example,
            // black on white gives 765 and grey 128,128,128 on white gives 381, both above the 150
            // required.
            int contrast = Math.abs(Color.red(color) - Color.red(background)) + Math.abs(Color.green(color) - Color.green(background))
                    + Math.abs(Color.blue(color) - Color.blue(background));
            assertTrue(text + " shows on its background", found.get(0).isShown() && drawn && contrast > 150);
        }
    }
}
