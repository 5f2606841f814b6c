package unnamed;

/**
 * The billing lines under the plans (kind, monthly price, yearly price or text).
 */
public class SubscriptionInfoData {
    public final int kind;
    public final String firstText;
    public final String secondText;

    public SubscriptionInfoData(int kind, String firstText, String secondText) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
