package unnamed;

/**
 * Look of the link to the advanced stats.
 */
public enum StatsLinkVariant {
    DEFAULT
}
