/*
 * Registers a ResultCallback under a KeyWithArgs key; removal takes only the callback.
 */
package net.syravo.n.billing;

import net.syravo.callback.ResultCallback;
import net.syravo.model.KeyWithArgs;

public interface BillingManager {

    void addCallback(KeyWithArgs key, ResultCallback cb);

    void removeCallback(ResultCallback cb);

}
