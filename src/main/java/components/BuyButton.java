/*
 * Wraps the buy button. bind stores the view and routes its taps to the listener. setData then
 * sets the label and whether the button can be tapped. bind must run before setData, because
 * setData writes to the stored button.
 */
package components;

import net.syravo.views.custom.RectangleButton;

/**
 * The purchase screen's buy button: its text, whether it can be tapped, and the tap.
 */
public class BuyButton {
    private final BuyButtonListener listener;
    private RectangleButton button;

    public BuyButton(BuyButtonListener listener) {
        this.listener = listener;
    }

    public void bind(RectangleButton button) {
        this.button = button;
        // Each tap calls onBuyClicked. When the button is disabled through setData, it gets no
        // taps.
        button.setOnClickListener(v -> listener.onBuyClicked());
    }

    public void setData(BuyButtonData data) {
        button.setText(data.text);
        button.setEnabled(data.enabled);
    }

    public interface BuyButtonListener {
        void onBuyClicked();
    }

    public static class BuyButtonData {
        public final String text;
        public final boolean enabled;

        public BuyButtonData(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }
    }
}
