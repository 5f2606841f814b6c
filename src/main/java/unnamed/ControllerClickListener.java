package unnamed;

import android.view.View;

/** A click on a controller's view: the sort icon (kind 3) opens its options. */
public class ControllerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object controller;

    public ControllerClickListener(int kind, Object controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller instanceof SortController) {
            ((SortController) controller).showOptions();
        }
    }
}
