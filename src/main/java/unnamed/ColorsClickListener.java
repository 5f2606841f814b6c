package unnamed;

import android.app.Activity;
import android.view.View;

import net.syravo.views.custom.HeaderView;

/**
 * Clicks of the colour order screen (screen, index): 0 goes back, 1 sorts colours by count,
 * 2 sorts them manually; the screen then reloads.
 */
public class ColorsClickListener implements View.OnClickListener, HeaderView.OnBackClickListener {
    public final Object screen;
    public final int index;

    public ColorsClickListener(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onBackClick() {
        if (screen instanceof Activity) {
            ((Activity) screen).onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            onBackClick();
            return;
        }
        Prefs.put(Prefs.SORT_COLORS_MANUALLY, index == 2);
        if (screen instanceof ActivityCallbacks) {
            ((ActivityCallbacks) screen).onDataChanged();
        }
    }
}
