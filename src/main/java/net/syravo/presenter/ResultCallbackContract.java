/*
 * Deletes all app data and then runs onActionFinished; DeferredActionRunner implements it.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

public interface ResultCallbackContract {

    void deleteAllData(SimpleCallback onActionFinished);

}
