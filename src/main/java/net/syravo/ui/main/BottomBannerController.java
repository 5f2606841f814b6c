/*
 * Shows either a special-offer banner or an ad in the bottom bar and switches between them as
 * offers start and end. The constructor shows any running or pending offer, then builds the ad
 * banner for non-premium users. The owner calls refresh, onStart, releaseOffer and pauseBanner,
 * while onOfferStarted and onOfferEnding arrive from the offer manager once onStart has registered
 * this listener. A non-null offerController marks an offer as shown, and the ad is visible only
 * when no offer is shown and the user is not premium.
 */
package net.syravo.ui.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.specialoffer.Offer;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.n.billing.AchievementManager;
import net.syravo.ads.BottomBannerAds;
import net.syravo.banner.OfferBanner;
import net.syravo.util.AdUtils;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;
import net.syravo.util.NutrilioBannerHelper;
import net.syravo.util.PremiumScreenLauncher;

public class BottomBannerController implements BackupManager.BackupManagerListener {

    private BackupManager specialOfferManager;
    private AchievementManager premiumManager;

    private OfferBanner offerController;
    private BottomBannerAds bannerController;
    private Activity activity;
    private ViewGroup container;

    public BottomBannerController(ViewGroup container, View bottomBarLayout, Activity activity) {
        this.container = container;
        this.activity = activity;

        this.specialOfferManager = Modules.getModule(BackupManager.class);
        this.premiumManager = Modules.getModule(AchievementManager.class);

        // The offer check runs before bannerController exists, so an offer shown here cannot hide
        // the ad yet; the next refresh hides it because isOfferShown is then true.
        checkSpecialOffer();
        // Premium users get no ad controller at all, so every later use of bannerController checks
        // for null. The ad gets an explicit size only when AdUtils.isPreAndroid10 is true, and
        // null otherwise.
        if (!premiumManager.isPremium()) {
            // Advertisement is even shown to special offer users (if offer bar is closed)
            bannerController = new BottomBannerAds(bottomBarLayout.findViewById(R.id.ad_banner),
                    AdUtils.isPreAndroid10() ? AdUtils.getAdSize(activity) : null,
                    this::onBannerClick,
                    view -> NutrilioBannerHelper.onBottomBannerClicked(activity));
        }
    }

    private void checkSpecialOffer() {
        // A running offer and a pending offer take the same path. startRunningOffer reads
        // getCurrentOffer() and only logs an error if it returns null.
        if (specialOfferManager.isSystemEnabled()) {
            if (specialOfferManager.hasRunningOffer()) {
                startRunningOffer();
            } else if (specialOfferManager.startNextOffer()) {
                startRunningOffer();
            }
        }
    }

    private void closeOfferIfExpired() {
        // An offer counts as over when the manager has no running offer or the system is switched
        // off; closing goes through onOfferEnding, so the ad comes back too.
        if (offerController != null && (!specialOfferManager.hasRunningOffer() || !specialOfferManager.isSystemEnabled())) {
            onOfferEnding();
        }
    }

    /**
     * Requires offerController to be null, so a banner already on screen is never bound a second
     * time.
     */
    private void openOfferIfNeeded() {
        // Check offer
        if (offerController == null && specialOfferManager.hasRunningOffer()) {
            startRunningOffer();
        }
    }

    private boolean isOfferShown() {
        return offerController != null;
    }

    private void onBannerClick(View bannerView) {
        openBannerLink();
    }

    private void openLink(String link) {
        PremiumScreenLauncher.openSubscriptionScreen(activity, link);
    }

    private void openBannerLink() {
        if (bannerController != null) {
            PremiumScreenLauncher.openSubscriptionScreen(activity, bannerController.getMotivationText());
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Premium bottom banner controller is null!"));
        }
    }

    private void showOffer(Offer runningOffer) {
        // Old views are removed from the container before binding, so it only ever holds this
        // banner; links tapped inside the banner go through openLink to the subscription screen.
        offerController = specialOfferManager.getBanner();
        if (offerController != null) {
            if (runningOffer != null) {
                container.removeAllViews();
                offerController.bind(container, this::openLink, runningOffer.getStyle());
                offerController.refresh();
                if (bannerController != null) {
                    bannerController.setAdVisible(false);
                }
            } else {
                AppLogger.logRuntimeError(new IllegalStateException("Special offer is null!"));
            }
        }
    }

    private void startRunningOffer() {
        Offer offer = specialOfferManager.getCurrentOffer();
        if (offer != null) {
            // Activation and the self-opened subscription screen need canShowOffer; the banner is
            // shown and offer notifications are cancelled in either case.
            if (specialOfferManager.canShowOffer(offer)) {
                offer.activate();

                PremiumScreenLauncher.openSubscriptionScreen(activity, "special_offer_self_open");
            }

            // Show offer
            showOffer(offer);

            NotificationHelper.cancelSpecialOfferNotifications(activity);
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Running offer is null and should not be. Should be freshly started!"));
        }
    }

    /**
     * Also called by closeOfferIfExpired; it destroys the banner and, for non-premium users, turns
     * the ad back on.
     */
    @Override
    public void onOfferEnding() {
        if (offerController != null) {
            offerController.onDestroy();
            offerController = null;
        }

        // Set this ad visible (offer bar is closing)
        if (!premiumManager.isPremium()) {
            if (bannerController != null) {
                bannerController.setAdVisible(true);
            } else {
                AppLogger.logRuntimeError(new IllegalStateException("Premium bottom bar controller is null!"));
            }
        }
    }

    /**
     * Unlike hideBottomBar, this leaves the ad's visibility unchanged. It also stops listening to
     * the special offer manager; onStart listens again.
     */
    public void releaseOffer() {
        specialOfferManager.removeListener(this);
        if (offerController != null) {
            offerController.onDestroy();
            offerController = null;
        }
    }

    public void pauseBanner() {
        if (bannerController != null) {
            bannerController.pauseAd();
        }
    }

    /**
     * Closing runs before opening, so an ended banner is cleared first and openOfferIfNeeded,
     * which needs offerController to be null, can show a newly running offer in the same call.
     */
    public void refresh() {
        // Close offer if its over
        closeOfferIfExpired();

        // Open offer is needed
        openOfferIfNeeded();

        // Show ad
        if (bannerController != null) {
            bannerController.setAdVisible(!isOfferShown() && !premiumManager.isPremium());
            bannerController.resumeAd();
        }
    }

    /**
     * Pairs with releaseOffer, which removes this listener again.
     */
    public void onStart() {
        // Register listener within special offer manager
        specialOfferManager.addListener(this);

        if (offerController != null) {
            offerController.onVisible();
        }
    }

    @Override
    public void onOfferStarted() {
        openOfferIfNeeded();
    }
}
