/*
 * Sends data requests to the module that DataModuleProvider returns, and sends the mood icon pack
 * request to the login module from Modules. Adding and removing listeners both go straight to that
 * data module. The milestone lookup is answered inside the module's own result callback.
 */
package unnamed;

import net.syravo.presenter.Modules;

/** The app's data: the data module and the mood icon pack. */
public class DataManagerImpl extends DataRepository implements DataManager, MilestoneDataSource, MilestoneService, LifecycleListener {

    /** Listeners of data changes are the data module's. */
    @Override
    public void addListener(Object listener) {
        DataModuleProvider.getDataModule().addListener(listener);
    }

    @Override
    public void removeListener(Object listener) {
        DataModuleProvider.getDataModule().removeListener(listener);
    }

    @Override
    public Object getMoodIconPack() {
        return Modules.getInstance().getLoginModule().getMoodIconPack();
    }

    @Override
    public ModuleBase getDataModule() {
        return DataModuleProvider.getDataModule();
    }

    @Override
    public void getMilestone(long id, ResultCallback callback) {
        // Loads every milestone and scans the whole list. With duplicate ids the last match wins,
        // and when nothing matches the callback receives null.
        DataModuleProvider.getDataModule().getAllMilestones(result -> {
            Object found = null;
            for (Object milestone : (java.util.List<?>) result) {
                if (((net.syravo.data.milestones.Milestone) milestone).id == id) {
                    found = milestone;
                }
            }
            callback.onResult(found);
        });
    }
}
