// Stand-in for the anjlab Android In-App Billing v3 library (com.anjlab.android.iab.v3), a store
// billing service that cannot run here. It answers unpaid: no purchases, no product listings, and a
// purchase flow ends without a purchase (reported as canceled by the user).
package com.anjlab.android.iab.v3;

/** The details of a completed purchase (never handed out by the stand-in). */
public class TransactionDetails {

    public final String productId;
    public final String orderId;

    public TransactionDetails(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }
}
