package unnamed;

/**
 * Range provider of a Period, told apart by its index.
 */
public final class SpanRangeProvider implements RangeProvider {

    public final int index;

    public SpanRangeProvider(int index) {
        this.index = index;
    }
}
