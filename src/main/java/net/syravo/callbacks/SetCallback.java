package net.syravo.callbacks;

/** Receives one loaded result. */
public interface SetCallback<T> {

    void onResult(T result);
}
