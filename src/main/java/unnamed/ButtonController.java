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

    public void setButtonState(Object arg0) {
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
