package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/**
 * Views of the photo crop screen (layout activity_photo_crop).
 */
public class PhotoCropBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RectangleButton button;
    public final CropImageView cropView;
    public final HeaderView header;

    public PhotoCropBinding(RelativeLayout root, RectangleButton button, CropImageView cropView, HeaderView header) {
        this.root = root;
        this.button = button;
        this.cropView = cropView;
        this.header = header;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
