package unnamed;

/**
 * Provider told apart by its index; stands as the range provider of a Period and the value
 * provider of a FirebaseUserProperty.
 */
public final class IndexedProvider implements RangeProvider, ValueProvider, PrimaryMessageProvider, SecondaryMessageProvider {

    public final int index;

    public IndexedProvider(int index) {
        this.index = index;
    }
}
