package unnamed;

/**
 * A price as the store formats it ("$4.99", "4,99 €") and its ISO 4217 currency code.
 */
public final class PriceInfo {
    public final String formattedPrice;
    public final String currencyCode;

    public PriceInfo(String formattedPrice, String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
