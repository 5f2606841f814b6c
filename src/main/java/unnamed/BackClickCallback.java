package unnamed;

import android.app.Activity;

import net.syravo.views.custom.HeaderView;

/**
 * The header's back arrow: goes back as the back key does.
 */
public class BackClickCallback implements HeaderView.OnBackClickListener {
    public final int index;
    public final Object screen;

    public BackClickCallback(int index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public void onBackClick() {
        if (screen instanceof Activity) {
            ((Activity) screen).onBackPressed();
        }
    }
}
