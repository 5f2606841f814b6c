package unnamed;

/**
 * Value provider of a FirebaseUserProperty, told apart by its index.
 */
public final class StatsValueProvider implements ValueProvider {

    public final int index;

    public StatsValueProvider(int index) {
        this.index = index;
    }
}
