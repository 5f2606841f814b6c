package unnamed;

/**
 * Value provider of a FirebaseUserProperty, told apart by its index.
 */
public final class IndexProvider implements ValueProvider {

    public final int index;

    public IndexProvider(int index) {
        this.index = index;
    }
}
