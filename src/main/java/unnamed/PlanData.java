/*
 * Immutable value object: every field is final and set once by the constructor, so a changed plan
 * means building a new PlanData.
 */
package unnamed;

/**
 * A plan card of the holiday purchase screen: its purchase, state flags, colour and texts.
 */
public class PlanData {
    public final net.syravo.data.PURCHASE purchase;
    public final boolean highlighted;
    public final boolean selected;
    /**
     * PlanSelector enables a card only when this is true, so a plan without a known price cannot
     * be picked.
     */
    public final boolean priceKnown;
    public final int color;
    public final String title;
    /**
     * May be null; PlanSelector then leaves the price line out.
     */
    public final String price;
    public final String subtitle;

    public PlanData(net.syravo.data.PURCHASE purchase, boolean highlighted, boolean selected, boolean priceKnown, int color, String title, String price, String subtitle) {
        this.purchase = purchase;
        this.highlighted = highlighted;
        this.selected = selected;
        this.priceKnown = priceKnown;
        this.color = color;
        this.title = title;
        this.price = price;
        this.subtitle = subtitle;
    }
}
