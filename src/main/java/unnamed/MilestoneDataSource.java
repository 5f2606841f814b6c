package unnamed;

public interface MilestoneDataSource {

    Object getDataModule();
}
