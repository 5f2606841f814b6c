package unnamed;

import net.syravo.g.goals.Goal;

/** A goal as a goal list row holds it. */
public class GoalWrapper {
    public final Goal goal;

    public GoalWrapper(Goal goal) {
        this.goal = goal;
    }

    @Override
    public String toString() {
        return goal.getTag() != null ? goal.getTag().getName() : "";
    }
}
