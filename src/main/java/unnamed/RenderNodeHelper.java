package unnamed;

import android.graphics.RenderNode;

/**
 * Calls on RenderNode that exist from Android 10 (API 29) on.
 */
public final class RenderNodeHelper {

    private RenderNodeHelper() {
    }

    /** Places the node at the origin with the given size. */
    public static void setSize(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }
}
