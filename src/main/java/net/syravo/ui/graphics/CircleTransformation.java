/*
 * Picasso transformation that crops the centred square of a bitmap and draws it as an anti-aliased
 * circle into a new bitmap, then recycles the source. key() gives Picasso a fixed cache key for
 * this transform.
 */
package net.syravo.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // Example: a 200x300 source gives size 200, x 0 and y 50, so rows 50 to 249 are kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // shift the shader so the centered square of the source is drawn
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap bitmap;
        // getConfig() can return null for some bitmaps, so ARGB_8888 is used in that case.
        if (null != source.getConfig()) {
            bitmap = Bitmap.createBitmap(size, size, source.getConfig());
        } else {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        float r = size;
        canvas.drawOval(new RectF(0, 0, r, r), paint);
        // Picasso's Transformation contract requires recycling the source when a different bitmap
        // is returned; the source must not be used afterwards.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circleImageTransformation";
    }
}
