/*
 * Wraps an existing LinearLayout holding two option layouts, open_gallery and take_photo, and
 * exposes both to callers. There is no inflate, so the tree must already be inflated.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class GalleryPhotoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout openGallery;

  @NonNull
  public final LinearLayout takePhoto;

  private GalleryPhotoOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout openGallery, @NonNull LinearLayout takePhoto) {
    this.rootView = rootView;
    this.openGallery = openGallery;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPhotoOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // open_gallery is tried first, so if both layouts are missing the message names
      // open_gallery.
      id = R.id.open_gallery;
      LinearLayout openGallery;
      openGallery = rootView.findViewById(id);
      if (openGallery == null) {
        break missingId;
      }

      id = R.id.take_photo;
      LinearLayout takePhoto;
      takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      // Both options must be LinearLayouts, and so must the root; any other type throws
      // ClassCastException.
      return new GalleryPhotoOptionsBinding((LinearLayout) rootView, openGallery, takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
