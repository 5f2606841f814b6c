package unnamed;

/**
 * The app's one source tracker.
 */
public class SourceTrackerProviderImpl extends SourceTracker implements SourceTrackerProvider {
}
