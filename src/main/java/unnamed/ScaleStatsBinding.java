/*
 * Holds the three already inflated views of the scale stats layout, and gives the root
 * RelativeLayout as the view binding's root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

/**
 * Views of activity_scales_stats: the header and the list of scale charts.
 */
public final class ScaleStatsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final HeaderView header;
    public final RecyclerScreenView recyclerView;

    /**
     * No view lookup happens here, so the caller must find or inflate each view before building
     * the binding.
     */
    public ScaleStatsBinding(RelativeLayout rootView, HeaderView header, RecyclerScreenView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
