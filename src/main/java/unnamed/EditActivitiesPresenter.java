package unnamed;

import java.util.Collections;

import net.syravo.database.Database;
import net.syravo.model.tag.TagGroup;

/** Presenter of the activities screen over the data module; its observers are the data module's. */
public class EditActivitiesPresenter implements EditPresenter, ObservableModule {

    @Override
    public PhotoDataModule getDataModule() {
        return DataModuleProvider.getDataModule();
    }

    /** Deletes the group; the callback gets the deleted group. */
    public void requestDelete(TagGroup group, DataCallback callback) {
        Database.deleteTagGroups(Collections.singletonList(group), () -> {
            DataModuleProvider.getDataModule().clearAllCaches();
            callback.onData(group);
        });
    }

    @Override
    public void addListener(Object listener) {
        DataModuleProvider.getDataModule().addListener(listener);
    }

    @Override
    public void removeListener(Object listener) {
        DataModuleProvider.getDataModule().removeListener(listener);
    }
}
