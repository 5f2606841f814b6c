package unnamed;

/**
 * Holds the insights the app can show about a time range (InsightManagerImpl).
 */
public interface InsightManager {
}
