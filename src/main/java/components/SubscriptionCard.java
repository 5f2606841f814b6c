package components;

/**
 * The long purchase screen's card of the selected subscription: its price and period (a PriceCard).
 */
public class SubscriptionCard extends PriceCard {
}
