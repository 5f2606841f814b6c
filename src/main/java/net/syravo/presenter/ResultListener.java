/*
 * Contract for running a callback once the implementer is ready.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

public interface ResultListener {

    void runWhenReady(SimpleCallback callback);
}
