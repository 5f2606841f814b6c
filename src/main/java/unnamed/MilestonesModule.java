package unnamed;

/** The saved milestones and the data module that stores them (MilestoneDataSourceImpl). */
public interface MilestonesModule extends MilestoneDataSource {
}
