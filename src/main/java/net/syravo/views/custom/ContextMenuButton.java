/*
 * Sets the round button's defaults to the more icon tinted with the icon colour, small size code 0
 * and an outline in that same colour, keeping the inherited transparent fill.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import net.syravo.R;

public class ContextMenuButton extends CircleButton2 {
    public ContextMenuButton(Context context) {
        super(context);
    }

    public ContextMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDefaultIconColor() {
        return R.color.icon;
    }

    @Override
    protected int getDefaultIconRes() {
        return R.drawable.ic_16_more;
    }

    @Override
    protected int getDefaultSize() {
        return 0;
    }

    @Override
    protected int getDefaultStrokeColor() {
        return R.color.icon;
    }
}
