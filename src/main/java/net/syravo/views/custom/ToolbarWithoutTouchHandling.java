/*
 * A platform Toolbar that refuses every touch event it is offered, so each touch passes back to
 * its parent; the final modifier keeps subclasses from changing that.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toolbar;

public class ToolbarWithoutTouchHandling extends Toolbar {

    public ToolbarWithoutTouchHandling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // No need to handle touch
        return false;
    }
}
