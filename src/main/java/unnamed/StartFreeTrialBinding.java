/*
 * Holds the views of the single-page free-trial screen in final fields, filled once by the
 * constructor. getRoot returns the RelativeLayout that contains the screen.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;

/**
 * Binding for R.layout.activity_start_free_trial (StartFreeTrialActivity builds it).
 */
public final class StartFreeTrialBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RectangleButton button;
    public final CircleButton2 buttonCross;
    /**
     * layoutOverlay and layoutSteps are nested bindings rather than views, so their contents are
     * reached through them.
     */
    public final OverlayBinding layoutOverlay;
    public final StepsLayoutBinding layoutSteps;
    public final ImageView picture;
    public final ScrollView scrollView;
    public final TextView skipBottom;
    public final TextView textPrices;

    /**
     * The arguments come in field order and are stored without checks, so a null view shows up
     * only when a caller uses that field.
     */
    public StartFreeTrialBinding(RelativeLayout root, RectangleButton button, CircleButton2 buttonCross, OverlayBinding layoutOverlay,
                                 StepsLayoutBinding layoutSteps, ImageView picture, ScrollView scrollView, TextView skipBottom, TextView textPrices) {
        this.root = root;
        this.button = button;
        this.buttonCross = buttonCross;
        this.layoutOverlay = layoutOverlay;
        this.layoutSteps = layoutSteps;
        this.picture = picture;
        this.scrollView = scrollView;
        this.skipBottom = skipBottom;
        this.textPrices = textPrices;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
