package unnamed;

/**
 * Value provider of a FirebaseUserProperty, told apart by its index.
 */
public final class CountProvider implements ValueProvider {

    public final int index;

    public CountProvider(int index) {
        this.index = index;
    }
}
