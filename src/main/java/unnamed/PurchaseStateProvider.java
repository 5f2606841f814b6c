package unnamed;

import java.time.LocalDate;

import net.syravo.data.PURCHASE;

/**
 * The purchase the user holds now, and when it runs out.
 */
public interface PurchaseStateProvider {

    /** The purchase held now, or null without one. */
    PURCHASE getActivePurchase();

    /** The day the held subscription ends, or null when none is known. */
    LocalDate getExpirationDate();
}
