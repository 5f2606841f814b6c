package unnamed;

import net.syravo.activities.EntityPickerActivity;

/** Hands a click on a picker row to the screen that listens to the list. */
public class EntryAdapterHandler {
    public final EntriesAdapter adapter;
    public final EntriesController controller;

    public EntryAdapterHandler(int kind, EntriesAdapter adapter, EntriesController controller, boolean unused) {
        this.adapter = adapter;
        this.controller = controller;
    }

    public void onEntityClicked(PickerEntity entity) {
        if (controller.listener instanceof EntityPickerActivity) {
            ((EntityPickerActivity) controller.listener).onEntityClicked(entity);
        }
    }
}
