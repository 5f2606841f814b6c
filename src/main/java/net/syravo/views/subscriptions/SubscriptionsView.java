package net.syravo.views.subscriptions;

import types.SubscriptionType;

/**
 * The list of products on a subscription screen.
 */
public final class SubscriptionsView {

    private SubscriptionsView() {
    }

    /** Told which product the user picked. */
    public interface SubscriptionsListener {

        void onSubscriptionClicked(SubscriptionType type);
    }
}
