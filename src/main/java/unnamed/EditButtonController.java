package unnamed;

/** The note's edit button; its callback hears the taps. */
public class EditButtonController extends BaseController {
    public static final Object Companion = new Object();

    public final int kind;
    public Object callback;

    public EditButtonController(int kind) {
        this.kind = kind;
    }

    public void onClicked() {
        if (callback instanceof EditButtonCallback) {
            ((EditButtonCallback) callback).onEditClicked();
        }
    }
}
