/*
 * Generic listener for one typed value; EventBus stores and notifies these.
 */
package net.syravo.callback;

public interface ValueListener<T> {
    void onValue(T value);
}
