/*
 * Carries a share card's background color, corner radius, padding and margin. The no-argument
 * constructor fills these from defaults. Title size, subtitle size and the logo are not stored;
 * they always return fixed values.
 */
package net.syravo.model;

import net.syravo.R;

public class ShareCardStyle {

    public static final int DEFAULT_CORNER_RADIUS = 8;
    public static final int DEFAULT_PADDING = 8;
    public static final int DEFAULT_MARGIN = 8;
    public static final int DEFAULT_TITLE_TEXT_SIZE = 12;
    public static final int DEFAULT_SUBTITLE_TEXT_SIZE = 12;

    /**
     * The default constructor stores a color resource id here, not a resolved color value. Values
     * passed to the four-argument constructor are returned as given.
     */
    private int backgroundColor;
    private int cornerRadius;
    private int padding;
    private int margin;

    public ShareCardStyle() {
        this(R.color.share_card_background, DEFAULT_CORNER_RADIUS, DEFAULT_PADDING, DEFAULT_MARGIN);
    }

    public ShareCardStyle(int backgroundColor, int cornerRadius, int padding, int margin) {
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.margin = margin;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getMargin() {
        return margin;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * Returns the same resource id that the no-argument constructor stores, whatever this instance
     * holds.
     */
    public int getDefaultBackgroundColor() {
        return R.color.share_card_background;
    }

    /**
     * Always returns the constant, even for instances built with custom values.
     */
    public int getTitleSize() {
        return DEFAULT_TITLE_TEXT_SIZE;
    }

    public int getSubtitleSize() {
        return DEFAULT_SUBTITLE_TEXT_SIZE;
    }

    public int getLogoResId() {
        return R.drawable.logo_share_card;
    }
}
