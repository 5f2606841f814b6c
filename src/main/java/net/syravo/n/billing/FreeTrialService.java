/*
 * Adds free-trial availability to callback registration: a fetch through a ValueCallback, a
 * setter, and a check whose ResultCallback can fail with a BillingResult.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;

public interface FreeTrialService extends BillingManager {

    void fetchFreeTrialAvailable(ValueCallback<Boolean> callback);

    void setFreeTrialAvailable(boolean isAvailable);

    void checkFreeTrialAvailable(ResultCallback<Boolean, BillingResult> callback);

}
