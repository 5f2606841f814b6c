package net.syravo.modules.ui;

import android.content.Context;

import callbacks.ResultCallback;
import net.syravo.modules.SubscriptionListener;

/**
 * The free-trial offer of the onboarding (ServiceLocator builds FreeTrialManagerImpl): loads the
 * trial subscription, tells its text, starts its purchase flow and records a taken trial.
 */
public interface FreeTrialManager {

    void addSubscriptionListener(SubscriptionListener listener);

    void removeSubscriptionListener(SubscriptionListener listener);

    /** Loads the trial subscription; the callback hears whether it can be offered. */
    void addCallback(Context context, FreeTrialCallback callback);

    /** Hands the purchase flow's parameters of the trial subscription, or an error. */
    void purchase(PurchaseManager.PurchaseCallback callback);

    void confirmTrial(Context context);

    /**
     * The trial's text for the screen, as the callback's message type built from the text (its
     * constructor taking a String), or that type's EMPTY message while no trial is known.
     */
    <T> void fetchTrialMessage(Context context, ResultCallback<T> callback);

    interface FreeTrialCallback {
        void onSuccess();

        void onError();
    }
}
