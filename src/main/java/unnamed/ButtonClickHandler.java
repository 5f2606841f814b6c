package unnamed;

import android.view.View;

/** A tap on a button of a ButtonController goes to its ActionCallback with the button's index. */
public class ButtonClickHandler implements View.OnClickListener {
    public final ButtonController controller;
    public final int index;

    public ButtonClickHandler(ButtonController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (controller.listener instanceof ActionCallback) {
            ((ActionCallback) controller.listener).onAction(index);
        }
    }
}
