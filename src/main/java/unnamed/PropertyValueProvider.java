package unnamed;

/**
 * Value provider of a FirebaseUserProperty, told apart by its index.
 */
public final class PropertyValueProvider implements ValueProvider {

    public final int index;

    public PropertyValueProvider(int index) {
        this.index = index;
    }
}
