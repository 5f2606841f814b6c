package net.syravo.callbacks;

/**
 * Told when a background job finished. The entry screens name the call onCompleted or onDone;
 * each hands on to the other, so a screen overrides the one it names.
 */
public interface Callback {

    Callback EMPTY = new Callback() {
        @Override
        public void onDone() {
        }
    };

    default void onCompleted() {
        onDone();
    }

    default void onDone() {
    }
}
