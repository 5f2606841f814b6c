// Stand-in for the anjlab Android In-App Billing v3 library (com.anjlab.android.iab.v3), a store
// billing service that cannot run here. It answers unpaid: no purchases, no product listings, and a
// purchase flow ends without a purchase (reported as canceled by the user).
package com.anjlab.android.iab.v3;

/** A product listing: its id and its price as the store formats it. */
public class SkuDetails {

    public final String productId;
    public final String priceText;

    public SkuDetails(String productId, String priceText) {
        this.productId = productId;
        this.priceText = priceText;
    }
}
