package unnamed;

import android.view.View;

/**
 * The decor view of a window, with the index the screen gave it.
 */
public class DecorViewWrapper extends WindowDecorWrapper {

    public DecorViewWrapper(View decorView, int index) {
        super(decorView, index, null);
    }
}
