package unnamed;

/**
 * A price as the store formats it ("$4.99", "4,99 €") and its ISO 4217 currency code.
 */
public final class PriceInfo {
    public final String formattedPrice;
    public final String currencyCode;
    /** The price in millionths of the currency unit; -1 when unknown. */
    public final long amountMicros;

    public PriceInfo(String formattedPrice, String currencyCode) {
        this(formattedPrice, currencyCode, -1);
    }

    public PriceInfo(String formattedPrice, String currencyCode, long amountMicros) {
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
        this.amountMicros = amountMicros;
    }
}
