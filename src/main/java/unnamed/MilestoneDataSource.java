package unnamed;

public interface MilestoneDataSource {

    ModuleBase getDataModule();
}
