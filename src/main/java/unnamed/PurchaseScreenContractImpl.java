package unnamed;

/**
 * The app's holiday purchase screen data.
 */
public class PurchaseScreenContractImpl extends PurchaseOfferPresenter {
}
