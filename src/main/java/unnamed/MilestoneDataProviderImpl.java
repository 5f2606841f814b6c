package unnamed;

/** The saved milestones for the milestone settings screen (see MilestonesManagerImpl). */
public class MilestoneDataProviderImpl extends MilestonesManagerImpl implements MilestoneDataProvider {
}
