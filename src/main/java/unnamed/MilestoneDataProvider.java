package unnamed;

/** The saved milestones, for the milestone settings screen (MilestoneDataProviderImpl). */
public interface MilestoneDataProvider {
}
