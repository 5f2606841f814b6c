package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

public class GoalsLoader implements ResultListener {

    @Override
    public void loadGoals(SimpleCallback callback) {
        // Loads moods, then tags and groups, then used tags, and then runs the callback.
        ServiceLocator.getInstance().getSyncStateModule().loadMoods(new GoalsLoadCallback(this, callback));
    }

}
