package unnamed;

public interface MilestoneDataSource {

    ModuleBase getDataModule();

    /** Hands the saved milestone with this id, or null, to the callback. */
    void getMilestone(long id, ResultCallback callback);
}
