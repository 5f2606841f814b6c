package net.syravo.modules;

/**
 * Told when the free-trial subscription's state (its offer or its purchase) changes.
 */
public interface SubscriptionListener {

    void onSubscriptionStateChanged();
}
