/*
 * Binds an existing photo item view. bind looks up a SquareView with id clickable, the square
 * photo, and an error container with its icon and message. It checks the ids in that order and
 * throws a NullPointerException that names the first absent id. All five children become public
 * fields beside the RelativeLayout root.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.SquareImageView;
import net.syravo.views.custom.SquareView;

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SquareView clickable;

    @NonNull
    public final SquareImageView photo;

    @NonNull
    public final LinearLayout photoError;

    @NonNull
    public final ImageView photoErrorIcon;

    @NonNull
    public final TextView photoErrorMessage;

    private PhotoItemBinding(@NonNull RelativeLayout rootView, @NonNull SquareView clickable,
            @NonNull SquareImageView photo, @NonNull LinearLayout photoError,
            @NonNull ImageView photoErrorIcon, @NonNull TextView photoErrorMessage) {
        this.rootView = rootView;
        this.clickable = clickable;
        this.photo = photo;
        this.photoError = photoError;
        this.photoErrorIcon = photoErrorIcon;
        this.photoErrorMessage = photoErrorMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind exists, so the caller supplies a view that is already inflated. Each findViewById
     * searches that view and its descendants.
     */
    @NonNull
    public static PhotoItemBinding bind(@NonNull View view) {
        int id;
        // Example: if photo_error_icon and photo_error_message are both missing, the block exits
        // at photo_error_icon and the message names that id.
        missingId: {
            id = R.id.clickable;
            SquareView clickable = view.findViewById(id);
            if (clickable == null) {
                break missingId;
            }

            id = R.id.photo;
            SquareImageView photo = view.findViewById(id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photo_error;
            LinearLayout photoError = view.findViewById(id);
            if (photoError == null) {
                break missingId;
            }

            id = R.id.photo_error_icon;
            ImageView photoErrorIcon = view.findViewById(id);
            if (photoErrorIcon == null) {
                break missingId;
            }

            id = R.id.photo_error_message;
            TextView photoErrorMessage = view.findViewById(id);
            if (photoErrorMessage == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every lookup has succeeded.
            return new PhotoItemBinding((RelativeLayout) view, clickable, photo, photoError,
                    photoErrorIcon, photoErrorMessage);
        }
        // getResourceName turns the stored int id back into its full resource name for the
        // message. It can itself throw if the id is not a valid resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
