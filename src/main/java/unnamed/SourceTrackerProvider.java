package unnamed;

/**
 * Hands out the source tracker (ServiceLocator builds SourceTrackerProviderImpl).
 */
public interface SourceTrackerProvider {
}
