package net.syravo.n.billing;

import net.syravo.callback.ValueCallback;

/**
 * Tells which premium tier the user holds: 0 when not premium, otherwise decided from the in-app
 * and subscription purchases.
 */
public interface PremiumTierSource {

    void getPremiumTier(ValueCallback<Integer> callback);
}
