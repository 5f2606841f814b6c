/*
 * Defers the callback until entries, tags with groups and used tags have all loaded.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

public class GoalsLoader implements ResultListener {

    @Override
    public void runWhenReady(SimpleCallback callback) {
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new GoalsLoadCallback(this, callback));
    }

}
