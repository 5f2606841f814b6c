package unnamed;

import net.syravo.views.custom.RectangleButton;

/**
 * The purchase screen's buy button: its title, colours and whether it can be tapped.
 */
public class BuyButtonController {
    public final BuyButtonListener listener;
    private RectangleButton button;

    public BuyButtonController(BuyButtonListener listener) {
        this.listener = listener;
    }

    public void bind(RectangleButton button) {
        this.button = button;
        button.setOnClickListener(listener);
    }

    public void show(BuyButtonState state) {
        button.setText(state.title);
        button.setTextColor(state.textColor);
        button.setEnabled(state.enabled);
    }
}
