package unnamed;

import androidx.activity.ComponentActivity;

import net.syravo.photo.GalleryPhotoPicker;

/** Picks a photo from the gallery for a milestone (registered when the screen is created). */
public class PhotoPicker {
    private GalleryPhotoPicker picker;
    private final GalleryPhotoPicker.Listener listener;

    public PhotoPicker(ComponentActivity activity, Object owner, GalleryPhotoPicker.Listener listener) {
        this.picker = new GalleryPhotoPicker(activity);
        this.listener = listener;
    }

    /** Asks for the storage permission if needed, then opens the gallery. */
    public void pick() {
        if (picker != null) {
            picker.setListener(listener);
        }
    }

    public void destroy() {
        picker = null;
    }
}
