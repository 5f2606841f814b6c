package unnamed;

/**
 * Where the user came to a special offer from (for example its notification).
 */
public class OfferSourceTracker extends SourceTracker {
}
