package unnamed;

/**
 * Generator of one of the insight, monthly and yearly report stats types of StatsType, picked by its index.
 */
public class InsightStatsGenerators implements StatsGenerator {

    public final int index;

    public InsightStatsGenerators(int index) {
        this.index = index;
    }
}
