package unnamed;

/**
 * The running special offer (ServiceLocator builds SpecialOfferServiceImpl, a SpecialOfferStore).
 */
public interface SpecialOfferService {
}
