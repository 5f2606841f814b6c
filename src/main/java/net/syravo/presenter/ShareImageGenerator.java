/*
 * Composes a shareable PNG off the main thread. The given bitmap is drawn on a colored card with
 * the style's logo below it, written under the app's files directory, and returned as a Uri.
 * saveImage starts a ShareImageTask and maps a null Uri to onSaveFailed and any other Uri to
 * onSaveSucceeded. The task draws and writes the file in doInBackground, and onPostExecute hands
 * the Uri back on the main thread.
 */
package net.syravo.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;

import net.syravo.callback.ValueListener;
import net.syravo.model.ShareCardStyle;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;
import net.syravo.util.FileUriHelper;

public class ShareImageGenerator implements ImageSaver {

    @Override
    public void saveImage(Context context, Bitmap bitmap, ShareCardStyle style, final SaveCallback callback) {
        new ShareImageTask(context, style, new ValueListener<Uri>() {
            @Override
            public void onValue(Uri uri) {
                if (uri == null) {
                    callback.onSaveFailed();
                } else {
                    callback.onSaveSucceeded(uri);
                }
            }
        }).execute(bitmap);
    }

    /**
     * Writes to files/share/syravo_stats.png. The file is overwritten on each run.
     */
    public static class ShareImageTask extends AsyncTask<Bitmap, Void, Uri> {

        private Context appContext;
        /**
         * Style values: its sizes are treated as dp and converted with toPixels, and its colors
         * are resource ids resolved through ContextCompat.
         */
        private ShareCardStyle stats;
        private ValueListener<Uri> callback;

        public ShareImageTask(Context appContext, ShareCardStyle stats, ValueListener<Uri> callback) {
            this.appContext = appContext;
            this.stats = stats;
            this.callback = callback;
        }

        private int toPixels(int dp) {
            return ViewUtils.dpToPx(dp, appContext);
        }

        @Override
        protected final Uri doInBackground(Bitmap... bmp) {
            ShareCardStyle s = stats;

            try {
                // Only the first bitmap passed to execute is used.
                Bitmap bg = bmp[0];
                Bitmap logo = BitmapFactory.decodeResource(appContext.getResources(), s.getLogoResId());

                // The card is wider than the image by the corner radius plus the margin in pixels.
                // For example, a 1000 px image with a 32 px radius and a 16 px margin gives 1048
                // px.
                int width = bg.getWidth() + toPixels(s.getCornerRadius()) + toPixels(s.getMargin());
                // Height stacks the image, the logo, and the title, padding and subtitle sizes.
                int height = bg.getHeight() + logo.getHeight()
                        + toPixels(s.getTitleSize()) + toPixels(s.getPadding())
                        + toPixels(s.getSubtitleSize());

                Bitmap converted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(converted);

                // Fills the whole card with the default background first; the top band is then
                // painted over part of it.
                canvas.drawColor(ContextCompat.getColor(appContext, s.getDefaultBackgroundColor()));

                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(appContext, s.getBackgroundColor()));
                // The band spans the full width and covers the image height plus padding, so the
                // logo area below keeps the default color.
                canvas.drawRect(0, 0, width, bg.getHeight() + toPixels(s.getPadding()), paint);

                // The image is offset by the corner radius on both axes, so its left inset is the
                // radius and its right inset is the margin. The logo's x adds the same offset: a
                // 1000 px image, 200 px logo and 32 px radius put the logo at 432.
                canvas.drawBitmap(bg, toPixels(s.getCornerRadius()), toPixels(s.getCornerRadius()), null);
                // logo is centered horizontally below the image
                canvas.drawBitmap(logo,
                        toPixels(s.getCornerRadius()) + (bg.getWidth() - logo.getWidth()) / 2f,
                        bg.getHeight() + toPixels(s.getPadding()) + toPixels(s.getSubtitleSize()),
                        null);

                File filesDir = appContext.getFilesDir();
                File directory = new File(filesDir, "share");

                // If the directory neither exists nor can be created, the method falls through to
                // return null, which saveImage reports as a failure.
                if (directory.exists() || directory.mkdir()) {
                    File file = new File(directory, "syravo_stats.png");
                    FileOutputStream output = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        converted.compress(Bitmap.CompressFormat.PNG, 100, output);

                        output.flush();
                    } finally {
                        // The finally block closes the stream even when compress or flush throws.
                        // That exception then reaches the catch below, and the method returns
                        // null.
                        output.close();
                    }

                    return FileUriHelper.getFileUri(appContext, file);
                }
            } catch (Exception ex) {
                // Any exception from decoding, drawing or writing is logged, and the method
                // returns null.
                AppLogger.logError(ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Uri uri) {
            // Runs on the main thread; a null Uri signals failure.
            callback.onValue(uri);
        }
    }
}
