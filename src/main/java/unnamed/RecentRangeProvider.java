package unnamed;

/**
 * Range provider of a Period, told apart by its index.
 */
public final class RecentRangeProvider implements RangeProvider {

    public final int index;

    public RecentRangeProvider(int index) {
        this.index = index;
    }
}
