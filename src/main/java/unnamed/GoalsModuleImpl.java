package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.syravo.g.goals.Goal;

/** The user's goals, from the data module. */
public class GoalsModuleImpl implements GoalsModule {

    /** Stores the goals; the callback runs once they are written. */
    public void saveGoals(List<Goal> goals, net.syravo.callback.SimpleCallback callback) {
        net.syravo.database.Database.saveGoals(goals, callback);
    }

    /** Hands the goals that pass the filter, each as a GoalWrapper, to the callback. */
    public void loadGoals(LocalDate from, LocalDate to, Object options, Predicate<Goal> filter, DataCallback callback) {
        DataModuleProvider.getDataModule().getGoalsAll(result -> {
            List<GoalWrapper> goals = new ArrayList<>();
            for (Object goal : (List<?>) result) {
                if (filter.test((Goal) goal)) {
                    goals.add(new GoalWrapper((Goal) goal));
                }
            }
            callback.onData(goals);
        });
    }
}
