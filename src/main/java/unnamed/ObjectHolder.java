/*
 * Receives the gallery picker's result; for kind 6 the first picked file becomes the milestone
 * photo screen's pending photo and the screen reloads its preview. Other kinds, and cancelling,
 * change nothing.
 */
package unnamed;

import java.io.File;
import java.util.List;

import net.syravo.activities.MilestoneSettingsPhotoActivity;
import net.syravo.photo.GalleryPhotoPicker;

/** 6: the photo picked on the milestone photo screen becomes its new photo, shown until saved. */
public class ObjectHolder implements GalleryPhotoPicker.Listener {
    public final int kind;
    public final Object target;

    public ObjectHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPhotosSelected(List<File> files) {
        // An empty selection keeps any earlier pending photo; when several files come back only
        // the first is used.
        if (kind == 6 && !files.isEmpty()) {
            MilestoneSettingsPhotoActivity activity = (MilestoneSettingsPhotoActivity) target;
            Photo photo = new Photo();
            photo.id = activity.milestoneId;
            photo.path = files.get(0).getPath();
            // The photo stays pending in newPhoto until OnClickAction.saveMilestonePhoto stores it
            // under the milestone id.
            activity.newPhoto = photo;
            activity.loadMilestonePhoto();
        }
    }

    @Override
    public void onCancelled() {
    }
}
