/*
 * Joins callback registration with the UI listener and adds a restore operation. RESTORE_KEY is
 * one shared KeyWithArgs named "restoreAsync".
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;

import net.syravo.callback.ResultCallback;
import net.syravo.model.KeyWithArgs;

public interface PurchaseEvents extends BillingManager, AchievementManager.BillingUiListener {
    KeyWithArgs RESTORE_KEY = new KeyWithArgs("restoreAsync");

    void restoreAsync(boolean showFeedback, ResultCallback<Boolean, BillingResult> callback);

    boolean isRestoreInProgress();
}
