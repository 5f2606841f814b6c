package rc;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import net.syravo.R;

/**
 * The image of a month, chosen by how many photos it has: none, a few (up to 5) or many.
 */
public final class MonthImageHelper {

    public static final int FEW_PHOTOS = 5;

    private MonthImageHelper() {
    }

    public static Drawable getMonthDrawable(Context context, int photoCount) {
        int drawable = photoCount <= 0 ? R.drawable.month_image_no_photos
                : photoCount <= FEW_PHOTOS ? R.drawable.month_image_few_photos : R.drawable.month_image_many_photos;
        return ContextCompat.getDrawable(context, drawable);
    }
}
