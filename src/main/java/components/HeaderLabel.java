/*
 * Styles a label container from a HeaderStyle. It builds a rounded, bordered background, puts the
 * style's text in the container and makes it visible. bind must run first, because setStyle reads
 * the stored root for its resources and background.
 */
package components;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The label above a purchase screen's header: a rounded band in the style's colours, with an
 * optional text.
 */
public class HeaderLabel {
    private ViewGroup root;

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setStyle(HeaderStyle style) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.backgroundColor);
        // The border width is 1 pixel, not 1 dp.
        background.setStroke(1, style.borderColor);
        // The radius is 8 dp in pixels. For example, at a density of 2 it is 16 pixels.
        background.setCornerRadius(root.getResources().getDisplayMetrics().density * 8);
        root.setBackground(background);
        Slots.showLines(root, style.text);
        root.setVisibility(android.view.View.VISIBLE);
    }

    public static class HeaderStyle {
        /** Resolved colours. */
        public final int backgroundColor;
        public final int borderColor;
        public final String text;

        public HeaderStyle(int backgroundColor, int borderColor, String text) {
            this.backgroundColor = backgroundColor;
            this.borderColor = borderColor;
            this.text = text;
        }
    }
}
