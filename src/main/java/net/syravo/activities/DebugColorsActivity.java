/*
 * Debug screen with a header and a single item. The header's back click and the item's click are
 * handled by listeners built with this activity, and createViewBinding checks the layout's three
 * required views before it builds the binding.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.DebugColorsBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.IntListener;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.ViewFinder;
import unnamed.ClickHandler2;

public class DebugColorsActivity extends BaseActivity {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public DebugColorsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugColorsActivity";
    }

    /**
     * Tries container, then header, then item_ui_elements, and names the first missing one in the
     * error report before returning null. The container is checked but not kept in the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View rootView = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_colors, null, false);
        int missingId = net.syravo.R.id.container;
        if ((ScrollContainerLinearLayout) ViewFinder.findChildViewById(rootView, net.syravo.R.id.container) != null) {
            missingId = net.syravo.R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(rootView, net.syravo.R.id.header);
            if (header != null) {
                missingId = net.syravo.R.id.item_ui_elements;
                LinearLayout itemUiElements = (LinearLayout) ViewFinder.findChildViewById(rootView,
                        net.syravo.R.id.item_ui_elements);
                if (itemUiElements != null) {
                    return new DebugColorsBinding((LinearLayout) rootView, header, itemUiElements);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate, before the binding's views are given their listeners.
        setupScreen();

        // Header
        ((DebugColorsBinding) binding).header.setBackClickListener(new IntListener(25, this));

        ((DebugColorsBinding) binding).itemUiElements.setOnClickListener(new ClickHandler2(22, this));
    }
}
