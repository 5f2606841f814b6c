package unnamed;

/**
 * The periodic tick that tells the time listeners to check for a new day (MidnightTickerImpl).
 */
public interface MidnightTicker {
}
