/*
 * Builds a Photo from a milestone's id and photo path. Screen registration is forwarded to the
 * milestones manager found through the service locator, so registered screens hear of milestone
 * changes from it.
 */
package unnamed;

import net.syravo.data.milestones.Milestone;

/**
 * Milestone photos; screens it observes are told of changes by the milestones manager.
 */
public class MilestonePhotoProviderImpl implements MilestonePhotoProvider, MilestonePhotoLoader, ScreenObserver {

    public MilestonePhotoProviderImpl() {
    }

    @Override
    public Photo getPhoto(Milestone milestone) {
        // No milestone or no stored path gives null rather than an empty Photo.
        if (milestone == null || milestone.photoPath == null) {
            return null;
        }
        Photo photo = new Photo();
        photo.id = milestone.id;
        photo.path = milestone.photoPath;
        return photo;
    }

    /**
     * The located manager is cast to ScreenObserver, so it must implement that interface for
     * registration to work.
     */
    @Override
    public void register(ActivityCallbacks screen) {
        ((ScreenObserver) ServiceLocator.get(MilestonesManager.class)).register(screen);
    }

    @Override
    public void unregister(ActivityCallbacks screen) {
        ((ScreenObserver) ServiceLocator.get(MilestonesManager.class)).unregister(screen);
    }
}
