package unnamed;

/**
 * Where the user came to a premium screen from (for example a notification); analytics read it.
 */
public class SourceTracker {
    public String source;
}
