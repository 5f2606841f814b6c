package unnamed;

import java.time.LocalDate;

import net.syravo.photo.PhotoInfo;

/**
 * One photo of the gallery with the day of the entry it belongs to.
 */
public class PhotoGalleryItem {

    public final LocalDate date;
    public final PhotoInfo photo;

    public PhotoGalleryItem(LocalDate date, PhotoInfo photo) {
        this.date = date;
        this.photo = photo;
    }
}
