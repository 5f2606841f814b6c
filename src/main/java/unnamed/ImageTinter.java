package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/** Tints an image view with one colour. */
public final class ImageTinter {

    private ImageTinter() {
    }

    public static void applyTint(ImageView imageView, int color) {
        imageView.setImageTintList(ColorStateList.valueOf(color));
    }
}
