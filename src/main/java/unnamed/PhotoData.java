package unnamed;

import java.io.File;

/**
 * A photo file handed to the crop screen (PhotoCropActivity); parcelled by PhotoData$$Parcelable.
 */
public class PhotoData {

    public final File file;

    public PhotoData(File file) {
        this.file = file;
    }
}
