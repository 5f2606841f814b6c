package unnamed;

/**
 * The running special offer (ServiceLocator.getOfferStore hands out the SpecialOfferStore).
 */
public interface OfferStore {
}
