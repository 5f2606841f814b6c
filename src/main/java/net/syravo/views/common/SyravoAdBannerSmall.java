/*
 * Small banner that inflates a layout with a picture, a header, a background pattern and a
 * gradient view. initViews shifts the pattern so it hugs the screen's right edge, and prepares the
 * corner radius and clip path. setContent then fills in the image, the header text and a two-color
 * gradient. dispatchDraw clips every child to a rounded rectangle matching the view's current
 * size.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class SyravoAdBannerSmall extends RelativeLayout {

    private ImageView picture;
    private TextView header;

    private View backgroundGradient;
    private Path clipPath;
    private int cornerRadius;

    public SyravoAdBannerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_syravo_ad_banner_small, this);

        picture = findViewById(R.id.picture);
        ImageView backgroundPattern = findViewById(R.id.background_pattern);
        header = findViewById(R.id.header);

        // The MATRIX scale type makes the view use the image matrix set below instead of computing
        // its own.
        backgroundPattern.setScaleType(ImageView.ScaleType.MATRIX);
        // Assumes the layout gives the pattern a bitmap drawable; any other drawable type fails
        // this cast.
        BitmapDrawable drawable = (BitmapDrawable) backgroundPattern.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        // Example: a 1080 px wide screen and a 400 px bitmap give dx 680, so the bitmap's right
        // edge lands at x 1080. A bitmap wider than the screen gives a negative dx and is cut on
        // the left.
        float dx = ViewUtils.getScreenWidth(getContext()) - bitmap.getWidth();

        Matrix matrix = backgroundPattern.getImageMatrix();
        matrix.postTranslate(dx, 0);
        backgroundPattern.setImageMatrix(matrix);

        backgroundGradient = findViewById(R.id.background_gradient);
        cornerRadius = ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.corner_radius_large);
        clipPath = new Path();
    }

    public void setContent(String headerText, @DrawableRes int imageRes, @ColorRes int gradientColor1, @ColorRes int gradientColor2) {
        Context context = getContext();
        picture.setImageDrawable(ContextCompat.getDrawable(context, imageRes));
        int color1 = ContextCompat.getColor(context, gradientColor1);
        int color2 = ContextCompat.getColor(context, gradientColor2);

        header.setText(headerText);
        // BL_TR runs from color1 at the bottom-left to color2 at the top-right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{color1, color2});
        backgroundGradient.setBackground(gradientDrawable);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the current size. Clipping before
        // super.dispatchDraw keeps every child inside the rounded corners.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }
}
