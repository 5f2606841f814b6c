package unnamed;

/**
 * Generator of one of the goal, report, calendar and insight stats types of StatsType, picked by its index.
 */
public class GoalStatsGenerators implements StatsGenerator {

    public final int index;

    public GoalStatsGenerators(int index) {
        this.index = index;
    }
}
