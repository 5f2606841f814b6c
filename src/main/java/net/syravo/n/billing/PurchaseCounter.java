/*
 * Reports a purchase count through a ValueCallback rather than a return value.
 */
package net.syravo.n.billing;

import net.syravo.callback.ValueCallback;

public interface PurchaseCounter {

    void countPurchases(ValueCallback<Integer> callback);
}
