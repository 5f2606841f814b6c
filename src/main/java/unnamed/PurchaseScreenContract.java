package unnamed;

/**
 * The holiday purchase screen's data (ServiceLocator builds PurchaseScreenContractImpl, a
 * PurchaseOfferPresenter).
 */
public interface PurchaseScreenContract {
}
