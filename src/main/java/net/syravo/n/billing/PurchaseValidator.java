/*
 * A single check that decides whether a Play Billing Purchase is accepted as valid.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.Purchase;

public interface PurchaseValidator {

    boolean isPurchaseValid(Purchase purchase);
}
