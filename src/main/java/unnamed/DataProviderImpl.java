package unnamed;

/** Gives the data module and the colour order query. */
public class DataProviderImpl {

    public ModuleBase getDataModule() {
        return DataModuleProvider.getDataModule();
    }

    /** "getColorsWithOrder": the tag colours in the stored manual order (SaveColorOrderTask). */
    public DataRequest newQuery(String name) {
        return new DataRequest(name, this, null, null, null, null) {
            @Override
            public void execute() {
                if (callback instanceof DataCallback) {
                    ((DataCallback) callback).onData(SaveColorOrderTask.loadOrder());
                }
            }
        };
    }
}
