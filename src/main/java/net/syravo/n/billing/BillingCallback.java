/*
 * A single no-argument onComplete hook that carries no result or error.
 */
package net.syravo.n.billing;

public interface BillingCallback {
    void onComplete();
}
