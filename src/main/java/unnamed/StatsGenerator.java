package unnamed;

/**
 * Builds the stats of one StatsType constant (net.syravo.data.stats.StatsType).
 */
public interface StatsGenerator {
}
