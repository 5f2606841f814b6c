package components;

/**
 * The discount label of the long purchase screen (the sale line, hidden without a sale; a SaleCard).
 */
public class DiscountLabel extends SaleCard {
}
