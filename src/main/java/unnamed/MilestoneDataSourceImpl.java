package unnamed;

/** The saved milestones, through the data module (see DataManagerImpl). */
public class MilestoneDataSourceImpl extends DataManagerImpl implements MilestonesModule {
}
