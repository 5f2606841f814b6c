package unnamed;

import java.io.File;
import java.util.List;

import net.syravo.photo.GalleryPhotoPicker;

/**
 * The photo picked for the new milestone goes into its data. As a ResultCallback (milestone photo
 * screen) it hands the loaded milestone on to the next callback.
 */
public class PhotoResultCallback implements GalleryPhotoPicker.Listener, ResultCallback {
    public final Object arg0;
    public final Object arg1;

    public PhotoResultCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onPhotosSelected(List<File> files) {
        if (!files.isEmpty()) {
            ((MilestonePresenterImpl) ServiceLocator.get(MilestonePresenter.class)).setPhoto(new AssetInfo(files.get(0)));
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onResult(Object milestone) {
        ((ResultCallback) arg1).onResult(milestone);
    }
}
