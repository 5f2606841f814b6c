package unnamed;

/** The photo a saved milestone holds (see MilestonePhotoProviderImpl). */
public class MilestonePhotoModuleImpl extends MilestonePhotoProviderImpl implements MilestonePhotoModule {
}
