package net.syravo.common;

import android.content.Context;

import net.syravo.R;

/**
 * The colours a user can give a tag group or a scale. The code is what is stored (in the database
 * and in backups); colorId and colorResId both name the colour resource, and the gradient colour
 * is the lighter second stop of gradients drawn in this colour.
 */
public enum Color {
    RED(1, R.color.tag_color_red, R.color.tag_color_red_gradient),
    ORANGE(2, R.color.tag_color_orange, R.color.tag_color_orange_gradient),
    YELLOW(3, R.color.tag_color_yellow, R.color.tag_color_yellow_gradient),
    GREEN(4, R.color.tag_color_green, R.color.tag_color_green_gradient),
    TEAL(5, R.color.tag_color_teal, R.color.tag_color_teal_gradient),
    BLUE(6, R.color.tag_color_blue, R.color.tag_color_blue_gradient),
    INDIGO(7, R.color.tag_color_indigo, R.color.tag_color_indigo_gradient),
    PURPLE(8, R.color.tag_color_purple, R.color.tag_color_purple_gradient),
    PINK(9, R.color.tag_color_pink, R.color.tag_color_pink_gradient),
    BROWN(10, R.color.tag_color_brown, R.color.tag_color_brown_gradient);

    public final int code;
    public final int colorId;
    public final int colorResId;
    public final int gradientColorResId;
    /** Debug colour screen: primary (button and icon background), light (text on it), dark (text on plain background). */
    public final int primaryRes;
    public final int lightRes;
    public final int darkRes;

    Color(int code, int colorResId, int gradientColorResId) {
        this.code = code;
        this.colorId = colorResId;
        this.colorResId = colorResId;
        this.gradientColorResId = gradientColorResId;
        this.primaryRes = colorResId;
        this.lightRes = R.color.white;
        this.darkRes = colorResId;
    }

    /** The colour stored under code, or null (no colour of its own) for an unknown code such as -1. */
    public static Color fromCode(int code) {
        for (Color color : values()) {
            if (color.code == code) {
                return color;
            }
        }
        return null;
    }

    public int getGradientColor(Context context) {
        return context.getColor(gradientColorResId);
    }
}
