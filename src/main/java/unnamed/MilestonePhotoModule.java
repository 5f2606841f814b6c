package unnamed;

/** The photo a saved milestone holds (MilestonePhotoModuleImpl). */
public interface MilestonePhotoModule {
}
