package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/** The photo picker card (layout milestone_photo_picker): the picked photo. */
public final class PhotoPickerBinding implements ViewBinding {
    public final View rootView;
    public final ImageView image;

    private PhotoPickerBinding(View rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    public static PhotoPickerBinding bind(View rootView) {
        return new PhotoPickerBinding(rootView, rootView.findViewById(R.id.image));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
