package net.syravo.model.purchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The -1 defaults keep a value missing from JSON apart from a real 0.
 */
public class Subscription implements SubscriptionInfo {
    private String sku;

    private String orderId;

    private String purchaseToken;

    /**
     * Time at which the subscription was granted, in milliseconds.
     */
    @Expose
    @SerializedName("startTimeMillis")
    private long startTimeMillis = -1;

    /**
     * Time at which the subscription will expire, in milliseconds.
     */
    @Expose
    @SerializedName("expiryTimeMillis")
    private long expiryTimeMillis = -1;

    /**
     * Time at which the subscription will be automatically resumed.
     */
    @Expose
    @SerializedName("autoResumeTimeMillis")
    private long autoResumeTimeMillis = -1;

    /**
     * Whether the subscription will automatically be renewed when it reaches its current expiry time.
     */
    @Expose
    @SerializedName("autoRenewing")
    private boolean autoRenewing;

    /**
     * The payment state of the subscription; -1 when not present.
     */
    @Expose
    @SerializedName("paymentState")
    private int paymentState = -1;

    /**
     * The reason the subscription was canceled; -1 when not present.
     */
    @Expose
    @SerializedName("cancelReason")
    private int cancelReason = -1;

    /**
     * Whether the subscription has been acknowledged or not. Acknowledged = 1.
     */
    @Expose
    @SerializedName("acknowledgementState")
    private int acknowledgementState = 0; // Default state is non acknowledged.

    @Override
    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /**
     * Any value other than 1 counts as not acknowledged.
     */
    @Override
    public boolean isAcknowledged() {
        return (1 == acknowledgementState);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getSku() {
        return sku;
    }

    /**
     * Returns -1 when no resume time was given.
     */
    public long getAutoResumeTimeMillis() {
        return autoResumeTimeMillis;
    }

    public int getCancelReason() {
        return cancelReason;
    }

    /**
     * Returns -1 when no expiry time was given, so check for it before comparing against the
     * current time.
     */
    public long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public int getPaymentState() {
        return paymentState;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    /**
     * False only for the -1 default, so a paymentState of 0 still counts as present.
     */
    public boolean hasPaymentState() {
        return -1 != paymentState;
    }

    /**
     * sku and orderId stay null until their setters are called.
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
