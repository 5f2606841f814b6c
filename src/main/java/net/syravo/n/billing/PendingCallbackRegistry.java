/*
 * Lets subclasses run an asynchronous billing action once per key while any number of callers wait
 * for it. requestAsync registers a caller under the key and starts the action only for the first
 * caller; later callers with an equal key are added to the list. The action reports through a
 * RetryingCallback, which runs it once more after a first error. The final outcome removes the key
 * and goes to every callback registered at that moment. addCallback and removeCallback change the
 * waiting list of requests already in flight.
 */
package net.syravo.n.billing;

import net.syravo.callback.ResultCallback;
import net.syravo.model.KeyWithArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PendingCallbackRegistry implements BillingManager {

    /**
     * A key that is present means a request is in flight; its list can be empty, after a null
     * callback or after removals, and the key still counts as pending.
     */
    private Map<KeyWithArgs, List<ResultCallback>> pendingCallbacks = new HashMap<>();

    private <TSuccess, TError> void runRequest(KeyWithArgs key, RequestAction<TSuccess, TError> action) {
        action.execute(new RetryingCallback(this, key, action));
    }

    final <TError> void notifyError(KeyWithArgs key, TError errorResponse) {
        // The key is removed before the loop, so a callback that starts the same request again
        // gets a new entry and a new run instead of joining the finished one; a second
        // notification for a key that is already gone does nothing.
        List<ResultCallback> pendingForKey = pendingCallbacks.remove(key);
        if (pendingForKey != null) {
            for (ResultCallback callback : pendingForKey) {
                callback.onError(errorResponse);
            }
        }
    }

    final <TSuccess> void notifySuccess(KeyWithArgs key, TSuccess result) {
        List<ResultCallback> pendingForKey = pendingCallbacks.remove(key);
        if (pendingForKey != null) {
            for (ResultCallback callback : pendingForKey) {
                callback.onSuccess(result);
            }
        }
    }

    protected <TSuccess, TError> void requestAsync(KeyWithArgs key, ResultCallback<TSuccess, TError> externalCallback, RequestAction<TSuccess, TError> action) {
        List<ResultCallback> externalCallbacksForKey = pendingCallbacks.get(key);
        if (externalCallbacksForKey == null) {
            // key is not registered yet
            externalCallbacksForKey = new ArrayList<>();
            // A null callback still registers the key and starts the action, so the work runs even
            // with no caller waiting.
            if (externalCallback != null) {
                externalCallbacksForKey.add(externalCallback);
            }

            // The key is registered before the action runs, because an action that completes
            // synchronously calls notifySuccess at once and must find this list.
            pendingCallbacks.put(key, externalCallbacksForKey);

            runRequest(key, action);
        } else {
            // Key for given action was already registered
            if (externalCallback != null) {
                externalCallbacksForKey.add(externalCallback);
            }
        }
    }

    protected boolean isRequestPending(KeyWithArgs keyToCheck) {
        List<ResultCallback> pendingForKey = pendingCallbacks.get(keyToCheck);
        return pendingForKey != null;
    }

    @Override
    public void addCallback(KeyWithArgs key, ResultCallback externalCallback) {
        if (externalCallback != null) {
            List<ResultCallback> pendingForKey = pendingCallbacks.get(key);

            // Usually means that the entry in pendingCallbacks was removed
            // (either success or error was called)
            // This results in no-op. If client wants the result, isRequestPending must be checked in parent
            if (pendingForKey != null) {
                pendingForKey.add(externalCallback);
            }
        }
    }

    @Override
    public void removeCallback(ResultCallback externalCallback) {
        if (externalCallback != null) {
            Iterator<Map.Entry<KeyWithArgs, List<ResultCallback>>> it = pendingCallbacks.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<KeyWithArgs, List<ResultCallback>> entry = it.next();

                List<ResultCallback> pendingForKey = entry.getValue();
                // Lists left empty stay in the map, so the key remains pending until its request
                // finishes.
                pendingForKey.remove(externalCallback);
            }
        }
    }

    public interface RequestAction<TSuccess, TError> {
        void execute(ResultCallback<TSuccess, TError> callback);
    }

    // On the first error the action is run once more before the error is reported
    class RetryingCallback implements ResultCallback {
        final PendingCallbackRegistry registry;
        final KeyWithArgs key;
        final RequestAction action;

        RetryingCallback(PendingCallbackRegistry registry, KeyWithArgs key, RequestAction action) {
            this.registry = registry;
            this.key = key;
            this.action = action;
        }

        @Override
        public void onSuccess(Object result) {
            this.registry.notifySuccess(this.key, result);
        }

        @Override
        public void onError(Object errorResponse) {
            // The first error is dropped and the action runs again with a ForwardingCallback; for
            // example, a failure followed by a success delivers the success, and two failures
            // deliver the second error.
            this.action.execute(new ForwardingCallback(this));
        }



        /**
         * Callback for the second attempt: it passes either outcome straight to the registry
         * without retrying.
         */
        class ForwardingCallback implements ResultCallback {
            final RetryingCallback retrying;

            ForwardingCallback(RetryingCallback retrying) {
                this.retrying = retrying;
            }

            @Override
            public void onSuccess(Object result) {
                this.retrying.registry.notifySuccess(this.retrying.key, result);
            }

            @Override
            public void onError(Object errorResponse) {
                this.retrying.registry.notifyError(this.retrying.key, errorResponse);
            }
        }

    }
}
