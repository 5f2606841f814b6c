/*
 * Holds the photo of the entry being edited as two PhotoData values: the original one set from
 * outside and the current one to save, and hasChanges compares their assets. setCurrentPhoto keeps
 * the photo box in step with the current photo. A tap on the box clears it, and a gallery
 * selection sets it once the file's checksum is computed.
 */
package net.syravo.ui.photos;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.List;

import net.syravo.R;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.photo.GalleryPhotoPicker;
import net.syravo.photos.PhotoManager;
import net.syravo.photos.PhotoDirectories;
import net.syravo.util.FileHashHelper;

/**
 * The photo of the entry being edited. A tap on the picker item picks one from the gallery; the
 * photo shows in the photo box (a tap on its image removes it). The original photo is the entry's
 * stored one, the current one what will be saved.
 */
public class PhotoPicker {

    private final View photoLayout;
    private final Runnable onPhotoAdded;
    private GalleryPhotoPicker galleryPicker;
    private PhotoData originalPhoto;
    private PhotoData currentPhoto;

    public PhotoPicker(ComponentActivity activity, View pickerItem, View photoLayout, Runnable onPhotoAdded,
                       PhotoDirectories imageStorage, PhotoManager photoManager) {
        this.photoLayout = photoLayout;
        this.onPhotoAdded = onPhotoAdded;
        this.galleryPicker = new GalleryPhotoPicker(activity);
        pickerItem.setOnClickListener(v -> pick());
        photoLayout.setOnClickListener(v -> setCurrentPhoto(null));
    }

    private void pick() {
        // After destroy the gallery picker is gone, so a tap does nothing.
        if (galleryPicker == null) {
            return;
        }
        galleryPicker.setListener(new GalleryPhotoPicker.Listener() {
            @Override
            public void onPhotosSelected(List<File> files) {
                if (files.isEmpty()) {
                    return;
                }
                // Only the first selected file is used.
                File file = files.get(0);
                new FileHashHelper.HashTask(checksum -> {
                    // A null checksum leaves the current photo unchanged and skips onPhotoAdded.
                    // Otherwise a new photo asset keyed by the checksum replaces the current photo
                    // before the callback runs.
                    if (checksum != null) {
                        Asset asset = new Asset(AssetType.PHOTO, checksum, OffsetDateTime.now(), null, 0, 0);
                        setCurrentPhoto(new PhotoData(asset, file));
                        onPhotoAdded.run();
                    }
                }).execute(file);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    public PhotoData getOriginalPhoto() {
        return originalPhoto;
    }

    public void setOriginalPhoto(PhotoData originalPhoto) {
        this.originalPhoto = originalPhoto;
    }

    public PhotoData getCurrentPhoto() {
        return currentPhoto;
    }

    public void setCurrentPhoto(PhotoData currentPhoto) {
        this.currentPhoto = currentPhoto;
        ImageView image = photoLayout.findViewById(R.id.photo);
        // The box shows only when there is a file to load; a photo with an asset but no file hides
        // the box, though it stays current.
        if (currentPhoto != null && currentPhoto.getFile() != null) {
            image.setImageURI(android.net.Uri.fromFile(currentPhoto.getFile()));
            photoLayout.setVisibility(View.VISIBLE);
        } else {
            image.setImageDrawable(null);
            photoLayout.setVisibility(View.GONE);
        }
    }

    /** True when the photo to save differs from the entry's stored one. */
    public boolean hasChanges() {
        Object original = originalPhoto != null ? originalPhoto.getPhoto() : null;
        Object current = currentPhoto != null ? currentPhoto.getPhoto() : null;
        // Compares the assets with equals and ignores the files. Two nulls mean no change, and
        // removing a stored photo counts as a change.
        return !java.util.Objects.equals(original, current);
    }

    public void destroy() {
        galleryPicker = null;
    }
}
