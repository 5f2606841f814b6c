/*
 * Callable that loads the milestones for its state through the Database when run, and returns them
 * untyped as Object.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Milestones in one state, from table_milestones. */
public final class MilestonesByStateQuery implements Callable<Object> {

    public final int state;

    public MilestonesByStateQuery(int state) {
        this.state = state;
    }

    @Override
    public Object call() {
        return net.syravo.database.Database.loadMilestones(state);
    }
}
