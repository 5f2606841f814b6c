package unnamed;

/**
 * The highlighted plan card: a plan whose main price is per month, with its full price, the price
 * it is compared with and the saving label.
 */
public class HighlightedPlanData extends PlanData {
    public final String fullPrice;
    public final String comparedPrice;
    public final String savingLabel;

    public HighlightedPlanData(net.syravo.data.PURCHASE purchase, boolean highlighted, boolean selected, boolean priceKnown, int color,
                               String title, String pricePerMonth, String fullPrice, String comparedPrice, String savingLabel) {
        super(purchase, highlighted, selected, priceKnown, color, title, pricePerMonth, null);
        this.fullPrice = fullPrice;
        this.comparedPrice = comparedPrice;
        this.savingLabel = savingLabel;
    }
}
