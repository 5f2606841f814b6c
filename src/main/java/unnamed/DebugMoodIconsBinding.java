/*
 * Holds the debug mood icons screen's views: header, list, pack label and the outer RelativeLayout
 * that getRoot returns as the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

/** The views of activity_debug_mood_icons. */
public class DebugMoodIconsBinding implements ViewBinding {

    public final RelativeLayout root;
    public final HeaderView header;
    public final RecyclerScreenView recyclerView;
    public final TextView textPack;

    /**
     * Each argument has its own type here, so a mix-up in order fails to compile rather than
     * binding the wrong view.
     */
    public DebugMoodIconsBinding(RelativeLayout root, HeaderView header, RecyclerScreenView recyclerView, TextView textPack) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
        this.textPack = textPack;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
