/*
 * Loads the store details of the yearly subscription into trialSku, and uses them both for the
 * purchase flow's parameters and for the trial's text. addCallback has to succeed first: until
 * then purchase reports an error and fetchTrialMessage hands the message type's EMPTY value. Each
 * successful query tells the subscription listeners before the caller's callback. confirmTrial
 * marks the free trial as no longer available in the sync module and logs an event.
 */
package net.syravo.modules.ui;

import android.content.Context;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import callbacks.ResultCallback;
import net.syravo.R;
import net.syravo.model.BillingProduct;
import net.syravo.modules.SubscriptionListener;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * The onboarding's free trial is the yearly subscription, which carries the trial in the store.
 */
public class FreeTrialManagerImpl implements FreeTrialManager {

    private static final BillingProduct TRIAL_PRODUCT = BillingProduct.SUBSCRIPTION_YEARLY;

    private final Set<SubscriptionListener> listeners = new LinkedHashSet<>();
    private SkuDetails trialSku;

    @Override
    public void addSubscriptionListener(SubscriptionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeSubscriptionListener(SubscriptionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addCallback(Context context, final FreeTrialCallback callback) {
        Modules.getInstance().getFontModule().querySkuDetails(Collections.singletonList(TRIAL_PRODUCT),
                new net.syravo.callback.ResultCallback<List<SkuDetails>, BillingResult>() {
                    @Override
                    public void onSuccess(List<SkuDetails> details) {
                        // Only the first detail is used, since one product is queried. An empty
                        // result clears trialSku, so a trial loaded earlier is forgotten and the
                        // caller hears onError.
                        trialSku = details.isEmpty() ? null : details.get(0);
                        // Listeners are told even when no trial was found. A copy is iterated so a
                        // listener may unregister itself meanwhile.
                        for (SubscriptionListener listener : new ArrayList<>(listeners)) {
                            listener.onSubscriptionStateChanged();
                        }
                        if (trialSku != null) {
                            callback.onSuccess();
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(BillingResult result) {
                        // A failed query leaves trialSku as it was and does not notify the
                        // listeners.
                        callback.onError();
                    }
                });
    }

    @Override
    public void purchase(PurchaseManager.PurchaseCallback callback) {
        if (trialSku == null) {
            callback.onError("Free trial subscription is not loaded");
        } else {
            callback.onSuccess(BillingFlowParams.newBuilder().setSkuDetails(trialSku).build());
        }
    }

    @Override
    public void confirmTrial(Context context) {
        Modules.getInstance().getSyncModule().setFreeTrialAvailable(false);
        AppLogger.logEvent("free_trial_started");
    }

    @Override
    public <T> void fetchTrialMessage(Context context, ResultCallback<T> callback) {
        // The store's formatted price fills the string resource's placeholder; a null text later
        // selects the EMPTY message.
        String text = trialSku == null ? null
                : context.getString(R.string.subscription_button_description_free_trial, trialSku.getPrice());
        callback.onResult(buildMessage(callback, text));
    }

    /**
     * The callback's message type is read from its declared ResultCallback type; the message is
     * built from the text, or is that type's EMPTY message without a text.
     */
    @SuppressWarnings("unchecked")
    private static <T> T buildMessage(ResultCallback<T> callback, String text) {
        try {
            // The type is read from the interfaces the callback's own class declares, so a
            // ResultCallback<M> there yields M. A class that does not declare ResultCallback with
            // a type argument itself finds no type and gets null.
            for (Type type : callback.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ResultCallback.class) {
                    Class<T> messageClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (text == null) {
                        // The message type needs a public static EMPTY field; it is read with a
                        // null target because the field is static.
                        return (T) messageClass.getField("EMPTY").get(null);
                    }
                    // Needs a public constructor taking one String. A missing field or constructor
                    // throws a ReflectiveOperationException, which is logged, and the callback
                    // then receives null.
                    return messageClass.getConstructor(String.class).newInstance(text);
                }
            }
        } catch (ReflectiveOperationException e) {
            AppLogger.logError(e);
        }
        return null;
    }
}
