package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;

import net.syravo.AppPreferences;
import net.syravo.n.billing.FreeTrialService;
import net.syravo.presenter.Modules;
import net.syravo.receivers.TrialReminderReceiver;

/**
 * Free trial reminder: asks for the trial notification while the user has no premium and the
 * free trial is still available. It comes once, at 9:00 on the fifth day after install, the day
 * the free-trial wizard names.
 */
public class TrialManagerImpl implements TrialManager {

    private final Context context;

    public TrialManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onMidnightTick(Runnable done) {
        ReminderSchedulerImpl.scheduleAt(context, new Intent(context, TrialReminderReceiver.class), 904, ReminderSchedulerImpl.morningAfterInstall(5));
        done.run();
    }

    public void onTrialReminder(Object arg0) {
        ResultCallback dispatcher = (ResultCallback) arg0;
        if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            dispatcher.onResult(Boolean.FALSE);
        } else {
            // Whether the trial can still be started (no subscription in the purchase history).
            Modules.getModule(FreeTrialService.class).checkFreeTrialAvailable(new net.syravo.callback.ResultCallback<Boolean, BillingResult>() {
                @Override
                public void onSuccess(Boolean possible) {
                    dispatcher.onResult(possible);
                }

                @Override
                public void onError(BillingResult error) {
                    dispatcher.onResult(Boolean.FALSE);
                }
            });
        }
    }
    /** Debug screen only (DebugFlagsActivity shows it); no trial check reads it. */
    public Boolean trialPossibleForDebugging;

    /** Whether a free trial can be started: the trial reminder's own answer (never with premium). */
    public void checkTrialPossible(TrialCallback callback) {
        onTrialReminder((ResultCallback) possible -> callback.onResult((Boolean) possible));
    }
}
