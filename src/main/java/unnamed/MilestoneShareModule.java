package unnamed;

/** Shares a milestone (MilestoneShareModuleImpl). */
public interface MilestoneShareModule {
}
