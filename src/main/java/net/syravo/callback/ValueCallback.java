/*
 * Generic single-method callback that receives one typed result value.
 */
package net.syravo.callback;

public interface ValueCallback<T> {
    void onValue(T result);
}
