package unnamed;

import android.view.View;

/** 26: a tap on the note area starts editing the note. */
public class EditClickListener implements View.OnClickListener {
    public final int kind;
    public final CompositeController controller;

    public EditClickListener(int kind, CompositeController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.startEditing();
    }
}
