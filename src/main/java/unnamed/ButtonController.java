package unnamed;

public class ButtonController extends BaseController {
    public Object arg0;
    public Object arg1;

    public ButtonController(Object arg0) {
        this.arg0 = arg0;
    }

    public ButtonController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object listener;

    /**
     * The holiday offer's buy button shows the state's colours and text, and can be tapped when it is enabled. The
     * filled button writes its word in white, which doesn't read on an offer's light start colour; the word takes the
     * accent colour (the screen's background) instead.
     */
    public void setButtonState(Object arg0) {
        if (arg0 instanceof ButtonState && binding instanceof net.syravo.views.custom.RectangleButton) {
            ButtonState state = (ButtonState) arg0;
            net.syravo.views.custom.RectangleButton button = (net.syravo.views.custom.RectangleButton) binding;
            button.setColor(state.startColor);
            button.setGradientColor(state.endColor);
            button.setText(state.text);
            button.setEnabled(state.enabled);
            ((android.widget.TextView) button.findViewById(net.syravo.R.id.text)).setTextColor(state.accentColor);
        }
    }

    /** The date part of a share card; a tap goes to the provider (arg0). */
    public void bindDate(DateBinding date) {
        binding = date;
        EditSheetProvider.attach(date.root, arg0);
    }

    /** The buy button: a tap goes to the listener (arg0) when it handles clicks. */
    public void bind(net.syravo.views.custom.RectangleButton button) {
        this.binding = button;
        if (arg0 instanceof android.view.View.OnClickListener) {
            button.setOnClickListener((android.view.View.OnClickListener) arg0);
        }
    }
}
