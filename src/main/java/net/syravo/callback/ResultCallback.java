package net.syravo.callback;

/**
 * Callback wywolywany na dwojakie wyniki operancji: sukces lub blad
 *
 * @param <TSuccess> - typ parametru w onSuccess
 * @param <TError>   - typ parametru w onError
 */
public interface ResultCallback<TSuccess, TError> {
    /**
     * Success and error payloads have separate types, set per callback.
     */
    void onSuccess(TSuccess result);

    void onError(TError error);
}
