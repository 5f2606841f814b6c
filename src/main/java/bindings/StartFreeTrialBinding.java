/*
 * Inflates the start-free-trial screen and resolves nine views with findViewById in the private
 * constructor. Nothing checks that they exist, so any id absent from the layout leaves its field
 * null rather than failing. Only inflate creates instances, and the root is not attached to a
 * parent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import components.CloseButton;
import net.syravo.R;
import net.syravo.views.custom.RectangleButton;

/**
 * Binding for R.layout.activity_start_free_trial_2 (StartFreeTrialActivity2).
 */
public final class StartFreeTrialBinding implements ViewBinding {
    private final View rootView;
    public final View gradientBottom1;
    public final View gradientBottom2;
    public final View layoutContent;
    public final CloseButton buttonClose;
    public final View layoutBanner;
    public final View layoutPriceLabel;
    public final TextView textTrialInfo;
    public final RectangleButton buttonBuy;
    public final View buttonSkip;

    /**
     * Each field is looked up from the root once. Fields are typed by assignment, so a view whose
     * class does not match its field fails with a ClassCastException when the constructor runs.
     */
    private StartFreeTrialBinding(View root) {
        this.rootView = root;
        this.gradientBottom1 = root.findViewById(R.id.gradient_bottom_1);
        this.gradientBottom2 = root.findViewById(R.id.gradient_bottom_2);
        this.layoutContent = root.findViewById(R.id.layout_content);
        this.buttonClose = root.findViewById(R.id.button_close);
        this.layoutBanner = root.findViewById(R.id.layout_banner);
        this.layoutPriceLabel = root.findViewById(R.id.layout_price_label);
        this.textTrialInfo = root.findViewById(R.id.text_trial_info);
        this.buttonBuy = root.findViewById(R.id.button_buy);
        this.buttonSkip = root.findViewById(R.id.button_skip);
    }

    public static StartFreeTrialBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller places the root, for example with setContentView.
        return new StartFreeTrialBinding(inflater.inflate(R.layout.activity_start_free_trial_2, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
