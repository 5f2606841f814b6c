package unnamed;

/**
 * Searches the day entries by SearchParams (see EntrySearchManagerImpl).
 */
public interface EntrySearchManager {
}
