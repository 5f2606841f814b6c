package net.syravo.model.purchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A one-time product purchase whose token stands in as its SKU.
 */
public class InAppPurchase implements PurchaseDetails {
    // Purchase token, returned as the SKU.
    private String token;

    /**
     * State of the purchase transaction. 0 indicates a purchased product.
     */
    @Expose
    @SerializedName("purchaseState")
    private int purchaseState;

    /**
     * Consumption state of the product. 0 indicates yet to be consumed.
     */
    @Expose
    @SerializedName("consumptionState")
    private int consumptionState;

    /**
     * Whether product purchase is acknowledged or not. Acknowledged = 1.
     */
    @Expose
    @SerializedName("acknowledgementState")
    private int acknowledgementState;

    /**
     * The time the product was purchased, in milliseconds.
     */
    @Expose
    @SerializedName("purchaseTimeMillis")
    private long purchaseTimeMillis;

    /**
     * Any acknowledgementState other than 1, including the default 0, counts as not acknowledged.
     */
    @Override
    public boolean isAcknowledged() {
        return (1 == acknowledgementState);
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getSku() {
        return token;
    }

    @Override
    public long getPurchaseTimeMillis() {
        return purchaseTimeMillis;
    }

    /**
     * Both states must be 0, so a product whose consumptionState is non-zero is not treated as
     * purchased.
     */
    public boolean isPurchased() {
        return (purchaseState == 0) && (consumptionState == 0);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSignature(String signature) {
    }
}
