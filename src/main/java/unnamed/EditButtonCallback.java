package unnamed;

/** 9: the note's edit button starts editing the note. */
public class EditButtonCallback {
    public final int kind;
    public final CompositeController controller;

    public EditButtonCallback(int kind, CompositeController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    public void onEditClicked() {
        controller.startEditing();
    }
}
