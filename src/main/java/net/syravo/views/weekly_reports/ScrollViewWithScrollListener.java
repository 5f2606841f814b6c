/*
 * A ScrollView that forwards every scroll change to one optional listener, passing itself along
 * with the new and old scroll offsets. The three constructors match the standard View
 * constructors, so the view can be created in code or inflated from a layout.
 */
package net.syravo.views.weekly_reports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithScrollListener extends ScrollView {

    public interface ScrollViewListener {

        void onScrolled(ScrollViewWithScrollListener scrollView, int x, int y,
                                                    int oldx, int oldy);

    }

    private ScrollViewListener scrollListener = null;

    public ScrollViewWithScrollListener(Context context) {
        super(context);
    }

    public ScrollViewWithScrollListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held: setting a new one replaces the old, and passing null stops
     * forwarding.
     */
    public void setScrollViewListener(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // ScrollView handles the change first, and the listener is then called with the same four
        // values.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }
}
