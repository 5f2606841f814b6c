/*
 * WebView that renders content but never consumes touches itself, passing each gesture on to its
 * parent view.
 */
package net.syravo.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebViewWithoutTouchHandling extends WebView {
    public WebViewWithoutTouchHandling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false for ACTION_DOWN means this view gets no later events of that gesture, so web
     * content cannot scroll or react to taps.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let parent handle ALL touches
        return false;
    }
}
