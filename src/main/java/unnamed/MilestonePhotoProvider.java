package unnamed;

/** The milestone photo screen's module: it observes the milestones and loads their photos. */
public interface MilestonePhotoProvider {
}
