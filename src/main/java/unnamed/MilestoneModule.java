package unnamed;

/** The saved milestones for the milestone details screen, which listens to their changes (MilestoneModuleImpl). */
public interface MilestoneModule {
}
