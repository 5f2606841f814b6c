package net.syravo.data.exceptions;

import com.android.billingclient.api.BillingResult;

/**
 * Thrown when we get a non-ok response from purchase
 */
public class PurchaseException extends Exception {
    public PurchaseException(BillingResult response) {
        // The message gives the response code and the debug message as the text.
        super("Response code: " + response.getResponseCode() + "; Response message: " + response.getDebugMessage());
    }
}
