/*
 * Wraps the given view and looks up the billing info and description texts by id once, in the
 * constructor. Either field is null when the view lacks that child.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of the purchase screen's free-trial lines.
 */
public final class LayoutTrialV1Binding implements ViewBinding {
    public final View root;
    public final TextView textBillingInfo;
    public final TextView textDescription;

    private LayoutTrialV1Binding(View root) {
        this.root = root;
        this.textBillingInfo = root.findViewById(R.id.text_billing_info);
        this.textDescription = root.findViewById(R.id.text_description);
    }

    public static LayoutTrialV1Binding bind(View view) {
        return new LayoutTrialV1Binding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
