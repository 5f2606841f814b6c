package unnamed;

/**
 * A store product of the purchase screen: id, price text, price in micros and currency.
 */
public class ProductInfo {
    public final String sku;
    public final String price;
    public final long priceMicros;
    public final String currencyCode;

    public ProductInfo(String sku, String price, long priceMicros, String currencyCode) {
        this.sku = sku;
        this.price = price;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }
}
