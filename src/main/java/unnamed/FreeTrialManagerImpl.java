package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingContract;

/**
 * Waits for the free trial flow: the billing service tells whether a free trial is possible, and
 * the waiting listeners hear true only when it is and the user has no premium (once the onboarding
 * is saved). A listener removed meanwhile hears nothing.
 */
public class FreeTrialManagerImpl implements FreeTrialManager, ObservableModule {
    private final Set<ResultCallback> listeners = new LinkedHashSet<>();

    public void awaitFreeTrialFlow(ResultCallback listener) {
        addListener(listener);
        Modules.getInstance().getSyncModule().checkFreeTrialAvailable(new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean possible) {
                if (Boolean.TRUE.equals(possible) && !Modules.getInstance().getLocationModule().isPremium()) {
                    // Saved before the wizard opens: the wizard's result only closes the onboarding.
                    Modules.getModule(OnboardingContract.class).runOnboarding(Modules.getModule(Context.class), new ResultCallback<Void, Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            deliver(true);
                        }

                        @Override
                        public void onError(Void error) {
                            deliver(false);
                        }
                    });
                } else {
                    deliver(false);
                }
            }

            @Override
            public void onError(BillingResult error) {
                deliver(false);
            }
        });
    }

    private void deliver(boolean startFlow) {
        for (ResultCallback listener : new ArrayList<>(listeners)) {
            listeners.remove(listener);
            listener.onSuccess(startFlow);
        }
    }

    @Override
    public void addListener(Object listener) {
        listeners.add((ResultCallback) listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
