package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Milestones in one state. Milestones have no table in the entries database, so the list is
 * empty.
 */
public final class MilestonesByStateQuery implements Callable<Object> {

    public final int state;

    public MilestonesByStateQuery(int state) {
        this.state = state;
    }

    @Override
    public Object call() {
        return new ArrayList<>();
    }
}
