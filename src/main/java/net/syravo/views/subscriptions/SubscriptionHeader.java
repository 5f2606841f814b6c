package net.syravo.views.subscriptions;

import android.view.View;

/**
 * A header that a subscription page shows above its plans.
 */
public interface SubscriptionHeader {

    View getView();
}
