package unnamed;

import java.util.List;

import net.syravo.callback.SimpleCallback;

/** The goals were stored; nothing more is to be done (the data module tells its screens). */
public class SaveGoalsCallback implements SimpleCallback {
    public final GoalsModuleImpl module;
    public final List goals;

    public SaveGoalsCallback(GoalsModuleImpl module, List goals) {
        this.module = module;
        this.goals = goals;
    }

    @Override
    public void run() {
    }
}
