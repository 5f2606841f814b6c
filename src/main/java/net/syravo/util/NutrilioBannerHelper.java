/*
 * Decides whether a store banner is shown and handles its clicks, using two preference flags. One
 * flag is set when a banner opened the store listing, the other when the cross on the more-screen
 * banner is clicked. Each click handler logs an analytics event first, then records its flag, and
 * the banner clicks also open the listing in the store app.
 */
package net.syravo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.syravo.AppPreferences;

public class NutrilioBannerHelper {

    public static boolean shouldShowNutrilioBanner(boolean isPremium) {
        // True for premium users, or once the store has been opened from either banner.
        return isPremium || NutrilioBannerHelper.wasNutrilioStoreOpened();
    }

    public static boolean isNutrilioBannerAllowed() {
        // The banner stays allowed until the cross on the more banner is clicked.
        return !wasNutrilioBannerDismissed();
    }

    public static void onBottomBannerClicked(Context context) {
        AppLogger.logInfo("nutrilio_banner_bottom_click");
        openNutrilioStore(context, "bottom_banner");
    }

    public static void onMoreBannerClicked(Context context, boolean isPremium) {
        String event = isPremium ? "nutrilio_banner_more_click_premium_user" : "nutrilio_banner_more_click_free_user";
        AppLogger.logInfo(event);
        openNutrilioStore(context, "more_banner");
    }

    public static void onMoreBannerCrossClicked(boolean isPremium) {
        AppLogger.logInfo(isPremium ? "nutrilio_banner_more_cross_click_premium" : "nutrilio_banner_more_cross_click_free");
        AppPreferences.putValue(AppPreferences.wasNutrilioMoreBannerCrossClicked, true);
    }

    private static void openNutrilioStore(Context context, String campaign) {
        // The flag is stored before the launch, so it is set even when no store app can handle the
        // intent.
        AppPreferences.putValue(AppPreferences.wasNutrilioBannerClicked, true);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        // The campaign name is appended as the referrer's utm_medium value.
        String url = "https://play.google.com/store/apps/details?id=net.nutrilio&referrer=utm_source%3Ddaylio%26utm_medium%3D" + campaign;
        goToMarket.setData(Uri.parse(url));
        goToMarket.setPackage("com.android.vending");
        // Launching only when an activity resolves avoids ActivityNotFoundException on devices
        // without the store app. In that case nothing opens.
        if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(goToMarket);
        }
    }

    public static boolean wasNutrilioStoreOpened() {
        return AppPreferences.getValue(AppPreferences.wasNutrilioBannerClicked);
    }

    private static boolean wasNutrilioBannerDismissed() {
        return AppPreferences.getValue(AppPreferences.wasNutrilioMoreBannerCrossClicked);
    }

}
