package unnamed;

/**
 * The purchase screen's data (ServiceLocator builds PurchaseViewModelImpl).
 */
public interface PurchaseViewModel {

    /** Where the user came to the purchase screen from. */
    Object getSourceTracker();
}
