/*
 * Circle button for drag and drop whose defaults come from overridden hooks: a size value of 1, a
 * 16 drag icon, and background, icon and stroke colors.
 */
package net.syravo.views.common;

import android.content.Context;
import android.util.AttributeSet;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;

public class DragDropCircleButton extends CircleButton2 {

    public DragDropCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDefaultSize() {
        return 1;
    }

    @Override
    public int getDefaultBackgroundColor() {
        // The color hooks return color resource IDs, not resolved color ints.
        return R.color.foreground_element;
    }

    @Override
    public int getDefaultIconRes() {
        return R.drawable.ic_16_drag_drop;
    }

    @Override
    public int getDefaultIconColor() {
        return R.color.gray_new;
    }

    @Override
    public int getDefaultStrokeColor() {
        return R.color.light_gray;
    }
}
