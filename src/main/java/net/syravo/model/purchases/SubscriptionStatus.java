package net.syravo.model.purchases;

/**
 * Verified state of a subscription: type 0 while the subscription period runs (active), 1 once it
 * has ended; the subtype tells the payment or cancel case within that type.
 */
public class SubscriptionStatus {
    private final int type;
    private final int subtype;

    public SubscriptionStatus(int type, int subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public int getType() {
        return type;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getStatusCode() {
        return type;
    }

    public boolean isActive() {
        return type == 0;
    }
}
