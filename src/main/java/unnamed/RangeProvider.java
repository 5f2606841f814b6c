package unnamed;

/**
 * Gives the date range a Period covers (Period.rangeProvider).
 */
public interface RangeProvider {
}
