package unnamed;

/**
 * How the payment-mode switch looks: its colour, and whether choosing a mode is required.
 */
public class PaymentModeStyle {
    public final int color;
    public final boolean required;

    public PaymentModeStyle(int color, boolean required) {
        this.color = color;
        this.required = required;
    }
}
