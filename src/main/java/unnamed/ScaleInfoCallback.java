package unnamed;

import android.app.Activity;

import net.syravo.data.scales.Scale;
import net.syravo.views.custom.HeaderView;

/** Shows the loaded scale's name in the header of the scale edit screen (screen, index). */
public class ScaleInfoCallback implements ResultCallback {
    public final Object screen;
    public final int index;

    public ScaleInfoCallback(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onResult(Object scale) {
        if (scale instanceof Scale && screen instanceof Activity) {
            HeaderView header = ((Activity) screen).findViewById(net.syravo.R.id.header);
            if (header != null) {
                header.setTitle(((Scale) scale).getName());
            }
        }
    }
}
