/*
 * RecyclerView whose own onTouchEvent always reports events as unhandled, so dragging the list
 * does not scroll it; child views still get touches through normal dispatch.
 */
package net.syravo.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
