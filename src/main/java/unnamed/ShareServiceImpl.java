/*
 * Renders a view into an ARGB bitmap, writes it as a PNG to a fixed file in a share folder of the
 * app cache, and hands the file's URI to the share helper with an image/png type.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.syravo.util.AppLogger;
import net.syravo.util.FileUriHelper;
import net.syravo.util.LinkOpener;

/** ShareService: draws the view into a PNG in the cache folder and shares it. */
public class ShareServiceImpl implements ShareService {

    @Override
    public void shareView(Activity activity, View view) {
        // A view that has not been laid out has zero size, and createBitmap throws on a zero
        // dimension, so nothing is shared.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File(activity.getCacheDir(), "share");
        folder.mkdirs();
        // The same file name is reused, so each share overwrites the previous image.
        File file = new File(folder, "entry.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLogger.logError(e);
            return;
        }
        Uri uri = FileUriHelper.getFileUri(activity, file);
        LinkOpener.shareFile(activity, 0, null, null, null, uri, "image/png");
    }
}
