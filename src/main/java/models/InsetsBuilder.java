package models;

import android.app.Activity;
import android.view.View;

/**
 * How a screen sits under the system bars: the bars' colour and whether their icons are light,
 * and the colour of the bars' border.
 */
public class InsetsBuilder {
    public final Activity activity;
    public final View root;
    public int barColor;
    public boolean lightIcons;
    public int borderColor;

    public InsetsBuilder(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    /** The bars' resolved colour; light icons on a dark screen. */
    public InsetsBuilder withBackground(int color, boolean lightIcons) {
        this.barColor = color;
        this.lightIcons = lightIcons;
        return this;
    }

    public InsetsBuilder withBorder(int color) {
        this.borderColor = color;
        return this;
    }
}
