package unnamed;

import android.view.View;

/**
 * The decor view of a window, with the index the screen gave it.
 */
public class DecorViewWrapper {

    public final View decorView;
    public final int index;

    public DecorViewWrapper(View decorView, int index) {
        this.decorView = decorView;
        this.index = index;
    }
}
