package unnamed;

/**
 * The app's source tracker.
 */
public class SourceTrackerImpl extends SourceTracker {
}
