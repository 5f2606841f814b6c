package unnamed;

/**
 * A plan card of the purchase screen: its purchase, whether it is selected and can be bought, colours, name, description, prices and badge.
 */
public class PurchaseCardState {
    public final net.syravo.data.PURCHASE purchase;
    public final boolean isSelected;
    public final boolean isAvailable;
    public final int color;
    public final int accentColor;
    public final String name;
    public final String description;
    public final String priceMain;
    public final String priceStrikethrough;
    public final String priceMonthly;
    public final String badge;

    public PurchaseCardState(net.syravo.data.PURCHASE purchase, boolean isSelected, boolean isAvailable, int color, int accentColor, String name, String description, String priceMain, String priceStrikethrough, String priceMonthly, String badge) {
        this.purchase = purchase;
        this.isSelected = isSelected;
        this.isAvailable = isAvailable;
        this.color = color;
        this.accentColor = accentColor;
        this.name = name;
        this.description = description;
        this.priceMain = priceMain;
        this.priceStrikethrough = priceStrikethrough;
        this.priceMonthly = priceMonthly;
        this.badge = badge;
    }
}
