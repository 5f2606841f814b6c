package unnamed;

/**
 * To which day an entry made after midnight belongs (MidnightProviderImpl).
 */
public interface MidnightProvider {
}
