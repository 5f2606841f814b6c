package unnamed;

/** Loads saved milestones (see MilestonesManagerImpl.loadMilestoneById). */
public class MilestoneRepositoryImpl extends MilestonesManagerImpl implements MilestoneRepository {
}
