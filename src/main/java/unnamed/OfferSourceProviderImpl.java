package unnamed;

/**
 * The app's one offer source tracker.
 */
public class OfferSourceProviderImpl extends OfferSourceTracker implements OfferSourceProvider {
}
