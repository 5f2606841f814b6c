package net.syravo.callbacks;

/** Told when a background job finished. */
public interface Callback {

    Callback EMPTY = () -> {
    };

    void onCompleted();
}
