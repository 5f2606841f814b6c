package unnamed;

import net.syravo.data.milestones.Milestone;

/** Gets the loaded milestone and hands its photo, and the photo picked but not saved yet, on. */
public class PhotoLoadCallback implements ResultCallback {

    private final MilestonePhotoLoader loader;
    private final Photo newPhoto;
    private final DataCallback callback;

    public PhotoLoadCallback(MilestonePhotoLoader loader, Photo newPhoto, DataCallback callback) {
        this.loader = loader;
        this.newPhoto = newPhoto;
        this.callback = callback;
    }

    /** For a screen that shares the milestone: only the saved photo is handed on. */
    public PhotoLoadCallback(MilestonePhotoLoader loader, android.app.Activity owner, DataCallback callback) {
        this(loader, (Photo) null, callback);
    }

    @Override
    public void onResult(Object milestone) {
        callback.onData(new Photo[]{loader.getPhoto((Milestone) milestone), newPhoto});
    }
}
