/*
 * Renders a drawable resource into a PNG under files/bundled_assets on the shared background
 * executor, reusing the file when it already exists. It then posts the absolute path, or null on
 * failure, to the listener on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;

import net.syravo.util.AppLogger;

/**
 * Writes a drawable resource to a PNG file in the app's files (once per resource) and hands the
 * file's path to the listener on the main thread, or null when it can't be written.
 */
public class AssetProviderModule implements AssetProvider {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadAsset(int drawableResId, ResultCallback listener) {
        Context context = ServiceLocator.get(Context.class);
        ExecutorProvider.executor.execute(() -> {
            String path = null;
            try {
                File dir = new File(context.getFilesDir(), "bundled_assets");
                dir.mkdirs();
                // The file name comes from the resource entry name, so the same resource always
                // maps to the same file and later calls skip drawing.
                File file = new File(dir, context.getResources().getResourceEntryName(drawableResId) + ".png");
                if (!file.exists()) {
                    Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
                    // getIntrinsicWidth/Height return -1 for drawables without a fixed size;
                    // clamping to 1 keeps createBitmap from rejecting a non-positive size.
                    int width = Math.max(1, drawable.getIntrinsicWidth());
                    int height = Math.max(1, drawable.getIntrinsicHeight());
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
                path = file.getAbsolutePath();
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            // Copied into a final local so the posted lambda can capture it.
            String result = path;
            // Posting through the main-looper handler makes the listener run on the UI thread,
            // whatever thread did the work.
            mainHandler.post(() -> listener.onResult(result));
        });
    }
}
