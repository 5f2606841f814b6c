/*
 * Adds the purchase time in milliseconds to the shared purchase accessors.
 */
package net.syravo.model.purchases;

public interface PurchaseDetails extends BasePurchase {
    long getPurchaseTimeMillis();
}
