package unnamed;

/**
 * Yearly report notification (ReportProviderImpl).
 */
public interface ReportProvider extends TimeListener, Subscribable {
}
