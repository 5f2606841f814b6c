/*
 * An image button whose round background and icon tint are set from colour values that are already
 * resolved, not resource ids. setColors builds a new oval drawable as the background. Both
 * setColors and setIcon tint the icon, so the later call decides the icon's colour.
 */
package components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

/**
 * A round close button whose circle and icon take resolved colours.
 */
public class CloseButton extends AppCompatImageView {

    public CloseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int circleColor, int iconColor) {
        // A new drawable is made on each call, so the background never shares state with an
        // earlier one.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(circleColor);
        setBackground(circle);
        // Tints whatever image is set, including one set later through setImageResource.
        ImageViewCompat.setImageTintList(this, android.content.res.ColorStateList.valueOf(iconColor));
    }

    public void setIcon(int drawableResId, int iconColor) {
        setImageResource(drawableResId);
        ImageViewCompat.setImageTintList(this, android.content.res.ColorStateList.valueOf(iconColor));
    }
}
