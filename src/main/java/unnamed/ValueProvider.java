package unnamed;

/**
 * Gives the value of a Firebase user property (FirebaseUserProperty.valueProvider).
 */
public interface ValueProvider {
}
