package unnamed;

/** The saved milestones for the milestone details screen (see MilestonesManagerImpl). */
public class MilestoneModuleImpl extends MilestonesManagerImpl implements MilestoneModule {
}
