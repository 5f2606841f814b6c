package unnamed;

/** A tab of the entity picker was chosen: the list scrolls to that group. */
public class TabSelectionListener implements SelectionListener2, VerticalSelectionListener {
    public final TabsController controller;

    public TabSelectionListener(TabsController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(SelectableItem item) {
        controller.select((EntityGroup) item);
        controller.activity.scrollToGroup((EntityGroup) item);
    }
}
