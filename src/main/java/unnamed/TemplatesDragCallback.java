package unnamed;

/** Every writing template can be dragged and dropped anywhere in the list, as every goal row can. */
public class TemplatesDragCallback extends GoalDragCallback {

    public TemplatesDragCallback(int kind) {
        super(kind);
    }
}
