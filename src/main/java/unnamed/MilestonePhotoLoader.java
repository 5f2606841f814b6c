package unnamed;

import net.syravo.data.milestones.Milestone;

/** Turns a saved milestone into the photo it holds. */
public interface MilestonePhotoLoader {

    /** The milestone's photo, or null when it has none. */
    Photo getPhoto(Milestone milestone);
}
