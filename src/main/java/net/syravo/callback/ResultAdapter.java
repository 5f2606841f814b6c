package net.syravo.callback;

/**
 * Adapter dla ResultCallback, co pozwala na implementacje konkretnego elementu
 *
 * @param <TSuccess> - typ parametru w onSuccess
 * @param <TError>   - typ parametru w onError
 */
public class ResultAdapter<TSuccess, TError> implements ResultCallback<TSuccess, TError> {

    /**
     * Both methods are empty, so a subclass overrides only the outcome it needs.
     */
    @Override
    public void onSuccess(TSuccess result) {
    }

    @Override
    public void onError(TError error) {
    }
}
