package unnamed;

/**
 * Generator of one of the yearly report, monthly, yearly and goal stats types of StatsType, picked by its index.
 */
public class YearlyStatsGenerators implements StatsGenerator {

    public final int index;

    public YearlyStatsGenerators(int index) {
        this.index = index;
    }
}
