package unnamed;

/**
 * Hands out where the user came to an offer from (ServiceLocator builds OfferSourceProviderImpl).
 */
public interface OfferSourceProvider {
}
