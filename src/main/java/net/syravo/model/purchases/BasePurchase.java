/*
 * Acknowledgement, order id and SKU accessors extended by both purchase detail interfaces.
 */
package net.syravo.model.purchases;

public interface BasePurchase {
    boolean isAcknowledged();

    String getOrderId();

    String getSku();
}
