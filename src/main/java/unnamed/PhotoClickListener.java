package unnamed;

import net.syravo.photo.PhotoInfo;

/**
 * Told which photo of a collage the user tapped.
 */
public interface PhotoClickListener {

    void onPhotoClicked(PhotoInfo photo);
}
