package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Header helpers of the new-milestone screen. */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /** Hands the photo's average colour (white when it can't be read) to the callback, on the main thread. */
    public static void extractColor(Context context, File file, ResultCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            int color = bitmap != null ? Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0)
                    : context.getColor(net.syravo.R.color.white);
            mainHandler.post(() -> callback.onResult(color));
        }).start();
    }

    /** Writes the milestone's name, as far as it is known, in the screen's header. */
    public static void setupHeader(Activity activity, MilestoneData data) {
        net.syravo.views.custom.HeaderView header = activity.findViewById(net.syravo.R.id.header_disappearing);
        if (header != null && data.name != null) {
            header.setTitle(data.name);
        }
    }
}
