/*
 * Declares the special-offer contract: starting and chaining offers, checking whether one may be
 * shown or started, and exposing the current offer with its discount, style class, banner and
 * remaining time. BackupManagerListener is told when an offer starts and when it is ending.
 */
package net.syravo.presenter;

import net.syravo.specialoffer.Offer;
import net.syravo.n.billing.AchievementManager;
import net.syravo.banner.OfferBanner;

public interface BackupManager extends AchievementManager.BillingUiListener, BaseView {
    void startOffer(Offer offerId);


    boolean hasRunningOffer();


    boolean startNextOffer();

    boolean canShowOffer(Offer offerId);

    int getCachedDiscountPercent();

    Class<?> getCurrentOfferStyleClass();

    boolean canStartOffer(Offer offerId, long millis);

    Offer getCurrentOffer();

    OnboardingContract getOnboardingContract();

    OfferBanner getBanner();

    void addListener(BackupManagerListener listener);

    void removeListener(BackupManagerListener listener);

    boolean isSystemEnabled();

    long getRemainingTimeMillis();

    void onOfferEnded();


    interface BackupManagerListener {
        void onOfferStarted();

        void onOfferEnding();
    }
}
