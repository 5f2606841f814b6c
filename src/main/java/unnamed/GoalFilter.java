package unnamed;

import java.util.function.Predicate;

import net.syravo.g.goals.Goal;

/**
 * Numbered goal selector. Index 23 keeps the archived (no longer active) goals, as the archived
 * goal list asks for; the goal-details periods hold their own indices (3-20) for title, subtitle
 * and icon, which nothing reads yet.
 */
public final class GoalFilter implements Predicate<Goal> {

    public final int index;

    public GoalFilter(int index) {
        this.index = index;
    }

    @Override
    public boolean test(Goal goal) {
        if (index == 23) {
            return goal != null && !goal.isActive();
        }
        return goal != null;
    }
}
