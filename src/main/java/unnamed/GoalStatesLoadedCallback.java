package unnamed;

import net.syravo.modules.DataModule;

/**
 * Receives the goals in the requested states, keeps them in the module's cache and hands them to every callback waiting
 * under the key, as GoalsLoadedCallback does.
 */
public final class GoalStatesLoadedCallback extends GoalsLoadedCallback {

    public GoalStatesLoadedCallback(DataModule module, String key) {
        super(module, key);
    }
}
