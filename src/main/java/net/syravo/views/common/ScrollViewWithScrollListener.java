/*
 * ScrollView that forwards every scroll change to each registered OnScrollListener after the
 * framework's own handling. Listeners live in a HashSet, so adding the same one twice has no
 * effect and call order is unspecified. There is no way to remove a listener.
 */
package net.syravo.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

public class ScrollViewWithScrollListener extends ScrollView {

    public interface OnScrollListener {
        /**
         * The first pair is the new scroll x and y and the second pair the previous ones, in the
         * order onScrollChanged passes them.
         */
        void onScrollChanged(int dx, int dy, int x, int y);
    }

    private Set<OnScrollListener> listeners;

    public ScrollViewWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listeners = new HashSet<>();
    }

    public void addScrollListener(OnScrollListener listener) {
        this.listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ScrollViewWithScrollListener.OnScrollListener scrollListener : listeners) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
