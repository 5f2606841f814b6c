package net.syravo.data.exceptions;

import com.android.billingclient.api.g_2;

/**
 * Thrown when we get a non-ok response from purchase
 */
public class PurchaseException extends Exception {
    public PurchaseException(g_2 response) {
        // The message gives response.b() as the code and response.a() as the text.
        super("Response code: " + response.b() + "; Response message: " + response.a());
    }
}
