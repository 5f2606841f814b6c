package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Small view effects: a spinning loading view, mirroring for right-to-left layouts, link text and
 * tinted icons.
 */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    /** Spins the view round its centre until it is cleared. */
    public static void start(View view) {
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000L);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }

    /** Mirrors the image in a right-to-left layout, so arrows point the way of the text. */
    public static void applyDirection(ImageView imageView) {
        imageView.setScaleX(imageView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1f : 1f);
    }

    public static void applyLinkStyle(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /** Tints the image with the colour (a colour resource or int). */
    public static void applyTint(ImageView imageView, int color) {
        imageView.setImageTintList(ColorStateList.valueOf(ViewUtils.resolveColor(color, imageView.getContext())));
    }

    public static void tintImage(ImageView imageView, int color) {
        applyTint(imageView, color);
    }
}
