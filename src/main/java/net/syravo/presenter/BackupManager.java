package net.syravo.presenter;

import net.syravo.model.Offer;
import net.syravo.n.billing.AchievementManager;
import net.syravo.banner.OfferBanner;

/**
 * Entries are identified by Offer; billing UI callbacks come from
 * AchievementManager.BillingUiListener.
 */
public interface BackupManager extends AchievementManager.BillingUiListener, BaseView {
    void setEntry(Offer offerId);


    boolean isReady();


    boolean isLoading();

    boolean isEntryVisible(Offer offerId);

    int getItemCount();

    Class<?> getScreenClass();

    boolean isEntryOlderThan(Offer offerId, long millis);

    Offer getSelectedEntry();

    OnboardingContract getNavigator();

    OfferBanner getProvider();

    void addStateListener(BackupManagerListener listener);

    void removeStateListener(BackupManagerListener listener);

    boolean hasPendingChanges();

    long getLastUpdateTime();

    void refresh();


    /**
     * Registered with addStateListener and removed with removeStateListener.
     */
    interface BackupManagerListener {
        void onEntered();

        void onExited();
    }
}
