package unnamed;

/** Drag listener of the scale edit screen (index, screen). */
public class ScaleDragListener extends DragListHandler implements DragItemListener {

    public ScaleDragListener(Object index, Object screen) {
        super(index, screen);
    }
}
