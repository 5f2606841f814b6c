package net.syravo.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes a whole content area act as one button.
 */
public final class ContentClickUtils {

    private ContentClickUtils() {
    }

    /**
     * The listener is set on the root and on each of its direct children, so a tap anywhere on the
     * content reaches it. A null root is ignored.
     */
    public static void setOnContentClickListener(ViewGroup root, View.OnClickListener listener) {
        if (root == null) {
            return;
        }
        root.setOnClickListener(listener);
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setOnClickListener(listener);
        }
    }
}
