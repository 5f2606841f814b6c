package net.syravo.premium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;

import com.android.billingclient.api.StandInStore;

/** The phone's Play Store in the premium job tests: its billing service, and the subscriptions the store sells. */
final class PlayStore {
    private PlayStore() {
    }

    /** Products as pairs: the id after "net.syravo.premium.", then the price in micros. */
    static void sells(Application app, String... idsAndMicros) throws Exception {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        for (int i = 0; i < idsAndMicros.length; i += 2) {
            StandInStore.addProduct("{\"productId\":\"net.syravo.premium." + idsAndMicros[i] + "\",\"type\":\"subs\",\"price\":\"€"
                    + Long.parseLong(idsAndMicros[i + 1]) / 1e6 + "\",\"price_amount_micros\":" + idsAndMicros[i + 1] + "}");
        }
    }
}
